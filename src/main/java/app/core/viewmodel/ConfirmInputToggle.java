package app.core.viewmodel;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * A listener that toggles between plain text and password-hidden input
 * based on the state of a toggle switch.
 */
public final class ConfirmInputToggle implements CompoundButton.OnCheckedChangeListener {

    /**
     * The target EditText to toggle the password visibility.
     */
    public final EditText editText;

    /**
     * Constructs a ConfirmInputToggle listener bound to the given EditText.
     *
     * @param editText The EditText field to apply visibility toggling to.
     */
    public ConfirmInputToggle(EditText editText) {
        // Behaves the same as PasswordInputToggle; each field gets its own instance.
        this.editText = editText;
    }

    /**
     * Called when the toggle's checked state changes.
     * Switches between plain text and password-masked text based on the toggle.
     *
     * @param buttonView The toggle view.
     * @param isChecked  True if the toggle is ON, false if OFF.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows plain text, unchecked masks it. Both methods come from shared
        // getInstance() objects, so toggling creates nothing new.
        editText.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
