/*
 * Sends a tap on a page preview to the PagePreviewAdapter's callback. The page's uri is looked up
 * in the adapter's live uri list when the tap happens.
 */
package app.browse;

import android.view.View;

public final class PageEditClickListener implements View.OnClickListener {
    public final PagePreviewAdapter adapter;
    public final int position;

    /**
     * The position must still index adapter.uris when tapped, or the lookup throws
     * IndexOutOfBoundsException.
     */
    public PageEditClickListener(PagePreviewAdapter pagePreviewAdapter, int position) {
        this.adapter = pagePreviewAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is built. The uri at that position and the
        // position itself go to the callback.
        adapter.callback.onSelected(adapter.uris.get(position), position);
    }
}
