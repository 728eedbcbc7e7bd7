/*
 * Shows or masks the confirmation field's text as its switch is toggled.
 */
package app.talvaria.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class ConfirmPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText editText;

    public ConfirmPasswordVisibilityListener(EditText editText){ this.editText  = editText; }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Checked swaps in HideReturnsTransformationMethod, which shows the characters; unchecked
        // uses PasswordTransformationMethod, which masks them; both are shared instances.
        editText.setTransformationMethod(
                isChecked ? HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
    }
}
