/*
 * Draws both circle image views into a 20 by 20 bitmap with native graphics and reads the centre
 * pixel. The tests check that a colour drawable or a bitmap fills the circle, and that clearing
 * the image leaves the centre transparent.
 */
package com.talvaria.pdf.docscanner.custom_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The round image views of the image editor, drawn on real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleImageViewTest {

    private static int centre(ImageView view) {
        // Gives the view the bitmap's size, so its drawing covers the 20 by 20 area that is read.
        view.layout(0, 0, 20, 20);
        Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        // The centre pixel lies inside any circle the view draws, so the edge of the circle has no
        // effect.
        return out.getPixel(10, 10);
    }

    @Test
    public void colourDrawableFillsTheCircle() {
        Context c = RuntimeEnvironment.getApplication();
        for (ImageView view : new ImageView[]{new CircleImageView(c, null), new CircleImageView1(c, null)}) {
            view.setImageDrawable(new ColorDrawable(Color.RED));
            assertEquals(Color.RED, centre(view));
        }
    }

    @Test
    public void clearedImageIsNoLongerDrawn() {
        CircleImageView1 view = new CircleImageView1(RuntimeEnvironment.getApplication(), null);
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        assertEquals(Color.RED, centre(view));
        // With no background set, removing the image must leave nothing drawn at the centre.
        view.setImageDrawable(null);
        assertEquals(Color.TRANSPARENT, centre(view));
    }
}
