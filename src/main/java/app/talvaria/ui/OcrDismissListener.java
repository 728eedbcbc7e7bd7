/*
 * Closes the OCR screen's share sheet on click. The activity's shareSheet field is read at click
 * time, so it must be set before any click.
 */
package app.talvaria.ui;

import android.view.View;

import com.talvaria.pdf.docscanner.OCRActivity;

public final class OcrDismissListener
  implements View.OnClickListener
{
  public final OCRActivity activity;
  
  public OcrDismissListener(OCRActivity activity) {this.activity = activity;}
  
  @Override
  public final void onClick(View view)
  {
    this.activity.shareSheet.dismiss();
  }
}
