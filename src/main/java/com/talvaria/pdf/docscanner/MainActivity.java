package com.talvaria.pdf.docscanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.talvaria.pdf.docscanner.ui.home.HomeFragment;
import com.talvaria.pdf.docscanner.ui.wallet.WalletMainActivity;

import app.core.databinding.TabBarBinding;
import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.ExitDialogClickListener;
import app.talvaria.ui.FinishActivityClickListener;
import app.talvaria.ui.MainDialogDismissClickListener;
import app.talvaria.ui.NativeAdBinder;
import app.talvaria.ui.PermissionSettingsListener;
import app.talvaria.ui.ReviewFlowListener;

/**
 * The home screen: HomeFragment (which handles the option menu) above the bottom bar, whose tabs
 * open the scanner, the wallet, the shared docs and text to PDF. Back asks before leaving.
 */
public class MainActivity extends BaseClickActivity {

    public static final int flag = 0;
    public static final int STORAGE_REQUEST = 100;

    public ReviewManager reviewManager;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout bannerContainer;
    public TabBarBinding bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new HomeFragment()).commit();
        }
        bottomBar = DataBindingUtil.bind(findViewById(R.id.bottom_bar));
        // The binding's first pass clears the tab listeners, so it runs before they are set.
        bottomBar.executePendingBindings();
        bottomBar.tabLayout1.setOnClickListener(this);
        bottomBar.tabLayout2.setOnClickListener(this);
        bottomBar.tabLayout3.setOnClickListener(this);
        bottomBar.tabLayout4.setOnClickListener(this);
        reviewManager = ReviewManagerFactory.create(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == bottomBar.tabLayout1) {
            startActivity(new Intent(this, ImagePickerActivity.class));
        } else if (v == bottomBar.tabLayout2) {
            startActivity(new Intent(this, WalletMainActivity.class));
        } else if (v == bottomBar.tabLayout3) {
            startActivity(new Intent(this, SharedDocs.class));
        } else if (v == bottomBar.tabLayout4) {
            startActivity(new Intent(this, TextToPdfActivity.class));
        }
    }

    /**
     * The items are handled by HomeFragment, which also hides the layout item while there are no
     * documents.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.start_permission_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.start_permission_settings, new PermissionSettingsListener(this))
                    .setNegativeButton(R.string.start_exit, new FinishActivityClickListener(this))
                    .show();
        }
    }

    /**
     * Asks for a review and whether to leave; the dialog holds a native ad slot.
     */
    @Override
    public void onBackPressed() {
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this));
        View view = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setMessage(R.string.start_exit_message).create();
        view.findViewById(R.id.exit_yes).setOnClickListener(new ExitDialogClickListener(this, dialog));
        view.findViewById(R.id.exit_no).setOnClickListener(new MainDialogDismissClickListener(dialog));
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(this, "MAIN_NATIVE_PLACEMENT_ID");
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdBinder(this)).build());
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
