package app.talvaria.ui;

import android.content.Intent;

import c.e.a.e.a.f.b_2;
import c.e.a.e.a.f.c_2;
import c.e.a.e.a.h.a_2;
import c.e.a.e.a.h.e_2;
import c.e.a.e.a.h.g;
import c.e.a.e.a.h.n;
import c.e.a.e.a.h.r;

import com.talvaria.pdf.docscanner.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

public final class ReviewFlowListener
  implements a_2
{
  public final MainActivity activity;

  public ReviewFlowListener(MainActivity activity) {this.activity = activity;}
  
  @Override
  public final void a(r task)
  {
    MainActivity activity = this.activity;
    // When task.e() is false, no review screen is started and the result is dropped.
    if (task.e())
    {
      ReviewInfo reviewInfo = (ReviewInfo)task.d();
      c_2 reviewManager = activity.reviewManager;
      Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
      intent.putExtra("confirmation_intent", reviewInfo.a());
      // Passes the caller's system UI visibility flags so the Play Core wrapper activity can show
      // its window with the same flags.
      intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
      n completionSource = new n<>();
      intent.putExtra("result_receiver", new b_2(reviewManager.b, completionSource));
      activity.startActivity(intent);
      r flowTask = completionSource.a;
      Executor executor = e_2.a;
      // The listener is added before flowTask.c() is called.
      flowTask.b.a(new g<>(executor, MainActivityAdListener.INSTANCE));
      flowTask.c();
    }
  }
}
