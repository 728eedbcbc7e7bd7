/*
 * Activity base that acts as its own click listener. Clicks do nothing unless a subclass overrides
 * onClick.
 */
package app.talvaria.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class BaseClickActivity extends AppCompatActivity implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
