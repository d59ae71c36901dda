/*
 * Dialog button handler that opens the system app-details screen for the activity's own package,
 * then dismisses the dialog.
 */
package com.elnotra.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
	final Activity activity;

	OpenAppSettingsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog,final int whichButton) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK starts settings in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		dialog.dismiss();

	}
}
