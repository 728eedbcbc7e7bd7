/*
 * Applies the typed text as a watermark. It stores the text in the activity's shared watermark
 * settings, closes the dialog, then runs the watermark task in the background.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.talvaria.pdf.docscanner.PDFViewActivity;

public final class WatermarkClickListener
  implements View.OnClickListener
{
  public final PDFViewActivity activity;
  public final EditText input;
  public final AlertDialog dialog;
  
  public WatermarkClickListener(PDFViewActivity activity, EditText input, AlertDialog dialog)
  {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    // Not trimmed, so leading and trailing spaces stay in the watermark text.
    String label = input.getText().toString();
    // The task receives this same settings object, so the label must be stored before the task is
    // created.
    activity.watermarkSettings.text = label;
    // An exception while closing or starting is only logged. If cancelling throws, the task never
    // starts.
    try
    {
      dialog.cancel();
      activity.new WatermarkTask(activity.watermarkSettings).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
