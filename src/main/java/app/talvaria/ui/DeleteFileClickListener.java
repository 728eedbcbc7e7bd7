package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final File file;
    public final AlertDialog dialog;

    public DeleteFileClickListener(File f, AlertDialog d){ this.file = f; this.dialog = d; }

    @Override
    public final void onClick(View ref){ if (file.exists()) file.delete(); dialog.cancel(); dialog.dismiss(); }
}
