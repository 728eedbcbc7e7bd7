/*
 * Binds the id card layout together with the image selector layout included inside it. mapBindings
 * fills ten slots, using sIncludes for the included binding at slot 4 and sViewsWithIds for the
 * five views found by id. Bit 0x1 marks a change reported by the included binding, 0x2 marks the
 * listener, and 0x4 marks a full rebind. invalidateAll() and hasPendingBindings() also reach into
 * the included binding. executeBindings() passes the listener down and then runs the included
 * binding's own pass, so both layouts update together.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class IdCardCategoryBindingImpl extends IdCardCategoryBinding  {

    /**
     * Sized to the ten binding slots. Only entry 0 is filled.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Entry 0 names the included layout image_selector_bottom and its binding index 4, which
        // the constructor casts to ImageSelectorBottomBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        String[] includeNames = new String[]{"image_selector_bottom"};
        int[] includeIds = new int[]{4};
        int[] includeLayouts = new int[]{R.layout.image_selector_bottom};
        sIncludes.layouts[0] = includeNames;
        sIncludes.indexes[0] = includeIds;
        sIncludes.layoutIds[0] = includeLayouts;

        sViewsWithIds = new SparseIntArray();
        // Indices 5 to 9 must stay below the view count of 10 passed in the constructor.
        sViewsWithIds.put(R.id.left_icon, 5);
        sViewsWithIds.put(R.id.guide_cd, 6);
        sViewsWithIds.put(R.id.iv_card_front, 7);
        sViewsWithIds.put(R.id.iv_card_back, 8);
        sViewsWithIds.put(R.id.bottom_nav_view, 9);
    }
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root view, found by tag.
     */
    public final ConstraintLayout rootLayout;

    public IdCardCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passing both sIncludes and sViewsWithIds lets mapBindings fill slots by include, by id
        // and by tag in a single pass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IdCardCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the included binding, whose changes reach onFieldChange() as local
        // field 0.
        super(bindingComponent, root, 1
                , (ImageSelectorBottomBinding) bindings[4]
                , (BottomNavigationView) bindings[9]
                , (CardView) bindings[3]
                , (CardView) bindings[2]
                , (Guideline) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
        );
        // the included layout reports to this binding as its container
        if (this.bottomBinding != null) {
            setContainedBinding(this.bottomBinding);
        }
        // Slots 1 to 3 and the root were found by tag, so their tags are cleared. The views in
        // slots 5 to 9 came from ids.
        this.frontCard.setTag(null);
        this.backCard.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveCards.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs as the last step, after every field is set, because invalidateAll() also calls into
        // bottomBinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit.
                mDirtyFlags = 0x4L;
        }
        // A full rebind also invalidates the included binding.
        this.bottomBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this binding reports dirty whenever
        // either one is.
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Example: after the first pass, a new listener sets 0x2. Since 0x2 & 0x6 is nonzero,
            // all four targets get it, including the included binding.
            mDirtyFlags |= 0x2L;
        }
        // Id 4 is the property notified for the click listener, as in the other bindings here.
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
        // Read once, so all four targets get the same listener in this pass.
        View.OnClickListener clickListener = this.clickListener;

        // 0x6 is clickListener (0x2) or invalidate all (0x4). The same listener is also handed
        // down to the included binding.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomBinding.setClickListener(clickListener);
            this.frontCard.setOnClickListener(clickListener);
            this.backCard.setOnClickListener(clickListener);
            this.saveCards.setOnClickListener(clickListener);
        }
        // run the pending bindings of the included layout
        executeBindingsOn(this.bottomBinding);
    }
    /**
     * Only fieldId 0 sets the bottomBinding bit 0x1; other ids are ignored. No mask in executeBindings() tests
     * 0x1, so the bit only makes hasPendingBindings() true until the next pass.
     */
    private boolean onChangeBottomBinding(ImageSelectorBottomBinding bottomBinding, int fieldId) {
        // Example: a change with fieldId 0 turns flags 0x0 into 0x1, which keeps
        // hasPendingBindings() true. Any other fieldId leaves the flags as they were and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included bottomBinding. Any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBinding((ImageSelectorBottomBinding) object, fieldId);
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): bottomBinding
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
