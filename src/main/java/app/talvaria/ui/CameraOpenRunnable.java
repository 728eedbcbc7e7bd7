/*
 * Opens the back camera for the image picker, stores it on the activity, puts a fresh
 * CameraPreview in the preview frame and then picks a focus mode.
 */
package app.talvaria.ui;

import android.hardware.Camera;
import android.util.Log;

import app.camera.CameraPreview;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

public final class CameraOpenRunnable implements Runnable {
    public final ImagePickerActivity activity;
    public CameraOpenRunnable(ImagePickerActivity activity){ this.activity = activity; }

    @Override
    public final void run() {
        try {
            // On failure the error is logged, camera is left null and the preview stays empty.
            activity.camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) {
            Log.d("tag", "Error setting camera not open " + e);
            activity.camera = null;
        }
        CameraPreview cameraPreview = new CameraPreview(activity, activity.camera, Camera.CameraInfo.CAMERA_FACING_BACK);
        // Clearing first keeps a single preview in the frame when this runs again.
        activity.binding.previewFrame.removeAllViews();
        activity.binding.previewFrame.addView(cameraPreview);
        // Parameters need an open camera, so a failed open stops here.
        if (activity.camera == null) return;
        Camera.Parameters params = activity.camera.getParameters();
        // Continuous picture focus is used where the camera lists it; auto focus is the fallback.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        else params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Changes to params take effect only once they are written back here.
        activity.camera.setParameters(params);
    }
}
