/*
 * Accepts file names ending in lowercase ".pdf", whatever the folder. A single shared instance is
 * provided.
 */
package app.ui.filter;

import java.io.File;
import java.io.FilenameFilter;

public final class PdfFileFilter implements FilenameFilter {
    public static final PdfFileFilter instance = new PdfFileFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.endsWith(".pdf");
    }
}
