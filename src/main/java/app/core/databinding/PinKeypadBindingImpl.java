/*
 * Binds the PIN keypad views to a click listener and to the view model's visibleState. The
 * constructor maps 24 view slots, tags each digit key, registers itself on the root and calls
 * invalidateAll. The two setters record dirty bits and request a rebind, and a LiveData change
 * arrives through onFieldChange. executeBindings then takes the bits under the lock and uses
 * masks: 0xa re-applies the listener, and 0xd re-reads visibleState and sets wrongPinText's
 * visibility.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.talvaria.pdf.docscanner.R;

import app.ui.nav.NavigationStateViewModel;

/**
 * Binds the PIN keypad. Its one observed slot, 0, holds viewModel.visibleState, which drives only
 * wrongPinText's visibility.
 */
public class PinKeypadBindingImpl extends PinKeypadBinding {

    /**
     * Maps the ids of views that are only looked up by id to slots 15 to 23 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.gd1, 15);
        sViewsWithIds.put(R.id.tv_top, 16);
        sViewsWithIds.put(R.id.dot_layout, 17);
        sViewsWithIds.put(R.id.dot_1, 18);
        sViewsWithIds.put(R.id.dot_2, 19);
        sViewsWithIds.put(R.id.dot_3, 20);
        sViewsWithIds.put(R.id.dot_4, 21);
        sViewsWithIds.put(R.id.lock_keypad, 22);
        sViewsWithIds.put(R.id.gd2, 23);
    }

    public PinKeypadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 slots cover indexes 0 to 23. Slots 15 to 23 are filled through sViewsWithIds, so
        // subtitleText, which comes from slot 16, is the view with id tv_top.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private PinKeypadBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Indexes do not follow the field names: button0 is 11, btnClear 10, btnOk
        // 12, wrongPinText 13, tvCancel 14 and subtitleText 16.
        super(bindingComponent, root, 1
                , (Button) bindings[11]
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[10]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[17]
                , (Guideline) bindings[15]
                , (Guideline) bindings[23]
                , (LinearLayout) bindings[22]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
        );
        // Each key carries its digit as a string tag, so one shared listener can tell keys apart
        // through getTag(). button0 is the 0 key, tagged "0".
        this.button0.setTag("0");
        this.button1.setTag("1");
        this.button2.setTag("2");
        this.button3.setTag("3");
        this.button4.setTag("4");
        this.button5.setTag("5");
        this.button6.setTag("6");
        this.button7.setTag("7");
        this.button8.setTag("8");
        this.button9.setTag("9");
        // The OK and clear keys carry no digit, so their tags are reset to null and a getTag()
        // check on them returns null.
        this.btnOk.setTag(null);
        this.btnClear.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel.setTag(null);
        this.wrongPinText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, and both masks in executeBindings include it, so the
            // first pass applies the listener and the visibility together.
            mDirtyFlags = 0x8L;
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

    private boolean onChangeViewModelVisibleState(androidx.lifecycle.MutableLiveData viewModelVisibleState, int fieldId) {
        // fieldId 0 means the LiveData's value changed. This sets 0x1 and returns true so the
        // library schedules a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibleState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 falls only inside mask 0xa, so a new listener rebinds the keys without
            // re-reading visibleState.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NavigationStateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls inside 0xd but not 0xa, so swapping the view model re-registers and
            // re-reads visibleState but leaves the listeners as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets setters that run during the update
            // mark fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This stays 0 unless it is computed; the setVisibility call below uses the same 0xd mask,
        // so the default is never applied.
        int viewModelVisibleStateViewIsVisibleViewVISIBLE = 0;
        boolean viewModelVisibleStateBoolean = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        NavigationStateViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelVisibleState = null;
        Boolean viewModelVisibleStateValue = null;

        // 0xd = visibleState | viewModel | full rebind. Example: setViewModel leaves 0x4, and 0x4
        // & 0xd = 0x4, so this block runs; 0x4 & 0xa = 0, so the listener block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.visibleState
                viewModelVisibleState = viewModel.visibleState;
            }
            // This is called even when the LiveData is null, so the old visibleState of a replaced
            // or removed view model stops being observed. When the LiveData is non-null, its
            // changes reach onFieldChange through slot 0.
            updateLiveDataRegistration(0, viewModelVisibleState);

            if (viewModelVisibleState != null) {
                // read viewModel.visibleState.getValue()
                viewModelVisibleStateValue = viewModelVisibleState.getValue();
            }
            // A null view model, LiveData or value gives false, so wrongPinText stays GONE until
            // visibleState holds true.
            viewModelVisibleStateBoolean = safeUnbox(viewModelVisibleStateValue);
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelVisibleStateBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.visibleState.getValue() ? View.VISIBLE : View.GONE
            viewModelVisibleStateViewIsVisibleViewVISIBLE = viewModelVisibleStateBoolean ? View.VISIBLE : View.GONE;
        }

        // 0xa = full | clickListener. The listener goes to all ten keys, both dot images,
        // tvCancel and wrongPinText, but not subtitleText. A null listener clears them all.
        if ((dirtyFlags & 0xaL) != 0) {

            this.button0.setOnClickListener(clickListener);
            this.button1.setOnClickListener(clickListener);
            this.button2.setOnClickListener(clickListener);
            this.button3.setOnClickListener(clickListener);
            this.button4.setOnClickListener(clickListener);
            this.button5.setOnClickListener(clickListener);
            this.button6.setOnClickListener(clickListener);
            this.button7.setOnClickListener(clickListener);
            this.button8.setOnClickListener(clickListener);
            this.button9.setOnClickListener(clickListener);
            this.btnOk.setOnClickListener(clickListener);
            this.btnClear.setOnClickListener(clickListener);
            this.tvCancel.setOnClickListener(clickListener);
            this.wrongPinText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.wrongPinText.setVisibility(viewModelVisibleStateViewIsVisibleViewVISIBLE);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.visibleState
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.visibleState.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.visibleState.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
