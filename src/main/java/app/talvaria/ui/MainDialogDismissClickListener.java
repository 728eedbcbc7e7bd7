package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

import com.talvaria.pdf.docscanner.MainActivity;

public final class MainDialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public MainDialogDismissClickListener(AlertDialog d){ this.dialog = d; }

    @Override
    public final void onClick(View ref){
        AlertDialog dm = this.dialog;
        int flag = MainActivity.flag;
        // cancel() runs any cancel listener and also closes the dialog.
        dm.cancel();
        dm.dismiss();
    }
}
