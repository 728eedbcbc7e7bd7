// Stand-in for the scan library's com.scanlibrary.ScanActivity (the library is not served here; its
// edge detection and crop would outgrow its callers): it answers RESULT_OK at once with the picture
// it was given ("photouri" extra) as the "scannedResult" extra.
package com.scanlibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri photoUri = getIntent().getParcelableExtra("photouri");
        setResult(RESULT_OK, new Intent().putExtra("scannedResult", photoUri));
        finish();
    }
}
