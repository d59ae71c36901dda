/*
 * Turns numbered messages from the sync work into view changes on the owning activity, whose
 * fields and views this handler reads and writes directly. Message 0 rebuilds every list adapter,
 * taking either the local or the cloud data sets depending on settingSource. Most other codes
 * refresh one adapter, append to uploadLog or downloadLog, change the view state or show a toast.
 * Upload completion is gated by three flags, set by codes 4, 23 and 15. Download completion is
 * gated by four flags, set by code 9, by 17 or 18, by 20 or 21, and by 24 or 25. The last message
 * of a set to arrive closes popupView, and for upload codes and download success codes it also
 * shows the summary dialog.
 */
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

class SceneRemoteSettingSyncActivity$30 extends Handler {
    /**
     * Owning activity; every branch works on its fields and views, and the handler does nothing
     * while it is destroyed.
     */
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$30(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message message) {
        // Messages can still be delivered after the activity is destroyed, and touching its views
        // then would act on a torn-down screen, so such messages are dropped.
        if (this.activity.isDestroyed()) {
            return;
        }
        Logger.w("SceneRmtSetSyncActivity", "###########........mHandler收到消息  -> " + message.what);
        // Code 0 rebuilds the screen from freshly loaded data. Each section follows one rule: a
        // non-empty list shows its header layout and list and gets a new adapter, while a null or
        // empty list hides both and leaves any older adapter attached.
        if (message.what == 0) {
            this.activity.updateViewState(true);
            // LOCAL uses localScenesCopy, localRemoteItems, plugsType0 and plugsType1. The other
            // branch uses the cloud lists and also fills the eda section, which this branch leaves
            // with whatever visibility it already had.
            if (this.activity.settingSource == StorageMode.LOCAL) {
                // The scene adapter is created even when localScenesCopy is empty, so
                // syncDialogHelper is non-null afterwards and later notifyDataSetChanged calls
                // reach it.
                this.activity.syncDialogHelper = new SceneRemoteExpandableAdapter(this.activity.localScenesCopy, this.activity.settingSource, this.activity.getApplicationContext());
                this.activity.syncDialogHelper.setOnRemoteClickListener(this.activity);
                if (this.activity.localRemoteItems != null && this.activity.localRemoteItems.size() > 0) {
                    this.activity.channelSettingList.setVisibility(View.VISIBLE);
                    this.activity.channelSettingLayout.setVisibility(View.VISIBLE);
                    // The activity receives retry callbacks from the channel adapter, and the same
                    // field is later refreshed by codes 7, 8, 14, 15, 16 and 17.
                    this.activity.sceneSettingAdapter = new SyncChannelAdapter(this.activity.getApplicationContext(), this.activity.localRemoteItems, this.activity.settingSource);
                    this.activity.sceneSettingAdapter.setOnSyncRetryListener(this.activity);
                    this.activity.channelSettingList.setAdapter(this.activity.sceneSettingAdapter);
                }
                else {
                    this.activity.channelSettingLayout.setVisibility(View.GONE);
                    this.activity.channelSettingList.setVisibility(View.GONE);
                }
                if (this.activity.plugsType0 != null && this.activity.plugsType0.size() > 0) {
                    this.activity.socketSettingList.setVisibility(View.VISIBLE);
                    this.activity.socketSettingLayout.setVisibility(View.VISIBLE);
                    // plugsType0 feeds the plain socket list and plugsType1 the mb socket list;
                    // the cloud branch fills the same two lists from wifiPlugsOffline and
                    // wifiPlugsPending.
                    this.activity.socketAdapter = new SettingSyncSocketSettingAdapter(this.activity.getApplicationContext(), this.activity.plugsType0, this.activity.settingSource);
                    this.activity.socketSettingList.setAdapter(this.activity.socketAdapter);
                }
                else {
                    this.activity.socketSettingLayout.setVisibility(View.GONE);
                    this.activity.socketSettingList.setVisibility(View.GONE);
                }
                if (this.activity.plugsType1 != null && this.activity.plugsType1.size() > 0) {
                    this.activity.mbSocketSettingList.setVisibility(View.VISIBLE);
                    this.activity.mbSocketSettingLayout.setVisibility(View.VISIBLE);
                    this.activity.mbSocketAdapter = new SettingSyncSocketSettingAdapter(this.activity.getApplicationContext(), this.activity.plugsType1, this.activity.settingSource);
                    this.activity.mbSocketSettingList.setAdapter(this.activity.mbSocketAdapter);
                }
                else {
                    this.activity.mbSocketSettingLayout.setVisibility(View.GONE);
                    this.activity.mbSocketSettingList.setVisibility(View.GONE);
                }
                // The adapter is attached whether or not there are scenes; the check below then
                // decides whether the list or noRemotesText is visible.
                this.activity.sceneRemoteList.setAdapter(this.activity.syncDialogHelper);
                if (this.activity.localScenesCopy == null || this.activity.localScenesCopy.isEmpty()) {
                    this.activity.noRemotesText.setVisibility(View.VISIBLE);
                    this.activity.sceneRemoteList.setVisibility(View.GONE);
                }
                else {
                    this.activity.noRemotesText.setVisibility(View.GONE);
                    this.activity.sceneRemoteList.setVisibility(View.VISIBLE);
                    // Every group is expanded so all scenes open with their items visible; for
                    // example, three scenes expand groups 0, 1 and 2.
                    for (int i = 0; i < this.activity.localScenesCopy.size(); ++i) {
                        this.activity.sceneRemoteList.expandGroup(i);
                    }
                }
            }
            else {
                this.activity.syncDialogHelper = new SceneRemoteExpandableAdapter(this.activity.cloudScenesToSave, this.activity.settingSource, this.activity.getApplicationContext());
                this.activity.syncDialogHelper.setOnRemoteClickListener(this.activity);
                if (this.activity.remoteItems != null && this.activity.remoteItems.size() > 0) {
                    this.activity.channelSettingList.setVisibility(View.VISIBLE);
                    this.activity.channelSettingLayout.setVisibility(View.VISIBLE);
                    this.activity.sceneSettingAdapter = new SyncChannelAdapter(this.activity.getApplicationContext(), this.activity.remoteItems, this.activity.settingSource);
                    this.activity.sceneSettingAdapter.setOnSyncRetryListener(this.activity);
                    this.activity.channelSettingList.setAdapter(this.activity.sceneSettingAdapter);
                }
                else {
                    this.activity.channelSettingLayout.setVisibility(View.GONE);
                    this.activity.channelSettingList.setVisibility(View.GONE);
                }
                if (this.activity.wifiPlugsOffline != null && this.activity.wifiPlugsOffline.size() > 0) {
                    this.activity.socketSettingLayout.setVisibility(View.VISIBLE);
                    this.activity.socketSettingList.setVisibility(View.VISIBLE);
                    this.activity.socketAdapter = new SettingSyncSocketSettingAdapter(this.activity.getApplicationContext(), this.activity.wifiPlugsOffline, this.activity.settingSource);
                    this.activity.socketSettingList.setAdapter(this.activity.socketAdapter);
                }
                else {
                    this.activity.socketSettingLayout.setVisibility(View.GONE);
                    this.activity.socketSettingList.setVisibility(View.GONE);
                }
                if (this.activity.wifiPlugsPending != null && this.activity.wifiPlugsPending.size() > 0) {
                    this.activity.mbSocketSettingLayout.setVisibility(View.VISIBLE);
                    this.activity.mbSocketSettingList.setVisibility(View.VISIBLE);
                    this.activity.mbSocketAdapter = new SettingSyncSocketSettingAdapter(this.activity.getApplicationContext(), this.activity.wifiPlugsPending, this.activity.settingSource);
                    this.activity.mbSocketSettingList.setAdapter(this.activity.mbSocketAdapter);
                }
                else {
                    this.activity.mbSocketSettingLayout.setVisibility(View.GONE);
                    this.activity.mbSocketSettingList.setVisibility(View.GONE);
                }
                // The eda section exists only in this cloud branch and is filled from
                // familyGroups.
                if (this.activity.familyGroups != null && this.activity.familyGroups.size() > 0) {
                    this.activity.edaSettingLayout.setVisibility(View.VISIBLE);
                    this.activity.edaSettingList.setVisibility(View.VISIBLE);
                    this.activity.edaAdapter = new SettingSyncEdaSettingAdapter(this.activity.getApplicationContext(), this.activity.familyGroups);
                    this.activity.edaSettingList.setAdapter(this.activity.edaAdapter);
                }
                else {
                    this.activity.edaSettingLayout.setVisibility(View.GONE);
                    this.activity.edaSettingList.setVisibility(View.GONE);
                }
                this.activity.sceneRemoteList.setAdapter(this.activity.syncDialogHelper);
                if (this.activity.cloudScenesToSave == null || this.activity.cloudScenesToSave.isEmpty()) {
                    this.activity.noRemotesText.setVisibility(View.VISIBLE);
                    this.activity.sceneRemoteList.setVisibility(View.GONE);
                }
                else {
                    this.activity.noRemotesText.setVisibility(View.GONE);
                    this.activity.sceneRemoteList.setVisibility(View.VISIBLE);
                    // Same full expansion as the local branch, counted over cloudScenesToSave.
                    for (int j = 0; j < this.activity.cloudScenesToSave.size(); ++j) {
                        this.activity.sceneRemoteList.expandGroup(j);
                    }
                }
            }
        }
        else if (message.what == 1) {
            // Codes 1 and 2 both close the progress popup; they differ only in the value passed to
            // updateViewState, false for 1 and true for 2.
            this.activity.updateViewState(false);
            if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                this.activity.popupView.dismiss();
            }
        }
        else if (message.what == 2) {
            this.activity.updateViewState(true);
            if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                this.activity.popupView.dismiss();
            }
        }
        else if (message.what == 4) {
            // The upload result is shown once every upload part has reported back
            this.activity.remoteUploadDone = true;
            // remoteUploadDone was set just above, so the summary appears here only if the plug
            // part (23) and TV part (15) finished earlier; otherwise whichever of those comes last
            // shows it.
            if (this.activity.plugUploadDone && this.activity.tvUploadDone) {
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
                // The summary is skipped if the dialog is missing or already showing, so a
                // repeated completion check cannot show it a second time.
                if (this.activity.uploadFinishedDialog != null && !this.activity.uploadFinishedDialog.isShowing()) {
                    this.activity.uploadFinishedDialog.messageView.setText(this.activity.uploadLog.toString());
                    this.activity.uploadFinishedDialog.show();
                }
            }
            // These steps run on every code 4, whether or not the other upload parts have
            // finished: the sync state goes back to 0, event 32225 is sent and the scene list is
            // redrawn.
            RemoteEventTracker.INSTANCE.setSyncState(0);
            new Event(32225).send();
            if (message.arg1 == 1) {}
            if (this.activity.syncDialogHelper != null) {
                this.activity.syncDialogHelper.notifyDataSetChanged();
            }
            // In cloud mode the cloud settings are reloaded after the upload; local mode keeps its
            // current data.
            if (this.activity.settingSource == StorageMode.CLOUD) {
                this.activity.loadCloudSettings();
            }
        }
        else if (message.what == 13) {
            // Codes 13, 16 and 22 each only redraw one adapter; a null adapter means that section
            // was never built, so it is skipped.
            if (this.activity.syncDialogHelper != null) {
                this.activity.syncDialogHelper.notifyDataSetChanged();
            }
        }
        else if (message.what == 5) {
            // Code 5 ends with a long toast and sets none of the upload flags, so the upload
            // summary dialog does not appear on this path.
            if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                this.activity.popupView.dismiss();
            }
            Toast.makeText(this.activity.getApplicationContext(), R.string.sync_scene_remote_settings_local_uploaded_failure, Toast.LENGTH_LONG).show();
        }
        else if (message.what == 6) {
            // Code 6 records one failed upload part, named by message.obj, in uploadLog; the text
            // is only seen when the upload summary dialog opens.
            this.activity.uploadLog.append(String.format(this.activity.getString(R.string.upload_congifgs_error), message.obj));
            if (this.activity.syncDialogHelper != null) {
                this.activity.syncDialogHelper.notifyDataSetChanged();
            }
        }
        else if (message.what == 9) {
            // The download result is shown once every download part has reported back
            this.activity.remoteDownloadRunning = true;
            // Download gate: remoteDownloadRunning was set above, so the summary shows here only
            // if the remote, plug and family parts are already done. This handler only ever sets
            // these four flags to true, so they must be false before a run starts for the gate to
            // wait for every part.
            if (this.activity.remoteItemsLoaded && this.activity.wifiPlugsLoaded && this.activity.familyLoaded) {
                this.activity.updateViewState(true);
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
                if (this.activity.downloadFinishedDialog != null && !this.activity.downloadFinishedDialog.isShowing()) {
                    // Only this path sets the notice title; when the summary is shown from codes
                    // 17, 20 or 24, the dialog keeps whatever title it already has.
                    this.activity.downloadFinishedDialog.setTitle(R.string.public_dialog_tittle_notice);
                    this.activity.downloadFinishedDialog.messageView.setText(this.activity.downloadLog.toString());
                    this.activity.downloadFinishedDialog.show();
                }
            }
        }
        else if (message.what == 16) {
            if (this.activity.sceneSettingAdapter != null) {
                this.activity.sceneSettingAdapter.notifyDataSetChanged();
            }
        }
        else if (message.what == 3) {
            // Code 3 swaps in an adapter over an empty list, so scenes from an earlier load
            // disappear; the list's visibility and noRemotesText are left unchanged.
            if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                this.activity.popupView.dismiss();
            }
            this.activity.syncDialogHelper = new SceneRemoteExpandableAdapter(new ArrayList<>(), this.activity.settingSource, this.activity.getApplicationContext());
            this.activity.syncDialogHelper.setOnRemoteClickListener(this.activity);
            this.activity.sceneRemoteList.setAdapter(this.activity.syncDialogHelper);
            Toast.makeText(this.activity.getApplicationContext(), R.string.sync_scene_remote_settings_havnt_uploaded_any, Toast.LENGTH_SHORT).show();
        }
        else if (message.what == 7 || message.what == 8) {
            // Codes 7 and 8 both re-enable the view and redraw the scene and channel lists; an
            // error line goes into downloadLog only when message.obj is not null.
            this.activity.updateViewState(true);
            if (message.obj != null) {
                this.activity.downloadLog.append(String.format(this.activity.getString(R.string.download_congifgs_error), message.obj));
            }
            if (this.activity.syncDialogHelper != null) {
                this.activity.syncDialogHelper.notifyDataSetChanged();
            }
            if (this.activity.sceneSettingAdapter != null) {
                this.activity.sceneSettingAdapter.notifyDataSetChanged();
            }
        }
        else if (message.what == 10) {
            // The toast text is the two string resources with message.obj placed between them,
            // joined by single spaces.
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.default_controller_name) + " " + message.obj + " " + this.activity.getString(R.string.DownDiyActivity_download_remote_not_found), Toast.LENGTH_SHORT).show();
        }
        else if (message.what == 11) {
            // Codes 11 and 12 show short toasts; only 12 also sets the view state to false.
            Toast.makeText(this.activity.getApplicationContext(), R.string.sync_scene_remote_settings_epg_upload_failed, Toast.LENGTH_SHORT).show();
        }
        else if (message.what == 12) {
            this.activity.updateViewState(false);
            Toast.makeText(this.activity.getApplicationContext(), R.string.sync_scene_remote_settings_epg_download_failed, Toast.LENGTH_SHORT).show();
        }
        else if (message.what == -1) {
            // Code -1: in local mode a task_net_error toast is shown and the view state is left
            // alone; in cloud mode the view state is set to false and no toast is shown. Both
            // modes close the popup.
            if (this.activity.settingSource == StorageMode.LOCAL) {
                Toast.makeText(this.activity.getApplicationContext(), R.string.task_net_error, Toast.LENGTH_SHORT).show();
            }
            else {
                this.activity.updateViewState(false);
            }
            if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                this.activity.popupView.dismiss();
            }
        }
        else if (message.what == 14 || message.what == 15) {
            // Codes 14 and 15 both redraw the channel list; only 15 counts as the TV part of the
            // upload finishing.
            if (this.activity.sceneSettingAdapter != null) {
                this.activity.sceneSettingAdapter.notifyDataSetChanged();
            }
            if (message.what == 15) {
                this.activity.tvUploadDone = true;
                // Only the first local remote item is checked: a state other than 1 adds one
                // TV-settings error line to uploadLog. For example, state 0 or 2 appends the line
                // and state 1 does not; a null or empty list adds nothing.
                if (this.activity.localRemoteItems != null && this.activity.localRemoteItems.size() > 0 && this.activity.localRemoteItems.get(0).getState() != 1) {
                    this.activity.uploadLog.append(String.format(this.activity.getString(R.string.upload_congifgs_error), this.activity.getString(R.string.sync_configuration_tv_settings)));
                }
                // Third leg of the upload gate, matching the checks in codes 4 and 23.
                if (this.activity.remoteUploadDone && this.activity.plugUploadDone) {
                    if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                        this.activity.popupView.dismiss();
                    }
                    if (this.activity.uploadFinishedDialog != null && !this.activity.uploadFinishedDialog.isShowing()) {
                        this.activity.uploadFinishedDialog.messageView.setText(this.activity.uploadLog.toString());
                        this.activity.uploadFinishedDialog.show();
                    }
                }
            }
        }
        else if (message.what == 17) {
            // Codes 17 and 18 both mark the remote-items part of the download as done. 17 is the
            // success path that redraws the channel list and can show the summary; 18 logs a
            // TV-settings error and can only close the popup.
            this.activity.remoteItemsLoaded = true;
            if (this.activity.sceneSettingAdapter != null) {
                this.activity.sceneSettingAdapter.notifyDataSetChanged();
            }
            // Worked order: if 9, 20 and 24 have already arrived, this 17 finds every other flag
            // true and shows the summary. If 24 is still pending, nothing is shown here and 24
            // shows it later.
            if (this.activity.remoteDownloadRunning && this.activity.wifiPlugsLoaded && this.activity.familyLoaded) {
                this.activity.updateViewState(true);
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
                if (this.activity.downloadFinishedDialog != null && !this.activity.downloadFinishedDialog.isShowing()) {
                    this.activity.downloadFinishedDialog.messageView.setText(this.activity.downloadLog.toString());
                    this.activity.downloadFinishedDialog.show();
                }
            }
        }
        else if (message.what == 18) {
            this.activity.remoteItemsLoaded = true;
            this.activity.downloadLog.append(String.format(this.activity.getString(R.string.download_congifgs_error), this.activity.getString(R.string.sync_configuration_tv_settings)));
            // When 18 completes the set, the download ends with updateViewState(false) and no
            // summary dialog, even though the error line was written to downloadLog.
            if (this.activity.remoteDownloadRunning && this.activity.wifiPlugsLoaded && this.activity.familyLoaded) {
                this.activity.updateViewState(false);
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
            }
        }
        else if (message.what == 20) {
            // Codes 20 and 21 mark the plug part done; 20 also redraws both socket lists, which in
            // cloud mode hold the offline and the pending plugs.
            this.activity.wifiPlugsLoaded = true;
            if (this.activity.socketAdapter != null) {
                this.activity.socketAdapter.notifyDataSetChanged();
            }
            if (this.activity.mbSocketAdapter != null) {
                this.activity.mbSocketAdapter.notifyDataSetChanged();
            }
            if (this.activity.remoteDownloadRunning && this.activity.remoteItemsLoaded && this.activity.familyLoaded) {
                this.activity.updateViewState(true);
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
                if (this.activity.downloadFinishedDialog != null && !this.activity.downloadFinishedDialog.isShowing()) {
                    this.activity.downloadFinishedDialog.messageView.setText(this.activity.downloadLog.toString());
                    this.activity.downloadFinishedDialog.show();
                }
            }
        }
        else if (message.what == 21) {
            this.activity.wifiPlugsLoaded = true;
            // Like 18, this failure path lets the gate close but shows no summary dialog.
            if (this.activity.remoteDownloadRunning && this.activity.remoteItemsLoaded && this.activity.familyLoaded) {
                this.activity.updateViewState(false);
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
            }
        }
        else if (message.what == 22) {
            if (this.activity.socketAdapter != null) {
                this.activity.socketAdapter.notifyDataSetChanged();
            }
        }
        else if (message.what == 23) {
            // Plug part of the upload gate; if the remote and TV parts are already done, this
            // message shows the summary.
            this.activity.plugUploadDone = true;
            if (this.activity.remoteUploadDone && this.activity.tvUploadDone) {
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
                if (this.activity.uploadFinishedDialog != null && !this.activity.uploadFinishedDialog.isShowing()) {
                    this.activity.uploadFinishedDialog.messageView.setText(this.activity.uploadLog.toString());
                    this.activity.uploadFinishedDialog.show();
                }
            }
        }
        else if (message.what == 24) {
            // Codes 24 and 25 mark the family part of the download done; only 24 redraws the eda
            // list and can show the summary.
            this.activity.familyLoaded = true;
            if (this.activity.edaAdapter != null) {
                this.activity.edaAdapter.notifyDataSetChanged();
            }
            if (this.activity.remoteDownloadRunning && this.activity.remoteItemsLoaded && this.activity.wifiPlugsLoaded) {
                this.activity.updateViewState(true);
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
                if (this.activity.downloadFinishedDialog != null && !this.activity.downloadFinishedDialog.isShowing()) {
                    this.activity.downloadFinishedDialog.messageView.setText(this.activity.downloadLog.toString());
                    this.activity.downloadFinishedDialog.show();
                }
            }
        }
        else if (message.what == 25) {
            this.activity.familyLoaded = true;
            // When 25 completes the set, the popup closes and the view state stays false, without
            // showing downloadLog.
            if (this.activity.remoteDownloadRunning && this.activity.remoteItemsLoaded && this.activity.wifiPlugsLoaded) {
                this.activity.updateViewState(false);
                if (this.activity.popupView != null && this.activity.popupView.isShowing()) {
                    this.activity.popupView.dismiss();
                }
            }
        }
    }
}
