/*
 * Shared helpers for the PDF screen tests. reset clears cached FileProvider roots and makes app
 * tasks run at once on the caller. idle and click drain the main looper so that posted results
 * land before a test checks anything. toast reads the text of the newest custom toast, and image
 * writes a one-colour picture file for screens that take images.
 */
package com.talvaria.pdf.docscanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the PDF screens' tests share. */
public final class PdfTestSupport {

    /** Call in @Before. */
    public static void reset() {
        // FileProvider keeps each authority's roots, but every test has its own storage folder.
        ((HashMap<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The app's tasks run at once on the calling thread; their results post to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs every task queued on the main looper, including results that inline tasks posted there.
     */
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the message from the latest toast's own view, so it only works for toasts whose layout
     * holds R.id.toast_message.
     */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** A one-colour picture of w x h pixels in the cache folder. */
    public static Uri image(String name, int w, int h, int color, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality of 90 only affects lossy formats such as JPEG; PNG ignores it.
            bitmap.compress(format, 90, out);
        }
        return Uri.fromFile(file);
    }
}
