/*
 * Reports a tap on a strip thumbnail's clear control to the ImageStripAdapter's callback. The uri
 * is resolved from the adapter's current list at click time.
 */
package app.browse;

import android.view.View;

public final class ImageClearClickListener implements View.OnClickListener {
    public final ImageStripAdapter adapter;
    public final int position;

    /**
     * Nothing is read from the adapter here, so later changes to its uri list still show at click
     * time.
     */
    public ImageClearClickListener(ImageStripAdapter imageStripAdapter, int position) {
        this.adapter = imageStripAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The uri at the position captured when the listener was built goes to the callback,
        // together with that position.
        adapter.callback.onSelected(adapter.uris.get(position), position);
    }
}
