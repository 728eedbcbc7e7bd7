/*
 * Turns a tap on a wallet card row into an onEntry call on the WalletAdapter's listener, reading
 * walletCards at click time.
 */
package app.browse;

import android.view.View;

/**
 * The position is fixed when the row is bound. Each click passes that item's file path and name to
 * the listener.
 */
public final class WalletCardClickListener implements View.OnClickListener {
    public final WalletAdapter controller;
    public final int position;

    public WalletCardClickListener(WalletAdapter controller,
                       int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Both values are read from the same index in the current list. An index past the end
        // throws IndexOutOfBoundsException.
        controller.listener.onEntry(
                controller.walletCards.get(position).path,
                controller.walletCards.get(position).name);
    }
}
