/*
 * Shows the intro screen's icon only while the last slide is selected.
 */
package app.talvaria.ui;

import androidx.viewpager.widget.ViewPager;

import com.talvaria.pdf.docscanner.IntroScreen;

public class IntroPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  public final IntroScreen screen;
  public final String[] slides;
  
  public IntroPageChangeListener(IntroScreen screen, String[] slides)
  {
    this.screen = screen;
    this.slides = slides;
  }
  
  @Override
  public void onPageScrolled(int page, float offset, int offsetPixels) {}
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageSelected(int position)
  {
    // The button is only shown on the last slide
    if (position == this.slides.length - 1) {
      // 0 is View.VISIBLE. With three slides, selecting position 2 shows the icon.
      this.screen.binding.icon.setVisibility(0);
    } else {
      // 4 is View.INVISIBLE, so the icon keeps its space and the layout does not shift.
      this.screen.binding.icon.setVisibility(4);
    }
  }
}
