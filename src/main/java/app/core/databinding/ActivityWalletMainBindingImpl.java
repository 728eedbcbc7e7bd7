/*
 * Binds the wallet screen. It applies a click listener, a WalletAdapter and a loading flag from
 * NavigationStateViewModel, and drives the included add-category panel. Setters and the two
 * observed slots OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears
 * the flags under the object lock, then tests them against three masks. It re-reads loadingState
 * to swap the visibility of the intro views and the list, reapplies the listener to four views and
 * the panel, and sets the adapter. Every pass ends by running the panel's own bindings.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.pdf.docscanner.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.browse.WalletAdapter;
import app.ui.nav.NavigationStateViewModel;

/**
 * Binds the wallet main layout with one included layout, addCategoryPanel. It has two observed slots: slot 0
 * for addCategoryPanel and slot 1 for viewModel.loadingState.
 */
public class ActivityWalletMainBindingImpl extends ActivityWalletMainBinding {

    /**
     * Describes the one include so mapBindings returns a DialogBottomAddCategoryBinding in slot 9
     * instead of a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // The include sits at binding index 9 under the root, group 0. The 12 matches the binding
        // array used in the constructor, indexes 0 to 11.
        String[] includeNames = new String[]{"dialog_bottom_add_category"};
        int[] includeIds = new int[]{9};
        int[] includeLayouts = new int[]{R.layout.dialog_bottom_add_category};
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.layouts[0] = includeNames;
        sIncludes.indexes[0] = includeIds;
        sIncludes.layoutIds[0] = includeLayouts;
        sViewsWithIds = new SparseIntArray();
        // Indexes 10 and 11 are views found by id only, with no expression of their own.
        sViewsWithIds.put(R.id.idCardTitleBar, 10);
        sViewsWithIds.put(R.id.tv_idcard_title, 11);
    }

    public ActivityWalletMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots hold tagged views, the include at 9 and the two id lookups at 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityWalletMainBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 is the local field count and must cover both slots handled in onFieldChange.
        super(bindingComponent, root, 2
                , (FloatingActionButton) bindings[8]
                , (DialogBottomAddCategoryBinding) bindings[9]
                , (ImageView) bindings[1]
                , (Guideline) bindings[6]
                , (RelativeLayout) bindings[10]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
        );
        this.addCategory.setTag(null);
        // Registering addCategoryPanel as contained lets it rebind together with this binding.
        setContainedBinding(this.addCategoryPanel);
        this.idCardIcon.setTag(null);
        this.guideline.setTag(null);
        this.introImage.setTag(null);
        // The base constructor has no rootLayout parameter, so slot 0 is assigned here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        this.back.setTag(null);
        this.introText.setTag(null);
        this.tvGoAhead.setTag(null);
        // Tagging the root lets this binding be found again from its view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the mDirtyFlags initializer, so its 0x20 replaces the all-ones start value
        // before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls in every mask tested in executeBindings (0x32, 0x28, 0x24), so a full
            // invalidation rebinds everything. The included binding is invalidated too.
            mDirtyFlags = 0x20L;
        }
        addCategoryPanel.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included binding also counts as pending here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addCategoryPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 is in none of the masks tested in executeBindings (0x32, 0x28, 0x24). It only makes
     * the binding report pending work and run a pass, where executeBindingsOn refreshes the panel.
     */
    private boolean onChangeModeTabs(DialogBottomAddCategoryBinding addCategoryPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only field id 0 marks the loading state dirty. Other ids return false and cause no rebind.
     */
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData viewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is in mask 0x32, so the next pass re-reads the value and resets the five
                // visibilities.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModeTabs((DialogBottomAddCategoryBinding) object, fieldId);
            case 1:
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Local ids other than 0 and 1 are ignored.
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0x8 is only in mask 0x28, so a new listener reapplies listeners and leaves
            // visibilities and the adapter alone.
            mDirtyFlags |= 0x8L;
        }
        // Property id 4 is used for clickListener in every binding here, 9 for viewModel and 10
        // for adapter.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NavigationStateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is only in mask 0x32. A new view model re-reads loadingState and re-points
            // slot 1 at its LiveData, but does not reapply the listener or adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setAdapter(@Nullable WalletAdapter adapter) {
        this.mModeAdapter = adapter;
        synchronized (this) {
            // Example: with only this setter called, flags are 0x4. Then 0x4 & 0x32 and 0x4 & 0x28
            // are 0 and 0x4 & 0x24 is 0x4, so only itemList.setAdapter runs, plus the panel's
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletAdapter adapter = mModeAdapter;
        // These zero defaults are only applied inside the matching 0x32 block, so they never reach
        // a view.
        int viewModelLoadingStateViewIsVisibleViewGONE = 0;
        boolean viewModelLoadingStateBoolean = false;
        int viewModelLoadingStateViewIsVisibleViewVISIBLE = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        NavigationStateViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelLoadingState = null;
        Boolean viewModelLoadingStateValue = null;

        // 0x32 = 0x20 full | 0x10 viewModel | 0x2 loadingState, so a new view model or a new
        // LiveData value re-reads the state.
        if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.loadingState;
            }
            // Re-points slot 1 at the current LiveData. With a null view model nothing stays
            // observed in that slot.
            updateLiveDataRegistration(1, viewModelLoadingState);

            if (viewModelLoadingState != null) {
                // read viewModel.loadingState.getValue()
                viewModelLoadingStateValue = viewModelLoadingState.getValue();
            }
            // A null view model, LiveData or value unboxes to false. The non-loading layout then
            // shows: four views visible and itemList gone.
            viewModelLoadingStateBoolean = safeUnbox(viewModelLoadingStateValue);
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModelLoadingStateBoolean) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }

            // read viewModel.loadingState.getValue() ? View.GONE : View.VISIBLE
            viewModelLoadingStateViewIsVisibleViewGONE = viewModelLoadingStateBoolean ? View.GONE : View.VISIBLE;
            // read viewModel.loadingState.getValue() ? View.VISIBLE : View.GONE
            viewModelLoadingStateViewIsVisibleViewVISIBLE = viewModelLoadingStateBoolean ? View.VISIBLE : View.GONE;
        }

        // 0x28 = full | clickListener. One listener goes to four views and to the included
        // addCategoryPanel.
        if ((dirtyFlags & 0x28L) != 0) {

            this.addCategory.setOnClickListener(clickListener);
            // The panel gets the listener through its own setter, so it stores it and applies it
            // during its own pass, triggered at the end of this method.
            this.addCategoryPanel.setClickListener(clickListener);
            this.idCardIcon.setOnClickListener(clickListener);
            this.back.setOnClickListener(clickListener);
            this.tvGoAhead.setOnClickListener(clickListener);
        }
        // While loading, itemList is visible and the other four views are gone; otherwise it is
        // the reverse.
        if ((dirtyFlags & 0x32L) != 0) {

            this.guideline.setVisibility(viewModelLoadingStateViewIsVisibleViewGONE);
            this.introImage.setVisibility(viewModelLoadingStateViewIsVisibleViewGONE);
            this.itemList.setVisibility(viewModelLoadingStateViewIsVisibleViewVISIBLE);
            this.introText.setVisibility(viewModelLoadingStateViewIsVisibleViewGONE);
            this.tvGoAhead.setVisibility(viewModelLoadingStateViewIsVisibleViewGONE);
        }
        // 0x24 = full | adapter.
        if ((dirtyFlags & 0x24L) != 0) {

            // A null adapter removes any adapter from itemList.
            this.itemList.setAdapter(adapter);
        }
        // Runs on every pass, so the included layout flushes its own pending changes each time.
        executeBindingsOn(this.addCategoryPanel);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): addCategoryPanel
        flag 1 (0x2L): viewModel.loadingState
        flag 2 (0x4L): adapter
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.loadingState.getValue() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.loadingState.getValue() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.loadingState.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.loadingState.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
