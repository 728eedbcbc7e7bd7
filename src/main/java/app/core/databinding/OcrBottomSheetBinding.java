/*
 * Base binding that only passes the binding component, the root and the local field count to
 * ViewDataBinding. The subclass adds the root view field.
 */
package app.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with no bound views or variables beyond its root.
 */
public abstract class OcrBottomSheetBinding extends ViewDataBinding {

    public OcrBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
