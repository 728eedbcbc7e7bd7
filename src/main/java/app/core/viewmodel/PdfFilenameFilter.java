package app.core.viewmodel;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A FilenameFilter implementation that filters files ending with ".pdf".
 */
public final class PdfFilenameFilter implements FilenameFilter {

    /**
     * Singleton instance of PdfFilenameFilter.
     */
    public static final PdfFilenameFilter instance = new PdfFilenameFilter();

    /**
     * Determines whether the given file should be included based on its name.
     *
     * @param dir      The directory containing the file.
     * @param filename The name of the file.
     * @return {@code true} if the file name ends with ".pdf"; {@code false} otherwise.
     */
    @Override
    public final boolean accept(File dir, String filename) {
        // Case-sensitive and ignores dir: "a.pdf" passes, "A.PDF" does not. The filter has no
        // state, so one shared instance serves everyone.
        return filename.endsWith(".pdf");
    }
}
