package app.core.settings;

import androidx.preference.Preference;

/**
 * Listener for handling the click action on the "Close" preference in the settings screen.
 * It finishes the current activity when the "Close" setting is selected.
 */
public final class CloseClickListener implements Preference.OnPreferenceClickListener {

    /** Reference to the hosting SettingsFragment. */
    public final SettingsFragment fragment;

    /**
     * Constructor to initialize the listener with the hosting fragment.
     *
     * @param fragment The SettingsFragment that hosts this listener.
     */
    public CloseClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the "Close" preference is clicked.
     * Finishes the current activity if it exists.
     *
     * @param preference The clicked preference.
     * @return {@code true} indicating the click event was handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // finish() runs only when getActivity() returns non-null; getActivity() is called a second
        // time for the finish itself.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        // Returns true even when getActivity() gave null and nothing was finished.
        return true;
    }
}
