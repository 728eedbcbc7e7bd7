package app.core.listener;

import android.net.Uri;

/**
 * Callback interface that notifies when a URI is selected.
 */
public interface UriListener {

    /**
     * Called when a URI is selected at a given position.
     *
     * @param uri      The selected Uri.
     * @param position The position of the selected Uri.
     */
    void onSelected(Uri uri, int position);
}
