/*
 * Binds a layout made of an icon and a RecyclerView. A three-slot bindings array holds the root at
 * 0, the icon at 1 and the list at 2, all found by tag. setClickListener() stores the listener and
 * sets 0x2, while invalidateAll() sets 0x4. Each executeBindings() pass takes and clears
 * mDirtyFlags under the lock, then tests two masks to decide which views to update.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.pdf.docscanner.R;

public class FragmentPdfBindingImpl extends FragmentPdfBinding  {

    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, which is the layout's root.
     */
    public final ConstraintLayout rootLayout;

    public FragmentPdfBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No index map is passed; every view used here is reached by an index below the count of
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private FragmentPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Comes last, so the pass it schedules sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Example: set after the first pass, the flags become 0x2. Then 0x2 & 0x5 is 0, so the
            // list adapter is left alone, while 0x2 & 0x6 is nonzero, so the icon gets the
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, after the flags are taken. A later setter call sets 0x2 again and is applied
        // on the next pass.
        View.OnClickListener clickListener = this.clickListener;

        // 0x5 is bit 0x1 or invalidate all (0x4). Nothing here sets 0x1, so the adapter is set to
        // null only on a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            this.itemList.setAdapter(null);
        }
        // 0x6 is clickListener (0x2) or invalidate all (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.iconView.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
