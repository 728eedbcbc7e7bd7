/*
 * Lets the user pick images for a PDF from a four-column grid of the device's images, from the
 * camera or from the system file picker, and returns the newest choice. The grid is built only
 * after write-storage permission is granted, either at once in onCreate or in
 * onRequestPermissionsResult. Both paths run bindViews, loadGalleryImages, setupGallery and
 * setupSelectedList in that order, since each step needs the lists or adapters made before it.
 * galleryItems and selectedPaths are the shared state. A selection sets the item's flag and
 * inserts its path at the front of selectedPaths, then refreshes both adapters. Taps reach the
 * activity through a static listener on ImagePickerAdapter.
 */
package com.talvaria.pdf.docscanner;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.PdfUtils;

import app.talvaria.ui.BaseClickActivity;
import app.browse.ImagePickerAdapter;
import app.browse.SelectedImageAdapter;
import app.core.model.GalleryItem;
import app.core.util.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Grid of device images with a camera tile at index 0 and a folder tile at index 1. Real images
 * start at index 2. GalleryItem: path holds the image path, selected marks selection, iconRes
 * holds the tile icon and caption holds the tile label.
 */
public class ImagesActivity extends BaseClickActivity {
    public RecyclerView recyclerView;
    public RecyclerView selectedRecyclerView;
    public SelectedImageAdapter selectedAdapter;
    public ImagePickerAdapter galleryAdapter;
    public ArrayList<GalleryItem> galleryItems;
    public ArrayList<String> selectedPaths;
    /**
     * Only the file path column is queried, both for the full gallery scan and for each picked
     * URI.
     */
    public String[] dataProjection = {MediaStore.Images.Media.DATA};
    /**
     * Path of the last photo file the camera app was asked to write, with a "file:" prefix. It is
     * read when request 1 succeeds.
     */
    public String cameraImagePath;
    /**
     * Parallel to iconLabels: index i gives the icon and the caption of tile i.
     */
    public int [] iconResIds = {R.drawable.ic_camera_white_30dp, R.drawable.ic_folder_white_30dp};
    public String [] iconLabels = {"Camera", "Folder"};
    public File cameraFile;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;
            case R.id.done:
                // selectedPaths stays null while the storage permission is refused.
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    // The first entry is the most recent selection, since every add inserts at
                    // index 0. Only that entry is returned, parsed into a Uri, under "path".
                    Uri selectedUri = Uri.parse(selectedPaths.get(0));
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("path", selectedUri);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    DialogUtils.showToast(this, "Please select images to proceed");
                }
            // Done falls through into default, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        findViewById(R.id.arrow_back).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        // The write-storage permission decides whether the grid is built now or after the request
        // with code 100 comes back.
        boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if(!hasPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        else {
            bindViews();
            loadGalleryImages();
            setupGallery();
            setupSelectedList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static listener would otherwise keep this finished activity.
        ImagePickerAdapter.selectListener = null;
    }

    public void addPickedUri(Uri uri) {
        // Each row of the cursor resolves the same URI again. Repeats are stopped by the contains
        // check in replaceSelectedPath, and a null cursor adds nothing.
        Cursor cursor = getContentResolver().query(uri, dataProjection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = PdfUtils.filePath(this, uri);
                // When PdfUtils finds no file path, the URI string is used as the path.
                if (path == null) {
                    path = String.valueOf(uri);
                }
                replaceSelectedPath(path);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public void bindViews() {
        recyclerView = findViewById(R.id.recycler_view);
        selectedRecyclerView = findViewById(R.id.selected_recycler_view);
        // Fresh empty lists, which every later step fills or wraps.
        selectedPaths = new ArrayList<>();
        galleryItems = new ArrayList<>();
    }

    public void setupSelectedList() {
        // Selected images show in a horizontal strip built on selectedPaths.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ImagesActivity.this, LinearLayoutManager.HORIZONTAL, false);
        selectedRecyclerView.setLayoutManager(horizontalLayoutManager);
        selectedAdapter = new SelectedImageAdapter(ImagesActivity.this, selectedPaths);
        selectedRecyclerView.setAdapter(selectedAdapter);
    }

    public void addCapturedPath(String path) {
        // The new item is marked selected and goes at index 2, right after the camera and folder
        // tiles, so setupGallery must already have added those tiles. Its path also goes to the
        // front of selectedPaths.
        GalleryItem config = new GalleryItem();
        config.path = path;
        config.selected = true;
        galleryItems.add(2, config);
        selectedPaths.add(0, path);
        selectedAdapter.notifyDataSetChanged();
       galleryAdapter.notifyDataSetChanged();
    }

    public void replaceSelectedPath(String path) {

        // A path that is already selected is ignored. Otherwise a gallery entry with the same
        // path, compared without case, is taken out, and the path is put back at index 2 as
        // selected; an entry found at index 9 ends up at index 2 with its flag set.
        if (!selectedPaths.contains(path)) {
            for (int i = 0; i < galleryItems.size(); i++) {
                if (galleryItems.get(i).path != null) {
                    if (galleryItems.get(i).path.equalsIgnoreCase(path)) {
                        galleryItems.remove(i);
                    }
                }
            }

            addCapturedPath(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Request 1 is the camera. The photo is expected at cameraImagePath, which was set
                // before the camera app was started.
                if (cameraImagePath != null) {
                    addCapturedPath(cameraImagePath);
                }
            } else if (requestCode == 2) {
                // Request 2 is the file picker with multiple selection: several picks arrive as
                // clip data, a single pick through getData.
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        addPickedUri(uri);
                    }
                } else if (data.getData() != null) {
                    addPickedUri(data.getData());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // Only one permission is requested, so only the first result is checked. A refusal
                // leaves the views unbound and the lists null.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    bindViews();
                    loadGalleryImages();
                    setupGallery();
                    setupSelectedList();
                }
                else {
                    return;
                }
            }
        }
    }

    public void loadGalleryImages() {
        String path;
        // Clearing first stops a rerun from duplicating entries. setupGallery adds the two tiles
        // at the front afterwards.
        galleryItems.clear();
        // There is no selection or sort order, so rows come in the provider's default order. Every
        // row becomes an unselected item that holds only a path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dataProjection, null, null, null);
        while (cursor.moveToNext()) {
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            GalleryItem item = new GalleryItem();
            item.path = path;
            galleryItems.add(item);
        }
        cursor.close();
    }

    public void selectItem(int position) {
        // A path already in selectedPaths is left alone, so one image is never listed twice.
        if (!selectedPaths.contains(galleryItems.get(position).path)) {
            galleryItems.get(position).selected = true;
            selectedPaths.add(0, galleryItems.get(position).path);
            selectedAdapter.notifyDataSetChanged();
            galleryAdapter.notifyDataSetChanged();
        }
    }

    public void setupGallery() {
        // The adapter is built on galleryItems, so a tapped position indexes the same list the
        // listener below reads.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        galleryAdapter = new ImagePickerAdapter(getApplicationContext(), galleryItems);
        recyclerView.setAdapter(galleryAdapter);
        // This is a static field, and onDestroy clears it again.
        ImagePickerAdapter.selectListener = new ImagePickerAdapter.ImageSelectListener() {
            @Override
            public void onImageSelected(int position, View view) {
                // camera tile
                if(position == 0) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name is "IMG_", the timestamp and "_", after which createTempFile
                    // adds its own unique part before ".jpg". The file goes in the public Pictures
                    // folder.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = "IMG_" + timeStamp + "_";
                    File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                    try {
                        cameraFile = File.createTempFile(imageFileName, ".jpg", storageDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If the file can't be made, the camera app isn't started and
                        // cameraImagePath keeps its old value.
                        cameraFile = null;
                    }
                    if (cameraFile != null) {
                        cameraImagePath = "file:" + cameraFile.getAbsolutePath();
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                        startActivityForResult(cameraIntent, 1);
                    }
                }
                // folder tile
                else if(position == 1) {
                    // Accepts any image type with multiple selection and is answered as request 2.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(intent, 2);
                }
                else {
                    try {
                        // Tapping an image toggles it: an unselected image goes to selectItem, a
                        // selected one to deselectItem.
                        if (!galleryItems.get(position).selected) {
                            selectItem(position);
                        } else {
                            deselectItem(position);
                        }
                    }

                    catch (ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }
        };
        // The tiles are inserted at index 0 and index 1 ahead of the loaded images, which moves
        // every image up by two places.
        for (int i = 0; i<iconResIds.length; i++) {
            GalleryItem config = new GalleryItem();
            config.iconRes = iconResIds[i];
            config.caption = iconLabels[i];
            galleryItems.add(i, config);
        }
        galleryAdapter.notifyDataSetChanged();
    }

    public void deselectItem(int position) {
        // Tiles have a null path and are skipped. For an image, the matching entry in
        // selectedPaths is removed and the item's flag is cleared.
        for (int i = 0; i < selectedPaths.size(); i++) {
            if (galleryItems.get(position).path != null) {
                if (selectedPaths.get(i).equals(galleryItems.get(position).path)) {
                    galleryItems.get(position).selected = false;
                    selectedPaths.remove(i);
                    selectedAdapter.notifyDataSetChanged();
                    galleryAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
