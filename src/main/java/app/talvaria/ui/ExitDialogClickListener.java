/*
 * Closes the dialog and finishes the main screen when its view is clicked.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

import com.talvaria.pdf.docscanner.MainActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ExitDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed before finish so it is not left attached to a finishing activity.
        dialog.cancel();
        dialog.dismiss();
        activity.finish();
    }
}
