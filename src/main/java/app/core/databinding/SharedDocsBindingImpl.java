/*
 * Maps the shared documents layout into a six-slot array and applies an adapter and a click
 * listener through dirty bits. setAdapter sets 0x1 and setClickListener sets 0x2; each stores its
 * value, notifies a property id and requests a rebind. invalidateAll() sets 0x4, which both masks
 * in executeBindings include, so the first pass after construction sets the stored adapter and
 * listener even when they are null. Each pass reads and zeroes the flags under the lock, then
 * updates only the views whose bits were set.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.SharedPdfAdapter;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.custom_views.MyTextView;

/**
 * Binds the no-data list layout: the adapter goes to the recycler view, and one click listener
 * goes to both the icon and the title.
 */
public class SharedDocsBindingImpl extends SharedDocsBinding {

    /**
     * Indices 4 and 5 must stay below the view count of 6 passed in the constructor, as must every
     * index cast there.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_data, 4);
        sViewsWithIds.put(R.id.banner_container_, 5);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() then narrows it to the
     * invalidate-all bit 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root RelativeLayout from slot 0, kept here because the base constructor has no root
     * parameter.
     */
    public final RelativeLayout rootLayout;

    public SharedDocsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SharedDocsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 1 imageView, 2 recyclerView, 3 the title, 4 llNoData and 5 the banner
        // container, which the base class discards.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[2]
                , (MyTextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be read back from
        // that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes exactly 0x4. Bits
                // 0x1 and 0x2 set earlier are dropped, but 0x4 lies in both masks, so nothing is
                // skipped.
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
    public void setAdapter(SharedPdfAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 8, while setClickListener notifies 4.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a flag that a setter sets between the two
        // steps from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read once, so this pass applies a consistent pair even if a setter runs
        // meanwhile. That setter's own bit then triggers another pass.
        SharedPdfAdapter adapter = this.mAdapter;
        View.OnClickListener clickListener = this.mClickListener;

        // 0x6 is clickListener (0x2) or invalidate all (0x4). A null listener is passed on
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setOnClickListener(clickListener);
            this.titleView.setOnClickListener(clickListener);
        }
        // 0x5 is adapter (0x1) or invalidate all (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, after setAdapter alone the flags are 0x1. The 0x6 mask misses, so the
            // listeners stay as they are, while 0x5 matches and only the adapter is set.
            this.recyclerView.setAdapter(adapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
