/*
 * Carries out the action picked from a PDF row's options menu. Compress and watermark both open
 * the PDF view screen with the File, and open launches an external viewer on the provider Uri.
 * Delete removes the row and the file, rename shows a name dialog whose confirm button does the
 * work, and share passes the Uri and File to the adapter's listener. Only cases that set an Intent
 * start an activity, and every path returns false.
 */
package app.browse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.talvaria.pdf.docscanner.PDFViewActivity;
import com.talvaria.pdf.docscanner.R;

import app.core.util.DialogUtils;

import java.io.File;

public final class PdfMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final File file;
    public final int position;
    public final PdfAdapter owner;
    public final Uri uri;

    public PdfMenuItemListener(PdfAdapter owner, File file, Uri uri, int position) {
        this.owner = owner;
        this.file = file;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Stays null unless a case builds an activity to start; the single startActivity call at
        // the end depends on this.
        Intent intent = null;
        switch (menuItem.getItemId()) {
            case R.id.menu_compress_pdf:
            case R.id.menu_watermark_pdf:
                intent = new Intent(owner.context, PDFViewActivity.class).putExtra("filename", file);
                break;
            case R.id.menu_delete_pdf:
                // The row and the file are removed only when the file exists on disk.
                if (file.exists()) {
                    owner.pdfFiles.remove(position);
                    file.delete();
                }
                // The refresh and the listener call run even when nothing was removed. The
                // listener gets the position and the remaining count: deleting the third of five
                // rows gives 2 and 4.
                owner.notifyDataSetChanged();
                owner.listener.onDeleted(position, owner.pdfFiles.size());
                break;
            case R.id.menu_open_pdf:
                if (!file.exists()) {
                    DialogUtils.showToast((Activity) owner.context, "File not found");
                    break;
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    // FLAG_GRANT_READ_URI_PERMISSION, added to FLAG_ACTIVITY_NO_HISTORY, lets the
                    // viewer read the provider Uri.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    break;
                }
            case R.id.menu_rename_pdf:
                // Reuses the shared file-name dialog layout, with its button and heading
                // relabelled for renaming.
                View promptsView = LayoutInflater.from(owner.context).inflate(R.layout.edit_file_name_dialog, null);
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(owner.context);
                alertDialogBuilder.setView(promptsView);
                // Not cancelable, so the back key and outside touches do not close it; only the
                // two buttons do.
                alertDialogBuilder.setCancelable(false);
                EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
                final TextView cancel = (TextView) promptsView.findViewById(R.id.dialog_dimiss);
                TextView title = (TextView) promptsView.findViewById(R.id.textView1);
                final TextView ok = (TextView) promptsView.findViewById(R.id.dialog_ok);
                ok.setText("Rename");
                title.setText("Rename File as");
                final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                // The confirm listener receives the dialog so it can close it once the rename is
                // done.
                ok.setOnClickListener(new RenameConfirmListener(owner, userInput, file, position, alertDialog));
                cancel.setOnClickListener(new CancelDialogListener(alertDialog));
                alertDialog.show();
                if (alertDialog.getWindow() != null) {
                    // Window sizing only takes effect after show(). Width is fixed at 950 pixels
                    // and height wraps the content.
                    alertDialog.getWindow().setLayout(950, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                }
                break;
            case R.id.menu_share_pdf:
                if (!file.exists()) {
                    DialogUtils.showToast((Activity) owner.context, "File not found");
                    break;
                } else {
                    // Sharing itself is left to the adapter's listener, which receives both the
                    // content Uri and the File.
                    owner.listener.onFileReady(uri, file);
                    break;
                }
        }
        if (intent == null) {
            return false;
        }
        owner.context.startActivity(intent);
        return false;
    }
}
