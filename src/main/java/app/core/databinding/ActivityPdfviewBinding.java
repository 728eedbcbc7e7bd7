/*
 * Holds typed references to the PDF screen's views that other code needs. These are the save,
 * watermark, compress and share rows, the file-name row and label, the size and percent labels,
 * the root, and the compress seek bar with its layout. A subclass supplies the views in the
 * constructor's fixed order. It also implements setClickListener, whose value lands in
 * mClickListener and is later applied to the clickable rows.
 */
package app.core.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.custom_views.VerticalSeekBar;
import com.talvaria.pdf.docscanner.custom_views.VerticalSeekBarWrapper;

/**
 * Base for the PDF view layout with the compress seek bar.
 */
public abstract class ActivityPdfviewBinding extends ViewDataBinding {

    public final LinearLayout llCompress;

    public final LinearLayout llSave;
    public final LinearLayout shareRow;
    public final RelativeLayout seekLy;
    public final TextView tvFileSize;
    public final TextView compressPercent;
    public final LinearLayout llWatermark;

    public final RelativeLayout rlFileName;

    /**
     * Not final, because the subclass setter overwrites it on each call. A null value is stored as
     * given.
     */
    public View.OnClickListener mClickListener;
    public final RelativeLayout rootLayout;
    public final TextView tvFileName;
    /**
     * Typed as the VerticalSeekBar custom view, so callers use its methods without casting.
     */
    public final VerticalSeekBar seekBar;

    /**
     * seekBar comes from seekCompress. bannerContainer, layoutDirectory, container, divider,
     * iconEdit, pdfView and the seekContainer wrapper are not kept.
     */
    public ActivityPdfviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bannerContainer, HorizontalScrollView layoutDirectory
        , TextView compressPercent, LinearLayout container, View divider, ImageView iconEdit
        , LinearLayout llSave, LinearLayout llWatermark, LinearLayout llCompress
        , LinearLayout shareRow, ImageView pdfView, RelativeLayout rlFileName
        , RelativeLayout rootLayout, VerticalSeekBar seekCompress
        , VerticalSeekBarWrapper seekContainer, RelativeLayout seekLy, TextView tvFileName
        , TextView tvFileSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compressPercent = compressPercent;
        this.llSave = llSave;
        this.llWatermark = llWatermark;
        this.llCompress = llCompress;
        this.shareRow = shareRow;
        this.rlFileName = rlFileName;
        this.rootLayout = rootLayout;
        this.seekBar = seekCompress;
        this.seekLy = seekLy;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    /**
     * The only variable this layout takes; there is no adapter or view model.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

}
