/*
 * Dialog button handler that opens the system details screen for this app and then closes the
 * dialog. The screen is addressed by a "package:" URI built from the app's own package name.
 */
package com.ixtetro.icontrol.remote;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    final RemoteFragment host;

    AppSettingsDialogListener(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + host.getContext().getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from getContext(), which
        // need not be an Activity; without the flag Android rejects starts from a non-Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.getContext().startActivity(intent);

        dialog.dismiss();
    }
}
