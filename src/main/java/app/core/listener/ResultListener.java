package app.core.listener;

import android.net.Uri;

import java.io.File;

/**
 * onDeleted reports a deleted row's position and the rows left; onFileReady hands over the Uri and
 * File of a PDF to share.
 */
public interface ResultListener {
    void onDeleted(int position, int remaining);
    void onFileReady(Uri uri, File file);
}
