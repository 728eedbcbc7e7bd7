/*
 * Handles the "no" button of the confirm dialog: it dismisses the dialog first, then reports false
 * to the callback's onToggled.
 */
package app.core.util;

import android.app.Dialog;
import android.view.View;

import app.core.listener.ToggleListener;

public final class NoDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ToggleListener callback;

    public NoDismissListener(Dialog dialog, ToggleListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onToggled(false);
    }
}
