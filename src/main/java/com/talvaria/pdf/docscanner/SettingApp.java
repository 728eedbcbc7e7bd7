/*
 * An activity that shows SettingsFragment in settings_container; PdfCreateActivity opens it from
 * its settings menu item.
 */
package com.talvaria.pdf.docscanner;

import android.os.Bundle;

import app.core.settings.SettingsFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SettingApp extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so after a recreation the
        // restored fragment is swapped for a new one.
        fragmentTransaction.replace(R.id.settings_container, new SettingsFragment());
        fragmentTransaction.commit();

    }
}
