/*
 * Keeps the image picker's views in step with HomeViewModel and two plain variables. When the view
 * model is set, executeBindings registers this binding as an observer of successState, countState
 * and selectedCountState in local slots 0 to 2. Each later LiveData change arrives through
 * onFieldChange, sets one dirty bit and leads to a rebind. executeBindings takes and clears the
 * dirty bits under a lock, works out visibilities from the current values and writes only the
 * views whose inputs changed. Changes to the listener or the adapter skip the LiveData work
 * entirely.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.ImageStripAdapter;
import app.core.viewmodel.HomeViewModel;

import com.talvaria.pdf.docscanner.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the image picker layout. It watches three LiveData values on HomeViewModel (local field ids
 * 0, 1 and 2) and recomputes only the parts whose dirty bits are set.
 */
public class ActivityImagePickerBindingImpl extends ActivityImagePickerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag fill slots 11 to 16. Every index must stay
        // below the array size of 17 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide1, 11);
        sViewsWithIds.put(R.id.frameCamera, 12);
        sViewsWithIds.put(R.id.select_mode, 13);
        sViewsWithIds.put(R.id.tab_indicator, 14);
        sViewsWithIds.put(R.id.guide5, 15);
        sViewsWithIds.put(R.id.rl_capture, 16);
    }

    /**
     * The root ConstraintLayout from slot 0. It is kept here because the base constructor does not
     * receive it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts as -1 (all bits set). Bits: 0x1 successState, 0x2 countState, 0x4 selectedCountState,
     * 0x8 click listener, 0x10 adapter, 0x20 view model, 0x40 full rebind. Bits 0x80 and up
     * are set only on the local copy inside executeBindings().
     */
    public long mDirtyFlags = -1L;

    public ActivityImagePickerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 17 is the slot count: 0 for the root, 1 to 10 for tagged views and 11 to 16 for views
        // found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, sViewsWithIds));
    }

    private ActivityImagePickerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 here must match the three local field ids handled in onFieldChange. Each cast
        // depends on the view type at that slot in the layout.
        super(bindingComponent, view, 3, (ImageView) bindings[1], (ImageView) bindings[8], (ImageView) bindings[9], (ConstraintLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[2], (FrameLayout) bindings[12], (Guideline) bindings[11], (Guideline) bindings[15], (RecyclerView) bindings[3], (RelativeLayout) bindings[16], (ImageView) bindings[10], (TabLayout) bindings[13], (FrameLayout) bindings[14]);
        // Clears the tags on each bound view once the bindings array is built.
        this.arrowBack.setTag(null);
        this.cameraIcon.setTag(null);
        this.galleryIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.imageModeIcon.setTag(null);
        this.documentModeIcon.setTag(null);
        this.multipleModeIcon.setTag(null);
        this.flash.setTag(null);
        // The root's tag is cleared like the others, since it was only used for lookup.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.documentList.setTag(null);
        this.saveMultiDoc.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view.
        view.setTag(R.id.dataBinding, this);
        // Schedules a full first pass, so every view is bound even if no setter runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the full-rebind bit. Every mask in executeBindings includes it, so one
            // pass touches every view.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @java.lang.Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for successState, 1 for
        // countState and 2 for selectedCountState.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSuccessState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCountState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedCountState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }

    // fieldId 0 means the whole observed value changed
    private boolean onChangeViewModelSuccessState(androidx.lifecycle.MutableLiveData viewModelSuccessState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding that this change needs a rebind.
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountState(androidx.lifecycle.MutableLiveData viewModelCountState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedCountState(androidx.lifecycle.MutableLiveData viewModelSelectedCountState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(ImageStripAdapter adapter) {
        this.imageStripAdapter = adapter;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // The adapter bit 0x10 is not in 0x67, so an adapter change alone skips all LiveData
        // reads.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // The listener bit 0x8 is tested only by the 0x48 mask, so only the five click listeners
        // are rewritten.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.homeViewModel = viewModel;
        synchronized(this) {
            // A new view model (0x20) is part of 0x61, 0x62 and 0x64, so all three LiveData
            // branches run again and move their observer registrations to the new object's
            // LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These are read after the flags are cleared, so a setter running in between leaves its
        // bit for another pass.
        android.view.View.OnClickListener clickListener = this.clickListener;
        ImageStripAdapter adapter = this.imageStripAdapter;
        HomeViewModel viewModel = this.homeViewModel;
        // visibility values: 0 visible, 4 invisible, 8 gone
        int contentLayoutVisibility = 0;
        int imageModeIconVisibility = 0;
        int documentModeIconVisibility = 0;
        int multipleModeIconVisibility = 0;
        int documentListVisibility = 0;
        // These stay null when viewModel is null. The registration calls then drop their slot's
        // observer, and the values fall back to false or 0.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSuccess = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelectedCount = null;
        java.lang.Boolean viewModelSuccessValue = null;
        java.lang.Integer viewModelCountValue = null;
        java.lang.Integer viewModelSelectedCountValue = null;

        // 0x67 combines 0x40, 0x20, 0x4, 0x2 and 0x1: a full rebind, a new view model, or any of
        // the three LiveData changes.
        if ((dirtyFlags & 0x67L) != 0) {
            // documentList starts gone in this pass and becomes visible only for a nonzero count.
            documentListVisibility = View.GONE;
            // 0x61 is the success bit together with the view model bit and the full-rebind bit.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.successState
                    viewModelSuccess = viewModel.successState;
                }
                // Called even when the value is null, so slot 0 always follows whatever the
                // current viewModel supplies.
                updateLiveDataRegistration(0, viewModelSuccess);

                if (viewModelSuccess != null) {
                    // read viewModel.successState value
                    viewModelSuccessValue = viewModelSuccess.getValue();
                }

                // A null viewModel or an unset value unboxes to false. In that case contentLayout
                // becomes 8 (gone).
                boolean success = ViewDataBinding.safeUnbox(viewModelSuccessValue);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (success) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // For example, successState holding true gives 0 (visible).
                contentLayoutVisibility = success ? View.VISIBLE : View.GONE;
            }

            // 0x62 is the count bit together with the view model bit and the full-rebind bit.
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countState
                    viewModelCount = viewModel.countState;
                }
                // Slot 1 must match case 1 in onFieldChange, or count changes would mark the wrong
                // bit.
                updateLiveDataRegistration(1, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.countState value
                    viewModelCountValue = viewModelCount.getValue();
                }

                // A null count counts as 0. For example, count 3 makes documentList visible (0),
                // and count 0 leaves it gone (8).
                boolean hasCount = (viewModelCountValue == null ? 0 : viewModelCountValue.intValue()) != 0;
                if ((dirtyFlags & 0x62L) != 0) {
                    if (hasCount) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (hasCount) {
                    documentListVisibility = View.VISIBLE;
                }
            } else {
                documentListVisibility = View.VISIBLE;
            }

            // 0x64 is the selected-count bit together with the view model bit and the full-rebind
            // bit.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedCountState
                    viewModelSelectedCount = viewModel.selectedCountState;
                }
                // Slot 2 must match case 2 in onFieldChange.
                updateLiveDataRegistration(2, viewModelSelectedCount);

                if (viewModelSelectedCount != null) {
                    // read viewModel.selectedCountState value
                    viewModelSelectedCountValue = viewModelSelectedCount.getValue();
                }

                // A null value counts as 0. For 0, 1 or 2, exactly one of imageModeIcon,
                // documentModeIcon and multipleModeIcon is visible. For 3 or more, all three are
                // invisible.
                int selectedCount = viewModelSelectedCountValue == null ? 0 : viewModelSelectedCountValue;
                boolean selectedOne = selectedCount == 1;
                boolean selectedTwo = selectedCount == 2;
                boolean selectedZero = selectedCount == 0;

                if ((dirtyFlags & 0x64L) != 0) {
                    if (selectedOne) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (selectedTwo) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (selectedZero) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 4 (invisible) keeps each icon's space in the layout, unlike 8 (gone).
                documentModeIconVisibility = selectedOne ? View.VISIBLE : View.INVISIBLE;
                // For example, a selected count of 2 gives multipleModeIcon 0 and leaves
                // documentModeIcon and imageModeIcon at 4.
                multipleModeIconVisibility = selectedTwo ? View.VISIBLE : View.INVISIBLE;
                imageModeIconVisibility = selectedZero ? View.VISIBLE : View.INVISIBLE;
            }
        }

        // 0x48 means a new listener or a full rebind. All five icons share one listener, and a
        // null listener clears them.
        if ((dirtyFlags & 0x48L) != 0) {
            this.arrowBack.setOnClickListener(clickListener);
            this.cameraIcon.setOnClickListener(clickListener);
            this.galleryIcon.setOnClickListener(clickListener);
            this.flash.setOnClickListener(clickListener);
            this.saveMultiDoc.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Written only when its inputs changed, so a rebind caused only by the listener or the
            // adapter never touches this visibility.
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        // The three icons are always written together, so exactly one of them is visible for a
        // count of 0, 1 or 2.
        if ((dirtyFlags & 0x64L) != 0) {
            this.imageModeIcon.setVisibility(imageModeIconVisibility);
            this.documentModeIcon.setVisibility(documentModeIconVisibility);
            this.multipleModeIcon.setVisibility(multipleModeIconVisibility);
        }
        // 0x50 means a new adapter or a full rebind. A null adapter removes the adapter from
        // documentList.
        if ((dirtyFlags & 0x50L) != 0) {
            this.documentList.setAdapter(adapter);
        }
        // documentListVisibility is applied only when the count or a full rebind is pending
        // (0x62).
        if ((dirtyFlags & 0x62L) != 0) {
            this.documentList.setVisibility(documentListVisibility);
        }
    }
}
