/*
 * Handles the detail screen's bottom navigation: only the back item acts, triggering the
 * activity's back handling.
 */
package app.talvaria.ui;

import android.view.MenuItem;

import com.talvaria.pdf.docscanner.IdCardDetailActivity;
import com.talvaria.pdf.docscanner.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationBackListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final IdCardDetailActivity activity;

    public NavigationBackListener(IdCardDetailActivity activity){ this.activity = activity; }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item){
        if(item.getItemId() == R.id.navigation_back) activity.onBackPressed();
        // Returning false keeps the tapped item from being shown as selected.
        return false;
    }
}
