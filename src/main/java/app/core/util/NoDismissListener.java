package app.core.util;

import android.app.Dialog;
import android.view.View;

import app.core.listener.ToggleListener;

public final class NoDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ToggleListener callback;

    public NoDismissListener(Dialog dialog2, ToggleListener toggleListener) {
        this.dialog = dialog2;
        this.callback = toggleListener;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        ToggleListener toggleListener = this.callback;
        // The dialog closes before the callback runs. False means the user chose no, the
        // counterpart of the yes listener.
        dialog2.dismiss();
        toggleListener.onToggled(false);
    }
}
