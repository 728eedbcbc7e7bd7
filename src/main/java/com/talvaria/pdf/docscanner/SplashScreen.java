/*
 * Fills HomeViewModel with document lists while the splash layout shows. Saved documents come from
 * DocsDatabaseHelper synchronously on the main thread. LoadPdfFilesTask scans SmartScan/PDF, where
 * PdfCreateActivity writes its PDFs, in the background and appends what it finds to recentFiles.
 * SplashRunnable is posted for 2000 ms later, and nothing makes it wait for the task, so
 * recentFiles may be filled after the runnable has run.
 */
package com.talvaria.pdf.docscanner;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.talvaria.ui.SplashPdfFileFilter;
import app.talvaria.ui.SplashRunnable;
import app.core.factory.ViewModelFactory;
import app.core.model.Document;
import app.core.storage.DocsDatabaseHelper;
import app.core.viewmodel.HomeViewModel;

import java.io.File;
import java.util.ArrayList;

public class SplashScreen extends AppCompatActivity
{
    public HomeViewModel viewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The view model comes from a ViewModelFactory wrapping HomeViewModel.getInstance(); files
        // and recentFiles are written directly into it.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(HomeViewModel.getInstance()))
                .get(HomeViewModel.class);
        DocsDatabaseHelper docsDatabaseHelper=new DocsDatabaseHelper(this);
        viewModel.files = docsDatabaseHelper.loadDocs();
        new LoadPdfFilesTask().execute();
        new Handler().postDelayed(new SplashRunnable(SplashScreen.this), 2000);
    }
    /**
     * Immersive flags are applied each time focus returns, because the system can clear the hide
     * flags when the user brings the bars back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Background scan of SmartScan/PDF that turns each file passing SplashPdfFileFilter into a
     * Document with its path, modification time and name.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadPdfFilesTask extends AsyncTask<String, Void, ArrayList<Document>> {
        /**
         * Any list with a size above 0 is added.
         */
        public static final int DEFAULT_INDEX = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Document> doInBackground(String... strings) {
            ArrayList<Document> recentDocsList = new ArrayList<>();
            File pdfDir = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
            if (pdfDir.exists()) {
                // listFiles gives null when the folder is not a directory or cannot be read, and
                // the list is then returned empty.
                File[] pdfFiles = pdfDir.listFiles(SplashPdfFileFilter.INSTANCE);
                if (pdfFiles != null) {
                    for (File file : pdfFiles) {
                        // Skips files removed after listFiles returned them.
                        if (file.exists()) {
                            Document document = new Document();
                            document.filePath = file.getPath();
                            document.createdAt = file.lastModified();
                            document.title = file.getName();
                            recentDocsList.add(document);
                        }
                    }
                }
            }
            return recentDocsList;
        }

        @Override
        protected void onPostExecute(ArrayList<Document> documents) {
            super.onPostExecute(documents);
            if (documents != null && documents.size() > DEFAULT_INDEX) {
                // Runs on the main thread after doInBackground; addAll appends to whatever
                // recentFiles already holds.
                viewModel.recentFiles.addAll(documents);
            }

        }
    }
}
