package app.talvaria.ui;

import android.hardware.Camera;
import android.util.Log;

import app.camera.CameraPreview;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

import java.util.Objects;

/**
 * Opens the back camera, puts its preview in the container and chooses a focus mode.
 */
public final class CameraOpenRunnable implements Runnable {
    public final ImagePickerActivity activity;
    public CameraOpenRunnable(ImagePickerActivity p){ activity = p; }

    @Override
    public final void run() {
        ImagePickerActivity i = this.activity; Objects.requireNonNull(i); try {
            // On failure the error is logged, camera is left null and the preview stays empty.
            i.camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) { Log.d("tag", "Error setting camera not open " + e); i.camera = null; }
        CameraPreview cameraPreview = new CameraPreview(i, i.camera, 0);
        // Old views are removed so only one preview is attached.
        i.binding.previewFrame.removeAllViews();
        i.binding.previewFrame.addView(cameraPreview);
        if (i.camera == null) return;
        Camera.Parameters params = i.camera.getParameters(); String FOCUS_MODE_CONTINUOUS_PICTURE = "continuous-picture";
        // Prefers continuous picture focus and falls back to auto focus.
        if (params.getSupportedFocusModes().contains(FOCUS_MODE_CONTINUOUS_PICTURE))
            params.setFocusMode(FOCUS_MODE_CONTINUOUS_PICTURE); else params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        i.camera.setParameters(params);}
}
