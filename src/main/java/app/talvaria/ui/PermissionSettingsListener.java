/*
 * From a dialog button, opens this app's details page in system settings, where denied permissions
 * can be granted by hand. The URI takes the form package: followed by the app's package name.
 */
package app.talvaria.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talvaria.pdf.docscanner.MainActivity;

public final class PermissionSettingsListener
  implements DialogInterface.OnClickListener
{
  public final MainActivity activity;
  
  public PermissionSettingsListener(MainActivity activity) {this.activity = activity;}
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // Opens this app's details page in the system settings
    activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
        Uri.parse("package:" + activity.getPackageName())));
  }
}
