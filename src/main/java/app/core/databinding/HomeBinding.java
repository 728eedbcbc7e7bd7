/*
 * Abstract data-binding holder for a home screen layout, keeping final references to the
 * add-document row, recent section, category and recent lists and the view-all text, plus three
 * mutable variables that subclasses push into those views through the abstract setters.
 */
package app.core.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.DocsAdapter;
import app.browse.PdfAdapter;

import com.talvaria.pdf.docscanner.custom_views.MyTextView;

public abstract class HomeBinding extends ViewDataBinding {

    /**
     * Written by the setters; the views see these values only when the subclass runs its binding
     * pass, not at assignment time.
     */
    public PdfAdapter mRecentAdapter;
    public DocsAdapter mCategoryAdapter;
    public View.OnClickListener mClickListener;
    public final RelativeLayout rlAddDoc;

    public final RelativeLayout recentLayout;
    public final RecyclerView categoryList;
    public final RecyclerView recentList;
    public final MyTextView viewAllPdf;

    public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlAddDoc
        , RelativeLayout containerLayout
        , RelativeLayout recentLayout
        , RecyclerView categoryList
        , RecyclerView recentList
        , MyTextView homeText
        , MyTextView viewAllPdf
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlAddDoc = rlAddDoc;

        this.recentLayout = recentLayout;
        this.categoryList = categoryList;
        this.recentList = recentList;
        this.viewAllPdf = viewAllPdf;
    }
    /**
     * Each setter must store its value and arrange a rebind, since nothing in this class touches
     * the views itself.
     */
    public abstract void setRecentAdapter(PdfAdapter recentAdapter);

    public abstract void setCategoryAdapter(DocsAdapter categoryAdapter);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
