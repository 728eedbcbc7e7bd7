/*
 * Shows the PDF files found in the SmartScan/PDF folder of external storage as a list. onCreate
 * binds the layout and starts LoadPdfFilesTask. That task shows a progress dialog, scans the
 * folder off the main thread and turns each matching file into a Document. Back on the main thread
 * it hides the dialog and hands the list to PdfAdapter, or shows a toast when nothing was found.
 */
package com.talvaria.pdf.docscanner.ui.pdf;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.talvaria.ui.BaseClickActivity;
import app.core.databinding.FragmentPdfBinding;
import app.core.listener.ResultListener;
import app.core.model.Document;
import app.core.util.DialogUtils;
import app.browse.PdfAdapter;
import app.ui.filter.PdfFileFilter;

import com.talvaria.pdf.docscanner.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists PDF files from one folder on external storage. It registers itself as the ResultListener
 * for the adapter; only onFileReady, which shares the file, does anything here.
 */
public class AllPdfActivity extends BaseClickActivity implements ResultListener {
    public FragmentPdfBinding binding;
    public ResultListener fileListener;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_pdf);
        binding.setClickListener(this);
        // This must be set before the task finishes, because onPostExecute passes fileListener to
        // the adapter it builds.
        fileListener = this;
        new LoadPdfFilesTask().execute();

    }

    @Override
    public void onDeleted(int fileIndex, int total) {

    }

    @Override
    public void onFileReady(Uri uri, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        // Lets the app chosen in the chooser read the shared Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share PDF Via"));
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadPdfFilesTask extends AsyncTask {
        public static final int initialValue = 0;

        private LoadPdfFilesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DialogUtils.showProgress(AllPdfActivity.this);
        }


        @Override
        public Object doInBackground(Object[] params) {
            ArrayList<Document> models = new ArrayList<Document>();
            // The folder name is joined to the external storage root. A missing folder, or
            // listFiles returning null on an I/O error, leaves the list empty, and File.listFiles
            // gives no fixed order.
            File pdfDir = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
            if (pdfDir.exists()) {
                File[] pdfFiles = pdfDir.listFiles(PdfFileFilter.instance);
                if (pdfFiles != null) {
                    for (File file : pdfFiles) {
                        Document model = new Document();
                        model.filePath = file.getPath();
                        // createdAt holds the file's last-modified time in milliseconds, or 0 when
                        // it cannot be read.
                        model.createdAt = file.lastModified();
                        model.title = file.getName();
                        models.add(model);
                    }
                }
            }
            return models;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            DialogUtils.hideProgress();
            ArrayList<Document> models = (ArrayList<Document>) result;
            // A null or empty result shows the toast instead of setting an adapter.
            if (models != null && models.size() > 0) {
                PdfAdapter adapter = new PdfAdapter(AllPdfActivity.this, models, fileListener);
                binding.itemList.setAdapter(adapter);
            } else {
                DialogUtils.showToast(AllPdfActivity.this, "No Data Found");
            }
        }
    }



}
