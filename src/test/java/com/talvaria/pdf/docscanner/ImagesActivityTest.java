/*
 * Robolectric tests of ImagesActivity's picture grid, run against a fake media provider that
 * replaces the MediaStore authority before each test. Each test starts the activity with storage
 * permission granted and drains the main looper so the grid is bound. It then clicks tiles or the
 * done button and checks the checkboxes, selectedPaths, galleryItems and the result intent. Tiles
 * 0 and 1 are the camera and folder entries, so the provider's two pictures sit at positions 2 and
 * 3. The folder picker and the camera are simulated by reading the intent the activity started and
 * feeding a result back to it.
 */
package com.talvaria.pdf.docscanner;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    /** The device's media store: two pictures, media/1 and media/2. */
    public static class Media extends ContentProvider {
        /**
         * Media ids map to this array as id minus one, so media/1 is one.jpg and media/2 is
         * two.jpg.
         */
        static final String[] PATHS = {"/sdcard/DCIM/one.jpg", "/sdcard/DCIM/two.jpg"};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is offered, so a read of any other column finds nothing.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // The collection URI lists every path in order. Any other URI is a single item whose
            // trailing id picks the path: media/2 gives parseId 2, which gives PATHS[1]. An id
            // outside 1..2 throws.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (String path : PATHS) cursor.addRow(new Object[]{path});
            } else {
                cursor.addRow(new Object[]{PATHS[(int) ContentUris.parseId(uri) - 1]});
            }
            return cursor;
        }

        /** The scan of the camera's output file (asked for by the intent) hands the file Uri back. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The arg is taken as a file path and returned as a file Uri under EXTRA_STREAM. The
            // method name and the extras are ignored.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes change nothing: insert gives null and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registering under MediaStore.AUTHORITY sends the activity's media queries and calls to
        // Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static ImagesActivity start() {
        // The grant must come before the build, because the grid stays unbuilt without it (see the
        // last test).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImagesActivity a = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        // Drains posted work so the RecyclerView has laid out its tiles before any lookup.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static RecyclerView.ViewHolder tile(ImagesActivity a, int position) {
        // Idles again before each lookup because a click can rebind tiles, and
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        shadowOf(getMainLooper()).idle();
        return a.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tappedPictureIsCheckedAndReturnedByDone() {
        ImagesActivity a = start();
        assertEquals("Camera", ((TextView) tile(a, 0).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("Folder", ((TextView) tile(a, 1).itemView.findViewById(R.id.title)).getText().toString());
        // Position 3 holds the second picture, two.jpg, which is why the result checked below is
        // PATHS[1].
        tile(a, 3).itemView.performClick();
        assertTrue(((CheckBox) tile(a, 3).itemView.findViewById(R.id.circle)).isChecked());
        assertEquals(1, a.selectedRecyclerView.getAdapter().getItemCount());

        a.findViewById(R.id.done).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result extra "path" is expected to be Uri.parse of the plain file path, not a
        // content Uri.
        assertEquals(Uri.parse(Media.PATHS[1]), shadowOf(a).getResultIntent().getParcelableExtra("path"));
    }

    @Test
    public void secondTapUnchecksAndDoneWithoutPictureRefuses() {
        ImagesActivity a = start();
        // Two clicks on the same tile toggle it on and then off again.
        tile(a, 2).itemView.performClick();
        tile(a, 2).itemView.performClick();
        assertFalse(((CheckBox) tile(a, 2).itemView.findViewById(R.id.circle)).isChecked());
        assertTrue(a.selectedPaths.isEmpty());
        a.findViewById(R.id.done).performClick();
        assertFalse(a.isFinishing());
        // The message is read from the toast's custom layout, not from plain toast text.
        assertEquals("Please select images to proceed",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());
    }

    @Test
    public void folderPicksComeFirstCheckedWithoutDuplicates() {
        ImagesActivity a = start();
        tile(a, 1).itemView.performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        assertTrue(req.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The picker result lists media/1 and then media/2. The activity resolves each one through
        // Media.query.
        ClipData clip = ClipData.newRawUri("", ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
        clip.addItem(new ClipData.Item(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, picked);

        // The later pick ends up first in selectedPaths and at grid position 2. The size stays 4,
        // so picks already in the grid are not added as new tiles.
        assertEquals(Arrays.asList(Media.PATHS[1], Media.PATHS[0]), a.selectedPaths);
        assertEquals(4, a.galleryItems.size());
        assertEquals(Media.PATHS[1], a.galleryItems.get(2).path);
        assertTrue(a.galleryItems.get(2).selected && a.galleryItems.get(3).selected);
    }

    @Test
    public void cameraTileShotIsAddedChecked() {
        ImagesActivity a = start();
        tile(a, 0).itemView.performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.intent.getAction());
        Uri out = req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output name is IMG_, eight digits, an underscore, six digits, an underscore,
        // optional digits, then .jpg.
        assertTrue(out.getLastPathSegment().matches("IMG_\\d{8}_\\d{6}_\\d*\\.jpg"));
        // The camera result carries no data intent, so the activity must rely on the output Uri it
        // chose itself.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);

        assertEquals("file:" + out.getPath(), a.selectedPaths.get(0));
        assertEquals(a.selectedPaths.get(0), a.galleryItems.get(2).path);
    }

    @Test
    public void gridIsBuiltOnceStoragePermissionIsGranted() {
        // Built without the permission grant, so the grid is never filled.
        ImagesActivity a = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        assertNull(a.galleryItems);
        // A denial for request code 100 leaves the grid unbuilt, and done does not finish the
        // activity.
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        a.findViewById(R.id.done).performClick();
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant builds the camera and folder tiles plus the provider's two pictures, 4 in all.
        assertEquals(4, a.galleryItems.size());
    }
}
