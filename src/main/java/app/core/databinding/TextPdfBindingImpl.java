/*
 * Maps the text-to-PDF layout into an eleven-slot array and spreads one click listener over five
 * views. setClickListener stores the listener, sets bit 0x1, notifies property id 4 and requests a
 * rebind. invalidateAll(), called last in the constructor, sets 0x2. executeBindings takes and
 * zeroes the flags under the lock and, if either bit was set, assigns the stored listener to the
 * close icon and the four action layouts, null included.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.custom_views.MyTextView;
import com.google.android.material.textfield.TextInputEditText;

public class TextPdfBindingImpl extends TextPdfBinding  {

    /**
     * Indices 6 to 10 must stay below the view count of 11. Indices 1 to 5 are the five clickable
     * views, and 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_container_, 6);
        sViewsWithIds.put(R.id.textField, 7);
        sViewsWithIds.put(R.id.edt_html, 8);
        sViewsWithIds.put(R.id.rl_import_html, 9);
        sViewsWithIds.put(R.id.bottom_nav_view, 10);
    }
    /**
     * Begins as all ones. invalidateAll() in the constructor replaces it with 0x2, so the first
     * pass runs the listener block.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0, which the base constructor does not take.
     */
    public final ConstraintLayout rootLayout;

    public TextPdfBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private TextPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor: llPdfSetting is index 5, llSave 3
        // and llShare 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (TextInputEditText) bindings[8]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (MyTextView) bindings[9]
                , (CardView) bindings[7]
        );
        // Tags are cleared on the root and the five clickable views only. The id-mapped views, the
        // editor included, are not touched.
        this.closeIcon.setTag(null);

        this.llCreatePdf.setTag(null);
        this.llPdfSetting.setTag(null);
        this.llSave.setTag(null);
        this.llShare.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit.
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
        // No observable fields exist, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The listener is stored before the bit is set, so a pass that sees 0x1 reads this
        // listener or a newer one.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // For example, setClickListener followed by a pass gives flags 0x1, which 0x3 matches, so
        // all five views get the listener. A later pass with flags 0 leaves them alone.
        View.OnClickListener clickListener = this.clickListener;

        // 0x3 is clickListener (0x1) or invalidate all (0x2). All five views get the same
        // listener, so it has to tell them apart by the clicked view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeIcon.setOnClickListener(clickListener);
            this.llCreatePdf.setOnClickListener(clickListener);
            this.llPdfSetting.setOnClickListener(clickListener);
            this.llSave.setOnClickListener(clickListener);
            this.llShare.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
