/*
 * Robolectric tests of the screen that lists every PDF in the external SmartScan/PDF folder,
 * reached the way a user reaches it. MainActivity is built, the home fragment's view-all link is
 * clicked, and the recorded start intent builds AllPdfActivity. Tasks on a PausedExecutorService
 * run only when runAll is called. Each step is therefore followed by runAll and a main-looper
 * idle, so background results reach the views before the test reads them. Tests write their files
 * with put before calling open, so the files exist when the listing runs.
 */
package com.talvaria.pdf.docscanner.ui.pdf;

import static com.talvaria.pdf.docscanner.SharedDocsTest.menu;
import static com.talvaria.pdf.docscanner.SharedDocsTest.put;
import static com.talvaria.pdf.docscanner.SharedDocsTest.rename;
import static com.talvaria.pdf.docscanner.SharedDocsTest.prepare;
import static com.talvaria.pdf.docscanner.SharedDocsTest.rows;
import static com.talvaria.pdf.docscanner.PdfTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.pdf.docscanner.MainActivity;
import com.talvaria.pdf.docscanner.R;

import app.browse.PdfAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AllPdfActivityTest {
    /**
     * A PausedExecutorService holds every submitted task until runAll, so the test decides when
     * background work completes.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private File dir;

    @Before
    public void setUp() {
        prepare(background);
        // The folder the screen lists; files must be written here before open for the listing to
        // see them.
        dir = new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF");
    }

    /** Opens all PDFs from the home screen's "view all" link and runs its folder listing. */
    private AllPdfActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the home screen's queued tasks, then idles the main looper so anything they posted
        // lands before the link is clicked.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.getView().findViewById(R.id.view_all_pdf).performClick();
        // Robolectric only records the start; building AllPdfActivity from that intent gives it
        // the same extras a real launch would carry.
        AllPdfActivity all = Robolectric.buildActivity(AllPdfActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A second runAll and idle pair finishes the listing started by the new screen.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return all;
    }

    @Test
    public void listsOnlyPdfFiles() throws Exception {
        put(dir, "a.pdf");
        put(dir, "b.pdf");
        put(dir, "notes.txt");
        RecyclerView list = open().binding.itemList;
        // notes.txt sits in the same folder, so a count of 2 shows that names not ending in .pdf
        // are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(new HashSet<>(Arrays.asList("a.pdf", "b.pdf")), rows(list).keySet());
    }

    @Test
    public void emptyFolderShowsNoDataFound() {
        AllPdfActivity all = open();
        assertEquals("No Data Found", toast());
        // With nothing to list, the screen only toasts and sets no adapter, so the adapter is null
        // rather than an empty one.
        assertNull(all.binding.itemList.getAdapter());
    }

    @Test
    public void renameRefusesAnEmptyNameAndRenamesInsideThePdfFolder() throws Exception {
        File a = put(dir, "a.pdf");
        RecyclerView list = open().binding.itemList;
        menu(list, "a.pdf", R.id.menu_rename_pdf);
        // An empty name only toasts: the dialog keeps showing and a.pdf is not touched.
        AlertDialog dialog = rename("");
        assertTrue(dialog.isShowing());
        assertEquals("Please Enter File Name", toast());
        assertTrue(a.exists());

        // The typed name gets .pdf appended and the file moves within dir; the list row and the
        // adapter's stored filePath both follow the new name.
        rename("invoice");
        assertFalse(dialog.isShowing());
        assertFalse(a.exists());
        assertTrue(new File(dir, "invoice.pdf").exists());
        assertEquals(Collections.singleton("invoice.pdf"), rows(list).keySet());
        assertEquals(new File(dir, "invoice.pdf").getPath(), ((PdfAdapter) list.getAdapter()).pdfFiles.get(0).filePath);
    }

    @Test
    public void shareStartsTheChooserWithTheFilesUri() throws Exception {
        put(dir, "a.pdf");
        AllPdfActivity all = open();
        menu(all.binding.itemList, "a.pdf", R.id.menu_share_pdf);
        // The started activity is the chooser, so the send intent is read from the one it wraps in
        // EXTRA_INTENT.
        Intent send = shadowOf(all).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // Masking limits the check to the read-grant bit, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals("a.pdf", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
