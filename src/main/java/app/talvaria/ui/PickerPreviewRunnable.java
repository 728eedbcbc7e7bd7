package app.talvaria.ui;

import app.browse.ImageStripAdapter;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

public final class PickerPreviewRunnable implements Runnable {
    public final ImagePickerActivity activity;
    public PickerPreviewRunnable(ImagePickerActivity p){ activity = p; }

    @Override
    public final void run() {
        ImagePickerActivity a = this.activity;
        // Replaces the strip adapter with one over the current selection and binds it.
        a.selectedAdapter = new ImageStripAdapter(a, a.selectedUris, a);
        a.binding.setAdapter(a.selectedAdapter);
    }
}
