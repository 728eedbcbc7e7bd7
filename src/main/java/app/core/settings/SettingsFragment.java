package app.core.settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.talvaria.pdf.docscanner.R;

/**
 * SettingsFragment is responsible for displaying and managing the app settings screen.
 * It loads the preference resource and configures the close preference.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Called to create the preferences for this fragment.
     * Sets the preference tree from the preference XML and sets up the close listener.
     *
     * @param savedInstanceState The bundle containing the saved state of the fragment.
     * @param rootKey            The key of the preference to be displayed at the root.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflates the preference XML and shows it, or the PreferenceScreen named by rootKey
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // Setup the close functionality
        Preference closePreference = findPreference(getString(R.string.close_Setting_dialog));
        // If no preference has the key from getString(...), no click listener is attached.
        if (closePreference != null) {
            closePreference.setOnPreferenceClickListener(new CloseClickListener(this));
        }
    }
}
