package com.talvaria.pdf.docscanner;

import android.os.Bundle;

import app.core.settings.SettingsFragment;

import b.b.c.k;
import b.m.c.r;
import b.m.c.z;

public class SettingApp extends k
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        r fragmentManager = r();
        z fragmentTransaction = new b.m.c.a_2(fragmentManager);
        // R.id.settings_container must exist in activity_setting for the fragment to be placed.
        fragmentTransaction.f(R.id.settings_container, new SettingsFragment());
        fragmentTransaction.d();

    }
}
