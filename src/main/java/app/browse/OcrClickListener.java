package app.browse;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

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
        c.b.a.b_2.e(oCRActivity).j(uri).x(oCRActivity.binding.imageView);
        oCRActivity.new RecognizeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        ocrImageAdapter.a.b();
    }
}
