// Stand-in for Meta Audience Network's com.facebook.ads.AdView (the ad SDK is not served here): a
// plain, empty view that layouts and code can hold; there is no ad network, so every load ends in
// the listener's onError with AdError.NETWORK_ERROR and nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        AdError.postNetworkError(this, adListener);
    }

    @Override
    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
