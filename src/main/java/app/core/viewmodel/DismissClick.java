package app.core.viewmodel;

import android.view.View;

import com.talvaria.pdf.docscanner.ui.home.HomeFragment;

/**
 * A click listener that dismisses the HomeFragment's bottom sheet.
 */
public final class DismissClick implements View.OnClickListener {

    /**
     * Reference to the HomeFragment that owns the dialog.
     */
    public final HomeFragment homeFragment;

    /**
     * Constructs a new DismissClick listener.
     *
     * @param homeFragment The fragment that hosts the bottom sheet.
     */
    public DismissClick(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Called when the associated view is clicked.
     * Dismisses the bottom sheet.
     *
     * @param v The view that triggered the click.
     */
    @Override
    public final void onClick(View v) {
        // bottomSheet must be non-null when this is clicked, or the click throws a
        // NullPointerException.
        homeFragment.bottomSheet.dismiss();
    }
}
