package com.talvaria.pdf.docscanner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.GregorianCalendar;

import app.core.util.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void fileSizeCountsIn1024StepsAndZeroHasNoUnit() {
        assertEquals("0", DialogUtils.formatFileSize(0));
        assertEquals("1,023 B", DialogUtils.formatFileSize(1023));
        assertEquals("1 kB", DialogUtils.formatFileSize(1024));
        assertEquals("1.5 kB", DialogUtils.formatFileSize(1536));
        assertEquals("5 MB", DialogUtils.formatFileSize(5L * 1024 * 1024));
    }

    @Test
    public void namesLoseOnlyTheirLastExtensionAndDatesUseDayFirstAnd12HourClock() {
        assertEquals("scan.v2", DialogUtils.stripExtension(new File("scan.v2.pdf")));
        assertEquals(".nomedia", DialogUtils.stripExtension(new File(".nomedia")));
        long time = new GregorianCalendar(2021, 2, 4, 21, 5, 7).getTimeInMillis();
        assertEquals("04/03/2021", DialogUtils.formatDate(time));
        assertEquals("9:05:07 PM", DialogUtils.formatTime(time));
    }
}
