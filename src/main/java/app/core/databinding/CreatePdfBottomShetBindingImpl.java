/*
 * Wires a bottom sheet of three option rows to a binding that has no variables. The public
 * constructor has mapBindings fill a four-slot array from the layout. The private constructor
 * casts slots 1 to 3 into the base fields and slot 0 into rootLayout, clears their tags and
 * registers itself on the root. mDirtyFlags is the shared state: invalidateAll() sets it,
 * hasPendingBindings() reads it, and executeBindings() takes and clears it under the same lock.
 */
package app.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

/**
 * Binds three item layouts at indexes 1 to 3 under the root at 0. It uses 4 slots and has no views
 * found by id only.
 */
public class CreatePdfBottomShetBindingImpl extends CreatePdfBottomShetBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public CreatePdfBottomShetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CreatePdfBottomShetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.bsCreatePdf.setTag(null);
        this.bsPswdPdf.setTag(null);
        this.bsShareJpeg.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the root view be matched
        // back to this object.
        root.setTag(R.id.dataBinding, this);
        // Comes last, after every field is assigned, because it schedules a pass that reads the
        // three option views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * No observable fields are registered, since the local field count is 0, so every change is
     * reported as not handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x2 from invalidateAll falls in this 0x3 mask. Each full rebind then sets the three
        // click listeners to null, removing any listener attached before the pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.bsCreatePdf.setOnClickListener(null);
            this.bsPswdPdf.setOnClickListener(null);
            this.bsShareJpeg.setOnClickListener(null);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
