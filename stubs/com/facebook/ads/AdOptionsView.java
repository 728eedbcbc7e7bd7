// Stand-in for Meta Audience Network's com.facebook.ads.AdOptionsView (the ad SDK is not served
// here): a plain, empty view in place of the AdChoices icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Both ad arguments are ignored here, unlike the SDK's view, which builds its AdChoices
        // icon from them.
        super(context);
    }
}
