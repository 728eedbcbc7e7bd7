package app.talvaria.ui;

import android.content.DialogInterface;

import com.talvaria.pdf.docscanner.MainActivity;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public FinishActivityClickListener(MainActivity p){ this.activity = p; }

    @Override
    public final void onClick(DialogInterface dialogInterface, int where){
        final MainActivity a = this.activity;
        // Any dialog button closes MainActivity; which button was pressed makes no difference.
        a.finish();
    }
}
