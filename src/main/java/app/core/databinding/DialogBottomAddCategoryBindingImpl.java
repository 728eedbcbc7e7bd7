/*
 * Binds the add-category dialog layout and pushes one click listener to its close button and Done
 * text. mapBindings fills five slots: the tagged views go to slots 0 to 2, and the card and name
 * field go to 3 and 4 through sViewsWithIds. setClickListener() stores the listener, sets bit 0x1
 * and requests a rebind, while invalidateAll() sets 0x2. executeBindings() takes and clears the
 * flags under the lock and reapplies the listener when either bit is set.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DialogBottomAddCategoryBindingImpl extends DialogBottomAddCategoryBinding  {

    /**
     * Maps a view id to its slot in the bindings array, for the views that mapBindings finds by id
     * instead of by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 3 and 4 must stay below the view count of 5 passed in the constructor.
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.edit_category_name, 4);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll() narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public DialogBottomAddCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Index 0 here is the root view itself, passed on as nameContainer. The close button and Done text sit
     * at 1 and 2.
     */
    private DialogBottomAddCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (CardView) bindings[3]
                , (EditText) bindings[4]
                , (FloatingActionButton) bindings[1]
                , (TextView) bindings[2]
        );
        // Only the views found by tag have their tags cleared. The card and name input in slots 3
        // and 4 were found by id.
        this.nameContainer.setTag(null);
        this.fabDown.setTag(null);
        this.tvDone.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Setting it alone is enough, since executeBindings() rebinds on
                // either bit.
                mDirtyFlags = 0x2L;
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
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 4, the same id that IdsListAddCardsBindingImpl.setVariable() maps to its own
        // setClickListener().
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a flag set by setClickListener in between from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read into a local once, so both views get the same listener even if the
        // setter runs during this pass.
        View.OnClickListener clickListener = this.clickListener;

        // 0x3 is clickListener (0x1) or invalidate all (0x2). The close button and Done text always
        // share one listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.fabDown.setOnClickListener(clickListener);
            this.tvDone.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
