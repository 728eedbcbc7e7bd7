/*
 * Base for the compress image binding. It only forwards the binding component, the root and the
 * field count, so neither child view can be reached through it.
 */
package app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps no view fields. pdfview and seekCompress are accepted but not stored.
 */
public abstract class LayoutConpressImageBinding extends ViewDataBinding {

    public LayoutConpressImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView pdfview, SeekBar seekCompress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
