/*
 * Maps the compress layout's root, seek bar and image view into a three-slot array and hands the
 * two children to the base constructor, which discards them. Only the root stays reachable,
 * through mboundView0. The dirty-flag cycle still runs: invalidateAll() sets 1, requestRebind()
 * schedules executeBindings, and that pass clears the flags so hasPendingBindings() turns false.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.R;

/**
 * Binds the compress layout. It has no variables and no observed fields, so a rebind has nothing
 * to apply.
 */
public class LayoutConpressImageBindingImpl extends LayoutConpressImageBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Both child views are found by id in the 3-entry bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seek_compress, 1);
        sViewsWithIds.put(R.id.pdfview, 2);
    }

    public final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with all bits set. The constructor's invalidateAll() narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public LayoutConpressImageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private LayoutConpressImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the image view and slot 1 the seek bar, matching the ids in sViewsWithIds.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (SeekBar) bindings[1]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 marks the initial pass. executeBindings() clears it without touching any view.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @java.lang.Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading them, since no flag selects any work.
            this.mDirtyFlags = 0;
        }
    }
}
