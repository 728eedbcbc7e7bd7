/*
 * Declares the views of an id card list screen, along with a click listener and an IdCardAdapter
 * as public state. The subclass fills the views from its bindings array. Each abstract setter
 * stores a value and schedules the pass that applies it.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.IdCardAdapter;

/**
 * Base for the ids list layout. The Impl subclass pushes clickListener to titleIcon and
 * adapter to recyclerView when bindings run.
 */
public abstract class IdsListAddCardsBinding extends ViewDataBinding {

    public View.OnClickListener clickListener;
    public IdCardAdapter adapter;
    public final ImageView titleIcon;
    public final RecyclerView recyclerView;
    /**
     * Kept for direct access only. No binding pass in the subclass touches it.
     */
    public final TextView titleText;


    public abstract void setClickListener(android.view.View.OnClickListener listener);

    public abstract void setAdapter(IdCardAdapter adapter);

    /**
     * The argument order must match the casts in IdsListAddCardsBindingImpl, which picks each view by
     * its slot in the bindings array.
     */
    public IdsListAddCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView titleIcon, RelativeLayout titleBar, RecyclerView recyclerView, TextView titleText) {
        // titleBar is accepted but kept in no field.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleIcon = titleIcon;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
