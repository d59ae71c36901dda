/*
 * Static entry points for IR-help and remote requests. Each one forwards its arguments and
 * callback to one shared IrHelpClient, built once from the application context when the class
 * loads. Every method is void and answers only through the callback it was given. commitRemote is
 * the one method with its own logic: a remote not yet on the server goes through UserDataUploader
 * first, and UploadRemoteCallback finishes the response afterwards with the same shared client.
 */
package com.elnotra.api;

import com.elnotra.app.AppUtils;
import com.elnotra.app.IControlApplication;
import com.ixtetro.callback.ResponseConfirmedCallback;
import com.ixtetro.callback.DetailCallback;
import com.ixtetro.callback.DetailListLoadCallback;
import com.ixtetro.callback.IrHelpRespondedCallback;
import com.ixtetro.callback.IrHelpsCallback;
import com.ixtetro.callback.IrHelpRaisedCallback;
import com.ixtetro.callback.RemoteListLoadCallback;
import com.ixtetro.callback.RewardAddedCallback;
import com.ixtetro.client.IrHelpClient;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.irhelp.RemoteUserInfo;
import com.ixtetro.remote.entity.Remote;

public class RemoteApi {
    /**
     * Package-private so UploadRemoteCallback can reuse the same client for the deferred response.
     */
    static IrHelpClient irHelpClient;

    static {
        // Runs on first use of RemoteApi, so the application context must be available before any
        // method here is called.
        RemoteApi.irHelpClient = new IrHelpClient(IControlApplication.getAppContext());
    }

    public static void requestRemotes(int applianceType, long brandId, String model, RemoteListLoadCallback remoteListLoadCallback) {
        RemoteApi.irHelpClient.getLikelyRemotes(applianceType, brandId, model, remoteListLoadCallback);
    }

    public static void addReward(long userId, long irHelpId, int umoney, String pushToken, RewardAddedCallback rewardAddedCallback) {
        RemoteApi.irHelpClient.appendReward(userId, irHelpId, umoney, pushToken, rewardAddedCallback);
    }

    public static void confirmResponse(long userId, long irHelpId, long responseId, boolean confirmed, ResponseConfirmedCallback responseConfirmedCallback) {
        RemoteApi.irHelpClient.confirmResponse(userId, irHelpId, responseId, confirmed, responseConfirmedCallback);
    }

    /**
     * userId and irHelpId become the user id and IR-help id of the response.
     */
    public static void commitRemote(long userId, long irHelpId, Remote remote, IrHelpRespondedCallback irHelpRespondedCallback) {
        // A remote that is not on the server yet is uploaded first; the callback then sends the response
        if (!remote.isUploaded()) {
            new UserDataUploader(IControlApplication.getAppContext()).uploadRemote(remote, new UploadRemoteCallback(remote, userId, irHelpId, irHelpRespondedCallback));
            return;
        }
        // Already uploaded: the server id is used directly, with the push token read at call time.
        RemoteApi.irHelpClient.responseToIrHelp(userId, irHelpId, remote.getId(), AppUtils.getPushToken(), irHelpRespondedCallback);
    }

    public static void loadIrHelpDetail(long irHelpId, DetailCallback detailCallback) {
        RemoteApi.irHelpClient.getIrHelpDetail(irHelpId, detailCallback);
    }

    public static void getIrHelpDetail(long irHelpId, DetailCallback detailCallback) {
        // Same result as loadIrHelpDetail; both names reach the same client call.
        loadIrHelpDetail(irHelpId, detailCallback);
    }

    public static void loadMyIrHelps(long userId, DetailListLoadCallback detailListLoadCallback) {
        RemoteApi.irHelpClient.getMyIrHelp(userId, detailListLoadCallback);
    }

    public static void loadIrHelpPage(IrHelpsCallback groupsCallback, int pageIndex, int order) {
        // The callback is the first parameter here but the last in the client call; pageIndex and
        // order keep their order.
        RemoteApi.irHelpClient.getOrderedIrHelpList(pageIndex, order, groupsCallback);
    }

    public static void raiseIrHelp(RemoteUserInfo remoteUserInfo, IrHelpRaisedCallback irHelpRaisedCallback) {
        RemoteApi.irHelpClient.raiseIrHelp(remoteUserInfo, irHelpRaisedCallback);
    }
}
