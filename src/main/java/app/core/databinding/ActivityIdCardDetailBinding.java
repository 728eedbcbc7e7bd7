/*
 * Holds the three views of the ID card detail layout that the screen uses: the back and front card
 * images and the left icon. The constructor receives every view but stores only these. The bottom
 * nav, the front card view and the guideline are dropped.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base for the id card detail layout. It has no variables, so none of its views is ever bound.
 */
public abstract class ActivityIdCardDetailBinding extends ViewDataBinding {

    public final android.widget.ImageView cardBackImage;
    public final android.widget.ImageView cardFrontImage;
    public final android.widget.ImageView leftIcon;

    /**
     * Arguments come in name order: imgCardBack goes to cardBackImage and imgCardFront goes to
     * cardFrontImage. Swapping them swaps the two images.
     */
    public ActivityIdCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomNavigationView bottomNavView, CardView cvFrontId, Guideline guideCd, ImageView imgCardBack, ImageView imgCardFront, ImageView leftIcon) {
        // _localFieldCount is the number of observable fields the binding watches. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBackImage = imgCardBack;
        this.cardFrontImage = imgCardFront;
        this.leftIcon = leftIcon;
    }

}
