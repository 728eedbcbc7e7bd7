/*
 * Schedules PickerPreviewRunnable one second later on a Handler tied to the looper of the thread
 * that runs this, so that thread must have a looper.
 */
package app.talvaria.ui;

import android.os.Handler;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

public final class PickerDelayedStartRunnable implements Runnable {
    public final ImagePickerActivity activity;
    public PickerDelayedStartRunnable(ImagePickerActivity activity){ this.activity = activity; }

    @Override
    public final void run() { new Handler().postDelayed(new PickerPreviewRunnable(
            this.activity), 1000); }
}
