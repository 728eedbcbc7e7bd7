/*
 * Accepts file names ending in .pdf; the match is case-sensitive, so A.PDF is rejected, and the
 * directory argument is ignored.
 */
package app.talvaria.ui;

import java.io.File;
import java.io.FilenameFilter;

public final class SharedDocsPdfFileFilter implements FilenameFilter {

    public static final SharedDocsPdfFileFilter INSTANCE = new SharedDocsPdfFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        String suffix = ".pdf";
        return name.endsWith(suffix);
    }
}
