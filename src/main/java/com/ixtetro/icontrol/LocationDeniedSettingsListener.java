/*
 * OK button of the location-denied dialog. It opens the system app-details settings page for this
 * package so the user can grant the permission there, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LocationDeniedSettingsListener implements DialogInterface.OnClickListener {

    final IxtetroDeviceAddActivity activity;

    LocationDeniedSettingsListener(IxtetroDeviceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The "package:" URI with the activity's own package name selects this app's page in
        // system settings.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The settings screen is started with FLAG_ACTIVITY_NEW_TASK, which replaces any flags set
        // earlier on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
