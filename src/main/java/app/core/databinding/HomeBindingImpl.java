/*
 * Binds the home layout lazily. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and updates
 * only the views whose inputs changed. invalidateAll sets the refresh-everything bit, so the first
 * pass after construction applies every variable, nulls included. The constructor receives the
 * inflated views in an array whose indices tie each view to its role.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.custom_views.MyTextView;

import app.browse.DocsAdapter;
import app.browse.PdfAdapter;

public class HomeBindingImpl extends HomeBinding  {

    /**
     * Maps ids of views that carry no binding expressions to array slots 5 to 7, so mapBindings
     * places them where the constructor casts them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_container, 5);
        sViewsWithIds.put(R.id.rl_recents, 6);
        sViewsWithIds.put(R.id.text_home, 7);
    }
    /**
     * Bitmask of pending changes, read and written only under this object's lock; see the flag
     * mapping at the end of the class.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rlAddDoc is index 4, categoryList 3, recentList 2 and viewAllPdf 1. The root at 0 is
        // read after the super call.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[2]
                , (MyTextView) bindings[7]
                , (MyTextView) bindings[1]
        );

        // Clearing the tags drops the layout markers that mapBindings used to locate these views.
        this.categoryList.setTag(null);
        this.recentList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlAddDoc.setTag(null);
        this.viewAllPdf.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because the all bit already covers every view and
                // makes other pending bits redundant.
                mDirtyFlags = 0x8L;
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
        // With a local field count of 0 no observable fields are tracked, so no field change ever
        // marks a view dirty.
        return false;
    }

    @Override
    public void setRecentAdapter(PdfAdapter recentAdapter) {
        this.mRecentAdapter = recentAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCategoryAdapter(DocsAdapter categoryAdapter) {
        this.mCategoryAdapter = categoryAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter racing with this pass sets a
            // fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PdfAdapter recentAdapter = mRecentAdapter;
        DocsAdapter categoryAdapter = mCategoryAdapter;
        View.OnClickListener clickListener = mClickListener;

        // 0xc is the listener bit 0x4 or the all bit 0x8. After only setCategoryAdapter, 0x2 & 0xc
        // is 0, so the listeners are left alone. One listener serves both clickable views.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rlAddDoc.setOnClickListener(clickListener);
            this.viewAllPdf.setOnClickListener(clickListener);
        }
        // 0xa is the category bit 0x2 or the all bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            this.categoryList.setAdapter(categoryAdapter);
        }
        // 0x9 is the recent bit 0x1 or the all bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            this.recentList.setAdapter(recentAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): recentAdapter
        flag 1 (0x2L): categoryAdapter
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
