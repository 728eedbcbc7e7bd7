/*
 * Starts writing the text-to-PDF output in the background under the typed file name, and refuses
 * blank names.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.TextToPdfActivity;

public final class SaveFileClickListener
  implements View.OnClickListener
{
  public final TextToPdfActivity activity;
  public final EditText fileNameInput;
  public final AlertDialog dialog;
  
  public SaveFileClickListener(TextToPdfActivity activity, EditText fileNameInput, AlertDialog dialog)
  {
    this.activity = activity;
    this.fileNameInput = fileNameInput;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    String fileName = fileNameInput.getText().toString().trim();
    // Input made only of spaces counts as empty after trimming. The dialog stays open so the user
    // can try again.
    if (fileName.length() == 0)
    {
      DialogUtils.showToast(activity, "Please enter file name");
    }
    else
    {
      // The dialog closes as soon as the task starts, without waiting for the write to finish.
      activity.new PdfWriterTask(fileName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
      dialog.cancel();
    }
  }
}
