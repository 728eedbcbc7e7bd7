/*
 * Deletes the given file, if it still exists, and closes the dialog.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final File file;
    public final AlertDialog dialog;

    public DeleteFileClickListener(File file, AlertDialog dialog){ this.file = file; this.dialog = dialog; }

    @Override
    public final void onClick(View view){ if (file.exists()) file.delete(); dialog.cancel(); dialog.dismiss(); }
}
