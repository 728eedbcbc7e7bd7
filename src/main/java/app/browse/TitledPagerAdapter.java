/*
 * Feeds a ViewPager with intro pages. Each page is built from the image, title and subtitle at the
 * same index of three parallel arrays. The page count comes from imageIds alone, so titles and
 * subtitles must be at least as long.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.talvaria.pdf.docscanner.R;

public class TitledPagerAdapter extends PagerAdapter {

    public Context context;
    public int[] imageIds;
    public String[] subtitles;
    public String[] titles;

    public TitledPagerAdapter(Context context, int[] imageIds, String[] titles, String[] subtitles) {
        this.context = context;
        this.imageIds = imageIds;
        this.subtitles = subtitles;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    /**
     * One page: the image, the title and the subtitle at this position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so inflate returns the page itself; it is then added once by
        // addView and returned as the key.
        View page = LayoutInflater.from(context).inflate(R.layout.intro_page, container, false);
        ((ImageView) page.findViewById(R.id.intro_image)).setImageResource(imageIds[position]);
        ((TextView) page.findViewById(R.id.intro_title)).setText(titles[position]);
        ((TextView) page.findViewById(R.id.intro_description)).setText(subtitles[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
