/*
 * Initialises the Audience Network ads SDK once, in the Application's onCreate, before any
 * activity of the app is created.
 */
package com.talvaria.pdf.docscanner;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

public class AppController extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

    }

}
