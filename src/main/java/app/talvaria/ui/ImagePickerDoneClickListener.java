package app.talvaria.ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

public final class ImagePickerDoneClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;
    public final AlertDialog dialog;

    public ImagePickerDoneClickListener(ImagePickerActivity c, AlertDialog d){
        this.activity = c; this.dialog = d; }

    @Override
    public final void onClick(View ref){
        final ImagePickerActivity cp = this.activity;
        final AlertDialog cd = this.dialog;
        // Each selected URI is deleted before the list is emptied; a null or empty list skips
        // this.
        if (cp.selectedUris != null && cp.selectedUris.size() > 0) {
            for (Uri uri : cp.selectedUris) DialogUtils.deleteUri(uri, cp);
            cp.selectedUris.clear();
        }
        // The dialog is closed before going back.
        cd.cancel(); cd.dismiss(); cp.getOnBackPressedDispatcher().onBackPressed();
    }
}
