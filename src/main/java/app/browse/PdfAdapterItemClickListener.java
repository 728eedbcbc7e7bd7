package app.browse;

import android.view.View;

public final class PdfAdapterItemClickListener implements View.OnClickListener {
    public final PagePreviewAdapter adapter;
    public final int position;

    public PdfAdapterItemClickListener(PagePreviewAdapter pagePreviewAdapter, int i) {
        this.adapter = pagePreviewAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PagePreviewAdapter pagePreviewAdapter = this.adapter;
        int i = this.position;
        // The position is fixed when the listener is built. The uri at that position and the
        // position itself go to the callback.
        pagePreviewAdapter.callback.onSelected(pagePreviewAdapter.uris.get(i), i);
    }
}
