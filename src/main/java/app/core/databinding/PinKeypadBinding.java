/*
 * Abstract data-binding base for the PIN entry screen. A subclass inflates the layout, maps its
 * views and passes them to this constructor by position. It also implements the two setters, so a
 * new listener or view model is stored in the public fields below and re-applied on the next
 * binding pass.
 */
package app.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.nav.NavigationStateViewModel;

/**
 * Base for the PIN keypad layout. It exposes ten digit buttons, two image keys and three texts,
 * plus the click listener and view model that the subclass binds.
 */
public abstract class PinKeypadBinding extends ViewDataBinding {
    /**
     * Shared by every key; the subclass applies it during executeBindings, and a null value clears
     * the keys' click handlers.
     */
    @Nullable
    public View.OnClickListener mClickListener;
    /**
     * The subclass observes this view model to show or hide wrongPinText; a null view model is
     * treated as false, which hides it.
     */
    @Nullable
    public NavigationStateViewModel mViewModel;
    @NonNull
    public final Button button0;
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    @NonNull
    public final Button button6;
    @NonNull
    public final Button button7;
    @NonNull
    public final Button button8;
    @NonNull
    public final Button button9;
    @NonNull
    public final ImageView btnOk;
    @NonNull
    public final ImageView btnClear;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView wrongPinText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are matched by position, so the order of buttons, image keys, dots, guides,
     * layouts and texts must match what the subclass passes. Only the keys, the two image keys and
     * the three texts are kept as fields.
     */
    public PinKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            Button button0, Button button1, Button button2, Button button3, Button button4,
                            Button button5, Button button6, Button button7, Button button8, Button button9, ImageView btnOk,
                            ImageView btnClear, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, LinearLayout dotLayout,
                            Guideline gd1, Guideline gd2, LinearLayout lockKeypad, TextView tvCancel, TextView wrongPinText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.btnOk = btnOk;
        this.btnClear = btnClear;
        this.tvCancel = tvCancel;
        this.wrongPinText = wrongPinText;
        this.subtitleText = subtitleText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener listener);

    public abstract void setViewModel(@Nullable NavigationStateViewModel viewModel);

}
