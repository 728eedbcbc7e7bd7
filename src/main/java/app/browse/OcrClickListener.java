package app.browse;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talvaria.pdf.docscanner.OCRActivity;

import app.core.listener.Token;

public final class OcrClickListener implements View.OnClickListener {
    public final OcrImageAdapter adapter;
    public final int position;

    public OcrClickListener(OcrImageAdapter ocrImageAdapter, int i) {
        this.adapter = ocrImageAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        OcrImageAdapter ocrImageAdapter = this.adapter;
        int i = this.position;
        ocrImageAdapter.selectedPosition = i;
        Token token = ocrImageAdapter.callback;
        Uri uri = ocrImageAdapter.uris.get(i);
        // The callback must be an OCRActivity. Its imageUri is set before the recognition task
        // starts on the shared thread pool.
        OCRActivity oCRActivity = (OCRActivity) token;
        oCRActivity.imageUri = uri;
        Glide.with(oCRActivity).load(uri).into(oCRActivity.binding.imageToOcr);
        oCRActivity.new OcrTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        ocrImageAdapter.notifyDataSetChanged();
    }
}
