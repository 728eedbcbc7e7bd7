/*
 * Binds the id card list layout: the adapter goes to the RecyclerView and the click listener goes
 * to the title icon. setVariable() routes ids 4 and 3 to the two setters. Each setter stores its
 * value, sets its dirty bit, notifies the property and requests a rebind. executeBindings() takes
 * and clears the flags under the lock and updates only the views whose bits are set, or all of
 * them when invalidateAll() has set the full-rebind bit 4.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

/**
 * Slots: 0 is the root, 1 is titleIcon, 2 is recyclerView, and 3 and 4 are found by id. Dirty
 * bits: 0x1 is clickListener, 0x2 is adapter and 0x4 is a full rebind.
 */
public class IdsListAddCardsBindingImpl extends IdsListAddCardsBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0 of the bindings array, kept so that its tag can be cleared.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so bindings are pending even before the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views are found by id. The value is their slot in the bindings array of 5.
        sViewsWithIds.put(R.id.idCardTitleBar, 3);
        sViewsWithIds.put(R.id.tv_idcard_title, 4);
    }

    public IdsListAddCardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Slot 3 goes to titleBar, which the base class takes as a RelativeLayout.
     */
    private IdsListAddCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views.
        this.titleIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last because it schedules the pass that reads titleIcon and recyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-rebind bit. Both masks in executeBindings include it, so every
                // bound view is set again.
                mDirtyFlags = 4L;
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

    // Variable ids are the ones each setter notifies.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Example: setVariable(3, adapter) calls setAdapter() and returns true, while
        // setVariable(7, x) returns false. A non-null value of the wrong type for id 3 or 4 fails
        // the cast with a ClassCastException.
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setAdapter((app.browse.IdCardAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 4, the same id that setVariable() maps to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAdapter(app.browse.IdCardAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 3 matches the branch in setVariable() that calls this method.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the local field count is 0, so no change is
     * handled here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setter that runs during
            // binding then leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Example: calling only setAdapter() since the last pass gives flags 0x2. Then 0x2 & 0x6
        // is 2, so the adapter is set, and 0x2 & 0x5 is 0, so the icon keeps its listener. After
        // invalidateAll() the flags are 4, which passes both masks.
        app.browse.IdCardAdapter adapter = this.adapter;

        // 0x6 is the adapter bit 0x2 or the full bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        // 0x5 is the listener bit 0x1 or the full bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleIcon.setOnClickListener(clickListener);
        }
    }
}
