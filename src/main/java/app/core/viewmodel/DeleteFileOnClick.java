package app.core.viewmodel;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

/**
 * Click listener for the "Cancel" button in the password dialog.
 *
 * When clicked, this listener deletes the raw file that was to be encrypted
 * and dismisses the password dialog.
 */
public final class DeleteFileOnClick implements View.OnClickListener {

    /** The file to be deleted. */
    public final File file;

    /** The dialog containing the password inputs. */
    public final AlertDialog dialog;

    /**
     * Constructs a new DeleteFileOnClick listener.
     *
     * @param file   The file to be deleted.
     * @param dialog The dialog displaying the password UI.
     */
    public DeleteFileOnClick(File file, AlertDialog dialog) {
        this.file = file;
        this.dialog = dialog;
    }

    /**
     * A null or missing file skips deletion; the dialog closes either way.
     */
    @Override
    public final void onClick(View view) {
        // Delete the unencrypted file
        if (file != null && file.exists()) {
            // The delete result is ignored, so a failed delete still closes the dialog.
            file.delete();
        }

        // Dismiss and cancel the dialog
        dialog.cancel();
        dialog.dismiss();
    }
}
