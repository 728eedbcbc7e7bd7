/*
 * Declares the intro screen's view fields and its click listener slot. The subclass supplies the
 * views from its bindings array and decides which of the two setters has any effect. The
 * constructor keeps references only, so nothing is wired until bindings execute.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.browse.TitledPagerAdapter;

import com.talvaria.pdf.docscanner.custom_views.MyTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for the intro layout. It keeps the icon, pager, tabs and skip text as fields.
 */
public abstract class IntroScreenBinding extends ViewDataBinding {

    public final ImageView icon;

    /**
     * Holds the listener that the subclass applies. It is assigned in setClickListener, not in the
     * constructor.
     */
    public View.OnClickListener mClickListener;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public final MyTextView tvSkipIntro;

    /**
     * guide2 is accepted but not kept. Subclasses must pass the arguments in this order.
     */
    public IntroScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, Guideline guide2, ViewPager pager
        , TabLayout tabLayout, MyTextView tvSkipIntro
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.tvSkipIntro = tvSkipIntro;
    }

    /**
     * Declared here, but the shown subclass ignores the adapter, so calling it leaves the pager
     * unchanged.
     */
    public abstract void setAdapter(TitledPagerAdapter adapter);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
