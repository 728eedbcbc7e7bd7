package app.talvaria.ui;

import android.view.View;

import b.b.c.k;

/**
 * Clicks do nothing unless a subclass overrides onClick.
 */
public class BaseClickActivity extends k implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
