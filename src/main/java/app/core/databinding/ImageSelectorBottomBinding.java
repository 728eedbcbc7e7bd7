/*
 * Declares the view fields and the click listener slot for the image selector binding. A subclass
 * maps the inflated views and passes them to the constructor. The constructor only stores
 * references, so listeners are put on the views later, when the subclass executes its bindings.
 */
package app.core.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the image selector layout: a root, two cards and a floating close button. clickListener is set
 * through the abstract setter, which a subclass implements.
 */
public abstract class ImageSelectorBottomBinding extends ViewDataBinding {

    public View.OnClickListener clickListener;
    public final RelativeLayout menuRoot;
    public final CardView cvCamera;
    public final CardView cvGallery;
    public final FloatingActionButton fabDown;


    public abstract void setClickListener(android.view.View.OnClickListener listener);

    /**
     * The card argument is accepted but stored in no field. Only the root, the two cards and the
     * button are kept.
     */
    public ImageSelectorBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout menuRoot, CardView card, CardView cvCamera, CardView cvGallery, FloatingActionButton fab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuRoot = menuRoot;
        this.cvCamera = cvCamera;
        this.cvGallery = cvGallery;
        this.fabDown = fab;
    }

}
