/*
 * Connects the create-PDF layout's views to its two variables. The public constructor maps the
 * inflated view tree into an 11-slot array. The private constructor casts the slots into the base
 * fields, clears the views' tags and marks everything dirty. Each setter records a dirty bit and
 * requests a rebind. executeBindings then pushes the adapter to menuList and the listener to the
 * nav items, depending on which bits are set.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

/**
 * Slots: 0 is the root, 1 is menuList, 2 to 6 are the nav items, and 7 to 10 are found by id.
 * Dirty bits: 0x1 is clickListener, 0x2 is adapter and 0x4 is a full rebind.
 */
public class ActivityCreatePdfBindingImpl extends ActivityCreatePdfBinding {

    /**
     * Maps layout ids to binding slots for views that have no binding expressions. mapBindings
     * reads it.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * The root RelativeLayout from slot 0. It is kept here because the base constructor does not
     * receive it.
     */
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so bindings are pending even before the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are located by id. The values 7 to 10 must stay below
        // the 11 passed to mapBindings.
        sViewsWithIds.put(R.id.banner_container_, 7);
        sViewsWithIds.put(R.id.bottom_nav_view, 8);
        sViewsWithIds.put(R.id.img_mike, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
    }

    public ActivityCreatePdfBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the array: tagged views go to their tag index, and the ids in
        // sViewsWithIds go to their mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityCreatePdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order: llTextToPdf takes bindings[6] and llOcr
        // takes bindings[5]. Swapping them changes which view gets which field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // The tags that marked these views for lookup are not needed after mapping, so they are
        // cleared.
        this.llCreatePdf.setTag(null);
        this.llCreateProcted.setTag(null);
        this.llShare.setTag(null);
        this.llTextToPdf.setTag(null);
        this.llOcr.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuList.setTag(null);
        // Registering the binding on the root view lets the data binding library find it again
        // from that view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first binding pass, so the views get the adapter and listener even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-rebind bit. It matches both masks in executeBindings.
                mDirtyFlags = 4L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids are the ones each setter notifies.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The adapter id here is 2, while IdsListAddCardsBindingImpl uses 3. Any other id returns
        // false.
        if (4 == variableId) {
            // A variable of the wrong type throws ClassCastException here instead of returning
            // false.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setAdapter((app.browse.PagePreviewAdapter) variable);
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
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so it is never lost.
            mDirtyFlags |= 0x1L;
        }
        // Id 4 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAdapter(app.browse.PagePreviewAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 2 matches the adapter branch in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base gets 0), so there is no field change to
        // handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under one lock keeps a concurrent setter's bit for the next
            // pass.
            this.mDirtyFlags = 0;
        }
        // The fields are copied only after the flags are cleared. A setter running in between sets
        // its bit again and triggers another pass.
        android.view.View.OnClickListener clickListener = this.clickListener;
        app.browse.PagePreviewAdapter adapter = this.adapter;

        // 0x6 is the adapter bit 0x2 or the full bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, setAdapter alone sets 0x2. Since 0x2 & 0x6 is nonzero, the adapter is
            // set, and since 0x2 & 0x5 is zero, the listeners are left alone.
            this.menuList.setAdapter(adapter);
        }
        // 0x5 is the listener bit 0x1 or the full bit 0x4. All five nav items share one listener,
        // which has to tell them apart by the clicked view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llCreatePdf.setOnClickListener(clickListener);
            this.llCreateProcted.setOnClickListener(clickListener);
            this.llShare.setOnClickListener(clickListener);
            this.llTextToPdf.setOnClickListener(clickListener);
            this.llOcr.setOnClickListener(clickListener);
        }
    }
}
