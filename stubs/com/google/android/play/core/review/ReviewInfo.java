// Stand-in for Play Core's com.google.android.play.core.review.ReviewInfo (Play Core is not served
// here): what requestReviewFlow hands over for launchReviewFlow; the Play Store would put the
// intent of its review dialog here, but there is no store, so it holds none.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent confirmationIntent;

    ReviewInfo(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }
}
