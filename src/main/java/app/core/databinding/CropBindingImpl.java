/*
 * Connects the crop layout's views to one click listener through dirty-flag rebinding. The
 * constructor maps 21 view slots from the root, casts them into the base fields, clears their
 * tags, tags the root with this binding and calls invalidateAll, so the first executeBindings runs
 * with the full-rebind bit. setClickListener, or setVariable with id 6, stores the listener, sets
 * bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the lock
 * and, if either bit is set, hands the current listener to eighteen views.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

/**
 * Slots: 0 is the root, 1 is cropIcon, 2 is tvDone, 3 is effect1, 4 to 11 are effect2 to
 * effect9, 12 to 18 are effect10 to effect16, and 19 and 20 are found by id. Dirty bits: 0x1 is
 * clickListener and 0x2 is a full rebind.
 */
public class CropBindingImpl extends CropBinding {

    /**
     * Views located by id rather than by tag: crop_iv goes to slot 19 and horizontalScrollView to
     * slot 20. These are the top two slots, which is why the mapped array has 21 entries.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, and the constructor then narrows it to 0x2 through
     * invalidateAll. Every read and write takes the lock on this.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_iv, 19);
        sViewsWithIds.put(R.id.horizontalScrollView, 20);
    }

    public CropBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 21-slot array. The null argument
        // means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private CropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout, not the field order. For example, effect10 is slot 12 and
        // effect2 is slot 4, so moving an effect means changing both the slot and the argument
        // position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[3]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[12]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[13]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[14]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[15]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[16]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[17]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[18]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[4]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[5]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[6]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[7]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[8]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[9]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[10]
            , (com.talvaria.pdf.docscanner.custom_views.CircleImageView) bindings[11]
            , (android.widget.HorizontalScrollView) bindings[20]
            , (android.widget.TextView) bindings[2]
            );
        // Views that were located by tag during mapping get their tags cleared. cropIv and the
        // scroll view were found by id, so their tags are left as they are.
        this.cropIcon.setTag(null);
        this.effect1.setTag(null);
        this.effect10.setTag(null);
        this.effect11.setTag(null);
        this.effect12.setTag(null);
        this.effect13.setTag(null);
        this.effect14.setTag(null);
        this.effect15.setTag(null);
        this.effect16.setTag(null);
        this.effect2.setTag(null);
        this.effect3.setTag(null);
        this.effect4.setTag(null);
        this.effect5.setTag(null);
        this.effect6.setTag(null);
        this.effect7.setTag(null);
        this.effect8.setTag(null);
        this.effect9.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDone.setTag(null);
        // Storing the binding under R.id.dataBinding lets a later lookup from the root view return
        // this instance instead of binding the layout again.
        root.setTag(R.id.dataBinding, this);
        // Must come after every field is set, because the rebind it requests reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is replaced. That loses
                // nothing, because 0x2 alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeros the flags; both the initial -1 and 0x2 count
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable id is the one the setter notifies.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the id for clickListener. Any other id returns false and changes no state. Passing
        // id 6 with an object that is not an OnClickListener throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        // Example: after a completed bind the flags are 0, and calling this with listener L makes
        // them 0x1. The next executeBindings sees 0x1 & 0x3 = 1 and gives L to all eighteen views.
        // Passing null clears their listeners in the same way.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same id 6 that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock, so a setter call that arrives
        // afterwards marks a fresh rebind instead of being swallowed by this one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so that all eighteen views get the same listener, even if the
        // field changes partway through.
        android.view.View.OnClickListener clickListener = this.clickListener;

        // 0x3 covers the listener bit and the full bit. The crop icon, all sixteen effects and
        // the Done text share one listener, which has to tell them apart by the clicked view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cropIcon.setOnClickListener(clickListener);
            this.effect1.setOnClickListener(clickListener);
            this.effect10.setOnClickListener(clickListener);
            this.effect11.setOnClickListener(clickListener);
            this.effect12.setOnClickListener(clickListener);
            this.effect13.setOnClickListener(clickListener);
            this.effect14.setOnClickListener(clickListener);
            this.effect15.setOnClickListener(clickListener);
            this.effect16.setOnClickListener(clickListener);
            this.effect2.setOnClickListener(clickListener);
            this.effect3.setOnClickListener(clickListener);
            this.effect4.setOnClickListener(clickListener);
            this.effect5.setOnClickListener(clickListener);
            this.effect6.setOnClickListener(clickListener);
            this.effect7.setOnClickListener(clickListener);
            this.effect8.setOnClickListener(clickListener);
            this.effect9.setOnClickListener(clickListener);
            this.tvDone.setOnClickListener(clickListener);
        }
    }
}
