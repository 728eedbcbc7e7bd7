/*
 * Drives the shared-documents screen end to end. Each test writes files into SmartScan/SharedPDF
 * on external storage and opens the screen through MainActivity's bottom bar. It then acts on rows
 * through their popup menus and the rename dialog, and checks both the files on disk and the list.
 * Background work is held in a PausedExecutorService, so open releases the listing in a fixed
 * order: first the screen's delayed step, then the held tasks, then the results they post.
 * prepare, put, rows, menu and rename are public static because other screen tests reuse them.
 */
package com.talvaria.pdf.docscanner;

import static com.talvaria.pdf.docscanner.PdfTestSupport.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.core.util.DialogUtils;
import app.core.viewmodel.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class SharedDocsTest {
    /**
     * The app's AsyncTask work waits here until a test calls runAll, which makes the listing's
     * timing explicit.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private File dir;

    /** Shared setup: fresh home model, tasks held until run, storage granted, no stale FileProvider roots. */
    public static void prepare(PausedExecutorService background) {
        // Clearing the singleton makes each test load the home model afresh instead of seeing
        // documents from a previous test.
        HomeViewModel.instance = null;
        ShadowPausedAsyncTask.overrideExecutor(background);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cached roots would otherwise point at an earlier test's storage folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Before
    public void setUp() {
        prepare(background);
        dir = new File(Environment.getExternalStorageDirectory(), "SmartScan/SharedPDF");
    }

    /** Writes a one-page PDF under the name given into folder. */
    public static File put(File folder, String name) throws Exception {
        // Creates the folder on first use. A name without .pdf still gets PDF content, so the
        // tests can check that the screen lists files by name and not by content.
        folder.mkdirs();
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            pdf.save(new File(folder, name));
        }
        return new File(folder, name);
    }

    /** Opens shared docs from MainActivity's bottom bar and lets its delayed listing run. */
    private SharedDocs open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third tab starts SharedDocs. Robolectric does not launch it, so the started intent
        // is used to build it below.
        main.bottomBar.tabLayout3.performClick();
        SharedDocs docs = Robolectric.buildActivity(SharedDocs.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The 100 ms let the screen's delayed step queue its work. Running the held tasks then
        // loads the folder, and the last idle delivers their results to the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return docs;
    }

    /** The rows' titles, each mapped to its row. */
    public static Map<String, View> rows(RecyclerView list) {
        // Only rows attached at the moment are seen, and a row whose title is already present
        // replaces the earlier entry.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.tv_file_name)).getText().toString(), row);
        }
        return rows;
    }

    /** Opens the row's popup menu as the user does and clicks the entry with the item id given. */
    public static void menu(RecyclerView list, String title, int itemId) {
        // Idling after the click lets the popup menu show before its window is looked up.
        rows(list).get(title).findViewById(R.id.option_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is the newest window that WindowManagerGlobal holds. Its first children are
        // followed down until the menu's ListView is reached.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View view = windows.get(windows.size() - 1);
        while (!(view instanceof ListView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ListView items = (ListView) view;
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                // Items are matched by item id, not by position, so callers keep working if the
                // order of menu entries changes.
                items.performItemClick(items.getChildAt(i), i, itemId);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the name into the newest rename dialog and taps its Rename button. */
    public static AlertDialog rename(String name) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(name);
        dialog.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void listsSharedPdfsAndRenamesAndDeletesThroughTheMenu() throws Exception {
        File a = put(dir, "a.pdf");
        File b = put(dir, "b.pdf");
        put(dir, "notes.txt");
        SharedDocs docs = open();
        RecyclerView list = docs.binding.recyclerView;
        // notes.txt sits in the folder but is not listed.
        assertEquals(new HashSet<>(Arrays.asList("a.pdf", "b.pdf")), rows(list).keySet());

        menu(list, "a.pdf", R.id.menu_rename_pdf);
        AlertDialog dialog = rename("report");
        assertFalse(dialog.isShowing());
        assertFalse(a.exists());
        // Typing "report" gives report.pdf, so the screen adds the extension itself.
        assertTrue(new File(dir, "report.pdf").exists());
        assertEquals(new HashSet<>(Arrays.asList("report.pdf", "b.pdf")), rows(list).keySet());
        // The size column is compared with the app's own formatter, applied to the renamed file's
        // real length.
        assertEquals(DialogUtils.formatFileSize(new File(dir, "report.pdf").length()),
                ((TextView) rows(list).get("report.pdf").findViewById(R.id.file_size)).getText().toString());

        menu(list, "b.pdf", R.id.menu_delete_pdf);
        assertFalse(b.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // One document is left, so the empty-state layout stays hidden.
        assertEquals(View.GONE, docs.binding.llNoData.getVisibility());
    }

    @Test
    public void menuRefusesEmptyNameSharesTheFileAndReportsAMissingOne() throws Exception {
        File a = put(dir, "a.pdf");
        SharedDocs docs = open();
        RecyclerView list = docs.binding.recyclerView;
        menu(list, "a.pdf", R.id.menu_rename_pdf);
        // A name of only spaces is refused: the dialog stays up and the file keeps its name.
        AlertDialog dialog = rename("   ");
        assertTrue(dialog.isShowing());
        assertEquals("Please Enter File Name", toast());
        assertTrue(a.exists());
        dialog.findViewById(R.id.dialog_dimiss).performClick();

        menu(list, "a.pdf", R.id.menu_share_pdf);
        // Share starts a chooser, and the SEND intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(docs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("a.pdf", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        a.delete();
        // Drops the chooser still queued from sharing, so the null check below sees only what
        // opening the missing file starts.
        shadowOf(docs).clearNextStartedActivities();
        menu(list, "a.pdf", R.id.menu_open_pdf);
        assertEquals("File not found", toast());
        assertNull(shadowOf(docs).getNextStartedActivity());
    }

    @Test
    public void placeholderShowsForAnEmptyFolderAndAfterTheLastDelete() throws Exception {
        // Nothing was written to the folder, so the screen opens on its placeholder with the list
        // hidden.
        SharedDocs empty = open();
        assertEquals(View.VISIBLE, empty.binding.llNoData.getVisibility());
        assertEquals(View.GONE, empty.binding.recyclerView.getVisibility());

        put(dir, "a.pdf");
        // A second screen is opened after the file is written, because the first one has already
        // listed the empty folder.
        SharedDocs docs = open();
        assertEquals(View.GONE, docs.binding.llNoData.getVisibility());
        menu(docs.binding.recyclerView, "a.pdf", R.id.menu_delete_pdf);
        assertEquals(View.VISIBLE, docs.binding.llNoData.getVisibility());
        assertEquals(View.GONE, docs.binding.recyclerView.getVisibility());
    }
}
