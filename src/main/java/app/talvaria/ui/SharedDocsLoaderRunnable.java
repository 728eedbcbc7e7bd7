/*
 * Starts a new LoadSharedDocsTask on each run, since an AsyncTask instance can execute only once;
 * execute uses AsyncTask's serial default executor.
 */
package app.talvaria.ui;

import com.talvaria.pdf.docscanner.SharedDocs;

public final class SharedDocsLoaderRunnable implements Runnable {
    public final SharedDocs sharedDocs;

    public SharedDocsLoaderRunnable(SharedDocs sharedDocs){ this.sharedDocs = sharedDocs; }

    @Override
    public final void run() { sharedDocs.new LoadSharedDocsTask().execute(); }
}
