package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

import com.talvaria.pdf.docscanner.ImagePickerActivity;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;
    public final AlertDialog dialog;

    public DialogCancelClickListener(ImagePickerActivity c, AlertDialog d){
        this.activity = c; this.dialog = d; }

    @Override
    public final void onClick(View ref){
        final ImagePickerActivity cp = this.activity;
        final AlertDialog cd = this.dialog;
        // The document is built from the selected URIs before the result is returned and the
        // screen is left.
        cp.createDocument(cp.selectedUris);
        cp.returnResult(cp.scannedUri);
        cd.cancel(); cp.getOnBackPressedDispatcher().onBackPressed();
    }
}
