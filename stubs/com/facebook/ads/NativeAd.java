// Stand-in for Meta Audience Network's com.facebook.ads.NativeAd (the ad SDK is not served here):
// loads end in onError (see NativeAdBase), so there is never an ad to bind to views.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Empty here, so nothing is registered for clicks or impressions, whereas the SDK binds the ad
     * to these views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
    }
}
