package app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.custom_views.MyTextView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base for the text-to-PDF layout. Parameters must stay in the order the subclass casts its
 * bindings array.
 */
public abstract class TextPdfBinding extends ViewDataBinding {

    public final ImageView closeIcon;
    public final TextInputEditText htmlEditor;

    public final LinearLayout tabLayout;
    public final LinearLayout optionLayout;
    public final LinearLayout cameraLayout;
    public final LinearLayout galleryLayout;
    public View.OnClickListener clickListener;

    /**
     * bannerContainer, bottomNavView, importHtmlView and textFieldCard are accepted but kept in no
     * field.
     */
    public TextPdfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon
        , LinearLayout bannerContainer
        , LinearLayout bottomNavView
        , TextInputEditText htmlEditor
        , LinearLayout tabLayout
        , LinearLayout optionLayout
        , LinearLayout cameraLayout
        , LinearLayout galleryLayout
        , MyTextView importHtmlView
        , CardView textFieldCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.htmlEditor = htmlEditor;
        this.tabLayout = tabLayout;
        this.optionLayout = optionLayout;
        this.cameraLayout = cameraLayout;
        this.galleryLayout = galleryLayout;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
