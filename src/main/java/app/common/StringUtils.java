/*
 * Static helpers for joining strings and reading trimmed EditText input. The private constructor
 * prevents instances.
 */
package app.common;

import android.widget.EditText;

/**
 * String building and edit-text reading shared by the file and dialog screens.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder start, String middle, String end) {
        // Appends to the given builder, so that builder is changed. Its earlier content stays at
        // the front.
        return start.append(middle).append(end).toString();
    }

    public static String trimmedText(EditText editText) {
        // Leading and trailing whitespace is removed, so input of only spaces yields an empty
        // string.
        return editText.getText().toString().trim();
    }
}
