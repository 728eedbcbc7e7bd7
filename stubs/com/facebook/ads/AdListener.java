// Stand-in for Meta Audience Network's com.facebook.ads.AdListener (the ad SDK is not served
// here): the callbacks of an ad load; in this stand-in every load ends in onError.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
