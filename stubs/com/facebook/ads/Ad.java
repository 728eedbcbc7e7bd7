// Stand-in for Meta Audience Network's com.facebook.ads.Ad (the ad SDK is not served here and
// there is no ad network to reach): the common face of every ad the listeners are handed.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
