package app.scan.pdf.common;

import android.content.Intent;
import android.view.View;

import com.talvaria.pdf.docscanner.TextToPdfActivity;

/**
 * Opens the picker for an HTML or text file; TextToPdfActivity reads the picked file in
 * onActivityResult under request code 1001.
 */
public final class ImportHtmlClickListener implements View.OnClickListener {
    public final TextToPdfActivity activity;

    public ImportHtmlClickListener(TextToPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "Select HTML or Text File"), 1001);
    }
}
