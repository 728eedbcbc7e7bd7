package app.talvaria.ui;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewFlowCompleteListener implements OnCompleteListener<Void> {

    /**
     * Stateless, so one shared INSTANCE serves every caller.
     */
    public static final ReviewFlowCompleteListener INSTANCE = new ReviewFlowCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {}
}
