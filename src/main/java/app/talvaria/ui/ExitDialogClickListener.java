package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

import com.talvaria.pdf.docscanner.MainActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ExitDialogClickListener(MainActivity c, AlertDialog d) {
        this.activity = c;
        this.dialog = d;
    }

    @Override
    public final void onClick(View ref) {
        MainActivity cp = this.activity;
        AlertDialog cd = this.dialog;
        // The dialog is closed before finish() so its window does not outlive the activity.
        cd.cancel();
        cd.dismiss();
        cp.finish();
    }
}
