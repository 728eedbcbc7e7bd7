/*
 * Renames the viewed PDF to the name typed in a dialog, inside the activity's save directory, then
 * marks it saved. The label, paths and saved flag change only after a successful rename.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.core.util.DialogUtils;

import com.talvaria.pdf.docscanner.PDFViewActivity;

import java.io.File;

public final class RenameAndMarkSavedListener
  implements View.OnClickListener
{
  public final PDFViewActivity activity;
  public final EditText fileNameInput;
  public final AlertDialog dialog;
  
  public RenameAndMarkSavedListener(PDFViewActivity activity, EditText fileNameInput, AlertDialog dialog)
  {
    this.activity = activity;
    this.fileNameInput = fileNameInput;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    // Trimmed but not checked, so blank input gives a target named .pdf in the save directory.
    String fileName = fileNameInput.getText().toString().trim();
    // For the input report, the target becomes saveDirectory/report.pdf.
    File targetFile = new File(activity.saveDirectory + "/" + fileName + ".pdf");
    File sourceFile = activity.sourceFile;
    // The flag and the toast apply only when the source file exists and is renamed. Otherwise
    // the dialog closes and nothing else changes.
    if ((sourceFile != null) && (sourceFile.exists()) && activity.sourceFile.renameTo(targetFile))
    {
      activity.binding.tvFileName.setText(fileName);
      // currentFile follows the rename only when it pointed at the source, so a separate
      // compressed output keeps its own path.
      if (activity.currentFile.equals(sourceFile)) activity.currentFile = targetFile;
      activity.sourceFile = targetFile;
      activity.isSaved = true;
      DialogUtils.showToast(activity, "PDF Saved");
    }
    // Cancelled in every case, so a failed rename closes the dialog without any message.
    dialog.cancel();
  }
}
