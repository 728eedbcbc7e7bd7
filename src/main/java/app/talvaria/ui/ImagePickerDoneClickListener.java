/*
 * Discards the picker's selection and leaves: each selected image is removed through
 * DialogUtils.deleteUri, the list is emptied, the dialog closes and back navigation runs.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

public final class ImagePickerDoneClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;
    public final AlertDialog dialog;

    public ImagePickerDoneClickListener(ImagePickerActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        // A null or empty list skips the deletes, but the dialog still closes and the screen still
        // goes back.
        if (activity.selectedUris != null && activity.selectedUris.size() > 0) {
            for (Uri uri : activity.selectedUris) DialogUtils.deleteUri(uri, activity);
            activity.selectedUris.clear();
        }
        dialog.cancel();
        dialog.dismiss();
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
