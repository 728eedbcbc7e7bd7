/*
 * Maps a one-slot bindings array whose only entry is the root ConstraintLayout, and keeps the
 * dirty-flag cycle with nothing to apply. The constructor tags the root with this binding and
 * calls invalidateAll(), which sets 0x2 and requests a rebind. executeBindings then sets the flags
 * back to zero.
 */
package app.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

/**
 * Binds a layout whose only mapped view is the root ConstraintLayout at index 0.
 */
public class OcrBottomSheetBindingImpl extends OcrBottomSheetBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public OcrBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 leaves room only for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    /**
     * The all-ones field initializer runs right after super() returns. invalidateAll() at the end
     * of this body then overwrites it with 0x2.
     */
    private OcrBottomSheetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only effect is to make hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply. Clearing the flags is all a rebind does, and it ends
        // the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
