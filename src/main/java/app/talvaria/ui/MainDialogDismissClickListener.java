/*
 * Closes the held dialog on click; cancel fires any cancel listener before dismiss runs.
 */
package app.talvaria.ui;

import android.app.AlertDialog;
import android.view.View;

public final class MainDialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public MainDialogDismissClickListener(AlertDialog dialog){ this.dialog = dialog; }

    @Override
    public final void onClick(View view){
        dialog.cancel();
        dialog.dismiss();
    }
}
