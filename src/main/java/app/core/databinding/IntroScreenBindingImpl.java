/*
 * Maps the intro layout into a six-slot array and routes one click listener to the icon and the
 * skip text. setClickListener stores the listener, sets dirty bit 0x2 and requests a rebind, while
 * invalidateAll() sets the full-rebind bit 0x4. executeBindings swaps the flags for zero under the
 * lock and applies the listener when either bit is set. So a listener set before the first pass is
 * still applied then.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.browse.TitledPagerAdapter;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.custom_views.MyTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the intro layout. Only the click listener is bound.
 */
public class IntroScreenBindingImpl extends IntroScreenBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 of the 6-entry bindings array are found by id.
        sViewsWithIds.put(R.id.intro_pager, 3);
        sViewsWithIds.put(R.id.guide2, 4);
        sViewsWithIds.put(R.id.selected_tabs, 5);
    }

    /**
     * Root ConstraintLayout from slot 0, kept here because the base class has no root field.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits: 0x2 click listener, 0x4 full rebind. No shown setter sets 0x1.
     */
    public long mDirtyFlags = -1L;

    public IntroScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private IntroScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the icon and slot 2 the skip text; both get the listener. The pager and tabs are
        // not bound here.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (Guideline) bindings[4], (ViewPager) bindings[3], (TabLayout) bindings[5], (MyTextView) bindings[2]);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSkipIntro.setTag(null);
        // Registers this binding on the root view before invalidateAll() queues the first pass.
        view.setTag(R.id.dataBinding, this);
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
            // Replaces the flags rather than ORing them, so the all-ones start value is narrowed
            // to 0x4. A 0x2 set earlier is dropped, but the 0x6 mask still matches 0x4, so the
            // listener is applied anyway.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @java.lang.Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // this layout does not bind the adapter
    @Override
    public void setAdapter(TitledPagerAdapter adapter) {
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses property id 4, the same id the other shown setClickListener methods notify.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so both views receive the same listener in this pass.
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // 0x6 means a new listener or a full rebind. The icon and tvSkipIntro share one listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setOnClickListener(clickListener);
            this.tvSkipIntro.setOnClickListener(clickListener);
        }
    }
}
