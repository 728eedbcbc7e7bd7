/*
 * Maps the OCR share sheet into a five-slot array: the root at 0, the three item layouts at 1 to 3
 * and the divider, found by id, at 4. The constructor tags the root with this binding and calls
 * invalidateAll(), which sets 0x2 and requests a rebind. executeBindings takes and zeroes the
 * flags under the lock. When bit 0x1 or 0x2 was set, it resets the click listeners of the three
 * items to null.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

public class OcrBottomShetBindingImpl extends OcrBottomShetBinding {

    /**
     * Filled in the static block below, before any instance is built.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // divider_1 is index 4 and is found by id only. The 5 slots cover 0 to 4.
        sViewsWithIds.put(R.id.divider_1, 4);
    }

    public OcrBottomShetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private OcrBottomShetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order follows the base constructor: the divider first, then pdfShareSave,
        // shareTextFile and textShareSave from slots 1 to 3.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pdfShareSave.setTag(null);
        this.shareTextFile.setTag(null);
        this.textShareSave.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in the 0x3 mask, so the invalidation done at construction runs the item
            // block once.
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
        // No observable fields exist, so field changes are ignored and never mark the binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags start as all ones, and the constructor's invalidateAll() sets 0x2. No shown
        // method sets bit 0x1.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each full rebind clears the three item layouts' click listeners. A listener set on them
        // before that pass is lost.
        if ((dirtyFlags & 0x3L) != 0) {

            this.pdfShareSave.setOnClickListener(null);
            this.shareTextFile.setOnClickListener(null);
            this.textShareSave.setOnClickListener(null);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
