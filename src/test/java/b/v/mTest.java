package b.v;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.itextpdf.kernel.geom.PageSize;
import com.talvaria.pdf.docscanner.PdfTestSupport;
import com.talvaria.pdf.docscanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class mTest {

    @Before
    public void setUp() {
        PdfTestSupport.reset();
    }

    @Test
    public void everySettingsPageSizeHasItsOwnSizeAndOtherNamesGetA4() {
        Context context = RuntimeEnvironment.getApplication();
        Set<String> sizes = new HashSet<>();
        for (String name : context.getResources().getStringArray(R.array.pdfv_page_size_names)) {
            PageSize size = m.n(name);
            assertTrue(name, sizes.add(size.getWidth() + "x" + size.getHeight()));
        }
        assertEquals(PageSize.LETTER, m.n("letter"));
        assertEquals(PageSize.A4, m.n("Foolscap"));
        assertEquals(PageSize.A4, m.n(null));
    }

    @Test
    public void pathOfAFileUriIsItsPathAndAProviderUriIsCopiedToTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "page.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertEquals(file.getPath(), m.o(context, Uri.fromFile(file)));

        String authority = context.getPackageName() + ".provider";
        Robolectric.setupContentProvider(FileProvider.class);
        String path = m.o(context, FileProvider.getUriForFile(context, authority, file));
        assertNotEquals(file.getPath(), path);
        assertTrue(path.startsWith(context.getCacheDir().getPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
    }
}
