package app.talvaria.ui;

import com.talvaria.pdf.docscanner.MainActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewFlowListener
  implements OnCompleteListener<ReviewInfo>
{
  public final MainActivity activity;

  public ReviewFlowListener(MainActivity activity) {this.activity = activity;}
  
  @Override
  public final void onComplete(Task<ReviewInfo> task)
  {
    // When the task is not successful, no review screen is started and the result is dropped.
    if (task.isSuccessful())
    {
      ReviewInfo reviewInfo = task.getResult();
      Task<Void> flowTask = activity.reviewManager.launchReviewFlow(activity, reviewInfo);
      flowTask.addOnCompleteListener(ReviewFlowCompleteListener.INSTANCE);
    }
  }
}
