/*
 * Walks from the splash screen through each activity that the previous one started, stopping when
 * a screen starts nothing and shows no skip link. The shown counter caps the walk at ten screens
 * and numbers the PNG files, so they sort in the order the screens were reached. Texts are
 * gathered depth-first from the decor view, and only from views that are actually on screen.
 */
package com.talvaria.pdf.docscanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: starts the manifest's launcher activity in its host (Robolectric), runs the
 * main looper so that each screen opens the next, and for each activity that shows prints its class
 * name and visible texts and writes a PNG of its window under target/screens/. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Screens shown so far. It is incremented only in show, before the file is named.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        // A person grants the storage permission that the home screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An explicit launcher intent naming the package and SplashScreen, as the home screen
        // would send it.
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.talvaria.pdf.docscanner", SplashScreen.class.getName());
        // Stops when nothing was started, when the intent names no component and so cannot be
        // built, or after ten screens so that a cycle of screens cannot run forever.
        while (next != null && next.getComponent() != null && shown < 10) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // Passing the started intent delivers its extras to the new activity.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Idling three seconds runs delayed posts, such as a splash timer that starts the next
            // screen.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            show(activity);
            // Reading the next started activity removes it from the queue, so each intent is
            // followed only once.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = tapSkip(activity);
            }
        }
    }

    /** A first run waits on the intro: the launcher taps its skip, as a person would. */
    private static Intent tapSkip(Activity activity) {
        View view = activity.findViewById(R.id.tv_skip_intro);
        // No skip link, or a hidden one, means this screen is the last.
        if (view == null || !view.isShown()) {
            return null;
        }
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // Falls back to 1080 by 1920 when the window has not been measured, because a bitmap
        // cannot be created with zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named like 1_SplashScreen.png, the counter first.
        File png = new File(dir, (++shown) + "_" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Prunes hidden subtrees and views that have no on-screen area at all, since
        // getGlobalVisibleRect returns false for those.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Texts are added parent before children, in child order, so they print top of the tree
        // first.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
