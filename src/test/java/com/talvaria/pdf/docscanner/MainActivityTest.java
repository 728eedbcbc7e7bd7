/*
 * Robolectric tests of the home screen: saved documents, recent PDFs, the empty placeholder and
 * the options menu. Data is seeded directly, a docs row with a PNG page through storeDoc and PDF
 * files through putPdf, before the app is entered through the splash as a user would. AsyncTasks
 * run on a paused executor that the tests drain explicitly. The HomeViewModel and SkipIntroPrefs
 * singletons are reset so each test loads its data afresh.
 */
package com.talvaria.pdf.docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.talvaria.pdf.docscanner.ui.home.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.browse.DocsAdapter;
import app.core.model.Document;
import app.core.storage.DocsDatabaseHelper;
import app.core.util.SkipIntroPrefs;
import app.core.util.UriSerializer;
import app.core.viewmodel.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds AsyncTask work until runAll, so each test decides when background loads finish.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    /** Stores a one-page document as HomeFragment.onDocumentEvent does: a row keyed by its description. */
    public static void storeDoc(String title) throws Exception {
        // A blank 40 by 60 PNG in the files directory serves as the document's only page.
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".png");
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", page);
        Document doc = new Document();
        doc.title = title;
        // The description doubles as the row key, for example "Receipt-key".
        doc.description = title + "-key";
        doc.createdAt = System.currentTimeMillis();
        doc.imageUris = new ArrayList<>(Collections.singletonList(Uri.fromFile(page)));
        ContentValues values = new ContentValues();
        values.put("data_type", doc.description);
        // The row's data_uri holds a JSON list of one Document. UriSerializer is registered so the
        // Uri field can be written.
        values.put("data_uri", new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create()
                .toJson(Collections.singletonList(doc)));
        // Opened through the app's own helper so the row lands in the database the home screen
        // reads.
        SQLiteDatabase db = new DocsDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insert("docs", null, values);
        db.close();
    }

    /** Writes a one-page PDF under the name given into SmartScan/PDF, where the app lists its PDFs. */
    static void putPdf(String name) throws Exception {
        // Delegates the writing to SharedDocsTest.put, giving it the app's PDF folder.
        SharedDocsTest.put(new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF"), name);
    }

    @Before
    public void setUp() {
        // Reset so that documents cached by an earlier test are not reused.
        // viewAllShowsPastThreePdfs also depends on this reset.
        HomeViewModel.instance = null;
        SkipIntroPrefs.instance = null;
        // Routes every AsyncTask to the paused executor above.
        ShadowPausedAsyncTask.overrideExecutor(background);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Goes the app's way to the home: the splash (intro already skipped) loads, then opens MainActivity. */
    private HomeFragment startHome() {
        // commit writes synchronously, so the splash reads the flag and skips the intro.
        RuntimeEnvironment.getApplication().getSharedPreferences("skip_intro", 0).edit()
                .putBoolean("skip_intro", true).commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs the splash's background work, then lets two seconds of delayed posts fire so the
        // splash starts the next activity.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the splash's own intent, so any extras it carries reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A second drain, for the loads queued by MainActivity and its fragment.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    private static String nameAt(RecyclerView list, int index) {
        // getChildAt counts laid-out children, so this index matches the adapter position only
        // while the list is not scrolled.
        return ((TextView) list.getChildAt(index).findViewById(R.id.tv_file_name)).getText().toString();
    }

    /** Builds the option menu as the window does: the activity's panel callbacks, which reach the fragment. */
    private static boolean layoutItemVisible(HomeFragment home) {
        // A standalone menu run through the activity's panel callbacks. The null view is allowed
        // because only the menu is read back.
        Menu menu = new MenuBuilder(home.getActivity());
        home.getActivity().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        home.getActivity().onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu.findItem(R.id.action_menu_layout).isVisible();
    }

    @Test
    public void showsSavedDocInGridAndPdfInRecentRow() throws Exception {
        storeDoc("Receipt");
        putPdf("scan.pdf");
        HomeFragment home = startHome();

        RecyclerView docs = home.binding.categoryList;
        assertEquals(View.VISIBLE, docs.getVisibility());
        // The saved documents are expected in a two-column grid.
        assertEquals(2, ((GridLayoutManager) docs.getLayoutManager()).getSpanCount());
        assertEquals(1, docs.getAdapter().getItemCount());
        assertEquals("Receipt", nameAt(docs, 0));
        RecyclerView recent = home.binding.recentList;
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(View.VISIBLE, home.binding.recentLayout.getVisibility());
        assertEquals("scan.pdf", nameAt(recent, 0));
        // With a single PDF, "view all" stays hidden; viewAllShowsPastThreePdfs tests where it
        // appears.
        assertEquals(View.GONE, home.binding.viewAllPdf.getVisibility());
        assertEquals(View.GONE, home.binding.rlAddDoc.getVisibility());
        assertTrue(layoutItemVisible(home));

        ((MainActivity) home.getActivity()).bottomBar.tabLayout1.performClick();
        assertEquals(ImagePickerActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveFromOpenedDocReplacesItAndLaterScanIsAdded() throws Exception {
        storeDoc("Receipt");
        HomeFragment home = startHome();
        ((DocsAdapter.DocViewHolder) home.binding.categoryList.findViewHolderForAdapterPosition(0)).cardView.performClick();
        PdfCreateActivity opened = Robolectric.buildActivity(PdfCreateActivity.class,
                shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
        shadowOf(opened).clickMenuItem(R.id.action_save_pdf);
        // Saving replaces the opened document rather than adding one. Its title becomes the page
        // file's lastModified time as text.
        assertEquals(1, home.docs.size());
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Receipt.png");
        assertEquals("" + page.lastModified(), home.docs.get(0).title);

        opened.onBackPressed();
        Document scan = new Document();
        scan.description = "scan-key";
        scan.imageUris = new ArrayList<>(Collections.singletonList(Uri.fromFile(page)));
        // A Document posted on the default EventBus reaches the home screen. A new description
        // adds it to both the list and the database.
        EventBus.getDefault().post(scan);
        assertEquals(2, home.docs.size());
        assertEquals(2, home.dbHelper.loadDocs().size());
        // Saved again, the scan's row is updated.
        scan.title = "again";
        // The same description, "scan-key", updates the existing second row instead of inserting a
        // third.
        EventBus.getDefault().post(scan);
        assertEquals("again", home.dbHelper.loadDocs().get(1).title);
    }

    @Test
    public void homeViewWithNoCachedDocsTakesTheLoadedOnes() throws Exception {
        storeDoc("Receipt");
        // Only created and started, with no splash, no resume and no executor drain. The stored
        // doc is still expected in both the list and the adapter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_container);
        assertEquals(1, home.docs.size());
        assertEquals(1, home.docsAdapter.getItemCount());
    }

    @Test
    public void viewAllShowsPastThreePdfs() throws Exception {
        // Three PDFs keep "view all" hidden, and a fourth makes it visible.
        for (int i = 1; i <= 3; i++) {
            putPdf("scan" + i + ".pdf");
        }
        assertEquals(View.GONE, startHome().binding.viewAllPdf.getVisibility());
        putPdf("scan4.pdf");
        // Reset so the second startHome rescans the PDF folder instead of reusing the cached view
        // model.
        HomeViewModel.instance = null;
        assertEquals(View.VISIBLE, startHome().binding.viewAllPdf.getVisibility());
    }

    @Test
    public void emptyHomeShowsPlaceholderAndHidesLayoutItem() {
        // Nothing is seeded, so both lists are empty.
        HomeFragment home = startHome();
        assertEquals(View.VISIBLE, home.binding.rlAddDoc.getVisibility());
        assertEquals(View.GONE, home.binding.categoryList.getVisibility());
        assertEquals(View.GONE, home.binding.recentLayout.getVisibility());
        assertFalse(layoutItemVisible(home));
    }
}
