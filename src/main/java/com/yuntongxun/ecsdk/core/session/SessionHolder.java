/*
 * Keeps process-wide session state behind static accessors. A lazily created singleton holds the
 * app context, package name, controller, connection listener, device state and service stubs,
 * while sandboxMode, lastResultCode and multiProcess are plain static fields beside it.
 * Notify-mode settings live in a per-user SharedPreferences file whose name getNotifyPrefs
 * resolves through a default file, so the app context must be set before those calls. Keep-alive
 * and sandbox flags come from MeasureHandler keys 33 and 32. release tears down the instance's
 * references but keeps the instance, so later calls see null fields.
 */
package com.yuntongxun.ecsdk.core.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yuntongxun.ecsdk.ECDevice.ECDeviceState;
import com.yuntongxun.ecsdk.booter.ServiceAlarms;
import com.yuntongxun.ecsdk.core.RfLight;
import com.yuntongxun.ecsdk.core.ServerMode;
import com.yuntongxun.ecsdk.core.base.sound.RingPlayer;
import com.yuntongxun.ecsdk.core.call.record.CallRecords;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.GroupService;
import com.yuntongxun.ecsdk.core.util.TextUtil;
import com.yuntongxun.ecsdk.core.measure.MeasureHandler;
import com.yuntongxun.ecsdk.core.ipc.ECGroupService;
import com.yuntongxun.ecsdk.core.ipc.GroupManagerStub;
import com.yuntongxun.ecsdk.core.service.CallSetupServiceStub;
import com.yuntongxun.ecsdk.core.service.CooperServiceStub;
import com.yuntongxun.ecsdk.core.service.MeetingServiceStub;
import com.yuntongxun.ecsdk.core.service.VideoCaptureStub;
import com.yuntongxun.ecsdk.core.service.VoIPServiceStub;
import com.yuntongxun.ecsdk.core.setup.CameraPermissionHelper;
import com.yuntongxun.ecsdk.core.voip.ViESurfaceRenderer;

import java.util.HashMap;

public class SessionHolder {

    private static final String TAG = Logger.getTag(SessionHolder.class);

    /**
     * Created on first use by getInstance and never reset, not even by release.
     */
    private static SessionHolder instance;

    private static boolean released = false;

    public static boolean sandboxMode = false;

    /**
     * Raw reason code of the last auth reply, written by SessionController.onAuth.
     */
    public static int lastResultCode;

    /**
     * Starts true and is recomputed by refreshProcessFlag; while true,
     * SessionController.sendMessage files every request in the callback registry.
     */
    public static boolean multiProcess = true;

    private Context appContext;
    private String packageName;
    private SessionController controller;
    /**
     * Read and written through setCooperateHelper and getCooperateHelper.
     */
    private GroupService sdkEventSink;
    private ECServiceApi connectionListener;

    private ECGroupService dataHelper;
    private GroupManagerStub registry;
    private VoIPServiceStub voipService;
    private CallSetupServiceStub callSetupService;
    /**
     * release clears the map and then nulls it.
     */
    private HashMap<String, ViESurfaceRenderer> renderers = new HashMap<String, ViESurfaceRenderer>();
    private VideoCaptureStub videoCapture;
    private CallRecords callRecords;
    private MeetingServiceStub meetingService;
    private RfLight serviceMonitor;
    private PendingIntent alarmIntent;
    /**
     * Created lazily by getRingPlayer; release leaves it in place.
     */
    private RingPlayer ringPlayer;
    protected CooperServiceStub cooperService;

    protected boolean cooperEnabled = false;
    /**
     * Starts OFFLINE; release sets it to null, which isOnline treats as offline.
     */
    private ECDeviceState deviceState = ECDeviceState.OFFLINE;


    private SessionHolder() {
    }

    /**
     * Creates the instance on first call, without locking.
     */
    private static SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    /**
     * Dereferences appContext, so setAppContext must have been called first or a
     * NullPointerException follows.
     */
    private static SharedPreferences getDefaultPrefs() {
        return getInstance().appContext
                .getSharedPreferences("notify_key_pref_no_account",
                        ServiceAlarms.getPrefsMode());
    }

    /**
     * Asks TextUtil whether a process named with the package name plus a colon is running, for
     * example com.app: for package com.app. With no context set, the flag keeps its previous
     * value.
     */
    public static void refreshProcessFlag() {
        if (SessionHolder.getInstance().appContext != null) {
            multiProcess = TextUtil.isProcessRunning(
                    SessionHolder.getInstance().appContext,
                    SessionHolder.getInstance().packageName + ":");

        }
    }

    /**
     * Written to the per-user notify file with a synchronous commit.
     */
    public static void setNotifyVersion(int version) {
        getNotifyPrefs().edit().putInt("is_in_notify_version", version).commit();
    }

    public static void setAppContext(Context context) {
        getInstance().appContext = context;
    }

    public static void setDeviceState(ECDeviceState deviceState) {
        getInstance().deviceState = deviceState;
    }

    public static void setCallRecords(CallRecords callRecords) {
        getInstance().callRecords = callRecords;
    }

    public static void setConnectionListener(ECServiceApi connectionListener) {
        getInstance().connectionListener = connectionListener;
    }

    public static void setController(SessionController controller) {
        getInstance().controller = controller;
    }

    public static void setCooperateHelper(final GroupService cooperateHelper) {
        getInstance().sdkEventSink = cooperateHelper;
    }

    public static void setDataHelper(ECGroupService dataHelper) {
        getInstance().dataHelper = dataHelper;
    }

    public static void setRegistry(GroupManagerStub registry) {
        getInstance().registry = registry;
    }

    public static void setServiceMonitor(RfLight serviceMonitor) {
        getInstance().serviceMonitor = serviceMonitor;
    }

    public static void setPackageName(String packageName) {
        getInstance().packageName = packageName;
    }

    public static void setNotifyMode(boolean isInNotify) {
        getNotifyPrefs().edit().putBoolean("is_in_notify_mode", isInNotify).commit();
    }

    /**
     * The argument is only the default returned when no version has been stored for the current
     * user.
     */
    public static int getNotifyVersion(int requestVersion) {
        return getNotifyPrefs().getInt("is_in_notify_version", requestVersion);
    }

    /**
     * Resolves the per-user notify file. The user name is cached under login_sdk_username in the
     * default file; if none is cached and the helper is ready with a non-empty user id, that id is
     * cached first. The file name is the prefix plus the name, so user u1 gives notify_key_prefu1.
     * Once cached, the name is not refreshed here, so a later user id change does not switch
     * files.
     */
    public static SharedPreferences getNotifyPrefs() {
        SharedPreferences prefs = getDefaultPrefs();
        String username = prefs.getString("login_sdk_username", "");
        if (TextUtil.isEmpty(username)) {
            if (CameraPermissionHelper.isReady()) {
                username = CameraPermissionHelper.getUserId();
                if(!TextUtil.isEmpty(username))
                    prefs.edit().putString("login_sdk_username", username).commit();
            }
        }
        String name = "notify_key_pref" + username;
        prefs = getInstance().appContext.getSharedPreferences(name,
                ServiceAlarms.getPrefsMode());
        return prefs;
    }

    /**
     * Stored under MeasureHandler key 33, the same key isKeepAliveFlag reads.
     */
    public static void setKeepAliveFlag(boolean value) {
        MeasureHandler.getInstance().put(33, value);
    }

    /**
     * Reads a boolean from the app's manifest meta-data. Returns false when no context is set, the
     * package has no meta-data or the key is absent, and false with a printed stack trace when the
     * package is not found.
     */
    public static boolean getMetaBoolean(String key) {
        boolean valid = false;
        if (getInstance().appContext != null) {
            try {
                Context context = getInstance().appContext;
                ApplicationInfo info = context.getPackageManager().
                        getApplicationInfo(getInstance().packageName,
                                PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    valid = info.metaData.getBoolean(key);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return valid;
    }

    /**
     * Same lookup as getMetaBoolean but for an int, falling back to 0 in the same cases.
     */
    public static int getMetaInt(String key) {
        int value = 0x00;
        if (getInstance().appContext != null) {
            try {
                Context context = getInstance().appContext;
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(getInstance().packageName,
                        PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    value = Integer.parseInt(info.metaData.getInt(key) + "");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Defaults to true when nothing has been stored for the current user.
     */
    public static boolean isNotifyMode() {
        return getNotifyPrefs().getBoolean("is_in_notify_mode", true);
    }

    public static ECServiceApi getConnectionListener() {
        return SessionHolder.getInstance().connectionListener;
    }

    /**
     * SessionController checks this before each listener callback.
     */
    public static boolean hasConnectionListener() {
        return SessionHolder.getInstance().connectionListener != null;
    }

    public static SessionController getController() {
        return getInstance().controller;
    }

    public static void noop() {

    }

    public static GroupService getCooperateHelper() {
        return SessionHolder.getInstance().sdkEventSink;
    }

    public static Context getAppContext() {
        return SessionHolder.getInstance().appContext;
    }

    public static String getPackageName() {
        return SessionHolder.getInstance().packageName;
    }

    /**
     * Reads key 32 as a ServerMode name: SANDBOX gives true, PRODUCE or an empty value gives
     * false, and an unknown name throws IllegalArgumentException.
     */
    public static boolean isSandbox() {
        String value = (String) MeasureHandler.getInstance().get(32);
        return !TextUtil.isEmpty(value) && ServerMode.valueOf(value) == ServerMode.SANDBOX;
    }

    /**
     * Only ONLINE counts; the null left by release counts as offline.
     */
    public static boolean isOnline() {
        return getInstance().deviceState == ECDeviceState.ONLINE;
    }

    public static ECGroupService getDataHelper() {
        return getInstance().dataHelper;
    }

    public static GroupManagerStub getRegistry() {
        return getInstance().registry;
    }

    public static VoIPServiceStub getVoIPService() {
        return getInstance().voipService;
    }

    public static CallSetupServiceStub getCallSetupService() {
        return getInstance().callSetupService;
    }

    public static VideoCaptureStub getVideoCapture() {
        return getInstance().videoCapture;
    }

    public static CallRecords getCallRecords() {
        return getInstance().callRecords;
    }

    public static MeetingServiceStub getMeetingService() {
        return getInstance().meetingService;
    }

    public static RfLight getServiceMonitor() {
        return getInstance().serviceMonitor;
    }

    /**
     * Only drops the reference; no alarm is cancelled here.
     */
    public static void clearAlarmIntent() {
        getInstance().alarmIntent = null;
    }

    /**
     * Built once with whatever app context is set at the first call, then reused.
     */
    public static RingPlayer getRingPlayer() {
        if (getInstance().ringPlayer == null) {
            getInstance().ringPlayer = new RingPlayer(getInstance().appContext);
        }
        return getInstance().ringPlayer;
    }

    /**
     * Logs an error and does nothing if no instance exists. Otherwise plain references are nulled,
     * and the data helper, registry and the VoIP, meeting, monitor and cooperate stubs are each
     * released or destroyed before being nulled. Call setup, video capture and call records are
     * simply dropped. The ring player, alarm intent, cooperEnabled flag and the static fields are
     * left untouched.
     */
    public static void release() {
        if (instance == null) {
            Logger.error(TAG, "Push Core already released.");
        } else {
            released = false;
            instance.appContext = null;
            instance.packageName = null;
            instance.controller = null;
            instance.sdkEventSink = null;
            instance.connectionListener = null;
            instance.deviceState = null;

            if (instance.dataHelper != null) {
                instance.dataHelper.release();
                instance.dataHelper = null;
            }

            if (instance.registry != null) {
                instance.registry.release();
                instance.registry = null;
            }

            if (instance.voipService != null) {
                instance.voipService.destroy();
                instance.voipService = null;
            }

            instance.callSetupService = null;
            if (instance.renderers != null) {
                instance.renderers.clear();
                instance.renderers = null;
            }

            instance.videoCapture = null;
            instance.callRecords = null;
            if(instance.meetingService != null) {
                instance.meetingService.destroy();
                instance.meetingService = null;
            }

            if(instance.serviceMonitor != null) {
                instance.serviceMonitor.release();
                instance.serviceMonitor = null;
            }

            if (instance.cooperService != null) {
                instance.cooperService.destroy();
                instance.cooperService = null;
            }

            Logger.debug(TAG, "Push Core release.");
        }
    }

    public static CooperServiceStub getCooperService() {
        return getInstance().cooperService;
    }

    public static boolean isCooperEnabled() {
        return getInstance().cooperEnabled;
    }

    /**
     * A missing value counts as false.
     */
    public static boolean isKeepAliveFlag() {
        Boolean value = (Boolean) MeasureHandler.getInstance().get(33);
        return value != null && value.booleanValue();
    }


}
