/*
 * Maps the inflated tab bar's views into 17 slots, hands them to the base class and registers
 * itself on the root. Its only binding work is in executeBindings. On the pass triggered by
 * invalidateAll in the constructor, it sets the click listener of each of the four tab layouts to
 * null. No setter here marks a dirty bit.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvaria.pdf.docscanner.R;

public class TabBarBindingImpl extends TabBarBinding {

    /**
     * Gives the twelve id-only views, the cards, icons and texts, slots 5 to 16; slots 0 to 4 hold
     * the root and the four tab layouts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    @NonNull
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.cv1, 5);
        sViewsWithIds.put(R.id.tab_icon1, 6);
        sViewsWithIds.put(R.id.tv_single, 7);
        sViewsWithIds.put(R.id.cv3, 8);
        sViewsWithIds.put(R.id.tab_icon3, 9);
        sViewsWithIds.put(R.id.tv_books, 10);
        sViewsWithIds.put(R.id.cv2, 11);
        sViewsWithIds.put(R.id.tab_icon2, 12);
        sViewsWithIds.put(R.id.tv_idcard, 13);
        sViewsWithIds.put(R.id.cv4, 14);
        sViewsWithIds.put(R.id.tab_icon4, 15);
        sViewsWithIds.put(R.id.tv_txt, 16);
    }

    public TabBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private TabBarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot order differs from the tab numbers: tabLayout2 is slot 3 and tabLayout3 is slot 2,
        // while cv2 is slot 11 and cv3 is slot 8. This way each cvN, tabIconN and text lines up
        // with the ids mapped above.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[14]
                , (ImageView) bindings[6]
                , (ImageView) bindings[12]
                , (ImageView) bindings[9]
                , (ImageView) bindings[15]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout1.setTag(null);
        this.tabLayout2.setTag(null);
        this.tabLayout3.setTag(null);
        this.tabLayout4.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones value that the field initializer set after super returned,
            // leaving only bit 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero, so all four
        // tab layouts have their click listeners set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tabLayout1.setOnClickListener(null);
            this.tabLayout2.setOnClickListener(null);
            this.tabLayout3.setOnClickListener(null);
            this.tabLayout4.setOnClickListener(null);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
