package app.core.listener;

import android.net.Uri;

import java.io.File;

/**
 * onProgress reports current out of max; onFileReady hands over the finished Uri and File.
 */
public interface ResultListener {
    void onProgress(int current, int max);
    void onFileReady(Uri uri, File file);
}
