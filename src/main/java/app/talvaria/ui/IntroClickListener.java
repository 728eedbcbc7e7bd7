/*
 * A single shared click listener whose onClick does nothing, whatever view it is set on.
 */
package app.talvaria.ui;

import android.view.View;

public final class IntroClickListener implements View.OnClickListener {

    public static final IntroClickListener INSTANCE = new IntroClickListener();

    @Override
    public final void onClick(View view) {}
}
