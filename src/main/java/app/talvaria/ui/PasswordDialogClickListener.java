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
    public final PdfCreateActivity.PdfBuildTask task;
    public final EditText passwordEdit, fileNameEdit, confirmEdit;
    public final AlertDialog dialog;
    public final File file;

    public PasswordDialogClickListener(PdfCreateActivity.PdfBuildTask task, EditText passwordEdit, EditText confirmEdit, AlertDialog dialog, File file, EditText fileNameEdit){
        this.task = task;
        this.passwordEdit = passwordEdit;
        this.confirmEdit  = confirmEdit;
        this.dialog       = dialog;
        this.file = file;
        this.fileNameEdit = fileNameEdit;
    }

    @Override
    public final void onClick(View view){
        String password = passwordEdit.getText().toString();

        // The entries must match exactly, case included; two empty fields pass this check and
        // reach the next.
        if(!password.equals(confirmEdit.getText().toString()))
            DialogUtils.showToast(task.outer, "Password does not match !");

        else if(password.length() == 0) DialogUtils.showToast(task.outer, "Please enter password");
        else {
            // The dialog is closed before the encryption task starts.
            dialog.dismiss();
            dialog.cancel();
            // Runs on the shared thread pool, so it can overlap with other tasks; the file name may be
            // empty.
            task.outer.new SharePdfTask(
                    file.getPath(), password,StringUtils.trimmedText(fileNameEdit), file)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
