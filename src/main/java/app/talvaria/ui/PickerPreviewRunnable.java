/*
 * Builds an ImageStripAdapter over the picker's selected URIs, stores it on the activity and binds
 * it to the layout, so the strip shows the current selection.
 */
package app.talvaria.ui;

import app.browse.ImageStripAdapter;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

public final class PickerPreviewRunnable implements Runnable {
    public final ImagePickerActivity activity;
    public PickerPreviewRunnable(ImagePickerActivity activity){ this.activity = activity; }

    @Override
    public final void run() {
        activity.selectedAdapter = new ImageStripAdapter(activity, activity.selectedUris, activity);
        activity.binding.setAdapter(activity.selectedAdapter);
    }
}
