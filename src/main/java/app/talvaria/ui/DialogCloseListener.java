/*
 * Click listener that closes the given alert dialog whenever the bound view is clicked.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCloseListener
  implements View.OnClickListener
{
  public final AlertDialog dialog;
  
  public DialogCloseListener(AlertDialog dialog) {this.dialog = dialog;}
  
  @Override
  public final void onClick(View view) {
    // Cancelling also runs any cancel listener registered on the dialog before it closes.
    dialog.cancel();
    dialog.dismiss();
  }
}
