package app.talvaria.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.PDFViewActivity;
import com.talvaria.pdf.docscanner.TextToPdfActivity;

import java.util.Objects;

/**
 * Handles the share options dialog by label text, so labels must match these cases exactly.
 */
public final class ShareOptionsClickListener implements DialogInterface.OnClickListener {
    public final TextToPdfActivity activity;
    public final String[] items;

    public ShareOptionsClickListener(TextToPdfActivity p, String[] i){
        this.activity = p; this.items = i;
    }

    @Override
    public final void onClick(DialogInterface dp, int where) {
        TextToPdfActivity tta = this.activity;
        String[] arr          = this.items;
        Objects.requireNonNull(tta);
        // where indexes items, so items must be the array shown in the dialog.
        String v = arr[where];
        switch (v) {
            case "Share as PDF":
            case "Preview":
                // Only empty text stops here; null text skips this check.
                if (tta.textContent != null && tta.textContent.length() == 0) {
                    DialogUtils.showToast(tta, "Please Import HTML File or write something to proceed");
                    return;
                }
                else if (tta.pdfFile == null || !tta.pdfFile.exists())
                    tta.showSaveDialog();
                else tta.startActivity(new Intent(tta, PDFViewActivity.class)
                            .putExtra("filename", tta.pdfFile));
                break;

            case "Share as Text":
                // Text is shared only when present; otherwise the click does nothing.
                if (tta.textContent != null && tta.textContent.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, tta.textContent);
                    tta.startActivity(Intent.createChooser(intent, "Share Via"));
                }
                break;

            // Last case, so no break is needed.
            case "Cancel": dp.dismiss();
        }
    }
}
