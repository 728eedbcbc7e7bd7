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

    public final LinearLayout actionRow;

    public final LinearLayout infoRow;
    public final LinearLayout shareRow;
    public final RelativeLayout seekContainer;
    public final TextView percentText;
    public final TextView title;
    public final LinearLayout sizeRow;

    public final RelativeLayout seekRowLeft;

    public View.OnClickListener mClickListener;
    public final RelativeLayout seekRowRight;
    public final TextView sizeText;
    public final VerticalSeekBar seekBar;

    /**
     * Field names do not follow parameter names. seekBar comes from seekCompress, seekContainer
     * from seekLy (not from the seekContainer parameter), title from compressPercent (the quality
     * label), sizeText from title (the file name view) and percentText from tvFileSize.
     * bannerContainer, layoutDirectory, container, divider, iconEdit and pdfView are not kept.
     */
    public ActivityPdfviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bannerContainer, HorizontalScrollView layoutDirectory
        , TextView compressPercent, LinearLayout container, View divider, ImageView iconEdit
        , LinearLayout infoRow, LinearLayout sizeRow, LinearLayout actionRow
        , LinearLayout shareRow, ImageView pdfView, RelativeLayout seekRowLeft
        , RelativeLayout seekRowRight, VerticalSeekBar seekCompress
        , VerticalSeekBarWrapper seekContainer, RelativeLayout seekLy, TextView title
        , TextView tvFileSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = compressPercent;
        this.infoRow = infoRow;
        this.sizeRow = sizeRow;
        this.actionRow = actionRow;
        this.shareRow = shareRow;
        this.seekRowLeft = seekRowLeft;
        this.seekRowRight = seekRowRight;
        this.seekBar = seekCompress;
        this.seekContainer = seekLy;
        this.sizeText = title;
        this.percentText = tvFileSize;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
