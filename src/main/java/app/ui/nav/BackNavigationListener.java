package app.ui.nav;

import android.view.MenuItem;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.ui.wallet.IdcardCategory;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

public final class BackNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final IdcardCategory category;

    public BackNavigationListener(IdcardCategory category2) {
        this.category = category2;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        IdcardCategory category2 = this.category;
        Objects.requireNonNull(category2);
        // Only the back item calls the category's back handling. Every path returns false, so the
        // bottom bar never shows an item as selected.
        if (menuItem.getItemId() == R.id.navigation_back) {
            category2.onBackPressed();
            return false;
        }
        return false;
    }
}
