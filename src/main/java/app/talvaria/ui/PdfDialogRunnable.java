/*
 * Builds and shows the dialog that asks for a PDF password and file name. run creates the dialog
 * from the builder, wires the two switches to visibility listeners for the password and
 * confirmation fields, hooks the save button to PasswordDialogClickListener and the cancel button
 * to DeleteFileClickListener, then shows the dialog and sizes its window.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.talvaria.pdf.docscanner.PdfCreateActivity;
import com.talvaria.pdf.docscanner.R;

import java.io.File;
import java.util.Objects;

public final class PdfDialogRunnable implements Runnable {
    public final PdfCreateActivity.PdfBuildTask task;
    public final AlertDialog.Builder dialogBuilder;
    public final SwitchCompat showSwitch, confirmSwitch;
    public final EditText passwordEdit, confirmEdit, fileNameEdit;
    public final TextView saveButton, cancelButton;
    public final File file;

    /**
     * Argument order differs from field order: show switch, password, confirm switch, confirm,
     * save, file, file name, cancel.
     */
    public PdfDialogRunnable(
            PdfCreateActivity.PdfBuildTask task, AlertDialog.Builder dialogBuilder, SwitchCompat showSwitch, EditText passwordEdit,
            SwitchCompat confirmSwitch, EditText confirmEdit, TextView saveButton, File file, EditText fileNameEdit, TextView cancelButton){

        this.task          = task;
        this.dialogBuilder = dialogBuilder;
        this.showSwitch    = showSwitch;
        this.passwordEdit  = passwordEdit;
        this.confirmSwitch = confirmSwitch;
        this.confirmEdit   = confirmEdit;
        this.saveButton    = saveButton;
        this.file          = file;
        this.fileNameEdit  = fileNameEdit;
        this.cancelButton  = cancelButton;
    }

    @Override
    public final void run(){
        // A null task fails here, before any listener is attached or the dialog is shown.
        Objects.requireNonNull(this.task);

        final PasswordVisibilityListener passwordVisibility =
                new PasswordVisibilityListener(this.passwordEdit);
        final ConfirmPasswordVisibilityListener confirmVisibility =
                new ConfirmPasswordVisibilityListener(this.confirmEdit);

        // Created before the listeners so the save and cancel handlers close this same dialog
        // instance.
        final AlertDialog dialog = this.dialogBuilder.create();

        this.showSwitch.setOnCheckedChangeListener(passwordVisibility);
        this.confirmSwitch.setOnCheckedChangeListener(confirmVisibility);

        this.saveButton.setOnClickListener(new PasswordDialogClickListener(
                this.task, this.passwordEdit, this.confirmEdit,
                dialog, this.file, this.fileNameEdit));
        // Tapping cancel deletes the file before closing the dialog.
        this.cancelButton.setOnClickListener(
                new DeleteFileClickListener(this.file, dialog));

        dialog.show();

        // The window is sized and styled after show(); if getWindow returns null, the default look
        // is kept.
        if(dialog.getWindow() != null){
            // 950 px wide; the height wraps the content.
            dialog.getWindow().setLayout(950, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background replaces the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(
                    this.task.outer.getResources().getDrawable(R.color.transparent));
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }
}
