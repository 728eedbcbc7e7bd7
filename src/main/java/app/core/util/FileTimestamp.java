/*
 * Builds a timestamp of the current local time, to the second, whose text sorts in time order, for
 * use in file names.
 */
package app.core.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileTimestamp {
    @SuppressLint({"SimpleDateFormat"})
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }
}
