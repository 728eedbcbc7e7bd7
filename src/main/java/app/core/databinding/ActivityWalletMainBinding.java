package app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.WalletAdapter;
import app.ui.nav.NavigationStateViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the wallet main layout. modeTabs is an included binding of type DialogBottomAddCategoryBinding rather
 * than a plain view.
 */
public abstract class ActivityWalletMainBinding extends ViewDataBinding {

    public final Guideline guideline;
    public final TextView subtitleText;
    public final FloatingActionButton captureButton;
    public final DialogBottomAddCategoryBinding modeTabs;
    public final RecyclerView itemList;
    public final ImageView switchIcon;
    public final ImageView flashIcon;

    public final ImageView galleryIcon;

    public View.OnClickListener mClickListener;
    public final TextView titleText;
    /**
     * Holds the values given through the setters. Only the subclass reads them.
     */
    public NavigationStateViewModel mViewModel;
    public WalletAdapter mModeAdapter;

    /**
     * Subclasses must pass the arguments in this order. leftHeaderActions and captureLabel are
     * accepted but not kept.
     */
    public ActivityWalletMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton captureButton, DialogBottomAddCategoryBinding modeTabs
        , ImageView switchIcon, Guideline guideline, RelativeLayout leftHeaderActions
        , ImageView galleryIcon, RecyclerView itemList, ImageView flashIcon
        , TextView subtitleText, TextView titleText, TextView captureLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captureButton = captureButton;
        this.modeTabs = modeTabs;
        this.flashIcon = flashIcon;
        this.guideline = guideline;
        this.switchIcon = switchIcon;
        this.itemList = itemList;
        this.galleryIcon = galleryIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(NavigationStateViewModel viewModel);

    public abstract void setAdapter(WalletAdapter adapter);

}
