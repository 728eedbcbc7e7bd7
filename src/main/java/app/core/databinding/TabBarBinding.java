/*
 * Abstract data-binding base for a bar of four tabs; of all the views the subclass passes in, only
 * the four tab layouts are kept as fields.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabBarBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout tabLayout1;
    @NonNull
    public final RelativeLayout tabLayout2;
    @NonNull
    public final RelativeLayout tabLayout3;
    @NonNull
    public final RelativeLayout tabLayout4;

    /**
     * Arguments are matched by position, and the subclass passes the cv, icon and text views in
     * this order too, so the two must stay in step.
     */
    public TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         RelativeLayout cv1, RelativeLayout cv2, RelativeLayout cv3, RelativeLayout cv4,
                         ImageView tabIcon1, ImageView tabIcon2, ImageView tabIcon3, ImageView tabIcon4,
                         RelativeLayout tabLayout1, RelativeLayout tabLayout2, RelativeLayout tabLayout3,
                         RelativeLayout tabLayout4, TextView tvBooks, TextView tvIdcard, TextView tvSingle,
                         TextView tvTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout1 = tabLayout1;
        this.tabLayout2 = tabLayout2;
        this.tabLayout3 = tabLayout3;
        this.tabLayout4 = tabLayout4;
    }
}
