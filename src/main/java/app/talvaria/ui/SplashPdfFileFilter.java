package app.talvaria.ui;

import com.talvaria.pdf.docscanner.SplashScreen;

import java.io.File;
import java.io.FilenameFilter;

public final class SplashPdfFileFilter implements FilenameFilter {
    public static final SplashPdfFileFilter INSTANCE = new SplashPdfFileFilter();

    @Override
    public final boolean accept(File ref, String item) {
        int count = SplashScreen.LoadPdfFilesTask.DEFAULT_INDEX;
        String e = ".pdf";
        // Accepts names ending in ".pdf"; the match is case-sensitive, so ".PDF" is rejected.
        return item.endsWith(e);
    }
}
