/*
 * Checks the splash screen's start-up. With background tasks held, each test runs them to load the
 * saved documents and PDFs into HomeViewModel. It then advances the main looper to just before,
 * and then exactly to, two seconds after onCreate, to show that the next screen starts at that
 * moment and not earlier. The stored skip_intro flag picks the next screen: IntroScreen when it is
 * unset, MainActivity when it is true.
 */
package com.talvaria.pdf.docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import app.core.util.SkipIntroPrefs;
import app.core.viewmodel.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        // Both singletons are cleared so the model and the intro preference are read anew in each
        // test.
        HomeViewModel.instance = null;
        SkipIntroPrefs.instance = null;
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Starts the splash, runs its PDF listing, then waits out its delay and returns what it opened. */
    private Intent runSplash(long created, SplashScreen splash) {
        background.runAll();
        // Showing the window moves the clock on a frame: wait until just before 2 s after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunLoadsDocsAndPdfsThenOpensIntro() throws Exception {
        MainActivityTest.storeDoc("Receipt");
        MainActivityTest.putPdf("scan.pdf");
        MainActivityTest.putPdf("notes.txt");
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = runSplash(created, splash);

        assertEquals(IntroScreen.class.getName(), next.getComponent().getClassName());
        HomeViewModel model = HomeViewModel.getInstance();
        // Only the stored document is counted, with its one image. Of the two files put in the PDF
        // folder, only scan.pdf shows as recent, not notes.txt.
        assertEquals(1, model.files.size());
        assertEquals("Receipt", model.files.get(0).title);
        assertEquals(1, model.files.get(0).imageUris.size());
        assertEquals(1, model.recentFiles.size());
        assertEquals("scan.pdf", model.recentFiles.get(0).title);
    }

    @Test
    public void storedSkipIntroOpensHome() {
        // commit writes the flag at once, before the splash is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("skip_intro", 0).edit()
                .putBoolean("skip_intro", true).commit();
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), runSplash(created, splash).getComponent().getClassName());
    }
}
