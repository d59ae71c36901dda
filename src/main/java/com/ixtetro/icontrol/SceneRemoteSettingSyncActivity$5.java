/*
 * Routes a click by storage mode: local mode opens the QR scan screen, and cloud mode opens the
 * config-share QR screen. When hasRemoteCountChanged reports a difference, a sheet first lets the
 * user share anyway or upload local settings to the cloud.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;

class SceneRemoteSettingSyncActivity$5 implements View.OnClickListener {
    final /* synthetic */ SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$5(SceneRemoteSettingSyncActivity activity) {
        this.activity=activity;
    }

	@Override
	public void onClick(View v) {
		if (activity.settingSource == StorageMode.LOCAL) {
			
			Intent intent = new Intent(activity, IxtetroQrCodeScanActivity.class);
			activity.startActivity(intent);
		
		} else {
			
			if (!activity.hasRemoteCountChanged()) {
				Intent intent = new Intent(activity, ConfigShareQRcodeActivity.class);
				activity.startActivity(intent);
			} else {
				SheetDialogBuilder builder = new SheetDialogBuilder(activity);
				builder.setTitle(R.string.share_config);
				builder.setMessage(R.string.local_config_diff_from_cloud);
				// The negative button shares as is, opening the same screen as the unchanged case.
				builder.setNegativeButton(R.string.go_to_share_config, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						Intent intent = new Intent(activity, ConfigShareQRcodeActivity.class);
						activity.startActivity(intent);
					}
				});
				// This button only starts the upload; this listener does not open the share screen
				// afterward.
				builder.setPositiveButton(R.string.sync_to_cloud_first, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						activity.uploadLocalSettings();
					}
				});
				builder.create().show();
			}
		}
	}
}
