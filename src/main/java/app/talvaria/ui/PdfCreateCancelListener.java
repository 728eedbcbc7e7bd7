/*
 * Cancels the dialog given to the constructor, which may differ from the dialog whose button was
 * pressed.
 */
package app.talvaria.ui;

import android.app.Dialog;
import android.content.DialogInterface;

public final class PdfCreateCancelListener
  implements DialogInterface.OnClickListener
{
  public final Dialog dialog;
  
  public PdfCreateCancelListener(Dialog dialog) {this.dialog = dialog;}
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // Cancelling also notifies any cancel listener set on that dialog.
    dialog.cancel();
  }
}
