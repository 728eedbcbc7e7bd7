/*
 * Robolectric tests for PDFViewActivity. Each test writes a two-page picture PDF into
 * SmartScan/PDF with iText and opens it through the "filename" extra. It then runs watermark,
 * compress, rename, save, share or back, reads the resulting files with PDFBox, and checks
 * currentFile, the page views and the intents started. The tests expect an edit to be written as a
 * new file in the same folder (watermark.pdf, compress.pdf) that becomes currentFile, while the
 * opened file stays on disk. Discarding deletes only the edited copy. A rename also moves every
 * later action onto the renamed file.
 */
package com.talvaria.pdf.docscanner;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static com.talvaria.pdf.docscanner.PdfTestSupport.click;
import static com.talvaria.pdf.docscanner.PdfTestSupport.idle;
import static com.talvaria.pdf.docscanner.PdfTestSupport.image;
import static com.talvaria.pdf.docscanner.PdfTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics so the PNG that image() returns holds real pixels; the compress test reads the
 * red channel back from them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFViewActivityTest {

    @Before
    public void setUp() {
        PdfTestSupport.reset();
    }

    /** A two-page PDF in SmartScan/PDF, a lossless (Flate) picture on each page. */
    private static File pdf(String name) throws Exception {
        // mkdirs creates SmartScan/PDF on first use; it returns false when the folder already
        // exists, which is harmless here.
        File dir = new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF");
        dir.mkdirs();
        // A 300 x 300 flat-colour PNG whose red channel, 200, the compress test later expects to
        // find again.
        String png = image("page.png", 300, 300, Color.rgb(200, 80, 40), CompressFormat.PNG).getPath();
        File file = new File(dir, name);
        // Closing the Document at the end of the try block writes the file; AreaBreak pushes the
        // second image onto a new page, so the PDF has exactly two pages.
        try (Document doc = new Document(new com.itextpdf.kernel.pdf.PdfDocument(new PdfWriter(file)))) {
            doc.add(new Image(ImageDataFactory.create(png)));
            doc.add(new AreaBreak());
            doc.add(new Image(ImageDataFactory.create(png)));
        }
        return file;
    }

    /** Opens the file as the PDF list's menu and the PDF builders do. */
    private static PDFViewActivity open(File file) {
        // The File goes in as a Serializable extra; the Intent has no component because
        // buildActivity sets it.
        PDFViewActivity a = Robolectric.buildActivity(PDFViewActivity.class,
                new Intent().putExtra("filename", file)).setup().get();
        // Lets the pages finish loading into the container before the test looks at them.
        idle();
        return a;
    }

    private static String pageLabel(PDFViewActivity a, int i) {
        // The container holds one child view per page, and each child has its own pageCount label.
        LinearLayout pages = a.findViewById(R.id.container);
        return ((TextView) pages.getChildAt(i).findViewById(R.id.pageCount)).getText().toString();
    }

    @Test
    public void watermarkWritesTheTextOnEveryPageAndShareSendsIt() throws Exception {
        File source = pdf("doc.pdf");
        PDFViewActivity a = open(source);
        // ll_watermark opens a dialog whose text field gives the watermark text; OK starts the
        // write, and idle waits for it to finish.
        click(a, R.id.ll_watermark);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("CONFIDENTIAL");
        dialog.findViewById(R.id.dialog_ok).performClick();
        idle();

        File marked = new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF/watermark.pdf");
        assertEquals(marked, a.currentFile);
        // The source stays on disk because the watermark goes to a separate file.
        assertTrue(source.exists());
        // A one-element array, because the anonymous stripper below can only change a captured
        // variable's contents, not reassign it.
        float[] size = new float[1];
        try (PDDocument doc = PDDocument.load(marked)) {
            assertEquals(2, doc.getNumberOfPages());
            // The fill opacity is the opacity spinner's preset entry, 30%.
            PDResources res = doc.getPage(0).getResources();
            // The first ExtGState on page 0 holds the fill alpha that the watermark text is drawn
            // with.
            assertEquals(0.3f, res.getExtGState(res.getExtGStateNames().iterator().next()).getNonStrokingAlphaConstant(), 0.001);
            // Records the font size of the first glyph of each run; the last run extracted is the
            // value checked after the loop.
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override protected void writeString(String text, List<TextPosition> positions) throws IOException {
                    size[0] = positions.get(0).getFontSizeInPt();
                    super.writeString(text, positions);
                }
            };
            // Each page is extracted alone, so a watermark missing from one page cannot be hidden
            // by the other page's text.
            for (int page = 1; page <= 2; page++) {
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                // Set at 45 degrees, the text comes out broken over lines.
                assertEquals("CONFIDENTIAL", stripper.getText(doc).replaceAll("\\s", ""));
            }
        }
        // The font size is the font spinner's preset entry, 54.
        assertEquals(54, size[0], 0.5);
        // The viewer now shows the marked pages.
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.container)).getChildCount());
        // Page labels read "Page | n", with n counted from 1, so the second child shows 2.
        assertEquals("Page | 2", pageLabel(a, 1));

        // Share sends currentFile, now watermark.pdf, as application/pdf through a chooser.
        click(a, R.id.ll_share);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/SmartScan/PDF/watermark.pdf"));
    }

    @Test
    public void compressRewritesThePicturesAsJpegsAtTheChosenQuality() throws Exception {
        File source = pdf("doc.pdf");
        PDFViewActivity a = open(source);
        // The first tap only shows the quality seek bar; compression waits until the drag ends.
        click(a, R.id.ll_compress);
        assertEquals(View.VISIBLE, a.binding.seekLy.getVisibility());

        SeekBar seek = a.binding.seekBar;
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // itself to start the compression at 30.
        seek.setProgress(30);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        idle();

        File compressed = new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF/compress.pdf");
        // compress.pdf becomes currentFile, and the label shows the chosen quality as a
        // percentage.
        assertEquals(compressed, a.currentFile);
        assertEquals("30%", a.binding.compressPercent.getText().toString());
        try (PDDocument doc = PDDocument.load(compressed)) {
            assertEquals(2, doc.getNumberOfPages());
            for (PDPage page : doc.getPages()) {
                // Each page has a single XObject, the rewritten picture.
                COSName name = page.getResources().getXObjectNames().iterator().next();
                PDImageXObject image = (PDImageXObject) page.getResources().getXObject(name);
                // The suffix "jpg" means the image is now DCT-encoded, not Flate as it was in the
                // source.
                assertEquals("jpg", image.getSuffix());
                // The picture keeps its place: its corner is the page colour, not a black strip.
                assertEquals(200, image.getImage().getRGB(0, 0) >> 16 & 0xff, 16);
            }
        }
        // A second tap on ll_compress hides the seek layout again.
        click(a, R.id.ll_compress);
        assertEquals(View.GONE, a.binding.seekLy.getVisibility());

        // Discarding deletes the compressed copy, not the opened file.
        a.onBackPressed();
        // btn_yes confirms the discard that back asks about.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(compressed.exists());
        assertTrue(source.exists());
    }

    @Test
    public void renameMovesTheFileToTheTypedName() throws Exception {
        File source = pdf("doc.pdf");
        PDFViewActivity a = open(source);
        // A name the folder can't take ("03" is no folder) leaves file, label and paths alone.
        click(a, R.id.rl_file_name);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editTextDialogUserInput)).setText("03/2024");
        // The failed rename keeps the label at "doc" and shows no error dialog that the test needs
        // to close.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_ok).performClick();
        assertTrue(source.exists());
        assertEquals("doc", a.binding.tvFileName.getText().toString());

        click(a, R.id.rl_file_name);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.editTextDialogUserInput);
        // The dialog is prefilled with the current name, without the .pdf extension.
        assertEquals("doc", name.getText().toString());
        // Surrounding spaces are trimmed, so the file becomes report.pdf in the same folder.
        name.setText(" report ");
        dialog.findViewById(R.id.dialog_ok).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(source.exists());
        assertTrue(new File(source.getParentFile(), "report.pdf").exists());
        assertEquals("report", a.binding.tvFileName.getText().toString());

        // Share, save and watermark then work on the renamed file.
        click(a, R.id.ll_share);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/SmartScan/PDF/report.pdf"));
        // Saving an already stored file only shows this toast.
        click(a, R.id.ll_save);
        assertEquals("File already Saved !", toast());
        click(a, R.id.ll_watermark);
        // OK is tapped with the dialog's default text; the new current file must exist once the
        // write finishes.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_ok).performClick();
        idle();
        assertTrue(a.currentFile.exists());
    }

    @Test
    public void backAsksFirstAndKeepsTheOpenedFileButLeavesASavedOneAtOnce() throws Exception {
        File opened = pdf("opened.pdf");
        PDFViewActivity a = open(opened);
        // The first back press does not finish the screen; it shows a confirmation dialog.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Confirming finishes the screen and leaves the opened file in place, since it was never
        // an edited copy.
        assertTrue(a.isFinishing());
        assertTrue(opened.exists());

        File kept = pdf("kept.pdf");
        PDFViewActivity b = open(kept);
        // Clears the latest dialog record so the null check below can only see a dialog opened for
        // b.
        ShadowDialog.reset();
        click(b, R.id.ll_save);
        assertEquals("File already Saved !", toast());
        // After a save, back finishes at once without asking, and the file stays.
        b.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(b.isFinishing());
        assertTrue(kept.exists());
    }
}
