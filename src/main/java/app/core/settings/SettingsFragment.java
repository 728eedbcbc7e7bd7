package app.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import b.v.f;
import b.v.i;
import b.v.j;

import com.talvaria.pdf.docscanner.R;

/**
 * SettingsFragment is responsible for displaying and managing the app settings screen.
 * It loads the preference resource and configures the close preference.
 */
public class SettingsFragment extends f {

    /**
     * Called to create the preferences for this fragment.
     * Inflates the preference XML, attaches the preference manager, sets the preference tree and sets up the close listener.
     *
     * @param savedInstanceState The bundle containing the saved state of the fragment.
     * @param rootKey            The key of the preference to be displayed at the root.
     */
    @Override
    public void G0(Bundle savedInstanceState, String rootKey) {
        // Ensure preference manager is not null
        if (X == null) {
            // Fails fast when X is null, so nothing below runs against a missing X.
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        // Create a preference inflater with the fragment's context
        Context context = m();
        j preferenceManager = X;
        // e stays true from here until after the pending editor is applied, covering the whole
        // inflation.
        preferenceManager.e = true; // Set while the XML is inflated
        i inflater = new i(context, preferenceManager);

        // Inflate the preference XML file
        XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
        PreferenceScreen screen;
        try {
            // Inflate the preference screen from the XML
            screen = (PreferenceScreen) inflater.c(parser, null);
        } finally {
            // Closing in finally releases the parser even when c(...) throws.
            parser.close();
        }

        // Attach the inflated screen to the preference manager
        screen.K(preferenceManager);

        // Commit any pending preference changes
        SharedPreferences.Editor editor = preferenceManager.d;
        // d may be null, in which case there is nothing to apply.
        if (editor != null) {
            editor.apply();
        }

        preferenceManager.e = false; // Inflation is done

        // If a root key is provided, try to find the matching PreferenceScreen
        if (rootKey != null) {
            // A null rootKey keeps the whole inflated screen; a non-null key must name a
            // PreferenceScreen or this throws.
            Preference preferenceScreen = screen.f0(rootKey);
            if (!(preferenceScreen instanceof PreferenceScreen))
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            screen = (PreferenceScreen) preferenceScreen;
        }

        // Update preference tree if new screen is different
        PreferenceGroup oldScreen = preferenceManager.g;
        // Setting the same screen again does nothing; a different one first calls P() on the old
        // screen.
        if (screen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.P();
            }
            preferenceManager.g = screen;

            // Mark that preferences are set and request binding
            if (screen != null) {
                Z = true;
                // Message 1 is queued only while a0 is set and none is already pending, so
                // repeated calls don't stack messages.
                if (a0 && !c0.hasMessages(1)) {
                    c0.obtainMessage(1).sendToTarget();
                }
            }
        }

        // Setup the close functionality
        Preference closePreference = b(A(R.string.close_Setting_dialog));
        // If no preference has the key from A(...), no click listener is attached.
        if (closePreference != null) {
            closePreference.f = new CloseClickListener(this);
        }
    }
}
