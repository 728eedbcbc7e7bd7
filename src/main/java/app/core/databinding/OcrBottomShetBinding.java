/*
 * Declares the three item layouts of the OCR share sheet as final fields. They are filled from the
 * subclass's bindings array through the constructor. The subclass's executeBindings resets their
 * click listeners to null.
 */
package app.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OcrBottomShetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout pdfShareSave;
    @NonNull
    public final LinearLayout shareTextFile;
    @NonNull
    public final LinearLayout textShareSave;

    /**
     * divider1 is accepted to keep the argument order but is not stored. Only the three item
     * layouts are kept.
     */
    public OcrBottomShetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            View divider1, LinearLayout pdfShareSave, LinearLayout shareTextFile, LinearLayout textShareSave) {
        super(_bindingComponent, _root, _localFieldCount);
        // The three layouts arrive from slots 1 to 3 of the subclass's bindings array.
        this.pdfShareSave = pdfShareSave;
        this.shareTextFile = shareTextFile;
        this.textShareSave = textShareSave;
    }
}
