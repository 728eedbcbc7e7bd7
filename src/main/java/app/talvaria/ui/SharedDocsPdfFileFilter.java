package app.talvaria.ui;

import com.talvaria.pdf.docscanner.SharedDocs;

import java.io.File;
import java.io.FilenameFilter;

public final class SharedDocsPdfFileFilter implements FilenameFilter {

    public static final SharedDocsPdfFileFilter INSTANCE = new SharedDocsPdfFileFilter();

    @Override
    public final boolean accept(File ref, String item) {
        int count = SharedDocs.LoadSharedDocsTask.DEFAULT_INDEX;
        String e = ".pdf";
        // Accepts names ending in ".pdf"; the match is case-sensitive, so ".PDF" is rejected.
        return item.endsWith(e);
    }
}
