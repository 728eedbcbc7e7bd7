// Stand-in for Play Core's com.google.android.play.core.common.PlayCoreDialogWrapperActivity (Play
// Core is not served here): the Play Store would show its review dialog from here; there is no
// store, so it answers the "result_receiver" extra at once and finishes without showing anything.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver resultReceiver = getIntent().getParcelableExtra("result_receiver");
        if (resultReceiver != null) {
            resultReceiver.send(RESULT_OK, new Bundle());
        }
        finish();
    }
}
