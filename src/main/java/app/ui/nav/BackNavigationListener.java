/*
 * Makes the back item of a bottom navigation bar act as a back press on the ID card category
 * screen. It returns false for every item, so the bar does not mark the tapped item as selected.
 */
package app.ui.nav;

import android.view.MenuItem;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.ui.wallet.IdcardCategory;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BackNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final IdcardCategory category;

    public BackNavigationListener(IdcardCategory category) {
        this.category = category;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.navigation_back) {
            category.onBackPressed();
            return false;
        }
        return false;
    }
}
