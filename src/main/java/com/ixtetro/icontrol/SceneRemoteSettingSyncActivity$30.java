package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.view.SettingSyncEdaSettingAdapter;
import com.elnotra.view.SceneRemoteExpandableAdapter;
import com.elnotra.view.SettingSyncSocketSettingAdapter;
import com.elnotra.view.SyncChannelAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.sync.RemoteEventTracker;

import java.util.ArrayList;

/**
 * Handler that drives the sync screen: background work posts result codes in message.what and this
 * applies them to the activity's views, adapters and dialogs.
 */
class SceneRemoteSettingSyncActivity$30 extends Handler {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$30(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message message) {
        // Messages can arrive after the activity is gone; touching its views or showing dialogs
        // then would act on a dead window, so they are dropped.
        if (this.activity.isDestroyed()) {
            return;
        }
        Logger.w("SceneRmtSetSyncActivity", "###########........mHandler收到消息  -> " + message.what);
        // Code 0 means the config lists are loaded; the whole screen is rebuilt from either the
        // local or the cloud lists depending on the current storage mode.
        if (message.what == 0) {
            this.activity.onSyncFinished(true);
            if (this.activity.settingSource == StorageMode.LOCAL) {
                // A fresh adapter is built each time so the list reflects the just-loaded data
                // rather than the previous mode's.
                this.activity.remoteAdapter = new SceneRemoteExpandableAdapter(this.activity.localRemotes, this.activity.settingSource, this.activity.getApplicationContext());
                this.activity.remoteAdapter.setOnRemoteClickListener(this.activity);
                // Each settings section is shown only when its list is non-null and non-empty;
                // otherwise both header and list are hidden so no empty header remains.
                if (this.activity.localTvSettings != null && this.activity.localTvSettings.size() > 0) {
                    this.activity.tvSettingList.setVisibility(View.VISIBLE);
                    this.activity.tvSettingHeader.setVisibility(View.VISIBLE);
                    this.activity.tvSettingAdapter = new SyncChannelAdapter(this.activity.getApplicationContext(), this.activity.localTvSettings, this.activity.settingSource);
                    this.activity.tvSettingAdapter.setOnSyncRetryListener(this.activity);
                    this.activity.tvSettingList.setAdapter(this.activity.tvSettingAdapter);
                }
                else {
                    this.activity.tvSettingHeader.setVisibility(View.GONE);
                    this.activity.tvSettingList.setVisibility(View.GONE);
                }
                if (this.activity.localSocketSettings != null && this.activity.localSocketSettings.size() > 0) {
                    this.activity.socketSettingList.setVisibility(View.VISIBLE);
                    this.activity.socketSettingHeader.setVisibility(View.VISIBLE);
                    this.activity.socketSettingAdapter = new SettingSyncSocketSettingAdapter(this.activity.getApplicationContext(), this.activity.localSocketSettings, this.activity.settingSource);
                    this.activity.socketSettingList.setAdapter(this.activity.socketSettingAdapter);
                }
                else {
                    this.activity.socketSettingHeader.setVisibility(View.GONE);
                    this.activity.socketSettingList.setVisibility(View.GONE);
                }
                if (this.activity.localSocketExtraSettings != null && this.activity.localSocketExtraSettings.size() > 0) {
                    this.activity.socketExtraSettingList.setVisibility(View.VISIBLE);
                    this.activity.socketExtraSettingHeader.setVisibility(View.VISIBLE);
                    this.activity.socketExtraSettingAdapter = new SettingSyncSocketSettingAdapter(this.activity.getApplicationContext(), this.activity.localSocketExtraSettings, this.activity.settingSource);
                    this.activity.socketExtraSettingList.setAdapter(this.activity.socketExtraSettingAdapter);
                }
                else {
                    this.activity.socketExtraSettingHeader.setVisibility(View.GONE);
                    this.activity.socketExtraSettingList.setVisibility(View.GONE);
                }
                // The adapter is attached before groups are expanded, since expandGroup works on
                // the adapter's groups.
                this.activity.remoteListView.setAdapter(this.activity.remoteAdapter);
                if (this.activity.localRemotes == null || this.activity.localRemotes.isEmpty()) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.remoteListView.setVisibility(View.GONE);
                }
                else {
                    this.activity.emptyView.setVisibility(View.GONE);
                    this.activity.remoteListView.setVisibility(View.VISIBLE);
                    // Every remote group is expanded, one per entry, so all child rows are visible
                    // at once.
                    for (int i = 0; i < this.activity.localRemotes.size(); ++i) {
                        this.activity.remoteListView.expandGroup(i);
                    }
                }
            }
            else {
                // Only the cloud branch has an EDA section; in local mode its header and list are
                // left as they were.
                this.activity.remoteAdapter = new SceneRemoteExpandableAdapter(this.activity.cloudRemotes, this.activity.settingSource, this.activity.getApplicationContext());
                this.activity.remoteAdapter.setOnRemoteClickListener(this.activity);
                if (this.activity.cloudTvSettings != null && this.activity.cloudTvSettings.size() > 0) {
                    this.activity.tvSettingList.setVisibility(View.VISIBLE);
                    this.activity.tvSettingHeader.setVisibility(View.VISIBLE);
                    this.activity.tvSettingAdapter = new SyncChannelAdapter(this.activity.getApplicationContext(), this.activity.cloudTvSettings, this.activity.settingSource);
                    this.activity.tvSettingAdapter.setOnSyncRetryListener(this.activity);
                    this.activity.tvSettingList.setAdapter(this.activity.tvSettingAdapter);
                }
                else {
                    this.activity.tvSettingHeader.setVisibility(View.GONE);
                    this.activity.tvSettingList.setVisibility(View.GONE);
                }
                if (this.activity.cloudSocketSettings != null && this.activity.cloudSocketSettings.size() > 0) {
                    this.activity.socketSettingHeader.setVisibility(View.VISIBLE);
                    this.activity.socketSettingList.setVisibility(View.VISIBLE);
                    this.activity.socketSettingAdapter = new SettingSyncSocketSettingAdapter(this.activity.getApplicationContext(), this.activity.cloudSocketSettings, this.activity.settingSource);
                    this.activity.socketSettingList.setAdapter(this.activity.socketSettingAdapter);
                }
                else {
                    this.activity.socketSettingHeader.setVisibility(View.GONE);
                    this.activity.socketSettingList.setVisibility(View.GONE);
                }
                if (this.activity.cloudSocketExtraSettings != null && this.activity.cloudSocketExtraSettings.size() > 0) {
                    this.activity.socketExtraSettingHeader.setVisibility(View.VISIBLE);
                    this.activity.socketExtraSettingList.setVisibility(View.VISIBLE);
                    this.activity.socketExtraSettingAdapter = new SettingSyncSocketSettingAdapter(this.activity.getApplicationContext(), this.activity.cloudSocketExtraSettings, this.activity.settingSource);
                    this.activity.socketExtraSettingList.setAdapter(this.activity.socketExtraSettingAdapter);
                }
                else {
                    this.activity.socketExtraSettingHeader.setVisibility(View.GONE);
                    this.activity.socketExtraSettingList.setVisibility(View.GONE);
                }
                if (this.activity.cloudEdaSettings != null && this.activity.cloudEdaSettings.size() > 0) {
                    this.activity.edaSettingHeader.setVisibility(View.VISIBLE);
                    this.activity.edaSettingList.setVisibility(View.VISIBLE);
                    this.activity.edaSettingAdapter = new SettingSyncEdaSettingAdapter(this.activity.getApplicationContext(), this.activity.cloudEdaSettings);
                    this.activity.edaSettingList.setAdapter(this.activity.edaSettingAdapter);
                }
                else {
                    this.activity.edaSettingHeader.setVisibility(View.GONE);
                    this.activity.edaSettingList.setVisibility(View.GONE);
                }
                this.activity.remoteListView.setAdapter(this.activity.remoteAdapter);
                if (this.activity.cloudRemotes == null || this.activity.cloudRemotes.isEmpty()) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.remoteListView.setVisibility(View.GONE);
                }
                else {
                    this.activity.emptyView.setVisibility(View.GONE);
                    this.activity.remoteListView.setVisibility(View.VISIBLE);
                    for (int j = 0; j < this.activity.cloudRemotes.size(); ++j) {
                        this.activity.remoteListView.expandGroup(j);
                    }
                }
            }
        }
        else if (message.what == 1) {
            this.activity.onSyncFinished(false);
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        }
        else if (message.what == 2) {
            this.activity.onSyncFinished(true);
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        }
        else if (message.what == 4) {
            // The upload result is shown once every upload part has reported back
            this.activity.remotesUploaded = true;
            if (this.activity.socketSettingsUploaded && this.activity.tvSettingsUploaded) {
                if (this.activity.uploadDialog != null && this.activity.uploadDialog.isShowing()) {
                    this.activity.uploadDialog.dismiss();
                }
                // The result dialog is skipped if already showing, so a late duplicate message
                // cannot stack a second one.
                if (this.activity.uploadResultDialog != null && !this.activity.uploadResultDialog.isShowing()) {
                    this.activity.uploadResultDialog.setMessage(this.activity.uploadErrors.toString());
                    this.activity.uploadResultDialog.show();
                }
            }
            // Sync state is reset and a tracking event sent whenever remotes finish uploading,
            // even if the other parts are still pending.
            RemoteEventTracker.INSTANCE.setSyncState(0);
            new Event(32225).send();
            if (message.arg1 == 1) {}
            if (this.activity.remoteAdapter != null) {
                this.activity.remoteAdapter.notifyDataSetChanged();
            }
            // In cloud mode the list is reloaded so newly uploaded items appear.
            if (this.activity.settingSource == StorageMode.CLOUD) {
                this.activity.reloadCloudConfigs();
            }
        }
        else if (message.what == 13) {
            if (this.activity.remoteAdapter != null) {
                this.activity.remoteAdapter.notifyDataSetChanged();
            }
        }
        else if (message.what == 5) {
            if (this.activity.uploadDialog != null && this.activity.uploadDialog.isShowing()) {
                this.activity.uploadDialog.dismiss();
            }
            Toast.makeText(this.activity.getApplicationContext(), R.string.sync_scene_remote_settings_local_uploaded_failure, 1).show();
        }
        else if (message.what == 6) {
            // Each failed item is appended to the upload error text that the result dialog later
            // shows in full.
            this.activity.uploadErrors.append(String.format(this.activity.getString(R.string.upload_congifgs_error), message.obj));
            if (this.activity.remoteAdapter != null) {
                this.activity.remoteAdapter.notifyDataSetChanged();
            }
        }
        else if (message.what == 9) {
            // The download result is shown once every download part has reported back
            this.activity.remotesDownloaded = true;
            if (this.activity.tvSettingsDownloaded && this.activity.socketSettingsDownloaded && this.activity.edaSettingsDownloaded) {
                this.activity.onSyncFinished(true);
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                if (this.activity.downloadResultDialog != null && !this.activity.downloadResultDialog.isShowing()) {
                    this.activity.downloadResultDialog.setTitle(R.string.public_dialog_tittle_notice);
                    this.activity.downloadResultDialog.setMessage(this.activity.downloadErrors.toString());
                    this.activity.downloadResultDialog.show();
                }
            }
        }
        else if (message.what == 16) {
            if (this.activity.tvSettingAdapter != null) {
                this.activity.tvSettingAdapter.notifyDataSetChanged();
            }
        }
        else if (message.what == 3) {
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
            this.activity.remoteAdapter = new SceneRemoteExpandableAdapter(new ArrayList<>(), this.activity.settingSource, this.activity.getApplicationContext());
            this.activity.remoteAdapter.setOnRemoteClickListener(this.activity);
            this.activity.remoteListView.setAdapter(this.activity.remoteAdapter);
            Toast.makeText(this.activity.getApplicationContext(), R.string.sync_scene_remote_settings_havnt_uploaded_any, 0).show();
        }
        else if (message.what == 7 || message.what == 8) {
            this.activity.onSyncFinished(true);
            if (message.obj != null) {
                this.activity.downloadErrors.append(String.format(this.activity.getString(R.string.download_congifgs_error), message.obj));
            }
            if (this.activity.remoteAdapter != null) {
                this.activity.remoteAdapter.notifyDataSetChanged();
            }
            if (this.activity.tvSettingAdapter != null) {
                this.activity.tvSettingAdapter.notifyDataSetChanged();
            }
        }
        else if (message.what == 10) {
            // message.obj is the remote's name, placed between the two strings in the toast.
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.default_controller_name) + " " + message.obj + " " + this.activity.getString(R.string.DownDiyActivity_download_remote_not_found), 0).show();
        }
        else if (message.what == 11) {
            Toast.makeText(this.activity.getApplicationContext(), R.string.sync_scene_remote_settings_epg_upload_failed, 0).show();
        }
        else if (message.what == 12) {
            this.activity.onSyncFinished(false);
            Toast.makeText(this.activity.getApplicationContext(), R.string.sync_scene_remote_settings_epg_download_failed, 0).show();
        }
        else if (message.what == -1) {
            if (this.activity.settingSource == StorageMode.LOCAL) {
                Toast.makeText(this.activity.getApplicationContext(), R.string.task_net_error, 0).show();
            }
            else {
                this.activity.onSyncFinished(false);
            }
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.dismiss();
            }
        }
        else if (message.what == 14 || message.what == 15) {
            if (this.activity.tvSettingAdapter != null) {
                this.activity.tvSettingAdapter.notifyDataSetChanged();
            }
            if (message.what == 15) {
                this.activity.tvSettingsUploaded = true;
                // TV upload is judged by the state of the first local TV setting only; any state
                // other than 1 is recorded as an upload error.
                if (this.activity.localTvSettings != null && this.activity.localTvSettings.size() > 0 && this.activity.localTvSettings.get(0).getState() != 1) {
                    this.activity.uploadErrors.append(String.format(this.activity.getString(R.string.upload_congifgs_error), this.activity.getString(R.string.sync_configuration_tv_settings)));
                }
                if (this.activity.remotesUploaded && this.activity.socketSettingsUploaded) {
                    if (this.activity.uploadDialog != null && this.activity.uploadDialog.isShowing()) {
                        this.activity.uploadDialog.dismiss();
                    }
                    if (this.activity.uploadResultDialog != null && !this.activity.uploadResultDialog.isShowing()) {
                        this.activity.uploadResultDialog.setMessage(this.activity.uploadErrors.toString());
                        this.activity.uploadResultDialog.show();
                    }
                }
            }
        }
        else if (message.what == 17) {
            this.activity.tvSettingsDownloaded = true;
            if (this.activity.tvSettingAdapter != null) {
                this.activity.tvSettingAdapter.notifyDataSetChanged();
            }
            if (this.activity.remotesDownloaded && this.activity.socketSettingsDownloaded && this.activity.edaSettingsDownloaded) {
                this.activity.onSyncFinished(true);
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                if (this.activity.downloadResultDialog != null && !this.activity.downloadResultDialog.isShowing()) {
                    this.activity.downloadResultDialog.setMessage(this.activity.downloadErrors.toString());
                    this.activity.downloadResultDialog.show();
                }
            }
        }
        else if (message.what == 18) {
            // A failed TV download still sets its flag, otherwise the other parts could never
            // finish the sync.
            this.activity.tvSettingsDownloaded = true;
            this.activity.downloadErrors.append(String.format(this.activity.getString(R.string.download_congifgs_error), this.activity.getString(R.string.sync_configuration_tv_settings)));
            // Failure paths end the sync as failed and close the loading dialog but do not show
            // the download result dialog.
            if (this.activity.remotesDownloaded && this.activity.socketSettingsDownloaded && this.activity.edaSettingsDownloaded) {
                this.activity.onSyncFinished(false);
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            }
        }
        else if (message.what == 20) {
            // Socket and socket-extra lists share one download result, so both adapters are
            // refreshed.
            this.activity.socketSettingsDownloaded = true;
            if (this.activity.socketSettingAdapter != null) {
                this.activity.socketSettingAdapter.notifyDataSetChanged();
            }
            if (this.activity.socketExtraSettingAdapter != null) {
                this.activity.socketExtraSettingAdapter.notifyDataSetChanged();
            }
            if (this.activity.remotesDownloaded && this.activity.tvSettingsDownloaded && this.activity.edaSettingsDownloaded) {
                this.activity.onSyncFinished(true);
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                if (this.activity.downloadResultDialog != null && !this.activity.downloadResultDialog.isShowing()) {
                    this.activity.downloadResultDialog.setMessage(this.activity.downloadErrors.toString());
                    this.activity.downloadResultDialog.show();
                }
            }
        }
        else if (message.what == 21) {
            this.activity.socketSettingsDownloaded = true;
            if (this.activity.remotesDownloaded && this.activity.tvSettingsDownloaded && this.activity.edaSettingsDownloaded) {
                this.activity.onSyncFinished(false);
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            }
        }
        else if (message.what == 22) {
            if (this.activity.socketSettingAdapter != null) {
                this.activity.socketSettingAdapter.notifyDataSetChanged();
            }
        }
        else if (message.what == 23) {
            this.activity.socketSettingsUploaded = true;
            if (this.activity.remotesUploaded && this.activity.tvSettingsUploaded) {
                if (this.activity.uploadDialog != null && this.activity.uploadDialog.isShowing()) {
                    this.activity.uploadDialog.dismiss();
                }
                if (this.activity.uploadResultDialog != null && !this.activity.uploadResultDialog.isShowing()) {
                    this.activity.uploadResultDialog.setMessage(this.activity.uploadErrors.toString());
                    this.activity.uploadResultDialog.show();
                }
            }
        }
        else if (message.what == 24) {
            this.activity.edaSettingsDownloaded = true;
            if (this.activity.edaSettingAdapter != null) {
                this.activity.edaSettingAdapter.notifyDataSetChanged();
            }
            if (this.activity.remotesDownloaded && this.activity.tvSettingsDownloaded && this.activity.socketSettingsDownloaded) {
                this.activity.onSyncFinished(true);
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                if (this.activity.downloadResultDialog != null && !this.activity.downloadResultDialog.isShowing()) {
                    this.activity.downloadResultDialog.setMessage(this.activity.downloadErrors.toString());
                    this.activity.downloadResultDialog.show();
                }
            }
        }
        else if (message.what == 25) {
            this.activity.edaSettingsDownloaded = true;
            if (this.activity.remotesDownloaded && this.activity.tvSettingsDownloaded && this.activity.socketSettingsDownloaded) {
                this.activity.onSyncFinished(false);
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            }
        }
    }
}
