// Stand-in for Play Core's com.google.android.play.core.review.ReviewManagerFactory (Play Core is
// not served here): makes the stand-in review flow. There is no Play Store here, so the flow
// completes without showing anything: requestReviewFlow succeeds at once with an empty ReviewInfo;
// launchReviewFlow starts PlayCoreDialogWrapperActivity, which answers its result receiver at once
// and finishes, and that completes the returned task.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    /**
     * The context is ignored here and nothing is bound, as there is no Play Store to reach.
     */
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
                source.setResult(new ReviewInfo(null));
                return source.getTask();
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                // Always null here, since requestReviewFlow makes ReviewInfo(null), and the
                // wrapper activity reads neither this nor window_flags; with the Play Store this
                // intent would show its review dialog.
                intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                intent.putExtra("result_receiver", new ResultReceiver(handler) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        source.trySetResult(null);
                    }
                });
                activity.startActivity(intent);
                return source.getTask();
            }
        };
    }
}
