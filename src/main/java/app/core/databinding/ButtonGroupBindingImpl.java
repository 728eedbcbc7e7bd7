/*
 * Attaches one shared click listener to all six action buttons. The constructor maps the view tree
 * into slots, passes the buttons to the base class and registers itself on the root. It then calls
 * invalidateAll, so the first pass applies the listener. Setters mark dirty bits and request a
 * rebind, and executeBindings takes and clears those bits under the object's lock.
 */
package app.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

public class ButtonGroupBindingImpl extends ButtonGroupBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ButtonGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array, with no included layouts and no id-only views
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ButtonGroupBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Indexes do not follow the names: bsDelete is index 6 and bsPdf is index 1.
        // The 7 slots cover 0 to 6.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
        );
        this.bsDelete.setTag(null);
        this.bsSharePdf.setTag(null);
        this.bsShareImage.setTag(null);
        this.bsPdf.setTag(null);
        this.bsOcr.setTag(null);
        this.bsEncrypt.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so the all-ones value from the field initializer is
            // replaced by the full-rebind bit alone.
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
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a setter that runs while views are updated
        // marks new bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: setClickListener leaves 0x1, and 0x1 & 0x3 is non-zero, so all six buttons get
        // the listener; passing null removes their handlers.
        if ((dirtyFlags & 0x3L) != 0) {

            this.bsDelete.setOnClickListener(clickListener);
            this.bsSharePdf.setOnClickListener(clickListener);
            this.bsShareImage.setOnClickListener(clickListener);
            this.bsPdf.setOnClickListener(clickListener);
            this.bsOcr.setOnClickListener(clickListener);
            this.bsEncrypt.setOnClickListener(clickListener);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
