/*
 * Declares the icon and list of a layout, plus a click listener field. The subclass fills the
 * views from its bindings array and applies the listener to the icon.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with an icon and a list. The parameter order must match the casts in
 * FragmentPdfBindingImpl.
 */
public abstract class FragmentPdfBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final RecyclerView itemList;
    /**
     * Setting this field alone triggers no rebind. setClickListener() is what schedules one.
     */
    public View.OnClickListener clickListener;

    public FragmentPdfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , RecyclerView itemList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.itemList = itemList;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
