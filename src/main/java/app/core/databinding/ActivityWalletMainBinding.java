/*
 * Declares the wallet screen's binding. It holds final references to its views and to the nested
 * binding for the add-category panel, plus three settable values: a click listener, a
 * NavigationStateViewModel and a WalletAdapter. A subclass passes the mapped views in the
 * constructor's order and implements the three setters. The setters store into mClickListener,
 * mViewModel and mModeAdapter and schedule a rebind rather than touching views directly.
 */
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
 * Base for the wallet main layout. addCategoryPanel is an included binding of type DialogBottomAddCategoryBinding rather
 * than a plain view.
 */
public abstract class ActivityWalletMainBinding extends ViewDataBinding {

    /**
     * A Guideline is a View, so the subclass's binding pass can set its visibility like the other
     * views.
     */
    public final Guideline guideline;
    public final TextView tvGoAhead;
    public final FloatingActionButton addCategory;
    /**
     * Being a binding itself, it keeps its own variables and pending state. The subclass forwards
     * the click listener to it and runs its pass.
     */
    public final DialogBottomAddCategoryBinding addCategoryPanel;
    public final RecyclerView itemList;
    public final ImageView introImage;
    public final ImageView idCardIcon;

    public final ImageView back;

    public View.OnClickListener mClickListener;
    public final TextView introText;
    /**
     * Holds the values given through the setters. Only the subclass reads them.
     */
    public NavigationStateViewModel mViewModel;
    /**
     * Named mModeAdapter, yet it holds the value given through setAdapter.
     */
    public WalletAdapter mModeAdapter;

    /**
     * Subclasses must pass the arguments in this order. leftHeaderActions and captureLabel are
     * accepted but not kept.
     */
    public ActivityWalletMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addCategory, DialogBottomAddCategoryBinding addCategoryPanel
        , ImageView introImage, Guideline guideline, RelativeLayout leftHeaderActions
        , ImageView back, RecyclerView itemList, ImageView idCardIcon
        , TextView tvGoAhead, TextView introText, TextView captureLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCategory = addCategory;
        this.addCategoryPanel = addCategoryPanel;
        this.idCardIcon = idCardIcon;
        this.guideline = guideline;
        this.introImage = introImage;
        this.itemList = itemList;
        this.back = back;
        this.introText = introText;
        this.tvGoAhead = tvGoAhead;
    }

    public abstract void setClickListener(View.OnClickListener mClickListener);

    public abstract void setViewModel(NavigationStateViewModel mViewModel);

    /**
     * The parameter is named mAdapter, but the value is stored in mModeAdapter.
     */
    public abstract void setAdapter(WalletAdapter mAdapter);

}
