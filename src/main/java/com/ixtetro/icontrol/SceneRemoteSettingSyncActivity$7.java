/*
 * Downloads the current user's scene remote settings from the cloud and reports the outcome to the
 * activity handler as a message code: -1 no network, 0 loaded, 1 server error code, 2 empty or
 * uncloneable result. On success it stores the rooms in cloudScenes, binds channel settings that
 * hold only a remote id to the matching downloaded remote, and keeps a clone in cloudScenesToSave.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.tv.model.ChannelSetting;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.RemoteListCallback;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.List;

class SceneRemoteSettingSyncActivity$7 implements Runnable {
    final /* synthetic */ SceneRemoteSettingSyncActivity activity;


    SceneRemoteSettingSyncActivity$7(SceneRemoteSettingSyncActivity activity) {
        this.activity=activity;
    }


    @Override
    public void run() {

        // Without a network no request is made and none of the flags below are touched.
        if (!DeviceUtil.isNetworkAvailable()) {
            Message msg = new Message();
            msg.what = -1;
            activity.mHandler.sendMessage(msg);
        } else// 网络有效才发送下载请求
        {
            // Upload and download flags are set true and cloudSettingsLoaded is set false before
            // the request, so a stale result is never taken as current.
            activity.remoteDownloadRunning = true;
            activity.remoteUploadDone = true;
            activity.plugUploadDone = true;
            activity.cloudSettingsLoaded = false;

            UserDataUploader userDataUploader = new UserDataUploader(activity);

            userDataUploader.downloadSceneRemoteSettings(VariableManager.getInstance().getCurrentUser().getId(), new RemoteListCallback() {
                @Override
                public void onRooms(int errcode, List<Room> setting) {

                    Logger.w("SceneRmtSetSyncActivity",
                            "downloadSceneRemoteSettings......onDownloaded........errcode = " + errcode + ",setting = " + setting);

                    // errcode 0 with a null list is reported as message 2, the same code as a
                    // failed clone, not as a server error.
                    if (errcode == 0) {
                        if (setting == null) {
                            Message msg = activity.mHandler.obtainMessage(2);
                            activity.mHandler.sendMessage(msg);
                        } else {
                            // cloudScenes is set first so the binding loop below and
                            // cloneRemoteScenes both read the new rooms.
                            activity.cloudScenes = setting;

                            //edas
                            if (activity.remoteItems != null && activity.remoteItems.size() > 0) {
                                for (ChannelSetting edaInfo : activity.remoteItems) {
                                    // Cloud lineups that have only a remote id are bound to the
                                    // matching remote found in the downloaded rooms; rooms or
                                    // remotes that are null are skipped.
                                    if (edaInfo.getRemote() == null && edaInfo.getRemote_id() != null) {
                                        for (Room room : activity.cloudScenes) {
                                            if (room == null || room.getRemotes() == null || room.getRemotes().size() <= 0)
                                                continue;
                                            // The loop does not stop at the first match, so if
                                            // several remotes share the id, the last one found is
                                            // bound.
                                            for (Remote remote : room.getRemotes()) {
                                                if (remote != null && remote.getId().equals(edaInfo.getRemote_id())) {
                                                    edaInfo.setRemote(remote);
                                                }
                                            }

                                        }
                                    }

                                }
                            }

                            // A null clone sends message 2 even though cloudScenes already holds
                            // the downloaded rooms.
                            activity.cloudScenesToSave = activity.cloneRemoteScenes(activity.cloudScenes);
                            if (activity.cloudScenesToSave != null) {

                                Message msg = activity.mHandler.obtainMessage(0);
                                activity.mHandler.sendMessage(msg);
                                Logger.d("SceneRmtSetSyncActivity", "获取云侧配置成功.........");
                            } else {
                                Message msg = activity.mHandler.obtainMessage(2);
                                activity.mHandler.sendMessage(msg);
                            }

                        }
                    } else {
                        // Any non-zero errcode becomes message 1; the code itself reaches only the
                        // log.
                        Message msg = activity.mHandler.obtainMessage(1);
                        activity.mHandler.sendMessage(msg);
                    }

                }
            });
        }
    }
}
