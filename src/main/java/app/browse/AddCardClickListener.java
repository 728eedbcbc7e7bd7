/*
 * Forwards a tap on the add-card view to the IdCardAdapter's callback as an entry event. The
 * adapter reference is the only state it holds.
 */
package app.browse;

import android.view.View;

public final class AddCardClickListener implements View.OnClickListener {
    public final IdCardAdapter adapter;

    public AddCardClickListener(IdCardAdapter idCardAdapter) {
        this.adapter = idCardAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Every tap reports position 0 with an empty string, whichever item was tapped.
        this.adapter.callback.onEntry(0, "");
    }
}
