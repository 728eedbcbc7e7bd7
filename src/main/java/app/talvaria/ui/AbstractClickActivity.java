/*
 * Activity base that takes each click and ignores it unless a subclass overrides onClick.
 */
package app.talvaria.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AbstractClickActivity
  extends AppCompatActivity
  implements View.OnClickListener
{
  @Override
  public void onClick(View view) {}
}
