/*
 * Shows or masks the password field's text as its switch is toggled.
 */
package app.talvaria.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText editText;

    public PasswordVisibilityListener(EditText editText){ this.editText  = editText; }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Checked uses HideReturnsTransformationMethod to show the characters, unchecked uses
        // PasswordTransformationMethod to mask them; both are shared instances.
        editText.setTransformationMethod(
                isChecked ? HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
    }
}
