package app.talvaria.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import app.common.StringUtils;
import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.PdfCreateActivity;

import java.io.File;

/**
 * Save handler of the password dialog; starts encryption once both entries match and are not
 * empty.
 */
public final class PasswordDialogClickListener implements View.OnClickListener {
    public final PdfCreateActivity.PdfBuildTask activity;
    public final EditText passwordEdit, hintEdit, confirmEdit;
    public final AlertDialog dialog;
    public final File file;

    public PasswordDialogClickListener(PdfCreateActivity.PdfBuildTask a, EditText pe, EditText ce, AlertDialog d, File f, EditText he){
        this.activity = a;
        this.passwordEdit = pe;
        this.confirmEdit  = ce;
        this.dialog       = d;
        this.file = f;
        this.hintEdit  = he;
    }

    @Override
    public final void onClick(View ref){
        PdfCreateActivity.PdfBuildTask dp = this.activity; EditText pe = this.passwordEdit; EditText ce = this.confirmEdit;
        AlertDialog ad = this.dialog;    File df = this.file; EditText he = this.hintEdit; String ps = pe.getText().toString();

        // The entries must match exactly, case included; two empty fields pass this check and
        // reach the next.
        if(!ps.equals(ce.getText().toString()))
            DialogUtils.showToast(dp.outer, "Password does not match !");

        else if(ps.length() == 0) DialogUtils.showToast(dp.outer, "Please enter password");
        else {
            // The dialog is closed before the encryption task starts.
            ad.dismiss(); ad.cancel();
            // Runs on the shared thread pool, so it can overlap with other tasks; the hint may be
            // empty.
            dp.outer.new SharePdfTask(
                    df.getPath(), ps,StringUtils.trimmedText(he), df)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
