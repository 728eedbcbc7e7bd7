package app.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import app.core.util.DialogUtils;

import app.common.StringUtils;

import java.io.File;
import java.util.Objects;

public final class RenameConfirmListener implements View.OnClickListener {
    public final PdfAdapter adapter;
    public final AlertDialog dialog;
    public final EditText nameInput;
    public final File file;
    public final int position;

    public RenameConfirmListener(PdfAdapter pdfAdapter, EditText editText, File file2, int i, AlertDialog alertDialog) {
        this.adapter = pdfAdapter;
        this.nameInput = editText;
        this.file = file2;
        this.position = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        PdfAdapter pdfAdapter = this.adapter;
        EditText editText = this.nameInput;
        File file2 = this.file;
        int i = this.position;
        AlertDialog alertDialog = this.dialog;
        Objects.requireNonNull(pdfAdapter);
        File folder = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
        String newName = StringUtils.trimmedText(editText);
        // An empty name is refused with a toast, and the dialog stays open for another try.
        if (newName.length() == 0) {
            DialogUtils.showToast((Activity) pdfAdapter.context, "Please Enter File Name");
            return;
        }
        // The new file always goes into SmartScan/PDF with ".pdf" appended, so typing "a.pdf"
        // gives "a.pdf.pdf".
        File newFile = new File(folder + "/" + newName + ".pdf");
        if (file2 != null && file2.exists() && file2.renameTo(newFile)) {
            pdfAdapter.pdfFiles.get(i).title = StringUtils.concat(newName, ".pdf");
            pdfAdapter.pdfFiles.get(i).filePath = newFile.getPath();
            pdfAdapter.notifyItemRangeChanged(i, 1, null);
        }
        // The dialog closes even when the source file was missing and nothing changed.
        alertDialog.cancel();
    }
}
