/*
 * Declares the OCR screen's binding: eleven final view references plus two settable values, an
 * OcrImageAdapter and a click listener. A subclass maps the inflated views and passes them to the
 * constructor in its fixed order. It also implements the two setters, which store into mAdapter
 * and mClickListener and leave the views untouched until the next binding pass. Callers reach the
 * image, the five action rows, the list, the title and the microphone icon through these fields
 * once the binding exists.
 */
package app.core.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.OcrImageAdapter;

import com.talvaria.pdf.docscanner.custom_views.MyTextView;

/**
 * Base for the OCR layout. Only the views assigned to fields here are reachable through
 * this binding.
 */
public abstract class ActivityOcrBinding extends ViewDataBinding {

    /**
     * Each final field holds whatever view the subclass passed in that parameter position. The
     * constructor does no null or type checks of its own.
     */
    public final ImageView imageToOcr;
    public final TextView listenLabel;
    public final ConstraintLayout rootLayout;
    public final LinearLayout llCopy;
    public final LinearLayout llListen;
    public final LinearLayout llShare;
    public final LinearLayout llSave;
    public final LinearLayout llTxtPdf;
    public final RecyclerView itemList;
    public final MyTextView titleView;
    public final ImageView imgMike;

    /**
     * Assigned by subclass setters and read back when the subclass rebinds.
     */
    public View.OnClickListener mClickListener;
    public OcrImageAdapter mAdapter;

    /**
     * Subclasses must pass the views in exactly this parameter order. bannerText, layoutDirectory
     * and layoutTextFab are accepted but not kept.
     */
    public ActivityOcrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, LinearLayout bannerText
        , HorizontalScrollView layoutDirectory, ImageView imageToOcr, ImageView imgMike
        , LinearLayout llCopy, LinearLayout llListen, LinearLayout llShare
        , LinearLayout llSave, LinearLayout llTxtPdf, TextView listenLabel
        , RelativeLayout layoutTextFab, RecyclerView itemList, MyTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.listenLabel = listenLabel;
        this.imageToOcr = imageToOcr;
        this.imgMike = imgMike;
        this.llCopy = llCopy;
        this.llListen = llListen;
        this.llShare = llShare;
        this.llSave = llSave;
        this.llTxtPdf = llTxtPdf;
        this.titleView = titleView;
        this.itemList = itemList;
    }

    /**
     * In ActivityOcrBindingImpl this only records the adapter and marks it dirty. itemList
     * receives it on the next executeBindings.
     */
    public abstract void setAdapter(OcrImageAdapter adapter);

    /**
     * One listener serves all five action rows. It is applied on the next binding pass, not at
     * call time.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

}
