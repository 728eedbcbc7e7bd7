/*
 * Lists the PDFs kept in SmartScan/SharedPDF, the folder PdfCreateActivity moves a protected file
 * into when its share chooser returns a result other than cancel. onCreate sets up the banner and
 * posts SharedDocsLoaderRunnable 100 ms later. LoadSharedDocsTask scans the folder in the
 * background and either binds a SharedPdfAdapter or shows the empty layout. The adapter gets this
 * activity as its ResultListener, so onDeleted can switch to the empty layout once the count
 * reaches zero.
 */
package com.talvaria.pdf.docscanner;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.SharedDocsLoaderRunnable;
import app.talvaria.ui.SharedDocsPdfFileFilter;
import app.browse.SharedPdfAdapter;
import app.core.databinding.SharedDocsBinding;
import app.core.listener.ResultListener;
import app.core.model.Document;
import app.core.util.DialogUtils;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class SharedDocs extends BaseClickActivity implements ResultListener
{
    public SharedDocsBinding binding;
    public SharedPdfAdapter adapter;
    /**
     * Holds this activity so the inner task can hand it to SharedPdfAdapter as the ResultListener.
     */
    public ResultListener listener;
    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.shared_docs);
        binding.setClickListener(this);
        listener = this;
        adView = new AdView(this, "SHARED_DOCS_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container_);
        adContainer.addView(adView);
        adView.loadAd();
        binding.setClickListener(this);
        // new Handler() binds to the main looper because onCreate runs on the main thread; the
        // runnable receives this activity.
        new Handler().postDelayed(new SharedDocsLoaderRunnable(SharedDocs.this), 100);
    }

    @Override
    public void onFileReady(Uri uri, File file) {

    }

    /**
     * progress is ignored, and a nonzero total leaves the list as it is.
     */
    @Override
    public void onDeleted(int progress, int total) {
        // A total of zero hides the list and shows the empty-state layout.
        if (total == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.back_arrow:
                onBackPressed();
                break;
        }

    }
    /**
     * Scans the shared folder on a background thread, with the progress dialog shown from
     * onPreExecute until onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadSharedDocsTask extends AsyncTask<String, Integer, ArrayList<Document>>
    {
        /**
         * Compared with the list size, so any non-empty result binds the adapter.
         */
        public static final int DEFAULT_INDEX=0;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            DialogUtils.showProgress(SharedDocs.this);
        }

        @Override
        protected ArrayList<Document> doInBackground(String... strings)
        {
            ArrayList<Document> fileList=new ArrayList<>();
            File sharedDocDir = new File(Environment.getExternalStorageDirectory(), "/SmartScan/SharedPDF");
            if (sharedDocDir.exists())
            {
                // Which files are kept is up to SharedDocsPdfFileFilter. listFiles returns null if
                // the folder is not a directory or cannot be read, which leaves the list empty.
                File[] sharedFiles = sharedDocDir.listFiles(SharedDocsPdfFileFilter.INSTANCE);
                if (sharedFiles != null) {
                    for (File file : sharedFiles) {
                        // Each file becomes a Document with its path, its modification time and
                        // its name as the title; the order follows listFiles, which is
                        // unspecified.
                        Document document = new Document();
                        document.filePath = file.getPath();
                        document.createdAt = file.lastModified();
                        document.title = file.getName();
                        fileList.add(document);
                    }
                }
            }
            return fileList;
        }

        @Override
        protected void onPostExecute(ArrayList<Document> documents) {
            super.onPostExecute(documents);
            DialogUtils.hideProgress();
            // An empty result, from a missing or empty folder, hides the list and shows llNoData
            // instead.
            if (documents != null && documents.size() > DEFAULT_INDEX) {
                adapter = new SharedPdfAdapter(SharedDocs.this, documents,listener);
                binding.setAdapter(adapter);
            }
            else
            {
                binding.recyclerView.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Destroys the banner before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
