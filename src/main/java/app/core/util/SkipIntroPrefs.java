/*
 * Opens the private "skip_intro" SharedPreferences file and keeps both its reader and one editor
 * for callers. It also has a static field that can hold one shared instance.
 */
package app.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SkipIntroPrefs {
    @SuppressLint("StaticFieldLeak")
    public static SkipIntroPrefs instance;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public SkipIntroPrefs(Context context) {
        // One editor is created here and reused for every write.
        this.prefs = context.getSharedPreferences("skip_intro", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }
}
