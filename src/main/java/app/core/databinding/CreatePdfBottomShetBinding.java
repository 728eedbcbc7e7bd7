/*
 * Holds the three option rows of a bottom sheet as public final fields. The subclass constructor
 * sets them once from its bindings array, and the class declares no variables or listeners of its
 * own.
 */
package app.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CreatePdfBottomShetBinding extends ViewDataBinding {
    /**
     * Marked non-null. The subclass always passes the view from binding slot 1 here.
     */
    @NonNull
    public final LinearLayout bsCreatePdf;
    @NonNull
    public final LinearLayout bsPswdPdf;
    @NonNull
    public final LinearLayout bsShareJpeg;

    /**
     * Base for three item layouts with no variables. Each layout is held in a field for direct
     * access.
     */
    public CreatePdfBottomShetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            LinearLayout bsCreatePdf, LinearLayout bsPswdPdf, LinearLayout bsShareJpeg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bsCreatePdf = bsCreatePdf;
        this.bsPswdPdf = bsPswdPdf;
        this.bsShareJpeg = bsShareJpeg;
    }
}
