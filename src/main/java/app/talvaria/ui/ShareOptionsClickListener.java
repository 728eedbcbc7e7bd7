/*
 * Acts on the option picked from the text-to-PDF share dialog, matched by its label: the PDF
 * options preview or save, the text option shares the raw text, and Cancel closes the dialog.
 */
package app.talvaria.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.PDFViewActivity;
import com.talvaria.pdf.docscanner.TextToPdfActivity;

public final class ShareOptionsClickListener implements DialogInterface.OnClickListener {
    public final TextToPdfActivity activity;
    public final String[] items;

    public ShareOptionsClickListener(TextToPdfActivity activity, String[] items){
        this.activity = activity; this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which indexes items, so items must be the array shown in the dialog.
        String label = items[which];
        // A label not listed here matches no case, and nothing happens.
        switch (label) {
            // Both labels share one path: empty text shows a hint, a PDF that is absent or not on
            // disk opens the save dialog, and an existing PDF opens in the viewer.
            case "Share as PDF":
            case "Preview":
                // A null text does not stop here and moves on to the file checks.
                if (activity.textContent != null && activity.textContent.length() == 0) {
                    DialogUtils.showToast(activity, "Please Import HTML File or write something to proceed");
                    return;
                }
                else if (activity.pdfFile == null || !activity.pdfFile.exists())
                    activity.showSaveDialog();
                else activity.startActivity(new Intent(activity, PDFViewActivity.class)
                            .putExtra("filename", activity.pdfFile));
                break;

            case "Share as Text":
                // Empty or null text makes this option do nothing.
                if (activity.textContent != null && activity.textContent.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, activity.textContent);
                    activity.startActivity(Intent.createChooser(intent, "Share Via"));
                }
                break;

            case "Cancel": dialogInterface.dismiss();
        }
    }
}
