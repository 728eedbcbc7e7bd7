package app.core.viewmodel;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * A checked change listener that toggles visibility of password input
 * when the associated toggle is changed.
 * <p>
 * Used to switch between plain text and masked password modes.
 */
public final class PasswordInputToggle implements CompoundButton.OnCheckedChangeListener {

    /**
     * The EditText field whose input transformation is being toggled.
     */
    public final EditText editText;

    /**
     * Constructs a PasswordInputToggle that manages the visibility
     * of a specific EditText.
     *
     * @param editText The target EditText field.
     */
    public PasswordInputToggle(EditText editText) {
        // The switch's starting state is never applied; the field keeps its transformation until
        // the first change.
        this.editText = editText;
    }

    /**
     * Called when the toggle's state changes. Sets the transformation method
     * on the EditText to display plain text or masked characters.
     *
     * @param buttonView The toggle button.
     * @param isChecked  True to show password as plain text, false to hide.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only fires on a change, so isChecked is always the new state: true shows the characters,
        // false masks them.
        editText.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
