// Robolectric shadow of android.graphics.pdf.PdfRenderer.Page: the host's renderer does not run
// under Robolectric, so pages are measured and drawn by PDFBox (org.apache.pdfbox, served) through
// the document that ShadowPdfRenderer loaded. render draws the page with java.awt and lays it
// over the bitmap's own pixels (copied out and back with Bitmap.getPixels/setPixels), so, as with
// the host's renderer, the bitmap is not cleared first. Listed in robolectric.properties.
package shadows.android.graphics.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
    private ShadowPdfRenderer renderer;
    private int index;
    private int width;
    private int height;
    private boolean closed;

    @Implementation
    protected void __constructor__(PdfRenderer pdfRenderer, int index) {
        this.renderer = Shadow.extract(pdfRenderer);
        this.index = index;
        // Size in points (1/72 inch) of the crop box, turned with the page's rotation.
        PDPage page = renderer.document.getPage(index);
        PDRectangle cropBox = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        this.width = (int) (turned ? cropBox.getHeight() : cropBox.getWidth());
        this.height = (int) (turned ? cropBox.getWidth() : cropBox.getHeight());
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    /**
     * Draws the page into destination. A null transform scales the page to the clip (or the whole
     * bitmap); a null clip draws on the whole bitmap. The transform maps page points to pixels.
     */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        throwIfClosed();
        if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("Unsupported pixel format");
        }
        // Both modes draw alike here because renderMode is only checked, while the platform
        // renderer hands the mode on to its native renderer.
        if (renderMode != PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                && renderMode != PdfRenderer.Page.RENDER_MODE_FOR_PRINT) {
            throw new IllegalArgumentException("Unsupported render mode");
        }
        int bitmapWidth = destination.getWidth();
        int bitmapHeight = destination.getHeight();
        // Unlike the platform renderer, nothing checks that destClip lies inside the bitmap; the
        // platform renderer throws IllegalArgumentException when it does not.
        Rect clip = destClip != null ? destClip : new Rect(0, 0, bitmapWidth, bitmapHeight);
        AffineTransform pageToPixels;
        if (transform != null) {
            float[] v = new float[9];
            // Only the affine part of the matrix is read, so a perspective matrix is not refused
            // here as it is in the platform renderer, which throws IllegalArgumentException.
            transform.getValues(v);
            pageToPixels = new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X],
                    v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]);
        } else {
            pageToPixels = new AffineTransform();
            pageToPixels.translate(clip.left, clip.top);
            pageToPixels.scale((double) clip.width() / width, (double) clip.height() / height);
        }

        // PDFBox clears the page area with the background colour before drawing, so the page is
        // drawn on a transparent layer of its own and that layer is laid over the bitmap's pixels.
        BufferedImage pageLayer = new BufferedImage(bitmapWidth, bitmapHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = pageLayer.createGraphics();
        try {
            graphics.setBackground(new Color(0, 0, 0, 0));
            graphics.clip(new Rectangle(clip.left, clip.top, clip.width(), clip.height()));
            graphics.transform(pageToPixels);
            renderer.pdfRenderer.renderPageToGraphics(index, graphics);
        } catch (IOException e) {
            throw new IllegalStateException("Could not render page " + index, e);
        } finally {
            graphics.dispose();
        }
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        destination.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        BufferedImage image = new BufferedImage(bitmapWidth, bitmapHeight, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, bitmapWidth, bitmapHeight, pixels, 0, bitmapWidth);
        Graphics2D over = image.createGraphics();
        over.drawImage(pageLayer, 0, 0, null);
        over.dispose();
        image.getRGB(0, 0, bitmapWidth, bitmapHeight, pixels, 0, bitmapWidth);
        destination.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
    }

    @Implementation
    protected void close() {
        throwIfClosed();
        closed = true;
        renderer.currentPage = null;
    }

    /**
     * Empty in this stub, so a page dropped without close keeps the renderer's currentPage set and
     * blocks its openPage and close, while the platform finalizer closes the page.
     */
    @Implementation
    protected void finalize() {
    }

    private void throwIfClosed() {
        if (closed) {
            throw new IllegalStateException("Already closed");
        }
    }
}
