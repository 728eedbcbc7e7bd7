/*
 * Saves a captured camera frame as a JPEG and passes it to ScanActivity. The file goes in a fixed
 * folder under external storage and is named from the capture time; after the write, the scanner
 * is started for a result and the camera preview is restarted.
 */
package app.talvaria.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.ImagePickerActivity;
import com.scanlibrary.ScanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PictureSaver implements Camera.PictureCallback {
    public final ImagePickerActivity activity;
    public PictureSaver(ImagePickerActivity activity){ this.activity = activity; }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera){
        // Second-level timestamp, so the name is IMG_ followed by year, month and day, an
        // underscore, hour, minute and second, then .jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), File.separator + "SmartScan" + File.separator + "IMG");
        File mediaFile =new File(new StringBuilder().append(mediaStorageDir.getPath()).append(File.separator).append("IMG_").append(timeStamp).append(".jpg").toString());

        // The directory is created on first use; if it is missing and cannot be made, mediaFile is
        // null and nothing further runs.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()){
            Log.d("MyCameraApp", "failed to create directory");
            mediaFile = null;
        }

        if (mediaFile != null) {
            // try-with-resources closes the stream even when the write fails.
            try (FileOutputStream fos = new FileOutputStream(mediaFile)) {
                fos.write(data);
                fos.flush();
            }catch (IOException e){
                // A picture that could not be written is not handed to the scanner; the preview
                // is started again for another shot.
                DialogUtils.showToast(activity, "Could not save the picture");
                camera.startPreview();
                return;
            }
            {
                Intent intent = new Intent(activity.getApplicationContext(), ScanActivity.class);
                intent.putExtra("selectContent", 6);
                intent.putExtra("photouri", Uri.fromFile(mediaFile.getAbsoluteFile()));
                intent.putExtra("customcamera", "1");
                activity.startActivityForResult(intent, 6);
                // Taking a picture stops the preview, so it is restarted here for the next shot.
                camera.startPreview();
            }
        }
    }
}
