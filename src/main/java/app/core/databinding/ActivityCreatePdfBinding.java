/*
 * Declares the fields and setter contract for the create-PDF screen's data binding. It holds a
 * page preview adapter, one shared click listener, five nav item views and the menu list. The
 * constructor receives every view from the layout but keeps only six. The banner container, scroll
 * view, mic image and title are dropped.
 */
package app.core.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.PagePreviewAdapter;

/**
 * Base for the create-PDF layout. The Impl subclass sets one clickListener on all five nav items
 * and sets the adapter on menuList.
 */
public abstract class ActivityCreatePdfBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter. executeBindings reads it to set menuList's adapter.
     */
    public PagePreviewAdapter adapter;
    /**
     * Written by the subclass setter and attached to all five nav items on the next binding pass.
     */
    public View.OnClickListener clickListener;
    public final LinearLayout llCreatePdf;
    public final LinearLayout llCreateProcted;
    public final LinearLayout llShare;
    public final LinearLayout llTextToPdf;
    public final LinearLayout llOcr;
    public final RecyclerView menuList;


    public abstract void setClickListener(android.view.View.OnClickListener listener);

    public abstract void setAdapter(app.browse.PagePreviewAdapter adapter);

    /**
     * The argument order must match the casts in ActivityCreatePdfBindingImpl. Those casts pass views by
     * binding slot, and the slot order differs from the parameter order.
     */
    public ActivityCreatePdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bannerContainer, HorizontalScrollView bottomNavView, ImageView imgMike, LinearLayout llCreatePdf, LinearLayout llCreateProcted, LinearLayout llShare, LinearLayout llTextToPdf, LinearLayout llOcr, RecyclerView menuList, TextView tvTitle) {
        // _localFieldCount is the number of observable fields the binding watches. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.llCreatePdf = llCreatePdf;
        this.llCreateProcted = llCreateProcted;
        this.llShare = llShare;
        this.llTextToPdf = llTextToPdf;
        this.llOcr = llOcr;
        this.menuList = menuList;
    }

}
