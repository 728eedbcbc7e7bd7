package app.core.util;

import android.app.Dialog;
import android.view.View;

import app.core.listener.ToggleListener;

public final class YesDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ToggleListener callback;

    public YesDismissListener(Dialog dialog2, ToggleListener toggleListener) {
        this.dialog = dialog2;
        this.callback = toggleListener;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        ToggleListener toggleListener = this.callback;
        // The dialog closes before the callback runs, so the callback can open another dialog.
        // True means the user chose yes.
        dialog2.dismiss();
        toggleListener.onToggled(true);
    }
}
