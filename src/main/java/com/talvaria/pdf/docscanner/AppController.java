package com.talvaria.pdf.docscanner;

import b.t.b_2;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Registers Audience Network after the base class finishes its own startup.
 */
public class AppController extends b_2 {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

    }

}
