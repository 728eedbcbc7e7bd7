/*
 * Abstract data-binding base for a row of six LinearLayout buttons. A subclass maps the buttons
 * out of the inflated layout and passes them in here. It also implements setClickListener, which
 * stores a listener in mClickListener and applies it when bindings run.
 */
package app.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonGroupBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter and read during executeBindings; it may be null.
     */
    @Nullable
    public View.OnClickListener mClickListener;
    @NonNull
    public final LinearLayout bsDelete;
    @NonNull
    public final LinearLayout bsSharePdf;
    @NonNull
    public final LinearLayout bsShareImage;
    @NonNull
    public final LinearLayout bsPdf;
    @NonNull
    public final LinearLayout bsOcr;
    @NonNull
    public final LinearLayout bsEncrypt;

    /**
     * The layouts are matched by position, so callers must keep this argument order.
     */
    public ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout bsDelete, LinearLayout bsSharePdf, LinearLayout bsShareImage,
                              LinearLayout bsPdf, LinearLayout bsOcr, LinearLayout bsEncrypt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bsDelete = bsDelete;
        this.bsSharePdf = bsSharePdf;
        this.bsShareImage = bsShareImage;
        this.bsPdf = bsPdf;
        this.bsOcr = bsOcr;
        this.bsEncrypt = bsEncrypt;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener listener);

}
