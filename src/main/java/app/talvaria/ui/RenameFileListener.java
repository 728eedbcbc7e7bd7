package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.talvaria.pdf.docscanner.PDFViewActivity;

import java.io.File;

public final class RenameFileListener
  implements View.OnClickListener
{
  public final PDFViewActivity activity;
  public final EditText input;
  public final AlertDialog dialog;
  
  public RenameFileListener(PDFViewActivity activity, EditText input, AlertDialog dialog)
  {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    String fileName = input.getText().toString().trim();
    // Built from saveDirectory, the trimmed name and ".pdf". For example, " scan " gives
    // saveDirectory/scan.pdf.
    File targetFile = new File(activity.saveDirectory + "/" + fileName + ".pdf");
    File sourceFile = activity.sourceFile;
    // When the source file is null or missing, or the rename fails, the label and paths keep
    // their values, but the dialog still closes.
    if ((sourceFile != null) && (sourceFile.exists()) && activity.sourceFile.renameTo(targetFile))
    {
      activity.binding.tvFileName.setText(fileName);
      if (activity.currentFile.equals(sourceFile)) activity.currentFile = targetFile;
      activity.sourceFile = targetFile;
    }
    dialog.cancel();
  }
}
