package app.browse;

import android.content.Context;

/**
 * Holds parallel arrays of image ids, titles and subtitles.
 */
public class TitledPagerAdapter extends b.b0.a.a_2 {

    public Context context;
    public int[] imageIds;
    public String[] subtitles;
    public String[] titles;

    /**
     * The titles argument comes before the subtitles argument. Each one is assigned to the field
     * of the same name.
     */
    public TitledPagerAdapter(Context context, int[] imageIds, String[] titles, String[] subtitles) {
        this.context = context;
        this.imageIds = imageIds;
        this.subtitles = subtitles;
        this.titles = titles;
    }
}
