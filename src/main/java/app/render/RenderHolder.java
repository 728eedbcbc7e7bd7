package app.render;

import android.renderscript.RenderScript;

/**
 * Holds a RenderScript instance.
 */
public class RenderHolder {

    /**
     * The held RenderScript instance.
     */
    public RenderScript renderScript;
}
