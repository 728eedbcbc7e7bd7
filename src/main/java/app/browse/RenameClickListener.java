/*
 * Handles the confirm button of a rename dialog for a shared PDF row. It renames the file on disk,
 * then updates that row's title and path and redraws the row.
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

public final class RenameClickListener implements View.OnClickListener {
    public final SharedPdfAdapter controller;
    public final EditText nameInput;
    public final File file;
    public final int position;
    public final AlertDialog dialog;

    public RenameClickListener(SharedPdfAdapter controller,
                        EditText nameInput,
                        File file,
                        int position,
                        AlertDialog dialog) {
        this.controller = controller;
        this.nameInput = nameInput;
        this.file = file;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        File pdfDir = new File(Environment.getExternalStorageDirectory(),
                "/SmartScan/SharedPDF");
        String text = StringUtils.trimmedText(nameInput);
        // An empty trimmed name shows a toast and leaves the dialog open for another try.
        // controller.context must be an Activity for the cast to succeed.
        if (text.length() == 0) {
            DialogUtils.showToast((Activity) controller.context, "Please Enter File Name");
        } else {
            // For example, the input "Invoice" targets Invoice.pdf inside SharedPDF under external
            // storage.
            File newFile = new File(pdfDir + "/" + text + ".pdf");
            // The list's title and path change only when the old file exists and renameTo returns
            // true, so the row stays in step with the disk. In the example the title becomes
            // "Invoice.pdf".
            if (file != null && file.exists() && file.renameTo(newFile)) {
                controller.pdfFiles.get(position).title = StringUtils.concat(text, ".pdf");
                controller.pdfFiles.get(position).filePath = newFile.getPath();
                // Redraws only the renamed row.
                controller.notifyItemRangeChanged(position, 1, null);
            }
            // The dialog closes whether or not the rename succeeded.
            dialog.cancel();
        }
    }
}
