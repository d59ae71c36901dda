/*
 * Handles a click that either uploads local settings or downloads cloud settings, chosen by
 * activity.settingSource. Each path shows a confirm sheet whose OK button resets the activity's
 * progress flags and starts the transfer, then builds, once, a result sheet the activity keeps.
 * The success messages are rebuilt from string resources on every click.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;

	class SceneRemoteSettingSyncActivity$4 extends ThrottledClickListener {
    final /* synthetic */ SceneRemoteSettingSyncActivity activity;
	
	SceneRemoteSettingSyncActivity$4(SceneRemoteSettingSyncActivity activity) {
        this.activity=activity;
    }
	
	@Override
	public void doClick(View view) {
		// Fresh builders on each click drop any text appended earlier; the result dialogs below
		// copy their text from these only when first built.
		activity.uploadSuccessMessage = new StringBuilder();
		activity.uploadSuccessMessage.append(activity.getString(R.string.sync_scene_remote_settings_upload_config_successful_new));
		activity.syncSuccessMessage = new StringBuilder();
		activity.syncSuccessMessage.append(activity.getString(R.string.sync_scene_remote_settings_sync_config_successful_new));
			
		if (activity.settingSource == StorageMode.LOCAL) {
			// Until the local scenes have been cloned into localScenesCopy, the click does
			// nothing: no confirm sheet and no result dialog.
			if (activity.localScenesCopy == null){
				return;
			}
			SheetDialogBuilder builder = new SheetDialogBuilder(activity);
			
			builder.setTitle(R.string.public_dialog_tittle_notice);
			builder.setMessage(R.string.sync_scene_remote_settings_confirm_upload);
			builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
					// Both upload-done flags are cleared before uploadLocalSettings starts, so
					// neither part counts as finished from an earlier run.
					activity.remoteUploadDone = false;
					activity.plugUploadDone = false;
					
					activity.uploadLocalSettings();
				}
			});
			
			builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// show() does not block, so the result dialog below is built before the user can press
			// OK and start the upload.
			builder.create().show();
			// Built only while the field is null, so the dialog is made once and reused; its
			// message is the uploadSuccessMessage text at that moment.
			if (activity.uploadFinishedDialog == null) {
				SheetDialogBuilder builderUploadFinished = new SheetDialogBuilder(activity);
				builderUploadFinished.setMessage(activity.uploadSuccessMessage.toString());
				builderUploadFinished.setTitle(R.string.public_dialog_tittle_notice);
				builderUploadFinished.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				activity.uploadFinishedDialog = builderUploadFinished.create();
			}
			
		} else {
        	
			SheetDialogBuilder builder = new SheetDialogBuilder(activity);
			
			builder.setTitle(R.string.public_dialog_tittle_notice);

			builder.setMessage(R.string.sync_scene_remote_settings_confirm_download);
			builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
					// The flag goes false before downloadCloudSettings, as for the upload above.
					activity.remoteDownloadRunning = false;
					activity.downloadCloudSettings();
				}
			});
			
			builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();

        	// Same once-only rule as the upload result dialog, using the sync message.
        	if (activity.downloadFinishedDialog == null) {
        		SheetDialogBuilder builderDownloadFinished = new SheetDialogBuilder(activity);
				builderDownloadFinished.setMessage(activity.syncSuccessMessage.toString());
				builderDownloadFinished.setTitle(R.string.public_dialog_tittle_notice);
				builderDownloadFinished.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				activity.downloadFinishedDialog = builderDownloadFinished.create();
			}
		}
    }
}
