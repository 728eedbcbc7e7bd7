/*
 * Wires one click listener into the PDF screen's layout. setClickListener stores the listener,
 * sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings takes and clears the flags
 * under the object lock. When bit 0x1 or 0x2 is set, it applies the listener to the five clickable
 * rows. The constructor maps 18 views, tags the root and calls invalidateAll, so the first pass
 * applies the listener even while it is still null.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.custom_views.VerticalSeekBar;
import com.talvaria.pdf.docscanner.custom_views.VerticalSeekBarWrapper;

/**
 * Binds the PDF view layout. It has no observed fields and only a click listener variable.
 */
public class ActivityPdfviewBindingImpl extends ActivityPdfviewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 17 of the 18-entry bindings array are found by id. Indices must stay below
        // 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_file_name, 6);
        sViewsWithIds.put(R.id.icon_edit, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.banner_container_, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.pdfview, 11);
        sViewsWithIds.put(R.id.bottom_nav_view, 12);
        sViewsWithIds.put(R.id.tv_file_size, 13);
        sViewsWithIds.put(R.id.seek_ly, 14);
        sViewsWithIds.put(R.id.seek_container, 15);
        sViewsWithIds.put(R.id.seek_compress, 16);
        sViewsWithIds.put(R.id.compress_percent, 17);
    }

    /**
     * Bits: 0x1 click listener, 0x2 full rebind.
     */
    public long mDirtyFlags = -1L;

    public ActivityPdfviewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Slots 0 to 5 are absent from sViewsWithIds, so mapBindings finds them by layout tag; the
        // other twelve are found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, sViewsWithIds));
    }

    private ActivityPdfviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root view, becomes rootLayout and slot 1 becomes rlFileName. Changing the
        // argument order changes which view each field holds.
        super(bindingComponent, view, 0, (LinearLayout) bindings[9], (HorizontalScrollView) bindings[12], (TextView) bindings[17], (LinearLayout) bindings[10], (View) bindings[8], (ImageView) bindings[7], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (ImageView) bindings[11], (RelativeLayout) bindings[1], (RelativeLayout) bindings[0], (VerticalSeekBar) bindings[16], (VerticalSeekBarWrapper) bindings[15], (RelativeLayout) bindings[14], (TextView) bindings[6], (TextView) bindings[13]);
        // Only the six views found by tag have their tags cleared; views found by id keep theirs.
        this.llSave.setTag(null);
        this.llWatermark.setTag(null);
        this.llCompress.setTag(null);
        this.shareRow.setTag(null);
        this.rlFileName.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 2 and schedules the first pass.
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
            // Sets only 0x2, which mask 0x3 includes.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @java.lang.Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 is reported for clickListener, the same id the OCR binding uses.
        notifyPropertyChanged(4);
        // Example: two calls before a pass leave only bit 0x1 set. The pass then applies the later
        // listener, because executeBindings reads the field at that time.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing in one lock means a setter landing afterwards sets its bit again
            // and gets its own pass.
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // 0x3 means a new listener or a full rebind. Five rows share one listener; rootLayout
        // gets none here.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes any earlier one from each row.
            this.llSave.setOnClickListener(clickListener);
            this.llWatermark.setOnClickListener(clickListener);
            this.llCompress.setOnClickListener(clickListener);
            this.shareRow.setOnClickListener(clickListener);
            this.rlFileName.setOnClickListener(clickListener);
        }
    }
}
