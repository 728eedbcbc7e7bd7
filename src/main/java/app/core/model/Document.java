package app.core.model;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Document
 *
 * Serializable document record with its metadata and image URIs.
 */
public class Document implements Serializable {

    /** Image URIs of the document. */
    public ArrayList<Uri> imageUris;

    /** Path of the document. */
    public String filePath;

    /** Title of the document. */
    public String title;

    /** Description of the document. */
    public String description;

    /** Creation time. */
    public long createdAt;

    /** Sort order. */
    public int sortOrder;

    /** Number of pages in the document. */
    public int pageCount;
}
