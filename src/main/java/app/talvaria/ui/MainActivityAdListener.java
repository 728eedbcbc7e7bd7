package app.talvaria.ui;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import com.talvaria.pdf.docscanner.MainActivity;

public final class MainActivityAdListener implements OnCompleteListener<Void> {

    /**
     * Stateless, so one shared INSTANCE serves every caller.
     */
    public static final MainActivityAdListener INSTANCE = new MainActivityAdListener();

    @Override
    public final void onComplete(Task<Void> model){ int flag = MainActivity.flag; }
}
