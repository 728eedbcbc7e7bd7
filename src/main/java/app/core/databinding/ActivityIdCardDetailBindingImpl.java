/*
 * Creates the binding for the ID card detail layout. It maps the view tree into a 7-slot array and
 * passes the typed slots to the base class. With no variables or observed fields, its only work at
 * run time is keeping the dirty flag: invalidateAll marks the binding pending and executeBindings
 * clears that mark.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

/**
 * The six child views are all found by id in slots 1 to 6, with slot 0 as the root. No view has
 * binding expressions.
 */
public class ActivityIdCardDetailBindingImpl extends ActivityIdCardDetailBinding {

    /**
     * Maps layout ids to binding slots. mapBindings reads it to place each view.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * The root ConstraintLayout from slot 0. It is kept here because the base constructor does not
     * receive it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so bindings are pending even before the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot must stay below the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.guide_cd, 2);
        sViewsWithIds.put(R.id.cv_front_id, 3);
        sViewsWithIds.put(R.id.iv_card_front, 4);
        sViewsWithIds.put(R.id.iv_card_back, 5);
        sViewsWithIds.put(R.id.bottom_nav_view, 6);
    }

    public ActivityIdCardDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root plus the six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityIdCardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order, not the slot order: slot 6 (the bottom nav) comes
        // first and slot 1 (the left icon) comes last.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the binding on the root view lets the data binding library find it again
        // from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit in use. Any nonzero value makes hasPendingBindings return
                // true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Schedules a pass, which here only clears the flag.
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

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported and no rebind follows.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind. Clearing the flags makes hasPendingBindings report false
        // afterwards.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
