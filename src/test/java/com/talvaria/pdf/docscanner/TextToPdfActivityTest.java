/*
 * Exercises the text-to-PDF screen: starting it with or without text, typing or importing text,
 * and saving it under a name through the shared dialog. It then checks the written PDF's page
 * size, margin and text with PDFBox, and the screens and intents each share choice starts. Page
 * size and margin come from default shared preferences, which are seeded directly in one test and
 * set through SettingApp in another, where a resume picks them up. PdfTestSupport.reset makes the
 * saving run inline, so every check can follow the click at once.
 */
package com.talvaria.pdf.docscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.settings.SettingsFragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.talvaria.pdf.docscanner.PdfTestSupport.click;
import static com.talvaria.pdf.docscanner.PdfTestSupport.idle;
import static com.talvaria.pdf.docscanner.PdfTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextToPdfActivityTest {

    @Before
    public void setUp() {
        PdfTestSupport.reset();
    }

    /** Starts the screen as the home screen does, or with text as OCRActivity does. */
    private static TextToPdfActivity start(String text) {
        // The text extra is added only when text is given. With null, the screen starts as the
        // home screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextToPdfActivity.class);
        if (text != null) intent.putExtra("textToPdf", text);
        TextToPdfActivity a = Robolectric.buildActivity(TextToPdfActivity.class, intent).setup().get();
        // Runs what the screen posted while starting, such as filling the editor from the extra.
        idle();
        return a;
    }

    /** Types the name into the save dialog that is showing and presses Save. */
    private static AlertDialog save(String name) {
        // Uses whatever dialog is newest, so it can be called again on a dialog that a refused
        // name left open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(name);
        dialog.findViewById(R.id.dialog_ok).performClick();
        idle();
        return dialog;
    }

    @Test
    public void createWritesTheTextAtTheSetPageSizeAndMarginThenOffersPreview() throws Exception {
        // A5 and a margin of 50 are stored before the screen starts, so it reads them when
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_page_size", "A5").putString("key_page_margin", "50").commit();
        TextToPdfActivity a = start("Hello PDF");
        assertEquals("Hello PDF", a.binding.htmlEditor.getText().toString());
        click(a, R.id.ll_create_pdf);
        // The spaces around the name are dropped: " notes " ends up as notes.pdf in SmartScan/PDF.
        AlertDialog dialog = save(" notes ");
        assertFalse(dialog.isShowing());

        File pdf = new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF/notes.pdf");
        assertEquals(pdf, a.pdfFile);
        // A one-element array lets the anonymous stripper write to it. Each text run overwrites it
        // with the x of its first glyph, so for this single line it ends at the line's start,
        // which must equal the 50-point margin.
        float[] left = new float[1];
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(PDRectangle.A5.getWidth(), doc.getPage(0).getMediaBox().getWidth(), 0.5);
            assertEquals(PDRectangle.A5.getHeight(), doc.getPage(0).getMediaBox().getHeight(), 0.5);
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override protected void writeString(String text, List<TextPosition> positions) throws IOException {
                    left[0] = positions.get(0).getXDirAdj();
                    super.writeString(text, positions);
                }
            };
            assertEquals("Hello PDF", stripper.getText(doc).trim());
        }
        assertEquals(50, left[0], 0.5);

        // After saving, the newest dialog lists the follow-up choices. Item 0 opens the viewer,
        // with the File itself as the "filename" extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(pdf, preview.getSerializableExtra("filename"));
    }

    @Test
    public void importedTextFileFillsTheEditor() throws Exception {
        TextToPdfActivity a = start(null);
        click(a, R.id.rl_import_html);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker is started for request code 1001, and the result is returned below with the
        // same intent.
        assertEquals(1001, pick.requestCode);
        assertEquals("text/*", ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.txt");
        Files.write(text.toPath(), "first\r\nsecond".getBytes(StandardCharsets.UTF_8));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // Example: "first\r\nsecond" is read as the lines "first" and "second", each followed by
        // \n, giving "first\nsecond\n". The CR is dropped and a final newline is added.
        assertEquals("first\nsecond\n", a.binding.htmlEditor.getText().toString());
        assertEquals("first\nsecond\n", a.textContent);
    }

    @Test
    public void emptyTextOrEmptyNameIsRefusedAndAnUnwritableFileFails() throws Exception {
        TextToPdfActivity a = start(null);
        click(a, R.id.ll_create_pdf);
        // Nothing was typed or imported, so create refuses with a toast and writes nothing.
        assertEquals("Please Import HTML File or write something to proceed", toast());
        click(a, R.id.ll_save);
        // Save refuses empty text without any dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        a.binding.htmlEditor.setText("typed");
        click(a, R.id.ll_save);
        // A name of only spaces keeps the dialog open, and no file is recorded.
        AlertDialog dialog = save("   ");
        assertEquals("Please enter file name", toast());
        assertTrue(dialog.isShowing());
        assertNull(a.pdfFile);

        // The name makes a folder that does not exist part of the path.
        save("notes/2021");
        // The same dialog was still showing, so this second name went through it. The write
        // failed, and pdfFile stays null.
        assertEquals("SomeThing went wrong !", toast());
        assertNull(a.pdfFile);
    }

    @Test
    public void shareSendsTheTextOrOpensThePdf() throws Exception {
        TextToPdfActivity a = start(null);
        a.binding.htmlEditor.setText("typed");
        click(a, R.id.ll_share);
        // Item 1 of the share dialog sends the typed text as EXTRA_TEXT inside a chooser.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("typed", send.getStringExtra(Intent.EXTRA_TEXT));

        // No PDF yet: sharing it asks for a name first.
        click(a, R.id.ll_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Saving "shared" here creates the file that the next item 0 opens in the viewer.
        save("shared");
        click(a, R.id.ll_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(a.pdfFile, view.getSerializableExtra("filename"));
        assertTrue(a.pdfFile.exists());
        // Preview opens the same viewer.
        click(a, R.id.ll_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(a.pdfFile, shadowOf(a).getNextStartedActivity().getSerializableExtra("filename"));
    }

    @Test
    public void pageSizeChosenInSettingsAppliesWhenTheScreenResumes() {
        // Kept as a controller so the same screen can be paused and resumed after the settings
        // close.
        ActivityController<TextToPdfActivity> screen = Robolectric.buildActivity(TextToPdfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextToPdfActivity.class)).setup();
        TextToPdfActivity a = screen.get();
        // With nothing stored, the page size is A4.
        assertEquals("A4", a.pageSize);
        click(a, R.id.ll_pdf_setting);
        // The settings screen is built from the intent the PDF-settings button started.
        SettingApp settings = Robolectric.buildActivity(SettingApp.class, shadowOf(a).getNextStartedActivity()).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        ListPreference size = fragment.findPreference(settings.getString(R.string.key_page_size));
        assertEquals("A4", size.getValue());
        // ListPreference.setValue stores the value in shared preferences, where the text screen
        // reads it.
        size.setValue("Legal");
        fragment.findPreference(settings.getString(R.string.close_Setting_dialog)).performClick();
        assertTrue(settings.isFinishing());

        // The page size is read again only on resume, not while the screen stays in front.
        screen.pause().resume();
        assertEquals("Legal", a.pageSize);
        // No margin was stored in this test, and the screen reports 20.
        assertEquals(20, a.pageMargin);
    }
}
