package app.talvaria.ui;

import android.view.View;

import b.b.c.k;

/**
 * Clicks do nothing unless a subclass overrides onClick.
 */
public class AbstractClickActivity
  extends k
  implements View.OnClickListener
{
  @Override
  public void onClick(View view) {}
}
