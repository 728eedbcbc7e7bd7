package app.core.model;

/**
 * Holds watermark values: font size, angle, opacity and the text.
 */
public class WatermarkSettings {

    /** Font size of the text. */
    public int fontSize;

    /** Angle of the text, in degrees. */
    public int angle;

    /** Opacity of the text, in percent. */
    public int opacity;

    /** The text drawn on each page. */
    public String text;
}
