// Stand-in for Meta Audience Network's com.facebook.ads.MediaView (the ad SDK is not served here):
// a plain view where a native ad's icon or media would go; it stays empty, as no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
