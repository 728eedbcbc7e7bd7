/*
 * Leaves the splash screen: it opens the intro while skip_intro is unset or false and the main
 * screen once it is true, then finishes the splash so back does not return to it.
 */
package app.talvaria.ui;

import android.content.Intent;

import com.talvaria.pdf.docscanner.IntroScreen;
import com.talvaria.pdf.docscanner.MainActivity;
import com.talvaria.pdf.docscanner.SplashScreen;

import app.core.util.SkipIntroPrefs;

public final class SplashRunnable implements Runnable {
    public final SplashScreen splash;
    public SplashRunnable(SplashScreen splash){ this.splash = splash; }

    @Override
    public final void run(){
        splash.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        if (SkipIntroPrefs.instance == null) {
            SkipIntroPrefs.instance = new SkipIntroPrefs(splash);
        }
        // A missing key reads as false, so a fresh install sees the intro.
        boolean skipIntro = SkipIntroPrefs.instance.prefs.getBoolean("skip_intro", false);
        splash.startActivity(!skipIntro ? new Intent(splash, IntroScreen.class) :
                new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
