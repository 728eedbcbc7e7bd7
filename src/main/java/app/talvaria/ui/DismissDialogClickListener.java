package app.talvaria.ui;

import android.view.View;

import com.talvaria.pdf.docscanner.PdfCreateActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final PdfCreateActivity activity;
    public DismissDialogClickListener(PdfCreateActivity p){ this.activity = p; }

    @Override
    public final void onClick(View ref) {
        final PdfCreateActivity dp = this.activity;
        // Only closes the activity's bottom sheet; nothing else changes.
        dp.bottomSheet.dismiss();
    }
}
