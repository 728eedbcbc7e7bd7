/*
 * Closes the bottom sheet held by the PDF creation screen when the bound view is clicked; nothing
 * else changes.
 */
package app.talvaria.ui;

import android.view.View;

import com.talvaria.pdf.docscanner.PdfCreateActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final PdfCreateActivity activity;
    public DismissDialogClickListener(PdfCreateActivity activity){ this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.bottomSheet.dismiss();
    }
}
