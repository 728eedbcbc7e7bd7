/*
 * Opens the ID card detail screen when a card row is tapped. It hands over that card's uri list,
 * looked up in the adapter's items at the position captured when the listener was built.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.talvaria.pdf.docscanner.IdCardDetailActivity;

public final class IdCardClickListener implements View.OnClickListener {
    public final IdCardAdapter adapter;
    public final int position;

    /**
     * The position must still be a valid index into adapter.items when the tap happens, or get()
     * throws IndexOutOfBoundsException.
     */
    public IdCardClickListener(IdCardAdapter idCardAdapter, int position) {
        this.adapter = idCardAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The card's two images go to the detail screen, which shows them in ID card mode (Id_Book 0).
        adapter.context.startActivity(new Intent(adapter.context, IdCardDetailActivity.class).putParcelableArrayListExtra("uriList", adapter.items.get(position).uris).putExtra("Id_Book", 0));
    }
}
