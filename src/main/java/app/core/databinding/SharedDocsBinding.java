/*
 * Declares the shared documents screen's views, plus an adapter and a click listener that a
 * subclass applies. The subclass passes views from its bindings array into the constructor and
 * implements both setters. Each setter stores its value and schedules a rebind that copies the
 * value onto the views.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.pdf.docscanner.custom_views.MyTextView;

import app.browse.SharedPdfAdapter;

/**
 * Both setters are left to the subclass.
 */
public abstract class SharedDocsBinding extends ViewDataBinding {

    /**
     * Null until setAdapter runs. The subclass hands it to recyclerView, null included.
     */
    @Nullable
    public SharedPdfAdapter mAdapter;
    /**
     * Applied to imageView and titleView by the subclass.
     */
    @Nullable
    public View.OnClickListener mClickListener;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout llNoData;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MyTextView titleView;

    /**
     * bannerContainer is not stored. tvTitle is kept as titleView.
     */
    public SharedDocsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imageView, LinearLayout bannerContainer, LinearLayout llNoData, RecyclerView recyclerView, MyTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.llNoData = llNoData;
        this.recyclerView = recyclerView;
        this.titleView = tvTitle;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener listener);
    public abstract void setAdapter(@Nullable SharedPdfAdapter adapter);

}
