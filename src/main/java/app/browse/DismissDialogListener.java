/*
 * Closes its alert dialog on a tap by cancelling it, which fires any cancel listener, and then
 * dismissing it.
 */
package app.browse;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        dialog.dismiss();
    }
}
