/*
 * Tests encrypting a stored document from the home screen's bottom sheet. openEncryptDialog loads
 * the home list and opens the document's sheet. Pressing encrypt builds a plain PDF in the
 * background and then shows the password dialog. enter fills in the name and both passwords and
 * presses OK. The held executor lets each test decide when the encrypted copy is written, before
 * it checks the files in SmartScan/PDF, the toasts and any share intent.
 */
package com.talvaria.pdf.docscanner.ui.home;

import static com.talvaria.pdf.docscanner.PdfTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.talvaria.pdf.docscanner.MainActivity;
import com.talvaria.pdf.docscanner.MainActivityTest;
import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.SharedDocsTest;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;



/** The home screen's "encrypt" sheet entry: PasswordDialogSetup and PasswordConfirmClick. */
@RunWith(RobolectricTestRunner.class)
public class EncryptDialogTest {
    private final PausedExecutorService background = new PausedExecutorService();
    private File pdfDir;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        SharedDocsTest.prepare(background);
        pdfDir = new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF");
        // A saved one-page document, stored as the home screen stores it.
        MainActivityTest.storeDoc("Receipt");
    }

    /** Home screen, the document's sheet, "encrypt": returns the password dialog it shows. */
    private AlertDialog openEncryptDialog() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the held loading of stored documents, and the idle then posts them to the home
        // list.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The first row's menu button opens the bottom sheet for that document.
        home.binding.categoryList.getChildAt(0).findViewById(R.id.tv_menu_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.bottomSheet.findViewById(R.id.bs_encrypt).performClick();
        // Encrypt first builds the plain PDF that home.pdfFile points to, and only then shows the
        // password dialog.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void enter(AlertDialog dialog, String name, String password, String confirm) {
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edt_pass)).setText(password);
        ((EditText) dialog.findViewById(R.id.edt_cpass)).setText(confirm);
        dialog.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encryptsTheDocumentUnderTheNameAndSharesIt() throws Exception {
        AlertDialog dialog = openEncryptDialog();
        File plain = home.pdfFile;
        assertTrue(plain.exists());
        // Matching passwords close the dialog. The encryption itself waits for runAll.
        enter(dialog, "locked", "Abc1", "Abc1");
        assertFalse(dialog.isShowing());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        File locked = new File(pdfDir, "locked.pdf");
        // The plain PDF is deleted once the encrypted copy is written under the new name.
        assertFalse(plain.exists());
        try {
            // Opening without a password must throw InvalidPasswordException. Reaching fail means
            // the file was not encrypted.
            PDDocument.load(locked).close();
            fail("opened without the password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument pdf = PDDocument.load(locked, "Abc1")) {
            assertEquals(1, pdf.getNumberOfPages());
        }
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("locked.pdf", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        // Most targets set no result, so the chooser answers RESULT_CANCELED: the file stays.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(locked.exists());
    }

    @Test
    public void copyThatCannotBeWrittenKeepsThePlainPdfAndSharesNothing() {
        AlertDialog dialog = openEncryptDialog();
        File plain = home.pdfFile;
        // The name makes a folder that does not exist part of the path.
        enter(dialog, "Bill 03/2021", "Abc1", "Abc1");
        // The write under a name with a missing folder fails.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("SomeThing went wrong !", toast());
        assertTrue(plain.exists());
        // A failed write shares nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusesCaseMismatchAndEmptyPasswordAndCancelDeletesTheBuild() {
        AlertDialog dialog = openEncryptDialog();
        File plain = home.pdfFile;
        // The passwords are compared case-sensitively, so Abc1 and abc1 are refused.
        enter(dialog, "locked", "Abc1", "abc1");
        assertEquals("Password does not match !", toast());
        assertTrue(dialog.isShowing());
        enter(dialog, "locked", "", "");
        assertEquals("Please enter password", toast());
        assertTrue(dialog.isShowing());
        // Running the held tasks shows that neither refused entry queued a write.
        background.runAll();
        assertFalse(new File(pdfDir, "locked.pdf").exists());

        dialog.findViewById(R.id.dialog_dimiss).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling deletes the plain PDF that was built when the dialog opened.
        assertFalse(plain.exists());
    }
}
