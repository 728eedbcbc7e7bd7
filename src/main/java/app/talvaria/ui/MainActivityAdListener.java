package app.talvaria.ui;

import app.tasks.Result;
import app.core.listener.ResultListener;

import com.talvaria.pdf.docscanner.MainActivity;

public final class MainActivityAdListener implements ResultListener {

    /**
     * Stateless, so one shared INSTANCE serves every caller.
     */
    public static final MainActivityAdListener INSTANCE = new MainActivityAdListener();

    @Override
    public final void onResult(Result model){ int flag = MainActivity.flag; }
}
