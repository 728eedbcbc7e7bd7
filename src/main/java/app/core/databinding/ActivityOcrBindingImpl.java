/*
 * Connects the OCR layout's views to two settable values. Each setter stores its value, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those flags under
 * the object lock and applies only the affected values. The constructor maps the 14 views and
 * clears tags on the bound ones. It then tags the root with this binding and calls invalidateAll.
 * The first pass therefore applies both values, nulls included if no setter ran yet.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.OcrImageAdapter;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.custom_views.MyTextView;

/**
 * Binds the OCR layout. It has no observed fields and two variables: a click listener and an
 * OcrImageAdapter.
 */
public class ActivityOcrBindingImpl extends ActivityOcrBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 13 of the 14-entry bindings array are found by id. Indices must stay below
        // 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_nav_view, 7);
        sViewsWithIds.put(R.id.img_mike, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.rl_img, 10);
        sViewsWithIds.put(R.id.image_to_ocr, 11);
        sViewsWithIds.put(R.id.results, 12);
        sViewsWithIds.put(R.id.banner_container_, 13);
    }

    /**
     * Bits: 0x1 click listener, 0x2 adapter, 0x4 full rebind.
     */
    public long mDirtyFlags = -1L;

    public ActivityOcrBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 14-slot array. The private constructor casts each slot to its
        // parameter type, so a layout change that alters a view's type fails here with
        // ClassCastException.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private ActivityOcrBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // imageToOcr comes from slot 11 and imgMike from slot 8. The buttons come from slots 2,
        // 5, 3, 4 and 1, in that parameter order.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (LinearLayout) bindings[13], (HorizontalScrollView) bindings[7], (ImageView) bindings[11], (ImageView) bindings[8], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[12], (RelativeLayout) bindings[10], (RecyclerView) bindings[6], (MyTextView) bindings[9]);
        // Slots 0 to 6 are not in sViewsWithIds, so they are found by layout tag. Those bound
        // views then get their tags cleared.
        this.rootLayout.setTag(null);
        this.llCopy.setTag(null);
        this.llListen.setTag(null);
        this.llShare.setTag(null);
        this.llSave.setTag(null);
        this.llTxtPdf.setTag(null);
        this.itemList.setTag(null);
        // Storing this under R.id.dataBinding on the root lets the binding be looked up again from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones initial value of mDirtyFlags and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this is true from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both masks 0x5 and 0x6, so a full rebind sets the listeners and the
            // adapter.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @java.lang.Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so every change is ignored
        // and never marks anything dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setAdapter(OcrImageAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is reported for the adapter here, and id 4 for the click listener below.
        notifyPropertyChanged(1);
        // Example: calling setClickListener and then this method before a pass leaves flags 0x3.
        // Since 0x3 & 0x5 = 0x1 and 0x3 & 0x6 = 0x2, one pass applies both values.
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setter that lands after this point sets its bit
            // again and gets its own pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // The fields are read at pass time, so only the latest value from repeated setter calls
        // reaches the views.
        android.view.View.OnClickListener clickListener = this.mClickListener;
        OcrImageAdapter adapter = this.mAdapter;
        // 0x5 means a new listener or a full rebind. All five buttons share one listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llCopy.setOnClickListener(clickListener);
            this.llListen.setOnClickListener(clickListener);
            this.llShare.setOnClickListener(clickListener);
            this.llSave.setOnClickListener(clickListener);
            this.llTxtPdf.setOnClickListener(clickListener);
        }
        // 0x6 means a new adapter or a full rebind. A null adapter removes the adapter from
        // itemList.
        if ((dirtyFlags & 0x6L) != 0) {
            this.itemList.setAdapter(adapter);
        }
    }
}
