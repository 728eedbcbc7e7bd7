/*
 * Declares the text-to-PDF screen's clickable views, the HTML editor and a click listener slot. A
 * subclass casts its bindings array into the constructor in parameter order. Through
 * setClickListener and executeBindings, it puts one listener on the close icon and the four action
 * layouts.
 */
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
    /**
     * Kept as a field but given no listener, and the binding never touches its text.
     */
    public final TextInputEditText htmlEditor;

    public final LinearLayout llCreatePdf;
    public final LinearLayout llPdfSetting;
    public final LinearLayout llSave;
    public final LinearLayout llShare;
    /**
     * Null until setClickListener runs. The subclass copies it to five views on each pass whose
     * flags match.
     */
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
        , LinearLayout llCreatePdf
        , LinearLayout llPdfSetting
        , LinearLayout llSave
        , LinearLayout llShare
        , MyTextView importHtmlView
        , CardView textFieldCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.htmlEditor = htmlEditor;
        this.llCreatePdf = llCreatePdf;
        this.llPdfSetting = llPdfSetting;
        this.llSave = llSave;
        this.llShare = llShare;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
