/*
 * Acts on a choice in the OCR screen's file options dialog. The file to preview is fixed when the
 * listener is built, not read from the activity later.
 */
package app.talvaria.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvaria.pdf.docscanner.OCRActivity;
import com.talvaria.pdf.docscanner.PDFViewActivity;

import java.io.File;

public final class OcrFileOptionsListener
  implements DialogInterface.OnClickListener
{
  public final OCRActivity activity;
  public final String[] options;
  public final File file;
  
  public OcrFileOptionsListener(OCRActivity activity, String[] options, File file)
  {
    this.activity = activity;
    this.options = options;
    this.file = file;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // Only the labels PDF Preview and Cancel have an effect here. Any other label falls through
    // and does nothing.
    switch (options[which])
    {
    case "PDF Preview": 
      // Passes the stored file to the viewer under the extra key filename.
      activity.startActivity(new Intent(activity, PDFViewActivity.class).putExtra("filename", file));
      break;
    case "Cancel": 
      dialogInterface.dismiss();
      break;
    default: 
      break;
    }
  }
}
