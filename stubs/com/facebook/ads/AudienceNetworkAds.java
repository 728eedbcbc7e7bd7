// Stand-in for Meta Audience Network's com.facebook.ads.AudienceNetworkAds (the ad SDK is not
// served here): there is no ad network to set up, so initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
