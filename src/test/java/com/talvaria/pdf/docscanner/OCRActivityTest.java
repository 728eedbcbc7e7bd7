/*
 * Robolectric tests that run OCRActivity from start to finish. Each test draws a picture into the
 * app cache and starts the screen with the picture's Uri in the "uriList" extra. It then drains
 * the main looper so recognition completes, taps the action rows, and checks the title view, the
 * clipboard, toasts, files under SmartScan and the intents the screen started. Almost every check
 * compares against HELLO exactly, so a change to how recognised blocks are joined, such as the
 * trailing blank line, breaks them together. The screen is opened in two ways: through start(), or
 * through an ActivityController when a test must recreate it.
 */
package com.talvaria.pdf.docscanner;

import static com.talvaria.pdf.docscanner.PdfTestSupport.click;
import static com.talvaria.pdf.docscanner.PdfTestSupport.toast;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Canvas drawing and Bitmap.compress produce real pixels and PNG bytes,
 * so the pictures given to the recogniser actually carry the drawn text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRActivityTest {

    /** What the recogniser makes of the page: the block's text once, then a blank line. */
    private static final String HELLO = "HELLO WORLD\n\n";

    @Before
    public void setUp() {
        // Runs before every test, so each test begins from the support class's reset state and not
        // from what the previous test left behind.
        PdfTestSupport.reset();
    }

    /** A white picture saved as PNG, with the text in a large font when there is one. */
    private static Uri picture(String name, String text) throws Exception {
        // At 120 px on a 400 px tall canvas with its baseline at y=250, the text sits well inside
        // the picture with a white band above and below.
        Bitmap bitmap = Bitmap.createBitmap(1200, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is fully transparent, so the white fill is what gives the black
        // text its contrast.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(120);
        canvas.drawText(text, 60, 250, paint);
        // A repeated name replaces the earlier file in the cache directory; the blank and
        // missing-picture tests rely on using their own names.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the glyph edges reach the recogniser unchanged; the quality
            // argument has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Starts the screen as HomeFragment and PdfCreateActivity do, and lets the first recognition finish. */
    private static OCRActivity start(Uri... uris) {
        // Called with no Uris, the list is empty, which is how the camera test opens the screen
        // with nothing to recognise.
        ArrayList<Uri> list = new ArrayList<>();
        for (Uri uri : uris) list.add(uri);
        OCRActivity a = Robolectric.buildActivity(OCRActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OCRActivity.class).putExtra("uriList", list)).setup().get();
        // Runs the work posted to the main looper so the first picture's recognition result is in
        // the views before the caller asserts anything.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    @Test
    public void recognisedTextIsShownAndCopiedToClipboard() throws Exception {
        OCRActivity a = start(picture("page.png", "HELLO WORLD"));
        assertEquals(HELLO, a.binding.titleView.getText().toString());
        // A closed progress dialog shows that recognition has already finished and is not still
        // running.
        assertFalse(a.progressDialog.isShowing());

        // The copied text is the raw result, trailing "\n\n" included, and not a trimmed version.
        click(a, R.id.ll_copy);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(HELLO, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copyied", toast());
    }

    @Test
    public void exportWritesPdfOfTextAndOffersPreview() throws Exception {
        OCRActivity a = start(picture("page.png", "HELLO WORLD"));
        // The export writes synchronously within the click, so pdfFile is already set and readable
        // on the next line.
        click(a, R.id.ll_txt_pdf);
        File pdf = a.pdfFile;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF"), pdf.getParentFile());
        try (PDDocument doc = PDDocument.load(pdf)) {
            // The check uses contains because PDFBox text extraction adds its own line breaks
            // around the written text.
            assertTrue(new PDFTextStripper().getText(doc).contains("HELLO WORLD"));
        }
        // After the export an item list appears; item 0 starts PDFViewActivity with the written
        // File as the Serializable "filename" extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(pdf, preview.getSerializableExtra("filename"));
    }

    @Test
    public void listenSpeaksInUkEnglishAndStopsOnSecondTap() throws Exception {
        OCRActivity a = start(picture("page.png", "HELLO WORLD"));
        // The test delivers onInit(SUCCESS) itself; the language check that follows shows the
        // activity chooses Locale.UK in that callback.
        shadowOf(a.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.UK, shadowOf(a.tts).getCurrentLanguage());

        // The first tap speaks the full result and relabels the row "Stop"; the second tap stops
        // speech and restores "Listen".
        click(a, R.id.ll_listen);
        assertEquals(HELLO, shadowOf(a.tts).getLastSpokenText());
        assertEquals("Stop", a.binding.listenLabel.getText().toString());
        click(a, R.id.ll_listen);
        assertTrue(shadowOf(a.tts).isStopped());
        assertEquals("Listen", a.binding.listenLabel.getText().toString());
    }

    @Test
    public void shareSheetSavesTextFileSendsTextOrOpensTextToPdf() throws Exception {
        OCRActivity a = start(picture("page.png", "HELLO WORLD"));
        // ll_save and ll_share open the same sheet; for save, the share-and-save row is hidden.
        click(a, R.id.ll_save);
        assertEquals(View.GONE, a.shareSaveLayout.getVisibility());
        a.shareSheet.findViewById(R.id.share_text_file).performClick();
        // The first entry listed is read, so this relies on SmartScan/Text holding only the file
        // this tap wrote.
        File[] texts = new File(Environment.getExternalStorageDirectory(), "SmartScan/Text").listFiles();
        assertEquals(HELLO, new String(Files.readAllBytes(texts[0].toPath()), StandardCharsets.UTF_8));

        // For share, the extra row is visible; text_share_save wraps an ACTION_SEND with
        // EXTRA_TEXT inside a chooser.
        click(a, R.id.ll_share);
        assertEquals(View.VISIBLE, a.shareSaveLayout.getVisibility());
        a.shareSheet.findViewById(R.id.text_share_save).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(HELLO, send.getStringExtra(Intent.EXTRA_TEXT));
        // The text file is shared as a content Uri that the receiving app may read.
        click(a, R.id.ll_share);
        a.shareSheet.findViewById(R.id.share_text_file).performClick();
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Reading the stream through the content resolver proves the granted Uri resolves to the
        // same bytes that were saved.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = a.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(HELLO, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        click(a, R.id.ll_share);
        BottomSheetDialog sheet = a.shareSheet;
        // This choice closes the sheet before it starts TextToPdfActivity, and it passes the
        // trimmed text "HELLO WORLD".
        sheet.findViewById(R.id.pdf_share_save).performClick();
        assertFalse(sheet.isShowing());
        Intent toPdf = shadowOf(a).getNextStartedActivity();
        assertEquals(TextToPdfActivity.class.getName(), toPdf.getComponent().getClassName());
        assertEquals(HELLO.trim(), toPdf.getStringExtra("textToPdf"));
    }

    @Test
    public void blankPageFindsNothingAndTextActionsRefuse() throws Exception {
        // drawText with an empty string draws nothing, so the picture is plain white.
        OCRActivity a = start(picture("blank.png", ""));
        // On failure the title shows the message, and resultText stays null; both text actions
        // below test that null.
        assertEquals("Scan Failed: Found nothing to scan", a.binding.titleView.getText().toString());
        assertNull(a.resultText);
        click(a, R.id.ll_listen);
        assertEquals("No text found to Speech", toast());
        assertNull(shadowOf(a.tts).getLastSpokenText());
        // With no text, export only shows a toast and never assigns pdfFile.
        click(a, R.id.ll_txt_pdf);
        assertEquals("Sorry no data found to proceed, please try another image", toast());
        assertNull(a.pdfFile);
    }

    @Test
    public void tappingThePictureAsksForTheCamera() throws Exception {
        // No pictures are given, so the tap on the image view asks for the camera permission with
        // request code 20.
        OCRActivity a = start();
        a.binding.imageToOcr.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(20, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    }

    @Test
    public void turningTheScreenKeepsTheCameraTextAndNeedsNoPicture() throws Exception {
        // The Intent has no component; buildActivity fills in OCRActivity.
        ActivityController<OCRActivity> c = Robolectric.buildActivity(OCRActivity.class,
                new Intent().putExtra("uriList", new ArrayList<Uri>())).setup();
        // The screen is recreated before the permission result arrives, so the new instance must
        // handle the grant and the camera result alone.
        c.recreate();
        OCRActivity a = c.get();
        // The grant is passed straight in, and the activity answers by starting the camera for a
        // result.
        a.onRequestPermissionsResult(20, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The camera writes its shot where it was asked to.
        Files.copy(new File(picture("shot.png", "HELLO WORLD").getPath()).toPath(),
                new File(Environment.getExternalStorageDirectory(), "picture.jpg").toPath());
        // The result carries no data Intent because the shot is read from picture.jpg; the copy
        // above must therefore happen before this call.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Lets the recognition of the camera shot finish before the second recreation.
        shadowOf(getMainLooper()).idle();

        // After this second recreation both the title and the text used by copy still hold the
        // result, so it survives the instance being rebuilt.
        a = c.recreate().get();
        assertEquals(HELLO, a.binding.titleView.getText().toString());
        click(a, R.id.ll_copy);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(HELLO, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tappingAnotherPictureRecognisesItAndMovesTheMark() throws Exception {
        // The name points into the cache, but nothing is written there, so loading this Uri fails.
        Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        OCRActivity a = start(picture("page.png", "HELLO WORLD"), missing);
        // Adapter position 1 is the second picture's row; setup() has already laid out the list,
        // so its view holder exists.
        View second = a.binding.itemList.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.images_item).performClick();
        shadowOf(getMainLooper()).idle();
        // imageUri switches to the tapped picture even though it cannot be loaded.
        assertEquals(missing, a.imageUri);
        assertEquals("Failed to load Image", toast());
        // A failed load shows a toast and keeps the earlier result, so resultText still holds the
        // first page's text.
        assertEquals(HELLO, a.resultText);
        // The selection mark images_item1 shows on the tapped row and is hidden on the previous
        // one.
        assertEquals(View.VISIBLE, second.findViewById(R.id.images_item1).getVisibility());
        View first = a.binding.itemList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.images_item1).getVisibility());
    }
}
