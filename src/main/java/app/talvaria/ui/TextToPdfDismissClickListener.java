package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

import com.talvaria.pdf.docscanner.TextToPdfActivity;

public final class TextToPdfDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public TextToPdfDismissClickListener(AlertDialog d){ this.dialog = d; }

    @Override
    public final void onClick(View ref){
        AlertDialog dm = this.dialog;
        int count = TextToPdfActivity.INITIAL_VALUE;
        // cancel() runs any cancel listener and also closes the dialog.
        dm.cancel();
        dm.dismiss();
    }
}
