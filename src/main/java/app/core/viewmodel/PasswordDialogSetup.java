package app.core.viewmodel;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.ui.home.HomeFragment;

import java.io.File;

/**
 * Configures and shows the password dialog when triggered.
 *
 * Handles toggling password visibility, confirming password, and
 * triggering the encryption task.
 */
public final class PasswordDialogSetup implements Runnable {

    /** The owning HomeFragment task. */
    public final HomeFragment.CreatePdfTask host;

    /** Password input field. */
    public final EditText passwordInput;

    /** Toggle for hiding/showing password input. */
    public final SwitchCompat passwordSwitch;

    /** TextView acting as confirm button. */
    public final TextView confirmButton;

    /** Toggle for hiding/showing confirmation input. */
    public final SwitchCompat confirmSwitch;

    /** Confirmation password input field. */
    public final EditText confirmInput;

    /** The dialog containing the password inputs and buttons. */
    public final AlertDialog dialog;

    /** The file to be encrypted after password is confirmed. */
    public final File file;

    /** Input holding the name for the encrypted PDF. */
    public final EditText nameInput;

    /** TextView acting as cancel button that deletes the file. */
    public final TextView cancelButton;

    /**
     * Constructor to initialize all required UI elements and callback.
     */
    public PasswordDialogSetup(HomeFragment.CreatePdfTask host,
                               SwitchCompat passwordSwitch,
                               EditText passwordInput,
                               SwitchCompat confirmSwitch,
                               EditText confirmInput,
                               TextView confirmButton,
                               AlertDialog dialog,
                               File file,
                               EditText nameInput,
                               TextView cancelButton) {
        // Parameter order differs from field order: passwordSwitch comes before passwordInput, and
        // confirmButton follows confirmInput.
        this.host = host;
        this.passwordSwitch = passwordSwitch;
        this.passwordInput = passwordInput;
        this.confirmSwitch = confirmSwitch;
        this.confirmInput = confirmInput;
        this.confirmButton = confirmButton;
        this.dialog = dialog;
        this.file = file;
        this.nameInput = nameInput;
        this.cancelButton = cancelButton;
    }

    /**
     * All listeners are attached before show(), so the dialog never appears with unwired controls.
     * Each switch changes only its own field: passwordSwitch the password, confirmSwitch the
     * confirmation. confirmButton confirms and cancelButton cancels; nameInput supplies the output
     * name. Confirm and cancel share the same file.
     */
    @Override
    public final void run() {
        // Toggle password visibility on main input
        passwordSwitch.setOnCheckedChangeListener(new PasswordInputToggle(passwordInput));

        // Toggle visibility of confirmation input
        confirmSwitch.setOnCheckedChangeListener(new ConfirmInputToggle(confirmInput));

        // Confirm password and start encryption
        confirmButton.setOnClickListener(new PasswordConfirmClick(
                host, passwordInput, confirmInput, dialog, file, nameInput));

        // Cancel and delete the unencrypted file
        cancelButton.setOnClickListener(new DeleteFileOnClick(file, dialog));

        // Show dialog
        dialog.show();

        // Set custom layout size and background
        if (dialog.getWindow() != null) {
            // Sizing is applied after show(), once getWindow() is known to be non-null. 950 is in
            // pixels, so the visible width varies with screen density.
            dialog.getWindow().setLayout(950, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(host.homeFragment.getResources().getDrawable(R.color.transparent));
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }
}
