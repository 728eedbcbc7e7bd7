/*
 * Handles a tap on a thumbnail in the OCR image list. It marks that image as selected, loads it
 * into the OCR activity's preview and starts text recognition on the shared thread pool so the UI
 * thread stays free. It then refreshes the whole list so the rows redraw with the new selected
 * position.
 */
package app.browse;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talvaria.pdf.docscanner.OCRActivity;

public final class OcrClickListener implements View.OnClickListener {
    public final OcrImageAdapter adapter;
    public final int position;

    public OcrClickListener(OcrImageAdapter ocrImageAdapter, int position) {
        this.adapter = ocrImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = position;
        Uri uri = adapter.uris.get(position);
        OCRActivity oCRActivity = (OCRActivity) adapter.callback;
        oCRActivity.imageUri = uri;
        Glide.with(oCRActivity).load(uri).into(oCRActivity.binding.imageToOcr);
        oCRActivity.new OcrTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        adapter.notifyDataSetChanged();
    }
}
