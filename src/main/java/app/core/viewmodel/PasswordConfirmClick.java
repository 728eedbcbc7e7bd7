package app.core.viewmodel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.ui.home.HomeFragment;

import java.io.File;

/**
 * Click listener for the "Confirm" button in the password creation dialog.
 *
 * Validates that both password fields match, then triggers the
 * EncryptPdfTask in HomeFragment to generate an encrypted PDF.
 */
public final class PasswordConfirmClick implements View.OnClickListener {

    /** The owning HomeFragment task. */
    public final HomeFragment.CreatePdfTask host;

    /** Main password input field. */
    public final EditText passwordInput;

    /** Password confirmation input field. */
    public final EditText confirmInput;

    /** The dialog containing the password inputs. */
    public final AlertDialog dialog;

    /** The unencrypted PDF file to be secured. */
    public final File file;

    /** The name input for the new PDF file. */
    public final EditText nameInput;

    /**
     * Constructs a new PasswordConfirmClick listener.
     *
     * @param host          The owning HomeFragment task.
     * @param passwordInput EditText for the main password.
     * @param confirmInput  EditText for password confirmation.
     * @param dialog        The AlertDialog holding all password inputs.
     * @param file          The PDF file to be encrypted.
     * @param nameInput     The EditText for the final PDF name.
     */
    public PasswordConfirmClick(HomeFragment.CreatePdfTask host,
                                EditText passwordInput,
                                EditText confirmInput,
                                AlertDialog dialog,
                                File file,
                                EditText nameInput) {
        this.host = host;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.dialog = dialog;
        this.file = file;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(View view) {
        // Both values are compared exactly as typed, without trimming: "abc " does not match
        // "abc".
        String password = passwordInput.getText().toString();
        String confirmPassword = confirmInput.getText().toString();

        FragmentActivity activity;

        // Mismatch is checked first, so one empty field against a filled one reports a mismatch.
        // Two empty fields pass this check and reach the empty check.
        if (!password.equals(confirmPassword)) {
            // Show error if passwords do not match
            activity = host.homeFragment.getActivity();
            // The dialog stays open on either error so the user can retry.
            DialogUtils.showToast(activity, "Password does not match !");
        } else {
            // Only a zero length is rejected; a password of spaces passes.
            if (password.length() != 0) {
                // Passwords match - dismiss dialog and encrypt the PDF
                dialog.dismiss();
                dialog.cancel();

                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // queueing behind them. Inputs go through the constructor, so the execute argument
                // is an empty array. The name is read at click time.
                host.homeFragment
                        .new EncryptPdfTask(
                        file.getPath(),
                        password,
                        nameInput.getText().toString(),
                        file
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                // Show error if password is empty
                activity = host.homeFragment.getActivity();
                DialogUtils.showToast(activity, "Please enter password");
            }
        }
    }
}
