/*
 * Declares the views of an id card layout: front and back cards, their images, a save text, a
 * bottom navigation bar and an included image selector binding. The subclass constructor casts
 * each slot into these fields. setClickListener() is the only path by which a listener reaches the
 * cards, the save text and the included layout.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base for the id card category layout. It holds an included ImageSelectorBottomBinding alongside its own views.
 */
public abstract class IdCardCategoryBinding extends ViewDataBinding {

    /**
     * The included layout's own binding. The subclass registers itself as this binding's
     * container, forwards the click listener to it and runs its pending bindings.
     */
    public final ImageSelectorBottomBinding bottomBinding;
    public final BottomNavigationView bottomNav;

    public final CardView frontCard;
    public final CardView backCard;

    public final ImageView frontImage;
    public final ImageView backImage;
    public final TextView saveCards;
    /**
     * Applied only in executeBindings(). Assigning the field directly schedules nothing.
     */
    public View.OnClickListener clickListener;

    /**
     * guideline and leftIcon are accepted but kept in no field. The order must match the casts in
     * IdCardCategoryBindingImpl.
     */
    public IdCardCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageSelectorBottomBinding bottomBinding
        , BottomNavigationView bottomNav
        , CardView frontCard
        , CardView backCard
        , Guideline guideline
        , ImageView frontImage
        , ImageView backImage
        , ImageView leftIcon
        , TextView saveCards
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBinding = bottomBinding;
        this.bottomNav = bottomNav;
        this.frontCard = frontCard;
        this.backCard = backCard;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.saveCards = saveCards;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
