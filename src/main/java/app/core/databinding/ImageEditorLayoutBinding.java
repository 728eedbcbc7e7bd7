package app.core.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.custom_views.CircleImageView;

/**
 * Base for the image editor layout: a crop icon, a rotate icon, sixteen CircleImageView swatches and a
 * title. The Impl subclass wires one shared listener to these views.
 */
public abstract class ImageEditorLayoutBinding extends ViewDataBinding {

    public View.OnClickListener clickListener;
    public final android.widget.ImageView cropIcon;
    /**
     * executeBindings gives rotateIcon no listener.
     */
    public final android.widget.ImageView rotateIcon;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch1;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch2;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch3;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch4;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch5;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch6;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch7;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch8;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch9;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch10;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch11;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch12;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch13;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch14;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch15;
    public final com.talvaria.pdf.docscanner.custom_views.CircleImageView swatch16;
    public final android.widget.TextView cropTitle;


    public abstract void setClickListener(android.view.View.OnClickListener listener);

    /**
     * Some parameter and field names differ: addSign1 becomes cropIcon, cropIv becomes rotateIcon
     * and idCardFRHint becomes cropTitle. The argument order must match the casts in
     * ImageEditorLayoutBindingImpl.
     */
    public ImageEditorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView addSign1, ImageView cropIv, CircleImageView swatch1, CircleImageView swatch2, CircleImageView swatch3, CircleImageView swatch4, CircleImageView swatch5, CircleImageView swatch6, CircleImageView swatch7, CircleImageView swatch8, CircleImageView swatch9, CircleImageView swatch10, CircleImageView swatch11, CircleImageView swatch12, CircleImageView swatch13, CircleImageView swatch14, CircleImageView swatch15, CircleImageView swatch16, HorizontalScrollView horizontalScrollView, TextView idCardFRHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropIcon = addSign1;
        this.rotateIcon = cropIv;
        this.swatch1 = swatch1;
        this.swatch2 = swatch2;
        this.swatch3 = swatch3;
        this.swatch4 = swatch4;
        this.swatch5 = swatch5;
        this.swatch6 = swatch6;
        this.swatch7 = swatch7;
        this.swatch8 = swatch8;
        this.swatch9 = swatch9;
        this.swatch10 = swatch10;
        this.swatch11 = swatch11;
        this.swatch12 = swatch12;
        this.swatch13 = swatch13;
        this.swatch14 = swatch14;
        this.swatch15 = swatch15;
        this.swatch16 = swatch16;
        this.cropTitle = idCardFRHint;
    }

}
