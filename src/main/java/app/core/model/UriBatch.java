package app.core.model;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Represents a batch of Uri entries together with a total size.
 */
public class UriBatch {

    /**
     * A list of content URIs.
     */
    public ArrayList<Uri> uris;

    /**
     * Total size of the batch.
     */
    public long totalSize;
}
