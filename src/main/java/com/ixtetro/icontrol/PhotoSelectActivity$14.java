/*
 * OK button of the denied-camera dialog. It opens the system app-details settings screen for this
 * app's package, where the permission can be granted by hand, then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class PhotoSelectActivity$14 implements DialogInterface.OnClickListener {

    PhotoSelectActivity$14(final PhotoSelectActivity pArg0) {
        activity = pArg0;
    }

    public void onClick(DialogInterface dialog, int which) {

        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        i.addCategory(Intent.CATEGORY_DEFAULT);
        // The new-task flag starts Settings in its own task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        dialog.dismiss();
    }

    private final PhotoSelectActivity activity;
}
