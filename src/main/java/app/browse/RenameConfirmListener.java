/*
 * Confirms a PDF rename. It reads the trimmed name and renames the file to that name plus .pdf
 * inside the PDF folder under external storage. It then updates the row's title and path and
 * redraws that single row before closing the dialog.
 */
package app.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import app.core.util.DialogUtils;

import app.common.StringUtils;

import java.io.File;

public final class RenameConfirmListener implements View.OnClickListener {
    public final PdfAdapter adapter;
    public final AlertDialog dialog;
    public final EditText nameInput;
    public final File file;
    public final int position;

    public RenameConfirmListener(PdfAdapter adapter, EditText nameInput, File file, int position, AlertDialog dialog) {
        this.adapter = adapter;
        this.nameInput = nameInput;
        this.file = file;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        File folder = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
        String newName = StringUtils.trimmedText(nameInput);
        // An empty name shows a toast and returns early, leaving the dialog open for another try.
        if (newName.length() == 0) {
            DialogUtils.showToast((Activity) adapter.context, "Please Enter File Name");
            return;
        }
        File newFile = new File(folder + "/" + newName + ".pdf");
        // The row is updated only when renameTo succeeds. If the rename fails, the dialog still
        // closes and the row keeps its old name.
        if (file != null && file.exists() && file.renameTo(newFile)) {
            adapter.pdfFiles.get(position).title = StringUtils.concat(newName, ".pdf");
            adapter.pdfFiles.get(position).filePath = newFile.getPath();
            adapter.notifyItemRangeChanged(position, 1, null);
        }
        dialog.cancel();
    }
}
