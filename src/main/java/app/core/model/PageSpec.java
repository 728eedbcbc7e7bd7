package app.core.model;

/**
 * Holds page layout values: rotation, DPI, resolution and a label.
 */
public class PageSpec {

    /** Rotation of the page. */
    public int rotation;

    /** DPI value of the page. */
    public int dpi;

    /** Resolution of the page. */
    public int resolution;

    /** Label associated with this page specification. */
    public String label;
}
