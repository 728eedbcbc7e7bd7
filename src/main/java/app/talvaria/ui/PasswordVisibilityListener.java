package app.talvaria.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Switches the password field between plain and masked text as the switch changes.
 */
public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText editText;

    public PasswordVisibilityListener(EditText p){ this.editText  = p; }

    @Override
    public final void onCheckedChanged(CompoundButton ref, boolean state){
        // Checked shows the characters, unchecked masks them again.
        editText.setTransformationMethod(
                state ? HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
    }
}
