/*
 * Carries out the open, share, delete and rename actions chosen from a shared PDF's popup menu.
 * Open and share build intents for the fixed URI and grant the receiving app read access. Delete
 * changes the adapter's list and the disk, then refreshes the adapter and reports to its listener.
 * Rename shows a custom dialog whose buttons are handled by RenameClickListener and
 * DismissDialogListener. All the shared state it touches lives on the SharedPdfAdapter passed in.
 */
package app.browse;

import android.app.Activity;
import android.app.AlertDialog;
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

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.R;

import java.io.File;

/**
 * Handles the popup actions for one shared PDF. The file, URI and position are fixed when the menu
 * is built, so they describe the row as it was at that moment.
 */
public final class SharedPdfMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Supplies the context, the list and the result listener that the actions read and change.
     */
    public final SharedPdfAdapter controller;
    public final File file;
    public final Uri uri;
    public final int position;

    public SharedPdfMenuItemListener(SharedPdfAdapter controller, File file, Uri uri, int position) {
        this.controller = controller;
        this.file = file;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item ids not listed here do nothing. Every path returns false.
        switch (item.getItemId()) {
            case R.id.menu_open_pdf:
                // The row can outlive its file on disk, so a missing file only shows a toast. The
                // context must be an Activity, or the toast cast throws ClassCastException.
                if (file.exists()) {
                    // ACTION_VIEW with the PDF MIME type lets the system pick a viewer app for the
                    // URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the
                    // user leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Without this grant, a viewer could not read a content URI it holds no
                    // permission for.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    controller.context.startActivity(intent);
                } else {
                    DialogUtils.showToast((Activity) controller.context, "File not found");
                }
                break;
            // Uses the same existence check as open. A missing file again only shows a toast.
            case R.id.menu_share_pdf:
                if (file.exists()) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The chooser makes the user pick the target app each time, instead of reusing
                    // a default.
                    controller.context.startActivity(Intent.createChooser(shareIntent,
                            "Share PDF Via"));
                }
                else {
                    DialogUtils.showToast((Activity) controller.context, "File not found");
                }
                break;
            case R.id.menu_delete_pdf:
                if (file.exists()) {
                    // The entry is removed from the list before the file is deleted, so the row
                    // goes away even if delete() returns false.
                    controller.pdfFiles.remove(position);
                    file.delete();
                }
                // This runs whether or not an entry was removed. If the file was already missing,
                // the listener receives the unchanged size.
                controller.notifyDataSetChanged();
                // The position is the one fixed when the menu was built, and the size is read
                // after the removal. For example, removing row 2 from 5 entries reports (2, 4).
                controller.listener.onDeleted(position, controller.pdfFiles.size());
                break;
            case R.id.menu_rename_pdf:
                // The view is inflated with a null parent because it goes to the dialog builder,
                // which gives it a parent.
                View renameDialogView = LayoutInflater.from(controller.context).
                        inflate(R.layout.edit_file_name_dialog, null);
                AlertDialog.Builder userInput = new AlertDialog.Builder(controller.context);
                userInput.setView(renameDialogView);
                // The dialog cannot be cancelled from outside, so it closes only through the
                // Rename or cancel views.
                userInput.setCancelable(false);
                // This EditText is handed to RenameClickListener together with the file, the
                // position and the dialog.
                final EditText userInputDialogEditText = renameDialogView
                        .findViewById(R.id.editTextDialogUserInput);
                final TextView dialogCancel = renameDialogView.findViewById(R.id.dialog_dimiss);
                final TextView heading = renameDialogView.findViewById(R.id.textView1);
                final TextView dialogOK = renameDialogView.findViewById(R.id.dialog_ok);
                // The layout's OK and heading views are reused for renaming by overwriting their
                // texts here.
                dialogOK.setText("Rename");
                heading.setText("Rename File as");
                // The dialog is created before the listeners are attached, because both listeners
                // need it to close it.
                final AlertDialog renameDialog = userInput.create();
                dialogOK.setOnClickListener(
                        new RenameClickListener(controller, userInputDialogEditText,
                                file, position, renameDialog));
                dialogCancel.setOnClickListener(new DismissDialogListener(renameDialog));
                renameDialog.show();
                // The window exists only after show(), so the size and gravity are set afterwards.
                // The width is 950 px and the height wraps the content.
                if (renameDialog.getWindow() != null) {
                    renameDialog.getWindow().setLayout(950, WindowManager.LayoutParams.WRAP_CONTENT);
                    renameDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
                }
                break;
        }
        // Returning false tells the popup menu that the click was not consumed.
        return false;
    }
}
