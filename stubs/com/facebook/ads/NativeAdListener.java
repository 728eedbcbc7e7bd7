// Stand-in for Meta Audience Network's com.facebook.ads.NativeAdListener (the ad SDK is not served
// here): AdListener plus the media callback of native ads.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
