/*
 * Shows a live preview from an android.hardware.Camera that is passed in already opened. The view
 * registers itself as its holder's callback. When the surface is created, the camera is attached
 * and the preview started. When the surface changes, the preview is stopped and restarted with the
 * orientation worked out again. When the surface is destroyed, the preview is stopped and the
 * camera released.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * May be null. Each surface callback checks for null before using it.
     */
    public Camera camera;
    public int cameraId;
    public Context context;

    public SurfaceHolder holder;

    public CameraPreview(Context context, Camera camera, int cameraId) {
        super(context);
        this.context = context;
        this.camera = camera;
        this.cameraId = cameraId;
        this.holder = getHolder();
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.holder.addCallback(this);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (this.camera != null) {
                this.camera.setPreviewDisplay(holder);
                // The context must be an Activity, or this cast throws ClassCastException.
                setCameraDisplayOrientation((Activity) this.context, this.cameraId, this.camera);
                this.camera.startPreview();
            }
        } catch (IOException e) {
            Log.d("tag", "Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is stopped before the camera is released. After this, the held camera is no
        // longer usable. Without a camera there is nothing to stop.
        if (this.camera != null) {
            this.camera.stopPreview();
            holder.removeCallback(this);
            this.camera.release();
        }
    }

    /**
     * Turns the display rotation into degrees and combines it with the sensor's mounting angle.
     * The result is passed to setDisplayOrientation.
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        int degrees;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int rotationDegrees = 0;
        if (rotation == Surface.ROTATION_0) {
            rotationDegrees = 0;
        } else if (rotation == Surface.ROTATION_90) {
            rotationDegrees = 90;
        } else if (rotation != Surface.ROTATION_180) {
            if (rotation == Surface.ROTATION_270) {
                rotationDegrees = 270;
            }
        } else {
            rotationDegrees = 180;
        }
        // Front-facing cameras are mirrored
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For example, a front camera at 270 with the display at 90 gives (360 - (360 % 360))
            // % 360 = 0.
            degrees = (360 - ((info.orientation + rotationDegrees) % 360)) % 360;
        } else {
            // For example, a back camera at 90 with the display at 270 gives (90 - 270 + 360) %
            // 360 = 180.
            degrees = ((info.orientation - rotationDegrees) + 360) % 360;
        }
        camera.setDisplayOrientation(degrees);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder != null && this.camera != null) {
            try {
                // A failed stop is only logged, so the restart below still runs.
                this.camera.stopPreview();
            } catch (Exception e) {
                Log.d("tag", "Error setting camera stop: " + e.getMessage());
            }
            try {
                // The display is attached again and the orientation recomputed before the preview
                // starts, so the new size or rotation takes effect.
                this.camera.setPreviewDisplay(holder);
                setCameraDisplayOrientation((Activity) this.context, this.cameraId, this.camera);
                this.camera.startPreview();
            } catch (IOException e) {
                Log.d("tag", "Error setting camera preview: " + e.getMessage());
            }
        }
    }
}
