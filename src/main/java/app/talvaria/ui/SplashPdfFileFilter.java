/*
 * Accepts file names ending in .pdf, case-sensitive, so a name ending in .PDF is rejected; the
 * directory is ignored.
 */
package app.talvaria.ui;

import java.io.File;
import java.io.FilenameFilter;

public final class SplashPdfFileFilter implements FilenameFilter {
    public static final SplashPdfFileFilter INSTANCE = new SplashPdfFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        String suffix = ".pdf";
        return name.endsWith(suffix);
    }
}
