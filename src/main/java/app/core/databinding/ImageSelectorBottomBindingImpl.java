/*
 * Maps the inflated image selector views into a five-slot array and hands them to the base
 * constructor. One shared click listener goes to the camera card, the gallery card and the close
 * button. setClickListener stores the listener, sets bit 0x1 and requests a rebind.
 * executeBindings later reads and clears the bits under the object lock, and sets the listener
 * only if bit 0x1 or the full-rebind bit 0x2 was set. The constructor's invalidateAll() makes sure
 * the first pass applies whatever listener is stored, even null.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the image selector. It has no observed fields (local field count 0); the only variable is the
 * click listener.
 */
public class ImageSelectorBottomBindingImpl extends ImageSelectorBottomBinding  {

    public static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // The card at slot 4 of the 5-entry bindings array is found by id. It never receives a
        // listener.
        SPARSE_VIEW_IDS.put(R.id.card, 4);
    }

    /**
     * Bits: 0x1 click listener, 0x2 full rebind. Starts as -1, so everything is pending until the
     * first executeBindings().
     */
    public long mDirtyFlags = -1L;

    public ImageSelectorBottomBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, SPARSE_VIEW_IDS));
    }

    private ImageSelectorBottomBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is 0 root, 1 close button, 2 camera card, 3 gallery card and 4 the id-mapped
        // card, which is passed on but not kept.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[0], (CardView) bindings[4], (CardView) bindings[2], (CardView) bindings[3], (FloatingActionButton) bindings[1]);
        this.menuRoot.setTag(null);
        this.cvCamera.setTag(null);
        this.cvGallery.setTag(null);
        this.fabDown.setTag(null);
        // Registers this binding on the root under R.id.dataBinding before invalidateAll() queues
        // the first pass.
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
        // Sets only 0x2, which mask 0x3 in executeBindings() includes.
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @java.lang.Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 is notified before the rebind request. The listener itself reaches the
        // views only later, in executeBindings.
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
        // The field is read once into a local, so all three views get the same listener even if
        // the setter runs again during this pass.
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 means a new listener or a full rebind. cvCamera, cvGallery and fabDown share one
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cvCamera.setOnClickListener(clickListener);
            this.cvGallery.setOnClickListener(clickListener);
            this.fabDown.setOnClickListener(clickListener);
        }
    }
}
