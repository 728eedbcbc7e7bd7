package app.talvaria.ui;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.talvaria.pdf.docscanner.PdfCreateActivity;
import com.talvaria.pdf.docscanner.R;

import java.io.File;
import java.util.Objects;

/**
 * Builds and shows the PDF password dialog, wiring its switches and buttons.
 */
public final class PdfDialogRunnable implements Runnable {
    public final PdfCreateActivity.PdfBuildTask activity;
    public final AlertDialog.Builder dialogBuilder;
    public final SwitchCompat showSwitch, confirmSwitch;
    public final EditText passwordEdit, confirmEdit, hintEdit;
    public final TextView saveButton, cancelButton;
    public final File file;

    /**
     * Argument order differs from field order: show switch, password, confirm switch, confirm,
     * save, file, hint, cancel.
     */
    public PdfDialogRunnable(
            PdfCreateActivity.PdfBuildTask pa, AlertDialog.Builder db, SwitchCompat pw, EditText md,
            SwitchCompat sw, EditText dd, TextView tv, File fl, EditText te, TextView ht){

        this.activity      = pa;
        this.dialogBuilder = db;
        this.showSwitch    = pw;
        this.passwordEdit  = md;
        this.confirmSwitch = sw;
        this.confirmEdit   = dd;
        this.saveButton    = tv;
        this.file          = fl;
        this.hintEdit      = te;
        this.cancelButton  = ht;
    }

    @Override
    public final void run(){
        // Fails with NullPointerException when no task was given.
        Objects.requireNonNull(this.activity);

        final PasswordVisibilityListener rv =
                new PasswordVisibilityListener(this.passwordEdit);
        final ConfirmPasswordVisibilityListener sv =
                new ConfirmPasswordVisibilityListener(this.confirmEdit);

        // Dialog is created before wiring so both button listeners can close it.
        final AlertDialog m = this.dialogBuilder.create();

        this.showSwitch.setOnCheckedChangeListener(rv);
        this.confirmSwitch.setOnCheckedChangeListener(sv);

        this.saveButton.setOnClickListener(new PasswordDialogClickListener(
                this.activity, this.passwordEdit, this.confirmEdit,
                m, this.file, this.hintEdit));
        // Cancelling deletes the file before closing the dialog.
        this.cancelButton.setOnClickListener(
                new DeleteFileClickListener(this.file, m));

        // Size and background are set after show(), since showing applies the dialog's own layout.
        m.show();

        if(m.getWindow() != null){
            final AlertDialog w = m;
            // 950 px wide; -2 is WRAP_CONTENT for the height.
            w.getWindow().setLayout(950, -2);
            w.getWindow().setBackgroundDrawable(
                    this.activity.outer.getResources().getDrawable(R.color.transparent));
            // 1 is Gravity.CENTER_HORIZONTAL.
            w.getWindow().setGravity(1);
        }
    }
}
