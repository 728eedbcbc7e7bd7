/*
 * Acts on a choice in the text-to-PDF screen's file options dialog by looking up the label at the
 * chosen index.
 */
package app.talvaria.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvaria.pdf.docscanner.PDFViewActivity;
import com.talvaria.pdf.docscanner.TextToPdfActivity;

public final class FileOptionsListener
  implements DialogInterface.OnClickListener
{
  public final TextToPdfActivity activity;
  public final String[] options;
  
  public FileOptionsListener(TextToPdfActivity activity, String[] options)
  {
    this.activity = activity;
    this.options = options;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // Choices are matched by label text, so a label changed in the options array no longer matches
    // any case and does nothing.
    switch (options[which])
    {
    case "PDF Preview": 
      // The activity's PDF file is read at click time and passed to the viewer under the extra key
      // filename.
      activity.startActivity(new Intent(activity, PDFViewActivity.class).putExtra("filename", activity.pdfFile));
      break;
    case "Cancel": 
      dialogInterface.dismiss();
      break;
    default: 
      break;
    }
  }
}
