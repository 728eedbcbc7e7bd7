package com.talvaria.pdf.docscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.camera.CameraPreview;
import app.core.model.Document;
import app.core.viewmodel.HomeViewModel;

import com.scanlibrary.ScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    public static class Posted {
        final List<Document> docs = new ArrayList<>();
        @Subscribe public void on(Document d) { docs.add(d); }
    }

    /** A back camera that another app holds: it can't be opened. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    private final Posted posted = new Posted();
    private ActivityController<ImagePickerActivity> controller;

    @Before
    public void setUp() {
        HomeViewModel.instance = null;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
    }

    private ImagePickerActivity start() {
        controller = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        return controller.get();
    }

    /** Runs the scanner on the intent the picker started, and hands its answer back. */
    private Uri scan(ImagePickerActivity a) {
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(6, req.requestCode);
        ShadowActivity s = shadowOf(Robolectric.buildActivity(ScanActivity.class, req.intent).create().get());
        shadowOf(a).receiveResult(req.intent, s.getResultCode(), s.getResultIntent());
        return req.intent.getParcelableExtra("photouri");
    }

    /** Takes a picture in the Document tab and lets the scanner answer with it. */
    private Uri capturePage(ImagePickerActivity a) {
        a.binding.tabBar.getTabAt(1).select();
        a.binding.cameraIcon.performClick();
        return scan(a);
    }

    @Test
    public void galleryPickIsScannedAndPostedAsOneDocument() {
        ImagePickerActivity a = start();
        a.binding.galleryIcon.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        scan(a);

        assertEquals(1, posted.docs.size());
        Document d = posted.docs.get(0);
        assertEquals(picked.toString(), d.filePath);
        assertEquals(picked, d.imageUris.get(0));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(picked, shadowOf(a).getResultIntent().getParcelableExtra("path"));
    }

    @Test
    public void capturedPagesOfMultipleTabGoToPdfCreate() {
        ImagePickerActivity a = start();
        assertTrue(a.binding.previewFrame.getChildAt(0) instanceof CameraPreview);
        a.binding.tabBar.getTabAt(2).select();
        a.binding.cameraIcon.performClick();
        assertTrue(shadowOf(a.camera).isPreviewing());
        File dir = new File(Environment.getExternalStorageDirectory(), "SmartScan/IMG");
        File[] shots = dir.listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        scan(a);
        assertEquals(View.VISIBLE, a.binding.saveMultiDoc.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, a.binding.documentList.getAdapter().getItemCount());

        a.binding.saveMultiDoc.performClick();
        Uri shot = Uri.fromFile(shots[0]);
        assertEquals(shot, posted.docs.get(0).imageUris.get(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shot, next.getParcelableArrayListExtra("uriList").get(0));
        assertEquals(2, next.getIntExtra("singOrBatch", -1));
    }

    @Test
    public void flashTogglesTorchAndLeavingReleasesCamera() {
        ImagePickerActivity a = start();
        a.binding.flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_on, shadowOf(a.binding.flash.getDrawable()).getCreatedFromResId());
        a.binding.flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_off, shadowOf(a.binding.flash.getDrawable()).getCreatedFromResId());
        Camera camera = a.camera;
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(a.camera);
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        camera = a.camera;
        assertFalse(shadowOf(camera).isReleased());
        assertEquals(1, a.binding.previewFrame.getChildCount());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(a.camera);
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void busyCameraLeavesAnEmptyPreviewAndCaptureDoesNothing() {
        ImagePickerActivity a = start();
        assertNull(a.camera);
        CameraPreview preview = (CameraPreview) a.binding.previewFrame.getChildAt(0);
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 480);
        preview.surfaceDestroyed(preview.getHolder());
        a.binding.cameraIcon.performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void unwritableShotStartsNoScanAndPreviewGoesOn() throws Exception {
        // A file where the SmartScan/IMG folder should be: the picture can't be written.
        File dir = new File(Environment.getExternalStorageDirectory(), "SmartScan/IMG");
        assertTrue(dir.getParentFile().mkdirs() && dir.createNewFile());
        ImagePickerActivity a = start();
        a.binding.cameraIcon.performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(shadowOf(a.camera).isPreviewing());
    }

    @Test
    public void imagesPickedForRequest3ReplaceTheSelection() {
        ImagePickerActivity a = start();
        Uri one = Uri.parse("content://media/external/images/media/1");
        Uri two = Uri.parse("content://media/external/images/media/2");
        Intent both = new Intent();
        both.setClipData(ClipData.newRawUri("", one));
        both.getClipData().addItem(new ClipData.Item(two));
        a.onActivityResult(3, Activity.RESULT_OK, both);
        assertEquals(Arrays.asList(one, two), a.selectedUris);
        a.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(two));
        assertEquals(Arrays.asList(two), a.selectedUris);
        a.onActivityResult(3, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(two), a.selectedUris);
    }

    @Test
    public void withoutCameraNothingOpensAndFlashIsIgnored() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        ImagePickerActivity a = start();
        assertEquals("Device not support camera feature", ShadowToast.getTextOfLatestToast());
        assertNull(a.camera);
        assertEquals(View.GONE, a.binding.flash.getVisibility());
        a.binding.flash.performClick();
        assertFalse(a.flashOn);
    }

    @Test
    public void saveIconFollowsTabAndStripAndClearRemovesPage() {
        ImagePickerActivity a = start();
        Uri page = capturePage(a);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.binding.tabBar.getTabAt(0).select();
        assertEquals(View.GONE, a.binding.saveMultiDoc.getVisibility());
        a.binding.tabBar.getTabAt(1).select();
        assertEquals(View.VISIBLE, a.binding.saveMultiDoc.getVisibility());

        shadowOf(getMainLooper()).idle();
        a.binding.documentList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clear_image).performClick();
        assertTrue(a.selectedUris.isEmpty());
        assertFalse(new File(page.getPath()).exists());
        assertEquals(0, a.binding.documentList.getAdapter().getItemCount());
        assertEquals(View.GONE, a.binding.saveMultiDoc.getVisibility());
    }

    @Test
    public void backOffersToSaveOrDiscardTheScannedPages() {
        ImagePickerActivity a = start();
        Uri page = capturePage(a);
        a.binding.arrowBack.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_dimiss).performClick();
        assertEquals(page, posted.docs.get(0).imageUris.get(0));
        assertEquals(page, shadowOf(a).getResultIntent().getParcelableExtra("path"));
        assertTrue(a.isFinishing());

        ImagePickerActivity b = start();
        capturePage(b);
        b.binding.arrowBack.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(b.selectedUris.isEmpty());
        assertFalse(dialog.isShowing());
        assertEquals(1, posted.docs.size());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
        assertTrue(b.isFinishing());
    }

    @Test
    public void cancelledScanKeepsPickerOpenAndCancelledPickClosesIt() {
        ImagePickerActivity a = start();
        Uri page = capturePage(a);
        a.binding.cameraIcon.performClick();
        ShadowActivity.IntentForResult again = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(page), a.selectedUris);

        a.binding.tabBar.getTabAt(0).select();
        a.binding.galleryIcon.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/4")));
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertTrue(posted.docs.isEmpty());
        assertFalse(a.isFinishing());

        a.binding.galleryIcon.performClick();
        pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
