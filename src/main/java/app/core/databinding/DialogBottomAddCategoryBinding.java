/*
 * Declares the views of an add-category bottom dialog and the click listener that the subclass
 * spreads over them. The subclass constructor supplies the five views in parameter order.
 * setClickListener() stores the listener and marks it for the next binding pass.
 */
package app.core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the add-category layout. The subclass passes the views by position, so the parameter
 * order is fixed.
 */
public abstract class DialogBottomAddCategoryBinding extends ViewDataBinding {

    public final RelativeLayout nameContainer;
    public final EditText nameInput;
    public final FloatingActionButton fabDown;
    public final TextView tvDone;
    /**
     * Assigning this field directly sets no dirty bit. Only setClickListener() schedules the pass
     * that pushes it to the views.
     */
    public View.OnClickListener clickListener;

    /**
     * cardView is accepted but kept in no field. Only the name container, input, close button and
     * Done text stay reachable.
     */
    public DialogBottomAddCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout nameContainer
        , CardView cardView
        , EditText nameInput
        , FloatingActionButton fabDown
        , TextView tvDone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameContainer = nameContainer;
        this.nameInput = nameInput;
        this.fabDown = fabDown;
        this.tvDone = tvDone;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
