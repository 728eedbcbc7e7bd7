package app.core.model;

/**
 * Model class holding an image path, a tile icon, a selection flag and a tile caption.
 */
public class GalleryItem {

    /** Path of the image. */
    public String path;

    /** Icon resource of a tile. */
    public int iconRes;

    /** Whether the image is selected. */
    public boolean selected;

    /** Caption of a tile. */
    public String caption;
}
