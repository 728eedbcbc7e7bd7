/*
 * Robolectric tests of IntroScreen's four-page tour and its skip link. Each test clears the
 * SkipIntroPrefs singleton, builds the activity and drains the main looper. The pager test moves
 * through the pages and checks the page actually on screen, not the adapter's data.
 */
package com.talvaria.pdf.docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.util.SkipIntroPrefs;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {

    @Before
    public void setUp() {
        // Cleared so that an instance cached by an earlier test does not carry its preferences
        // into this one.
        SkipIntroPrefs.instance = null;
    }

    private static IntroScreen start() {
        IntroScreen intro = Robolectric.buildActivity(IntroScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return intro;
    }

    /** The page the pager shows: the child that starts where the pager has scrolled to. */
    private static View shownPage(ViewPager pager) {
        // ViewPager keeps neighbouring pages as children too, so the shown page is the child whose
        // left edge equals the pager's horizontal scroll.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no child is aligned, for example while a smooth scroll is still under way.
        // Setting pages with smoothScroll false avoids that.
        throw new AssertionError("no page shown");
    }

    @Test
    public void fourPagesWithArrowOnLastOnly() {
        IntroScreen intro = start();
        int[] images = {R.drawable.tour_pdf, R.drawable.ic_tour2, R.drawable.ic_write_thought, R.drawable.ic_banner_ocr};
        int[] titles = {R.string.title_scan, R.string.title_img_to_pdf, R.string.title_text_to_pdf, R.string.title_ocr};
        int[] descriptions = {R.string.desc_scan, R.string.desc_img_to_pdf, R.string.desc_text_to_pdf, R.string.desc_ocr};
        ViewPager pager = intro.binding.pager;
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, intro.binding.tabLayout.getTabCount());
        assertEquals(View.INVISIBLE, intro.binding.icon.getVisibility());
        // The order 1, 2, 3, 0 reaches the last page and then jumps back, checking that the arrow
        // hides again.
        for (int page : new int[]{1, 2, 3, 0}) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            View shown = shownPage(pager);
            // Compares the resource the drawable was inflated from, not its pixels.
            assertEquals(images[page], shadowOf(((ImageView) shown.findViewById(R.id.intro_image)).getDrawable())
                    .getCreatedFromResId());
            assertEquals(intro.getString(titles[page]),
                    ((TextView) shown.findViewById(R.id.intro_title)).getText().toString());
            assertEquals(intro.getString(descriptions[page]),
                    ((TextView) shown.findViewById(R.id.intro_description)).getText().toString());
            assertEquals(page, intro.binding.tabLayout.getSelectedTabPosition());
            // The arrow icon is expected only on index 3, the last page.
            assertEquals(page == 3 ? View.VISIBLE : View.INVISIBLE, intro.binding.icon.getVisibility());
        }
    }

    @Test
    public void skipStoresFlagAndOpensHome() {
        IntroScreen intro = start();
        intro.findViewById(R.id.tv_skip_intro).performClick();
        // The flag goes to the preferences file "skip_intro" under the key of the same name.
        assertTrue(intro.getSharedPreferences("skip_intro", 0).getBoolean("skip_intro", false));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
