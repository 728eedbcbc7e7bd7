/*
 * Robolectric tests for PdfCreateActivity. The pages are pictures in the app cache, passed as
 * "uriList" together with singOrBatch 1. Tapping create builds a PDF in SmartScan/PDF and opens it
 * in PDFViewActivity, which openedFile confirms. Page sizes are read with PDFBox and image
 * positions with iText's canvas parser. Settings are written to the default SharedPreferences
 * before the screen starts, under key_page_margin, key_page_size and key_page_compress. Protected
 * builds go through a password dialog to a named encrypted file that is shared by a chooser for
 * result and moved to SmartScan/SharedPDF on RESULT_OK. Page edits arrive as a ScanActivity result
 * and as an EventBus ImageInfo.
 */
package com.talvaria.pdf.docscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.canvas.parser.EventType;
import com.itextpdf.kernel.pdf.canvas.parser.PdfCanvasProcessor;
import com.itextpdf.kernel.pdf.canvas.parser.data.IEventData;
import com.itextpdf.kernel.pdf.canvas.parser.data.ImageRenderInfo;
import com.itextpdf.kernel.pdf.canvas.parser.listener.IEventListener;
import com.scanlibrary.ScanActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Set;

import app.core.event.ImageInfo;
import app.core.viewmodel.HomeViewModel;

import static com.talvaria.pdf.docscanner.PdfTestSupport.click;
import static com.talvaria.pdf.docscanner.PdfTestSupport.idle;
import static com.talvaria.pdf.docscanner.PdfTestSupport.image;
import static com.talvaria.pdf.docscanner.PdfTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics so the JPEG and PNG pages hold real pixels, whose sizes and encoded lengths the
 * assertions rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfCreateActivityTest {

    @Before
    public void setUp() {
        // HomeViewModel.instance is static and would carry over from an earlier test in the same
        // JVM, so it is cleared first.
        HomeViewModel.instance = null;
        PdfTestSupport.reset();
    }

    /** Starts the screen as ImagePickerActivity does, with two pages too tall to share a PDF page, as scans are. */
    private static PdfCreateActivity start() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        // 700 pt plus 600 pt is far more than an A4 page's 842 pt height, so each picture must go
        // on its own PDF page.
        uris.add(image("p1.jpg", 500, 700, Color.RED, CompressFormat.JPEG));
        uris.add(image("p2.jpg", 400, 600, Color.BLUE, CompressFormat.JPEG));
        return start(uris);
    }

    private static PdfCreateActivity start(ArrayList<Uri> uris) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfCreateActivity.class)
                .putParcelableArrayListExtra("uriList", uris).putExtra("singOrBatch", 1);
        PdfCreateActivity a = Robolectric.buildActivity(PdfCreateActivity.class, intent).setup().get();
        // Lets the page list bind its rows before the test reads or taps them.
        idle();
        return a;
    }

    private static File openedFile(Activity a) {
        // getNextStartedActivity consumes the intent, so each call returns the next launch;
        // calling it twice checks two separate openings.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), view.getComponent().getClassName());
        return (File) view.getSerializableExtra("filename");
    }

    /** The lower-left corner {x, y} of the last image drawn on the page. */
    private static float[] imageCorner(File pdf, int page) throws Exception {
        // A two-element array, because the anonymous listener can only change the captured array's
        // contents.
        float[] corner = new float[2];
        try (com.itextpdf.kernel.pdf.PdfDocument doc = new com.itextpdf.kernel.pdf.PdfDocument(new PdfReader(pdf))) {
            new PdfCanvasProcessor(new IEventListener() {
                @Override public void eventOccurred(IEventData data, EventType type) {
                    // The start point is the image's lower-left corner in PDF points, measured
                    // from the page's bottom-left; each image event overwrites it, so the last one
                    // drawn wins.
                    corner[0] = ((ImageRenderInfo) data).getStartPoint().get(0);
                    corner[1] = ((ImageRenderInfo) data).getStartPoint().get(1);
                }
                // Only image rendering events reach the listener, so the cast to ImageRenderInfo
                // always holds.
                @Override public Set<EventType> getSupportedEvents() { return java.util.EnumSet.of(EventType.RENDER_IMAGE); }
            }).processPageContent(doc.getPage(page));
        }
        return corner;
    }

    @Test
    public void createBuildsA4PdfOfBothPagesWithSettingMarginAndOpensIt() throws Exception {
        // commit writes synchronously, so the activity reads a 30 pt margin when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_page_margin", "30").commit();
        PdfCreateActivity a = start();
        assertEquals(2, a.binding.menuList.getAdapter().getItemCount());
        click(a, R.id.ll_create_pdf);

        File pdf = openedFile(a);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF"), pdf.getParentFile());
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(2, doc.getNumberOfPages());
            for (PDPage page : doc.getPages()) {
                // A4 is about 595 x 842 pt; the check allows half a point.
                assertEquals(PDRectangle.A4.getWidth(), page.getMediaBox().getWidth(), 0.5);
                assertEquals(PDRectangle.A4.getHeight(), page.getMediaBox().getHeight(), 0.5);
            }
        }
        // Each image sits at the top left inside the margin: 500 x 700 pt, then 400 x 600 pt.
        assertEquals(30, imageCorner(pdf, 1)[0], 0.5);
        // With the picture's top on the margin, y = 842 − 30 − 700 = 112 pt, which shows one pixel
        // is drawn as one point.
        assertEquals(842 - 30 - 700, imageCorner(pdf, 1)[1], 0.5);
        assertEquals(842 - 30 - 600, imageCorner(pdf, 2)[1], 0.5);
    }

    @Test
    public void eachBuildIsANewFileWithTheSettingsPageSizeAndQuality() throws Exception {
        // A page of noise, whose JPEG size follows the quality.
        Bitmap noise = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same noise on every run, so the size comparison between builds is
        // repeatable.
        Random random = new Random(7);
        for (int i = 0; i < 300 * 300; i++) {
            // OR-ing in Color.BLACK sets alpha to 0xFF, so every pixel is opaque random colour
            // that JPEG cannot compress well.
            noise.setPixel(i % 300, i / 300, random.nextInt() | Color.BLACK);
        }
        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noise.png");
        try (OutputStream out = new FileOutputStream(page)) {
            noise.compress(CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> uris = new ArrayList<>(Collections.singletonList(Uri.fromFile(page)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Letter is set before the first build and stays in force for the second.
        prefs.edit().putString("key_page_size", "Letter").commit();
        PdfCreateActivity a = start(uris);
        click(a, R.id.ll_create_pdf);
        File best = openedFile(a);
        try (PDDocument doc = PDDocument.load(best)) {
            assertEquals(PDRectangle.LETTER.getWidth(), doc.getPage(0).getMediaBox().getWidth(), 0.5);
        }

        // The second build starts a second later and must come out as a different file from the
        // first.
        Thread.sleep(1000);
        // Quality 50 should make the same noise page encode to fewer bytes than the default
        // quality.
        prefs.edit().putString("key_page_compress", "50").commit();
        PdfCreateActivity b = start(uris);
        click(b, R.id.ll_create_pdf);
        File smaller = openedFile(b);
        // The first build survives, and the lower quality shows up as a shorter file.
        assertNotEquals(best, smaller);
        assertTrue(best.exists());
        assertTrue(smaller.length() < best.length());
    }

    /** Fills the password dialog with the name and the password twice, then taps OK. */
    private static AlertDialog submitPassword(String name, String password) {
        // The same text goes into both password fields so that they match; idle waits for the
        // encrypted copy to be written.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edt_pass)).setText(password);
        ((EditText) dialog.findViewById(R.id.edt_cpass)).setText(password);
        dialog.findViewById(R.id.dialog_ok).performClick();
        idle();
        return dialog;
    }

    @Test
    public void protectedPdfNeedsThePasswordAndIsSharedThenMoved() throws Exception {
        PdfCreateActivity a = start();
        click(a, R.id.ll_create_procted);
        // The plain build already exists when the dialog opens; a successful submit deletes it.
        File plain = a.pdfFile;
        // The name is trimmed, so " secret " becomes secret.pdf in SmartScan/PDF.
        AlertDialog dialog = submitPassword(" secret ", "pw123");

        assertFalse(dialog.isShowing());
        assertFalse(plain.exists());
        File locked = new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF/secret.pdf");
        try (PDDocument doc = PDDocument.load(locked)) {
            // Only reached if the file opens without a password; an encrypted file throws
            // InvalidPasswordException instead.
            fail("opened without the password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument doc = PDDocument.load(locked, "pw123")) {
            assertEquals(2, doc.getNumberOfPages());
        }

        // The chooser is started for a result, so what happens to the file depends on the result
        // code.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/secret.pdf"));
        // Most targets set no result, so the chooser answers RESULT_CANCELED: the file stays.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(locked.exists());
        // A completed share moves the file into SharedPDF.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);
        assertFalse(locked.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SmartScan/SharedPDF/secret.pdf").exists());
    }

    @Test
    public void passwordDialogRefusesMismatchAndEmptyAndCancelDeletesTheBuild() throws Exception {
        PdfCreateActivity a = start();
        click(a, R.id.ll_create_procted);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_pass)).setText("one");
        ((EditText) dialog.findViewById(R.id.edt_cpass)).setText("ONE");
        // Matching is case-sensitive: "one" against "ONE" is refused.
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("Password does not match !", toast());
        ((EditText) dialog.findViewById(R.id.edt_pass)).setText("");
        ((EditText) dialog.findViewById(R.id.edt_cpass)).setText("");
        // Two empty fields match each other, yet they are refused, and the dialog stays open for
        // another try.
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("Please enter password", toast());
        assertTrue(dialog.isShowing());

        // Cancelling closes the dialog and deletes the plain build, since no protected copy will
        // be made.
        dialog.findViewById(R.id.dialog_dimiss).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.pdfFile.exists());
    }

    @Test
    public void protectedCopyThatCannotBeWrittenKeepsThePlainPdfAndSharesNothing() throws Exception {
        PdfCreateActivity a = start();
        click(a, R.id.ll_create_procted);
        File plain = a.pdfFile;
        // The name makes a folder that does not exist part of the path.
        submitPassword("Bill 03/2021", "pw123");

        // The write fails, so the plain PDF is kept and no chooser is started.
        assertEquals("SomeThing went wrong !", toast());
        assertTrue(plain.exists());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void rescannedAndEditedPagesReachTheNextBuild() throws Exception {
        PdfCreateActivity a = start();
        View row = a.binding.menuList.findViewHolderForAdapterPosition(0).itemView;
        // The row label gives the page's position out of the total number of pages.
        assertEquals("1/2", ((TextView) row.findViewById(R.id.tv_img_count)).getText().toString());
        // edit_photo starts ScanActivity for a result and passes that page's Uri as "photouri".
        row.findViewById(R.id.edit_photo).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(a.pageUris.get(0), scan.intent.getParcelableExtra("photouri"));

        Uri rescanned = image("scan.jpg", 100, 100, Color.GREEN, CompressFormat.JPEG);
        // The "scannedResult" Uri replaces page 0.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scannedResult", rescanned));
        // An ImageInfo posted on the default EventBus replaces the page at its position; idle
        // delivers it on the main thread.
        ImageInfo edited = new ImageInfo();
        edited.position = 1;
        edited.uri = image("edit.jpg", 200, 100, Color.BLACK, CompressFormat.JPEG);
        EventBus.getDefault().post(edited);
        idle();
        assertEquals(rescanned, a.pageUris.get(0));
        assertEquals(edited.uri, a.pageUris.get(1));

        click(a, R.id.ll_create_pdf);
        // Default margin 20; the two new 100 pt tall pages fit on one PDF page, one under the other.
        assertEquals(842 - 20 - 100 - 100, imageCorner(openedFile(a), 1)[1], 0.5);
    }

    @Test
    public void secondCreateReopensTheBuildAndBackAsksBeforeDeletingIt() throws Exception {
        PdfCreateActivity a = start();
        click(a, R.id.ll_create_pdf);
        File pdf = openedFile(a);
        // Setting an old modification time lets the test detect a rewrite.
        pdf.setLastModified(1000);
        click(a, R.id.ll_create_pdf);
        // The second tap reopens the same file, and its unchanged time shows it was not built
        // again.
        assertEquals(pdf, openedFile(a));
        assertEquals(1000, pdf.lastModified());

        // Back asks first; confirming deletes the built PDF and finishes the screen.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(pdf.exists());
        assertTrue(a.isFinishing());
    }
}
