package app.browse;

import android.view.View;

public final class RecentItemClickListener implements View.OnClickListener {
    public final ImageStripAdapter adapter;
    public final int position;

    public RecentItemClickListener(ImageStripAdapter imageStripAdapter, int i) {
        this.adapter = imageStripAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ImageStripAdapter imageStripAdapter = this.adapter;
        int i = this.position;
        // The uri at the position captured when the listener was built goes to the callback,
        // together with that position.
        imageStripAdapter.callback.onSelected(imageStripAdapter.uris.get(i), i);
    }
}
