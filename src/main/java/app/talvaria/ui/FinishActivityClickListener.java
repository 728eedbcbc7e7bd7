/*
 * Finishes the main screen whenever a dialog button it is set on is pressed; which button was
 * pressed is ignored.
 */
package app.talvaria.ui;

import android.content.DialogInterface;

import com.talvaria.pdf.docscanner.MainActivity;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public FinishActivityClickListener(MainActivity activity){ this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which){
        activity.finish();
    }
}
