/*
 * Runs an in-app camera and a gallery picker, sends each captured or picked image through the
 * scanner screen, and turns the results into Document objects posted on the default EventBus.
 * onResume opens the camera through a delayed runnable and onPause releases it, so the camera
 * field is only set between those calls. The tab position in currentTab decides what a scan result
 * does. Tab 0 saves one document and finishes with the URI. Tabs 1 and 2 add the URI to
 * selectedUris until the save button builds a multi-page document and opens the PDF screen.
 * Results go back to the caller as a "path" extra.
 */
package com.talvaria.pdf.docscanner;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.CameraOpenRunnable;
import app.talvaria.ui.DialogCancelClickListener;
import app.talvaria.ui.ImagePickerDoneClickListener;
import app.talvaria.ui.PickerDelayedStartRunnable;
import app.talvaria.ui.PictureSaver;
import app.browse.ImageStripAdapter;
import app.core.databinding.ActivityImagePickerBinding;
import app.core.factory.ViewModelFactory;
import app.core.viewmodel.HomeViewModel;
import app.core.listener.UriListener;
import app.core.model.Document;
import app.core.util.DialogUtils;
import app.core.util.Md5Hasher;

import com.google.android.material.tabs.TabLayout;
import com.scanlibrary.ScanActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ImagePickerActivity extends BaseClickActivity implements UriListener {

    public HomeViewModel viewModel;
    /**
     * Scanned page URIs gathered in tabs 1 and 2, in scan order. The list is created in onCreate,
     * so it stays null if onCreate returns early on a missing intent.
     */
    public ArrayList<Uri> selectedUris;
    public ActivityImagePickerBinding binding;
    public ImageStripAdapter selectedAdapter;
    public Camera camera;
    /**
     * Mirrors the selected tab position (0, 1 or 2) and is passed to PdfCreateActivity as
     * "singOrBatch".
     */
    public int  pickMode;
    public boolean flashOn = false;
    public int currentTab = 0;
    /**
     * Latest URI returned by the scanner. It keeps its old value when a later scan is cancelled,
     * because it is only written on RESULT_OK.
     */
    public Uri scannedUri = null;
    /**
     * Passed as the first callback of takePicture; its onShutter does nothing.
     */
    public Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter () {

        }
    };

    /**
     * Passed as the third callback of takePicture, so it receives the JPEG data; PictureSaver is
     * given this activity.
     */
    public Camera.PictureCallback pictureCallback = new PictureSaver(this);

    /**
     * Builds one Document for all the given pages and posts it. For three URIs the loop leaves
     * filePath as the path of the third, imageUris as the whole list and sortOrder as 3. With an
     * empty list, title, imageUris and filePath keep their defaults, while description, sortOrder
     * 0 and pageCount 2 are still set.
     */
    public final void createDocument(ArrayList<Uri> imageUris) {

        Document document = new Document();
        for (int i = 0; i < imageUris.size(); i++) {
            document.imageUris = imageUris;
            document.title = "New doc";
            document.filePath = imageUris.get(i).getPath();
        }

        // The description is the MD5 hex of the current time in milliseconds, turned into a string
        // first.
        String description = Md5Hasher.md5Hex("" + System.currentTimeMillis());

        document.description = description;
        document.sortOrder = imageUris.size();
        document.pageCount = 2;
        EventBus.getDefault().post(document);
    }

    @Override
    public void onSelected(Uri uri, int position) {
        // The guard only checks selectedUris, but the removal itself goes through the adapter's
        // own uris list at the given position.
        if(selectedUris.size() >0) {
            selectedAdapter.uris.remove(position);
            // The removal notice takes the row away, and the range notice rebinds every row after
            // it, since each of them moved up one place.
            selectedAdapter.notifyItemRemoved(position);
            selectedAdapter.notifyItemRangeChanged(position, selectedAdapter.uris.size());
            // DialogUtils.deleteUri is given the removed URI and this activity.
            DialogUtils.deleteUri(uri, this);

        }

        // Hides the save button once nothing is left. This check runs even when the guard above
        // skipped the removal.
        if(selectedUris.size() == 0){
            binding.saveMultiDoc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens a confirmation dialog instead, and super is never called. Back alone
        // therefore doesn't close the activity, and only the dialog's two listeners decide what
        // happens.
        final View dialogView = getLayoutInflater().inflate(R.layout.save_on_back_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Because the dialog can't be cancelled, touching outside it or pressing back again
        // doesn't dismiss it. One of the two buttons has to be used.
        builder.setCancelable(false);
        TextView dismiss = dialogView.findViewById(R.id.dialog_dimiss);
        TextView done = dialogView.findViewById(R.id.dialog_ok);
        AlertDialog saveOnBackDialog = builder.create();
        saveOnBackDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        done.setOnClickListener(new ImagePickerDoneClickListener(this, saveOnBackDialog));
        dismiss.setOnClickListener(new DialogCancelClickListener(this, saveOnBackDialog));
        saveOnBackDialog.show();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.btn_gallery_image:
                // Request code 1 is answered in onActivityResult, which forwards the picked image
                // to the scanner.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);

                break;
            case R.id.btn_capture_image:
                // The camera is null until the delayed open has run, and stays null if it failed.
                if (camera != null) {
                    camera.takePicture(shutterCallback, null, pictureCallback);
                }
                break;
            case R.id.flash: {
                // Before the camera is open there are no parameters to change, so the tap is
                // ignored.
                if (camera == null) {
                    break;
                }
                try {
                    Camera.Parameters params = camera.getParameters();
                    // The torch mode and icon follow the state before the toggle. The icon and
                    // flashOn change only after setParameters succeeds, and any exception leaves
                    // them as they were.
                    params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(params);
                    binding.flash.setImageResource(flashOn ? R.drawable.ic_flash_off : R.drawable.ic_flash_on);
                    flashOn = !flashOn;
                } catch (Exception ignored) {
                }
                break;
            }
            case R.id.save_multi_doc: {

                if (selectedUris != null){
                    if(selectedUris.size() > 0){
                        // returnResult sets the result and calls finish, but finish doesn't end
                        // this method. The PdfCreateActivity start below still runs after the
                        // document is posted.
                        createDocument(selectedUris);
                        returnResult(scannedUri);

                    }
                }

                // Starts the PDF screen with the page list under "uriList" and the tab mode under
                // "singOrBatch". This also happens when the list is empty or null.
                startActivity(new Intent(this,
                        PdfCreateActivity.class)
                        .putParcelableArrayListExtra("uriList", selectedUris)
                        .putExtra("singOrBatch", pickMode));

                binding.documentList.setVisibility(View.GONE);
                break;
            }
            case R.id.arrow_back:
                // The back arrow leads to the same confirmation dialog as the back button.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_picker);
        // With no intent the activity shows a toast and stops here. viewModel is left unset, and
        // no tabs or tab listener are added.
        if (getIntent() == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
            return;
        }

        // The ViewModel comes from a factory wrapping the shared HomeViewModel.getInstance().
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(HomeViewModel.getInstance())).get(HomeViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.setClickListener(this);

        // Starting values for the observable states bound into the layout. countState and
        // selectedCountState later follow the tab position.
        viewModel.loadingState.setValue(true);
        viewModel.successState.setValue(true);
        viewModel.flagState.setValue(false);
        viewModel.countState.setValue(0);
        selectedUris = new ArrayList<>();
        // Tabs are added in order, so positions 0, 1 and 2 are Image, Document and Multiple.
        // currentTab's starting value of 0 matches the first tab.
        binding.tabBar.addTab(binding.tabBar.newTab().setText("Image"));
        binding.tabBar.addTab(binding.tabBar.newTab().setText("Document"));
        binding.tabBar.addTab(binding.tabBar.newTab().setText("Multiple"));
        viewModel.selectedCountState.setValue(0);
        binding.tabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentTab, pickMode, countState and selectedCountState all take the same
                // position; choosing Multiple sets each of them to 2.
                currentTab = tab.getPosition();
                pickMode = currentTab;
                viewModel.countState.setValue(pickMode);
                viewModel.selectedCountState.setValue(tab.getPosition());

                // The Image tab never shows the save button. The other tabs show it only when
                // pages are already collected, and otherwise leave it as it is.
                if(tab.getPosition() == 0) {
                    binding.saveMultiDoc.setVisibility(View.GONE);
                }
                else{
                    if(selectedUris.size() >0) {
                        binding.saveMultiDoc.setVisibility(View.VISIBLE); }
                    }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // onPause normally releases and clears the camera first, so this block only runs when
            // a camera is still held. It stops the preview, detaches the preview surface and
            // callback, locks the camera and then releases it.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewDisplay(null);
                camera.setPreviewCallback(null);
                camera.lock();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.toString());
            // The camera is cleared in the catch as well, so a failed teardown still leaves the
            // field null.
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            // Opening the camera is posted to a handler on the current thread with a 1 ms delay
            // instead of running here directly. CameraOpenRunnable is given this activity.
            new Handler().postDelayed(new CameraOpenRunnable(this), 1);

        } else {
            // Without the camera feature, camera stays null, so the capture and flash buttons do
            // nothing.
            Toast.makeText(getApplicationContext(), "Device not support camera feature", Toast.LENGTH_SHORT).show();
        }
        if (!getBaseContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // Without a camera flash there is nothing for the flash button to switch.
            binding.flash.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // image picked from the gallery
            case 1:
                if (resultCode == RESULT_OK) {
                    // The picked image goes to ScanActivity with request code 6, and its result
                    // lands in case 6 below.
                    Intent intent = new Intent(getApplicationContext(), ScanActivity.class);
                    intent.putExtra("selectContent", 6);
                    intent.putExtra("photouri", data.getData());
                    intent.putExtra("customcamera", "1");
                    startActivityForResult(intent, 6);
                } else {
                    // Cancelling the gallery closes the whole picker with RESULT_CANCELED and an
                    // empty intent.
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                }
                break;
            case 0:
                // For request code 0, a success leaves the activity open; any other result cancels
                // and finishes.
                if (resultCode == RESULT_OK) {
                    return;
                }
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
            // result from the scanner
            case 6: {
                if (resultCode == RESULT_OK) {
                    // The extras of data are only read on success.
                    scannedUri = data.getExtras().getParcelable("scannedResult");
                }
                // Tab 0 saves one single-page document straight away and finishes. Tabs 1 and 2
                // keep collecting scans. A cancelled scan adds and saves nothing.
                if (currentTab == 0) {
                    if (resultCode == RESULT_OK && scannedUri != null) {
                        ArrayList<Uri> list = new ArrayList<>();
                        list.add(scannedUri);
                        Document document = new Document();
                        document.filePath = scannedUri.toString();
                        document.imageUris = list;
                        // A single-page document gets pageCount 0 and sortOrder 1 here, while
                        // createDocument uses 2 and the list size.
                        document.pageCount = 0;
                        document.sortOrder = 1;
                        String description = Md5Hasher.md5Hex("" + System.currentTimeMillis());
                        document.description = description;
                        document.title = "New doc";
                        EventBus.getDefault().post(document);
                        returnResult(scannedUri);
                    }
                }
                else if (resultCode == RESULT_OK && (currentTab == 2 || currentTab == 1)) {
                    // Scans are appended in order. After the add the count is at least 1, so the
                    // save button is always shown.
                    selectedUris.add(scannedUri);
                    int selectedCount = selectedUris.size();
                    if(selectedCount >0)
                    {
                        binding.saveMultiDoc.setVisibility(View.VISIBLE);
                    }
                    // PickerDelayedStartRunnable runs on the UI thread with this activity after
                    // each added page.
                    runOnUiThread(new PickerDelayedStartRunnable(this));

                }
                break;
            }

            case 3:
                // Several picked items come as clip data and replace the previous selection in
                // item order. A single item comes through getData and replaces it with one URI. A
                // null intent leaves selectedUris unchanged.
                if (data != null && data.getClipData() != null){
                    ClipData clipData = data.getClipData();
                    if (selectedUris != null && selectedUris.size() > 0) {
                        selectedUris.clear();
                    }

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        selectedUris.add(uri);
                    }
                } else {
                    if (data != null && data.getData() != null) {
                        if (selectedUris != null && selectedUris.size() > 0) {
                            selectedUris.clear();
                        }
                        Uri imageUri = data.getData();
                        selectedUris.add(imageUri);
                    }
                }
        }
    }

    /**
     * Hands the URI to the caller under "path" with RESULT_OK and finishes. Because finish only
     * schedules closing, code after the call still runs.
     */
    public final void returnResult(Uri uri) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("path", uri);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is let go while the screen is away; onResume opens it again with a new
        // preview.
        binding.previewFrame.removeAllViews();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
