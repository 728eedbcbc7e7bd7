/*
 * Finishes the picker from a dialog, in this order: it builds the document from the selected
 * images, returns the scanned result, cancels the dialog and leaves the screen through back
 * navigation.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;
    public final AlertDialog dialog;

    public DialogCancelClickListener(ImagePickerActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        activity.createDocument(activity.selectedUris);
        activity.returnResult(activity.scannedUri);
        dialog.cancel();
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
