/*
 * Plain mutable holder pairing an Android Uri with an int position, both public.
 */
package app.core.event;

import android.net.Uri;

public class ImageInfo {
    public Uri uri;
    public int position;
}
