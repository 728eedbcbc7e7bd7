package app.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a group of six option layouts that share one click listener, held in mClickListener.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
    @Nullable
    public View.OnClickListener mClickListener;
    @NonNull
    public final LinearLayout optionLayout1;
    @NonNull
    public final LinearLayout optionLayout2;
    @NonNull
    public final LinearLayout optionLayout3;
    @NonNull
    public final LinearLayout optionLayout4;
    @NonNull
    public final LinearLayout optionLayout5;
    @NonNull
    public final LinearLayout optionLayout6;

    public BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout optionLayout1, LinearLayout optionLayout2, LinearLayout optionLayout3,
                              LinearLayout optionLayout4, LinearLayout optionLayout5, LinearLayout optionLayout6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.optionLayout3 = optionLayout3;
        this.optionLayout4 = optionLayout4;
        this.optionLayout5 = optionLayout5;
        this.optionLayout6 = optionLayout6;
    }

    /**
     * The subclass stores the listener and schedules a rebind that applies it to all six layouts.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener listener);

}
