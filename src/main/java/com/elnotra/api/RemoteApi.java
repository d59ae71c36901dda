package com.elnotra.api;

import com.elnotra.app.AppUtils;
import com.elnotra.app.IControlApplication;
import com.ixtetro.callback.BeginCallback;
import com.ixtetro.callback.DetailCallback;
import com.ixtetro.callback.DetailListLoadCallback;
import com.ixtetro.callback.EndCallback;
import com.ixtetro.callback.GroupsCallback;
import com.ixtetro.callback.LoadedCallback;
import com.ixtetro.callback.RemoteListLoadCallback;
import com.ixtetro.callback.TickCallback;
import com.ixtetro.client.IrHelpClient;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.irhelp.RemoteUserInfo;
import com.ixtetro.remote.entity.Remote;

/**
 * Static entry points that pass their arguments through to one shared IrHelpClient.
 */
public class RemoteApi {
    static IrHelpClient remoteSyncer;

    static {
        // Created once at class load, so the application context must already exist when RemoteApi
        // is first used.
        RemoteApi.remoteSyncer = new IrHelpClient(IControlApplication.getAppContext());
    }

    public static void requestRemotes(int i, long l, String s, RemoteListLoadCallback remoteListLoadCallback) {
        RemoteApi.remoteSyncer.getLikelyRemotes(i, l, s, remoteListLoadCallback);
    }

    public static void addReward(long l, long l2, int i, String s, TickCallback tickCallback) {
        RemoteApi.remoteSyncer.appendReward(l, l2, i, s, tickCallback);
    }

    public static void confirmResponse(long l, long l2, long l3, boolean b, BeginCallback beginCallback) {
        RemoteApi.remoteSyncer.confirmResponse(l, l2, l3, b, beginCallback);
    }

    /**
     * l and l2 become the user id and category id of the response.
     */
    public static void commitRemote(long l, long l2, Remote remote2, EndCallback endCallback) {
        // A remote that is not on the server yet is uploaded first; the callback then sends the response
        if (!remote2.isUploaded()) {
            new UserDataUploader(IControlApplication.getAppContext()).uploadRemote(remote2, new UploadRemoteCallback(remote2, l, l2, endCallback));
            return;
        }
        // An already uploaded remote keeps its existing id and is not uploaded again.
        RemoteApi.remoteSyncer.responseToIrHelp(l, l2, remote2.getId(), AppUtils.getPushToken(), endCallback);
    }

    public static void loadIrHelpDetail(long l, DetailCallback detailCallback) {
        RemoteApi.remoteSyncer.getIrHelpDetail(l, detailCallback);
    }

    public static void removeById(long l, DetailCallback detailCallback) {
        loadIrHelpDetail(l, detailCallback);
    }

    public static void fetchRemote(long l, DetailListLoadCallback detailListLoadCallback) {
        RemoteApi.remoteSyncer.getMyIrHelp(l, detailListLoadCallback);
    }

    /**
     * The callback comes first here but last in the client call, and the two ints keep their
     * order.
     */
    public static void reportRemote(GroupsCallback groupsCallback, int i, int i2) {
        RemoteApi.remoteSyncer.getOrderedIrHelpList(i, i2, groupsCallback);
    }

    public static void syncWithServer(RemoteUserInfo remoteUserInfo, LoadedCallback loadedCallback) {
        RemoteApi.remoteSyncer.raiseIrHelp(remoteUserInfo, loadedCallback);
    }
}
