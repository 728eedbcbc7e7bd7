/*
 * Holds final references to the crop screen's views plus one mutable click listener. The
 * constructor copies each view argument into its field exactly once, and a subclass decides how
 * setClickListener pushes the listener onto those views.
 */
package app.core.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.custom_views.CircleImageView;

/**
 * Base for the crop layout: a crop icon, the image, sixteen CircleImageView effect buttons and a
 * Done text. The Impl subclass wires one shared listener to these views.
 */
public abstract class CropBinding extends ViewDataBinding {

    /**
     * Read by the subclass each time it rebinds. Assigning it directly, rather than through
     * setClickListener, marks nothing dirty, so the views keep the old listener until some other
     * rebind runs.
     */
    public View.OnClickListener clickListener;
    public final android.widget.ImageView cropIcon;
    /**
     * executeBindings gives cropIv no listener.
     */
    public final android.widget.ImageView cropIv;
    /**
     * The sixteen effect fields are declared in string order (1, 10 to 16, 2 to 9). The
     * constructor parameters follow that same order, not numeric order.
     */
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect1;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect10;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect11;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect12;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect13;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect14;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect15;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect16;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect2;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect3;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect4;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect5;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect6;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect7;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect8;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView effect9;
    public final android.widget.TextView tvDone;


    /**
     * Implementations store the listener. In CropBindingImpl this also sets dirty bit 0x1 and
     * requests a rebind, so the views only receive the listener on the next executeBindings.
     */
    public abstract void setClickListener(android.view.View.OnClickListener listener);

    /**
     * Some parameter and field names differ: addSign1 becomes cropIcon
     * and idCardFRHint becomes tvDone. The argument order must match the casts in
     * CropBindingImpl.
     */
    public CropBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView addSign1, ImageView cropIv, CircleImageView effect1, CircleImageView effect10, CircleImageView effect11, CircleImageView effect12, CircleImageView effect13, CircleImageView effect14, CircleImageView effect15, CircleImageView effect16, CircleImageView effect2, CircleImageView effect3, CircleImageView effect4, CircleImageView effect5, CircleImageView effect6, CircleImageView effect7, CircleImageView effect8, CircleImageView effect9, HorizontalScrollView horizontalScrollView, TextView idCardFRHint) {
        // _localFieldCount is passed through unchanged. CropBindingImpl passes 0 because it
        // observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cropIcon = addSign1;
        this.cropIv = cropIv;
        // Effects are assigned in parameter order, so effect10 is the fourth view argument, after
        // addSign1, cropIv and effect1. That position matches bindings[12] in CropBindingImpl.
        this.effect1 = effect1;
        this.effect10 = effect10;
        this.effect11 = effect11;
        this.effect12 = effect12;
        this.effect13 = effect13;
        this.effect14 = effect14;
        this.effect15 = effect15;
        this.effect16 = effect16;
        this.effect2 = effect2;
        this.effect3 = effect3;
        this.effect4 = effect4;
        this.effect5 = effect5;
        this.effect6 = effect6;
        this.effect7 = effect7;
        this.effect8 = effect8;
        this.effect9 = effect9;
        this.tvDone = idCardFRHint;
    }

}
