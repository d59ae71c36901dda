/*
 * Runs the SDK login session. connect and autoConnect initialize CameraPermissionHelper, then
 * connectToServer issues the native connectToCCP request. The server's answer comes back through
 * onAuth, which parses it and ends in onConnectSuccess or onRegisterFailed; both set the device
 * state in SessionHolder and tell any registered connection listener. The autoConnecting flag
 * blocks a second native connect until one of those outcomes clears it. setNotifyMode and logout
 * share a timeout task on the GroupService scheduler. Most other SessionApi methods delegate to
 * SessionHolder, NativeInterface or SdkFeatures, and release drops every held reference.
 */
package com.yuntongxun.ecsdk.core.session;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECDevice.ECDeviceState;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.ECPresenceType;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.booter.Alarm;
import com.yuntongxun.ecsdk.booter.CCPReceivers;
import com.yuntongxun.ecsdk.booter.ServiceAlarms;
import com.yuntongxun.ecsdk.core.CommentViewHolder;
import com.yuntongxun.ecsdk.core.Connector;
import com.yuntongxun.ecsdk.core.PageResult;
import com.yuntongxun.ecsdk.core.PrefValues;
import com.yuntongxun.ecsdk.core.ServerMode;
import com.yuntongxun.ecsdk.core.SessionApi;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.log.SdkStarter;
import com.yuntongxun.ecsdk.core.e.CallbackRegistry.CallbackEntry;
import com.yuntongxun.ecsdk.core.e.CallbackRegistry;
import com.yuntongxun.ecsdk.core.e.DatabaseManager;
import com.yuntongxun.ecsdk.core.util.GroupService;
import com.yuntongxun.ecsdk.core.util.RfDoorSensor;
import com.yuntongxun.ecsdk.core.util.TextUtil;
import com.yuntongxun.ecsdk.core.ipc.DataHelper;
import com.yuntongxun.ecsdk.core.ipc.JsonUtils;
import com.yuntongxun.ecsdk.core.ipc.UploadCallback;
import com.yuntongxun.ecsdk.core.jni.NativeInterface;
import com.yuntongxun.ecsdk.core.jni.UpdateInfo;
import com.yuntongxun.ecsdk.core.notify.NotificationHelper;
import com.yuntongxun.ecsdk.core.notify.NotifyController;
import com.yuntongxun.ecsdk.core.service.ICallService;
import com.yuntongxun.ecsdk.core.service.ICooperateService;
import com.yuntongxun.ecsdk.core.service.IMeetingService;
import com.yuntongxun.ecsdk.core.service.IVoIPService;
import com.yuntongxun.ecsdk.core.service.IVoIPSetupService;
import com.yuntongxun.ecsdk.core.setup.CameraPermissionHelper;
import com.yuntongxun.ecsdk.core.setup.DeviceInfo;
import com.yuntongxun.ecsdk.core.setup.NotifySettings;
import com.yuntongxun.ecsdk.core.setup.SdkFeatures;
import com.yuntongxun.ecsdk.core.setup.YuntxAuthParameters;
import com.yuntongxun.ecsdk.exception.ECClientException;

import java.util.Locale;

public class SessionController extends ServiceStateListener implements SessionApi {

    static final String TAG = Logger.getTag(SessionController.class);

    /**
     * While non-null, isReady returns false and getLastError returns its localized message; only
     * setLastException and release change it.
     */
    protected Exception lastException;
    /**
     * Scheduled 60 s after a successful native disconnect in setNotifyMode; logout and release
     * cancel it.
     */
    private final Runnable connectTimeoutTask = new RfDevice(this);
    /**
     * Last auth reply parsed in onAuth, overwritten even when parsing yields null; connectToServer
     * replays it when the device is already online.
     */
    protected UpdateInfo authResult;
    /**
     * True from the moment connectToServer issues the native connect until onConnectSuccess or
     * onRegisterFailed runs, so overlapping connect calls do not reach the native layer twice.
     */
    private boolean autoConnecting = false;
    /**
     * Set by the constructor; the first connectToServer afterwards clears the stored user id, and
     * either that connect or onAuth resets the flag to false.
     */
    protected boolean needsInit = false;
    /**
     * Scheduled 3000 ms ahead by scheduleAutoConnect; connect cancels it, so a manual connect
     * supersedes a pending retry.
     */
    public final Runnable autoConnectTask = new RfDataManager(this);
    protected CommentViewHolder coreController;
    protected Connector connector;
    private GroupService scheduler;

    public SessionController(GroupService service) {
        scheduler = service;
        needsInit = true;
        // Starts with no connection listener, so listener callbacks are dropped until
        // setServiceApi supplies one.
        SessionHolder.setConnectionListener(null);
    }

    /**
     * Encodes the message with Connector, parses the encoded string into a PageResult and returns
     * its message. The request is filed in CallbackRegistry with the original text and listener
     * when running multi-process or when a listener is given. For example, single-process with a
     * null listener files nothing.
     */
    public static String sendMessage(String message, NotifyModeListener notifyModeCallback) {
        PageResult pageResult = PageResult.parse(Connector.encode(message));
        if(SessionHolder.multiProcess || notifyModeCallback != null){
            CallbackRegistry.putServiceCallback(pageResult, new CallbackEntry(message, notifyModeCallback));
        }
        return pageResult.getMessage();
    }

    private void onRegisterFailed(int reason, String message) {
        // Clearing the flag first lets the next connect call reach the native layer again.
        autoConnecting = false;
        SessionHolder.setDeviceState(ECDeviceState.OFFLINE);
        // Code 100 means registration is still in progress, so it is logged at info level rather
        // than as an error.
        if (100 == reason) {
            Logger.info(TAG, "Registering cloud communications server [100]");
        } else {
            Logger.error(TAG, "register error: " + reason);
        }
        // A RemoteException from the listener is logged and swallowed, so a dead listener does not
        // propagate an exception to the caller.
        if (SessionHolder.hasConnectionListener()) {
            try {
                SessionHolder.getConnectionListener().onRegisterFailed(reason, message);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "get RemoteException on call notifyDisConnect");
            }
        }
    }

    private void onConnectSuccess(final UpdateInfo authResult) {

        autoConnecting = false;
        Logger.debug(TAG, "[onConnect] connect success by userId : %s", CameraPermissionHelper.getUserId());

        SessionHolder.setDeviceState(ECDeviceState.ONLINE);
        if (SessionHolder.hasConnectionListener()) {
            try {
                SessionHolder.getConnectionListener().onConnectSuccess();
                // Runs only when a listener exists, and is skipped if the listener call throws.
                NotifyController.notifyUpdate(authResult);
            } catch (RemoteException e) {
                Logger.error(TAG, e, "get RemoteException on call notifyConnect");
            }
        }
        // The data helper is told of the connection whether or not a connection listener is
        // registered.
        if (SessionHolder.getDataHelper() != null) {
            SessionHolder.getDataHelper().onConnected();
        }
    }

    /**
     * Shared by both auth callbacks and initServer. Resets CameraPermissionHelper state, opens the
     * database, and pushes the SDK version and the internal DNS host and port into the native
     * layer.
     */
    public static void initNativeServer() {

        ServerMode mode = ServerMode.PRODUCE;

        if (SessionHolder.isSandbox()) {
            mode = ServerMode.SANDBOX;
        } else {
            CameraPermissionHelper.resetState();
            if (!CameraPermissionHelper.isAuthorized()) {
                mode = ServerMode.SANDBOX;
            }
        }

        CameraPermissionHelper.resetState();
        Logger.debug(TAG, "initNativeServer not inUserMode");
        DatabaseManager.open();
        NativeInterface.setSdkVersion(5003000);
        NativeInterface.setInternalDNS(2, "lb.service.example", 8999);
    }

    /**
     * Returns true when the request was accepted, not when login finished; the real outcome
     * arrives later through onAuth. There are three cases. If already online, it replays
     * onConnectSuccess with the cached authResult. If a connect is already in flight, it does
     * nothing. Otherwise it issues the native connect and returns false only if the immediate
     * result parses as a failure.
     */
    private boolean connectToServer() {

        // The network helper, notification settings and, with VoIP enabled, the ring player are
        // prepared on every call, even when the connect itself is skipped.
        RfDoorSensor.prepare(SessionHolder.getAppContext());
        NotifySettings.init();
        if (SdkFeatures.isVoipEnabled()) {
            SessionHolder.getRingPlayer().init();
        }
        boolean canConnect = true;
        if (SessionHolder.isOnline()) {
            Logger.warn(TAG, "sdk isOnline ,then ignore connect request .");
            onConnectSuccess(authResult);
        } else if (autoConnecting) {
            Logger.debug(TAG, "is auto connecting");
        } else {
            // Set before the native call so any call arriving meanwhile takes the in-flight
            // branch.
            autoConnecting = true;
            SdkStarter.start();
            String result = null;
            // The first connect after construction clears the stored user id before the
            // credentials are read below.
            if (needsInit) {
                CameraPermissionHelper.setUserId("");
                needsInit = false;
            }
            String account = CameraPermissionHelper.getUserId();
            String userToken = CameraPermissionHelper.getUserToken();
            String appKey = CameraPermissionHelper.getAppKey();
            String accountToken = CameraPermissionHelper.getSubAccount();
            String deviceId = DeviceInfo.getDeviceId();
            int netType = RfDoorSensor.getNetworkType(SessionHolder.getAppContext());
            int mode = CameraPermissionHelper.getMode();
            int authTypeValue = CameraPermissionHelper.getAuthParams().getAuthTypeValue();
            // The package name and locale are encoded with TextUtil before being passed to the
            // native layer.
            String packageName = TextUtil.encode(SessionHolder.getPackageName());
            String locale = TextUtil.encode(Locale.getDefault().toString());
            result = NativeInterface.connectToCCP(account, userToken, appKey, DeviceInfo.getServerUrl(),
                    deviceId, netType, mode, authTypeValue, accountToken, packageName, locale);
            // the token is masked so that it does not end up in the log
            Logger.debug(TAG,
                    "[connectToCCP] Result : %s ,userId: %s , token %s , appKey %s , device_id %s , netType %d , mode %d , authTypeValue %d ,packageName %s",
                    result, account, "***", appKey , deviceId, netType, mode, authTypeValue, packageName);
            // Only the immediate native result is checked here. On failure its code goes to
            // onRegisterFailed with an empty message, which also clears autoConnecting.
            PageResult pageResult = PageResult.parse(result);

            if (!pageResult.isSuccess()) {
                onRegisterFailed(pageResult.getCode(), "");
                return false;
            }
        }

        return true;
    }

    /**
     * Handles the native auth reply and returns the parsed UpdateInfo on success, null otherwise.
     * A body with code 1 fails with 175004 and the server message, even when reason is 200. Reason
     * 200 with an unparseable body fails with 559999. Reason 200 with a parsed body clears the
     * helper cache when ready and reports success. Any other reason is passed on with the raw body
     * as the message.
     */
    @Override
    public final UpdateInfo onAuth(final int reason, String body, Connector connector) {

        // Cleared so a later connectToServer does not wipe the user id again.
        needsInit = false;
        // Kept for encodePerson and sendPlainMessage, which fail with 170003 while it is null.
        this.connector = connector;
        // The raw reason code is published before it is interpreted, whatever the outcome.
        SessionHolder.lastResultCode = reason;
        UpdateInfo authResult = this.authResult = UpdateInfo.parse(body);

        boolean authFail = authResult != null && authResult.code == 1;

        if (authFail) {
            onRegisterFailed(175004, authResult.message);
            return null;
        } else if (reason == 200) {
            if (authResult == null) {
                Logger.error(TAG, "[onAuthEvent] auth fail , connector null");
                onRegisterFailed(559999, "");
                return null;
            } else {
                if(CameraPermissionHelper.isReady()){
                    CameraPermissionHelper.clearCache();
                }
                onConnectSuccess(authResult);
            }
            return authResult;
        }
        onRegisterFailed(reason, body);
        return null;
    }

    /**
     * Returns error 170003 until onAuth has stored a connector, and again after release.
     */
    @Override
    public final String encodePerson(PersonInfo personInfo) {
        return connector != null ? Connector.encode(personInfo) : PageResult.errorMessage(170003);
    }

    /**
     * An empty account list yields error 170012 without calling the native layer.
     */
    @Override
    public final String getUserStates(String[] accounts) {
        return TextUtil.isEmpty(accounts) ? PageResult.errorMessage(170012) : NativeInterface.getUserState(accounts);
    }

    /**
     * Null options are ignored.
     */
    @Override
    public final void initNotify(ECNotifyOptions options) {
        if (options != null) {
            Logger.debug(TAG, "init Notify options.");
            NotifySettings.apply(options);
        }
    }

    public final void setCoreController(CommentViewHolder controller) {
        coreController = controller;
    }

    /**
     * The listener lives in the SessionHolder singleton, where onConnectSuccess, onRegisterFailed
     * and logout look it up.
     */
    @Override
    public final void setServiceApi(ECServiceApi connectListener) {
        SessionHolder.setConnectionListener(connectListener);
    }

    public final void setLastException(Exception exception) {
        lastException = exception;
    }

    /**
     * Clears the pending alarm intent and notifications, then persists whether IN_NOTIFY was
     * chosen; an unknown name makes valueOf throw IllegalArgumentException. For any other mode the
     * native link is dropped, and if that returns 0 with a scheduler present, the timeout task is
     * scheduled for 60 s and logout is skipped. Otherwise IN_NOTIFY gives logout(false), which
     * only tells the listener, while a failed disconnect gives logout(true) and a full teardown.
     */
    @Override
    public final void setNotifyMode(String mode) {
        SessionHolder.clearAlarmIntent();
        NotificationHelper.getInstance().clearNotifications();
        ECDevice.NotifyMode notifyMode = ECDevice.NotifyMode.valueOf(mode);
        boolean inNotify = notifyMode == ECDevice.NotifyMode.IN_NOTIFY;
        SessionHolder.setNotifyMode(inNotify);
        // force is always true here, so the logout argument reduces to !inNotify.
        boolean force = true;
        if (notifyMode != ECDevice.NotifyMode.IN_NOTIFY) {
            int ret = NativeInterface.disConnectToCCP();
            if (scheduler != null && ret == 0) {
                scheduler.schedule(connectTimeoutTask, 60 * 1000);
                return;
            }
        }
        logout(!inNotify && force);
    }

    /**
     * Ignored with an error log until CameraPermissionHelper is ready, since the address is stored
     * there.
     */
    @Override
    public final void onLvsResult(String ip, int port, int type) {
        if (!CameraPermissionHelper.isReady()) {
            Logger.error(TAG, "[onLVSResult] UserAgent not ready~");
            return;
        }
        Logger.debug(TAG, "[onLVSResult] ip :" + ip + " ,port:" + port + ",type" + type);
        CameraPermissionHelper.setLvs(ip, port, type);
    }

    /**
     * The instance field only gates the call. The event goes through the static
     * CommentViewHolder.sendEvent and is dropped with a debug log when no core controller is set.
     */
    @Override
    public final void sendEvent(String action, String extras) {
        if (coreController == null) {
            Logger.debug(TAG, "core controller null");
        } else {
            CommentViewHolder.sendEvent(action, extras);
        }
    }


    /**
     * Cancels the notify-mode timeout first. Account teardown (clear user id, go offline, helper
     * logout, close the database, stop alarms) runs only when notifyLvs is true and the helper is
     * ready. The listener's onLogout is called whenever a listener exists, even when no teardown
     * happened.
     */
    @Override
    public final void logout(boolean notifyLvs) {

        if (scheduler != null) {
            scheduler.cancel(connectTimeoutTask);
        }
        if (notifyLvs && CameraPermissionHelper.isReady()) {
            Logger.debug(TAG, "isReady %b", CameraPermissionHelper.isReady());
            CameraPermissionHelper.setUserId("");
            SessionHolder.setDeviceState(ECDeviceState.OFFLINE);
            Logger.info(TAG, "logout account : " + CameraPermissionHelper.getUserId()
                    + " , isOnline : " + SessionHolder.isOnline());
            CameraPermissionHelper.logout();
            DatabaseManager.close();
            ServiceAlarms.stopAlarms(SessionHolder.getAppContext(), true);

        }
        if (SessionHolder.hasConnectionListener()) {
            try {
                SessionHolder.getConnectionListener().onLogout();
            } catch (RemoteException e) {
                Logger.error(TAG, e, "get RemoteException ");
            }
        }
    }

    /**
     * Ready means a core controller is attached and no error has been recorded.
     */
    @Override
    public final boolean isReady() {
        return hasCoreController() && lastException == null;
    }

    /**
     * Cancels any pending auto-connect, refreshes the multi-process flag and initializes the
     * helper with the given parameters. When the helper reports ready, notifications are cleared
     * and notify mode is reset to false before connecting. An ECClientException, or a helper that
     * is not ready, returns false.
     */
    @Override
    public final boolean connect(YuntxAuthParameters parameters) {
        scheduler.cancel(autoConnectTask);
        SessionHolder.refreshProcessFlag();
        try {
            CameraPermissionHelper.init(parameters, new InitNativeCallback(this));
            if (CameraPermissionHelper.isReady()) {
                NotificationHelper.getInstance().clearNotifications();
                SessionHolder.setNotifyMode(false);
                Logger.debug(TAG, "Connect from userid %s", CameraPermissionHelper.getUserId());
                return connectToServer();
            }
        } catch (ECClientException e) {
            Logger.error(TAG, e, "get ECClientException on connect");
        }
        return false;
    }

    /**
     * Null when no exception has been recorded.
     */
    @Override
    public final String getLastError() {
        return lastException == null ? null : lastException.getLocalizedMessage();
    }

    /**
     * Requires a connector from onAuth; without a listener, sendMessage files the request only in
     * multi-process mode.
     */
    @Override
    public final String sendPlainMessage(String message) {
        return connector != null ? sendMessage(message, null) : PageResult.errorMessage(170003);
    }

    /**
     * Clears whatever listener is registered, regardless of the argument.
     */
    @Override
    public final void clearServiceApi(ECServiceApi listener) {
        SessionHolder.setConnectionListener(null);
    }

    /**
     * Keep-alive goes through the static CommentViewHolder.setKeepAlive and is only gated on a
     * core controller being set.
     */
    @Override
    public final void setCoreEnabled(boolean enable) {
        if (coreController == null) {
            Logger.debug(TAG, "core controller null");
        } else {
            CommentViewHolder.setKeepAlive(enable);
        }
    }

    @Override
    public final DataHelper getDataHelper() {
        return SessionHolder.getDataHelper();
    }

    /**
     * The presence name is mapped to its enum ordinal plus one, so the first ECPresenceType
     * constant is sent as 1; an unknown name throws IllegalArgumentException.
     */
    @Override
    public final String setPresenceType(String presenceType) {
        Logger.debug(TAG, "setPresenceType %s ", presenceType);
        return NativeInterface.publishPresence(1, ECPresenceType.valueOf(presenceType).ordinal() + 1, "");
    }

    /**
     * Stored under MeasureHandler key 33, which SessionHolder.isKeepAliveFlag reads back.
     */
    @Override
    public final void setKeepAliveFlag(boolean keepAliveFlag) {
        SessionHolder.setKeepAliveFlag(keepAliveFlag);
    }

    /**
     * Turning keep-alive on enables and schedules the alarm receiver and the alarm, while turning
     * it off only disables the receiver. The native layer's return value is passed through.
     */
    @Override
    public final int setCycleKeepAlive(boolean keep) {
        Connector.keepAlive = keep;
        if (keep) {
            CCPReceivers.AlarmReceiver.enable(SessionHolder.getAppContext());
            CCPReceivers.AlarmReceiver.schedule(SessionHolder.getAppContext());
            Alarm.schedule(SessionHolder.getAppContext());
        } else {
            CCPReceivers.AlarmReceiver.disable(SessionHolder.getAppContext());
        }
        return NativeInterface.setCycleKeepAlive(keep);
    }

    @Override
    public final UploadCallback getGroupManager() {
        return SessionHolder.getRegistry();
    }

    /**
     * A missing stored value counts as false.
     */
    @Override
    public final boolean parseFlag(String key) {
        Boolean isRegistered = PrefValues.getBool(key);
        return isRegistered != null && isRegistered;
    }

    /**
     * The service getters below return whatever SessionHolder currently holds, which is null when
     * unset or after SessionHolder.release.
     */
    @Override
    public final IVoIPService getVoIPService() {
        return SessionHolder.getVoIPService();
    }

    @Override
    public final IVoIPSetupService getVoIPSetupService() {
        return SessionHolder.getCallSetupService();
    }

    @Override
    public final ICallService getCallService() {
        return SessionHolder.getVideoCapture();
    }

    @Override
    public final JsonUtils getJsonUtils() {
        return SessionHolder.getServiceMonitor();
    }

    @Override
    public final IMeetingService getMeetingService() {
        return SessionHolder.getMeetingService();
    }

    @Override
    public final ICooperateService getCooperateService() {
        return SessionHolder.getCooperService();
    }

    @Override
    public final String getOnlineMultiDevice() {
        return NativeInterface.getOnlineMultiDevice();
    }

    @Override
    public final boolean isOnline() {
        return SessionHolder.isOnline();
    }

    @Override
    public final boolean isVoipEnabled() {
        return SdkFeatures.isVoipEnabled();
    }

    @Override
    public final boolean isCallEnabled() {
        return SdkFeatures.isCooperEnabled();
    }

    @Override
    public final boolean isMeetingEnabled() {
        return SdkFeatures.isMeetingEnabled();
    }

    @Override
    public final boolean hasCooperEnabled() {
        return SessionHolder.isCooperEnabled();
    }

    @Override
    public final void initServer() {
        initNativeServer();
    }

    @Override
    public final String getPrefString() {
        return PrefValues.getString();
    }

    /**
     * Empty string until the helper is ready.
     */
    @Override
    public final String getAppKey() {
        return CameraPermissionHelper.isReady() ? CameraPermissionHelper.getAppKey() : "";
    }

    /**
     * Cancels the timeout task while the scheduler is still referenced, then drops the connector,
     * core controller, cached auth result, last error and scheduler; afterwards isReady and
     * hasCoreController return false.
     */
    public final void release() {
        if (scheduler != null) {
            scheduler.cancel(connectTimeoutTask);
        }
        connector = null;
        coreController = null;
        authResult = null;
        lastException = null;
        scheduler = null;
    }

    public final boolean hasCoreController() {
        return coreController != null;
    }

    /**
     * Queues autoConnectTask 3000 ms ahead; a manual connect before then cancels it.
     */
    public final void scheduleAutoConnect() {
        scheduler.schedule(autoConnectTask, 3000);
    }

    /** 自动重连任务 */
    public final boolean autoConnect() {
        // Same flow as connect, but the helper is initialized without caller parameters and with
        // AutoConnectCallback, and notifications and notify mode are left untouched. Returns false
        // on ECClientException or when the helper is not ready.
        try {
            SessionHolder.refreshProcessFlag();
            CameraPermissionHelper.init(new AutoConnectCallback(this));
            if (CameraPermissionHelper.isReady()) {
                Logger.debug(TAG, "autoConnect userid %s", CameraPermissionHelper.getUserId());
                return connectToServer();
            }
        } catch (ECClientException e) {
            Logger.error(TAG, e, "auto connect fail ");
        }
        return false;
    }
}
