package app.talvaria.ui;

import android.content.Intent;

import com.talvaria.pdf.docscanner.IntroScreen;
import com.talvaria.pdf.docscanner.MainActivity;
import com.talvaria.pdf.docscanner.SplashScreen;

import app.core.util.SkipIntroPrefs;

public final class SplashRunnable implements Runnable {
    public final SplashScreen splash;
    public SplashRunnable(SplashScreen p){ splash = p; }

    @Override
    public final void run(){
        final SplashScreen  sc = this.splash;
        sc.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        // The shared prefs holder is created on first use.
        if (SkipIntroPrefs.instance == null) {
            SkipIntroPrefs.instance = new SkipIntroPrefs(sc);
        }
        // A missing key reads as false, so the intro shows until skip_intro is stored.
        boolean ip = SkipIntroPrefs.instance.prefs.getBoolean("skip_intro", false);
        sc.startActivity(!ip ? new Intent(sc, IntroScreen.class) :
                new Intent(sc, MainActivity.class));
        // Splash is finished so back does not return to it.
        sc.finish();
    }
}
