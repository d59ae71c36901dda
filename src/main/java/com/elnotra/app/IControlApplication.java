/*
 * Holds the app's process-wide state and many saved user settings, and runs startup and shutdown
 * for the remote-control app. onCreate does nothing more in a process whose name contains ":mini".
 * Otherwise it stores the instance, migrates data when an older database file exists, picks the
 * edition from the package name, starts the SDKs and a socket service, and may start the
 * notification service. attachBaseContext runs before onCreate: below API 21 it may block on a
 * loading activity until the digest of the second dex file is saved, then installs MultiDex.
 * initApplication and destroyApp bracket a working session by starting and then releasing the
 * device manager, runtime, screen observer and remote state. Several getters read a preference
 * once into a field and use null, 0 or -1 to mean "not loaded yet".
 */
package com.elnotra.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.baidu.mapapi.SDKInitializer;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.AudioDevice;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.Level;
import com.elnotra.entity.AppEdition;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.ott.OttBox;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.BrowserWebViewClient;
import com.elnotra.util.SkinFiles;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.KeyImageLoader;
import com.elnotra.util.PackageUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.AppRuntime;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.SocketService;
import com.iflytek.cloud.SpeechUtility;
import com.igenhao.wlokky.R;
import com.tendcloud.tenddata.TCAgent;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;
import com.ixtetro.family.callback.api.FamilyClient;
import com.ixtetro.icontrol.LoadResActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.ManifestMetaData;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.elnotra.util.TaskExecutor;
import com.ixtetro.icontrol.smart.DeviceSyncTask;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.User;
import com.ixtetro.star.model.RoomConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

public class IControlApplication extends Application {

    /** Above 0, the standard remote offers the hot and cool keys. */
    public static int extraKeyLevel;
    /** Handler message of a device that connected (arg1 DEV_STATE_CONNECTED) or left. */
    public static final int DEVICE_MSG_DEV_CHANGE = 1001;
    public static final int DEV_STATE_CONNECTED = 1;
    public static final int DEV_STATE_DISCONNECTED = 0;
    /** appState while the second DIY step receives through the USB emitter. */
    public static final int APPSTATE_DIY2_CURRENT_USB_IXTETRO = 2;
    public int appState;
    public static int volumeStep = 0;
    /**
     * Default edition; onCreate overwrites it from the package name on every normal start.
     */
    public static AppEdition appOwner = AppEdition.IXTETRO;

    private static String ownerName;

    /**
     * The soft reference lets the garbage collector drop the fan foreground bitmap under memory
     * pressure; getForeBitmap decodes it again when that happens.
     */
    private static SoftReference<Bitmap> foreBitmapCache;

    /**
     * Same soft caching as the foreground bitmap, used for the fan leaf image by getLeafBitmap.
     */
    private static SoftReference<Bitmap> leafBitmapCache;

    public static List<BluetoothDeviceRecord> bluetoothDevices;
    /**
     * Filled lazily by getAppCacheBasePath and left null while external storage is not mounted.
     */
    public static String cacheBasePath;

    /**
     * Set in onCreate outside the ":mini" process, or by getOrCreateInstance when still null;
     * getAppContext dereferences it.
     */
    private static IControlApplication instance;
    /**
     * Activities registered through addCreatedActivity. destroyCreatedActivities finishes them and
     * may set the list to null, after which the add and remove methods create a new one.
     */
    private static List<Activity> createdActivities = new ArrayList<Activity>();

    private static boolean multiModel = false;

    private static int restartFlag = 0;

    /**
     * setOttDevices refills this same list object in place, so a list obtained from getOttDevices
     * keeps seeing the current devices.
     */
    private static List<OttBox> ottDevices = new ArrayList<OttBox>();
    /**
     * Set by startOttInit; getCurrentOttBox and getCurrentOtt both return it.
     */
    private static OttBox currentOtt = null;

    private static OttBox pendingOtt = null;

    /**
     * Records the box as current before init starts, so the getters see it at once while init()
     * runs on a new background thread. Passing null clears the current box and starts no thread,
     * which is how destroyApp resets it.
     */
    public static void startOttInit(final OttBox ott) {
        currentOtt = ott;
        if (ott != null) {
            Thread ottInitThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ott.init();
                }
            });
            ottInitThread.start();
        }
    }

    public static boolean ready = false;
    /**
     * Seeded in onCreate from the default adapter's state, and only when the device has an
     * adapter.
     */
    private static boolean bluetoothEnabled = false;
    /**
     * Recomputed in onCreate: true for a simplified or traditional Chinese system language.
     */
    public static boolean chineseLanguage = true;
    public static boolean featureEnabledK = true;
    public static boolean featureEnabledL = true;
    /**
     * Filled by addForegroundActivity and finished by finishForegroundActivities; nothing in this
     * class removes entries.
     */
    public static List<Activity> foregroundActivities = new ArrayList<Activity>();
    /** The same list as foregroundActivities, under the name the brand pages add themselves to. */
    public static List<Activity> activityList = foregroundActivities;

    /**
     * Kept apart from the foreground list; addStackActivity and removeStackActivity do nothing
     * while it is null.
     */
    public static List<Activity> stackActivities = new ArrayList<Activity>();

    public static boolean ueiTipAllowed = true;
    public static boolean notificationClosed = false;
    public boolean menuShown = false;
    /**
     * -1 means not yet read from preferences; otherwise 1 stands for true and 0 for false, as
     * isMenuOkEnd reads it.
     */
    private int menuOkEnd = -1;
    private int counter = 0;
    /**
     * Set in initApplication and released in destroyApp when it was set.
     */
    private AppRuntime appRuntime;

    /**
     * Cached by loadRoomConfig and cleared by removeRoomConfig and destroyApp; getRoomRemote
     * returns null while it is null.
     */
    private RoomConfig roomConfig;

    /**
     * The remote resolved for roomConfig's remote id; getRoomRemote looks it up again whenever the
     * two ids differ.
     */
    private Remote roomRemote;

    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper
            .getMainLooper());
    private boolean initialized;

    private boolean dataReady;
    private boolean rotationLocked;
    private boolean needShowNavigationNotice, readyFlag;

    /**
     * Set by setRemoteMap and dropped to null in destroyApp.
     */
    private Map<String, Map<String, KeyGroupVertex>> remoteMap;

    private int lastIndex;

    private boolean updateAvailable; //是否可以检测更新
    private boolean shouldCheckUpdate; //是否需要检测更新

    public Bitmap lastBitmap;

    private boolean needRefresh;

    private BitmapManager bitmapManager;

    public boolean keepAlive = true;
    /**
     * Filled lazily by getUserEmail from the logged-in user in the database.
     */
    private String userEmail;

    /**
     * False after initApplication, and true from the point where destroyApp starts releasing
     * resources.
     */
    private boolean destroyed;
    private BrowserWebViewClient storageHelper;

    private boolean appStarted;

    /**
     * 0 marks "not loaded"; getSendingInterval then reads the saved value, with a default of 400.
     */
    private long sendingInterval;



    /**
     * Null until setAudioTrack sets it or getAudioTrack loads it.
     */
    private AudioChannel audioTrack;
    /**
     * Null until getZazaSensitivity loads it or setZazaSensitivity sets it.
     */
    private Level zazaSensitivity;

    /**
     * Started in initApplication, and stopped and cleared in destroyApp; isScreenOn reports false
     * while it is null.
     */
    private AppStateObserver screenMonitor;


    /**
     * Works only once instance is set, which onCreate does outside the ":mini" process.
     */
    public static Context getAppContext() {
        return instance.getBaseContext();
    }

    public static boolean isMultiModel() {
        return multiModel;
    }

    public static void setMultiModel(boolean mult) {
        multiModel = mult;
    }

    /**
     * Copies the given devices into the shared list instead of replacing the reference.
     */
    public static void setOttDevices(List<OttBox> devices) {
        ottDevices.clear();
        ottDevices.addAll(devices);
    }

    /**
     * Sets updateAvailable from a saved "week#flag" string and the current conditions. If the
     * saved week equals this week of the year and the flag is not 1, checking is off for the rest
     * of the week. Otherwise a check is allowed when Wi-Fi is on, or on a Sunday. Example: saved
     * "23#0" during week 23 makes shouldCheckUpdate false, so updateAvailable is false whatever
     * the Wi-Fi state.
     */
    private void checkAppUpdate() {
        shouldCheckUpdate = true;
        SharedPreferences sharedPreferences = AppPreferences.getInstance().getDefaultPreferences();
        String updateInfoStr = sharedPreferences.getString("app_update_info", null);
        Logger.v("APPLICATION", "updateInfoStr=" + updateInfoStr);
        if (updateInfoStr != null && !updateInfoStr.equals("")) {
            // Only a value that splits into exactly two parts is used; any other shape leaves
            // shouldCheckUpdate true. A part that is not a number makes parseInt throw
            // NumberFormatException.
            String[] infoStrs = updateInfoStr.split("#");
            if (infoStrs.length == 2) {
                int week_year = Integer.parseInt(infoStrs[0]);
                int isShowNotice = Integer.parseInt(infoStrs[1]);

                if (week_year ==  Calendar.getInstance().get(Calendar.WEEK_OF_YEAR) && isShowNotice != 1) {//本周已经提醒过用户
                    shouldCheckUpdate = false;
                }
            }
        }
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        int day_week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Logger.v("APPLICATION",
                "wifi.isWifiEnabled()=" + wifiManager.isWifiEnabled() + ",day_week=" + day_week + ",week_year=" + Calendar
                        .getInstance().get(Calendar.WEEK_OF_YEAR));
        // Both branches need shouldCheckUpdate. With it true, either Wi-Fi enabled or a Sunday is
        // enough; for example, Wi-Fi off on a Sunday still allows the check.
        if ((wifiManager.isWifiEnabled() && shouldCheckUpdate) || (shouldCheckUpdate && day_week == Calendar.SUNDAY)) {
            updateAvailable = true;
            Logger.i("APPLICATION", "可以检测更新....");
        } else {
            updateAvailable = false;
            Logger.w("APPLICATION", "不可以检测更新....");
        }
    }

    /**
     * A key that was never written reads as true, so the notice shows until something saves false.
     */
    private void loadNavigationNoticeFlag() {
        SharedPreferences sharedPreferences = AppPreferences.getInstance().getDefaultPreferences();
        needShowNavigationNotice = sharedPreferences.getBoolean("vaiable_need_show_navigation_notice", true);
    }

    public static void setRestartFlag(int restartFlag) {
        IControlApplication.restartFlag = restartFlag;
    }

    public static int getRestartFlag() {
        return restartFlag;
    }

    public static IControlApplication getInstance() {
        return instance;
    }

    public static OttBox getCurrentOttBox() {
        return currentOtt;
    }

    /**
     * Gives the same remote style value as getDeviceType.
     */
    public static int getStyleValue() {
        return getDeviceType();
    }

    public boolean isHtcNoticeEnabled() {
        return isNeedShowHtcDiyNotice();
    }

    public void setHtcNoticeEnabled(boolean enabled) {
        setNeedShowHtcDiyNotice(enabled);
    }

    /**
     * Writes the same preference flag as the HTC DIY notice.
     */
    public void setShowDiyTip(boolean show) {
        setHtcNoticeEnabled(show);
    }

    /** A negative index means no scene is chosen. */
    public int getCurrentSceneIndex() {
        return getDisplayedSceneId();
    }

    public void setCurrentRemote(Remote remote) {
        RemoteStateManager.getInstance().setDisplayedRemote(remote);
    }

    /** Fetches the user's plugs and hubs again, with their RF devices (DeviceSyncTask). */
    public void reloadRfDevices() {
        // Runs only when logged in with a current user, and hands the sync task to TaskExecutor's
        // cached executor instead of running it on the calling thread.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
            TaskExecutor.getInstance().getCachedExecutor().execute(new DeviceSyncTask(false));
        }
    }

    /**
     * Delegates to saveRoomId, which ignores a null id.
     */
    public void setRemoteIdForRoom(int roomNo, String remoteId) {
        saveRoomId(roomNo, remoteId);
    }

    public List<Room> getScenes() {
        return RemoteStateManager.getInstance().getScenes();
    }

    /**
     * Falls back to the constructor only when onCreate has not stored an instance yet; later calls
     * return that same object.
     */
    public static IControlApplication getOrCreateInstance() {
        if (instance == null) {
            instance = new IControlApplication();
        }
        return instance;
    }

    public static void setOwnerName(String pOwnerName) {
        ownerName = pOwnerName;
    }

    public static String getOwnerName() {
        return ownerName;
    }

    public static void setBluetoothEnabled(boolean pBluetoothEnabled) {
        bluetoothEnabled = pBluetoothEnabled;
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount counts as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static List<OttBox> getOttDevices() {
        return ottDevices;
    }
	
	public static OttBox getCurrentOtt() {
        return currentOtt;
    }

    /**
     * Returns the cached bitmap while the soft reference still holds it; otherwise it decodes
     * R.drawable.fan_fore through BitmapHelper and caches the result in a new soft reference.
     */
    public static Bitmap getForeBitmap() {
        Bitmap foreBmp;
        if (foreBitmapCache != null && foreBitmapCache.get() != null) {
            foreBmp = foreBitmapCache.get();
        } else {
            foreBmp = BitmapHelper.getCachedRawBitmap(R.drawable.fan_fore, IControlApplication.getAppContext());
            foreBitmapCache = new SoftReference<Bitmap>(foreBmp);
        }
        return foreBmp;
    }

    /**
     * Same lookup as getForeBitmap, using R.drawable.fan_leaf and its own cache.
     */
    public static Bitmap getLeafBitmap() {
        Bitmap leafBmp;
        if (leafBitmapCache != null && leafBitmapCache.get() != null) {
            leafBmp = leafBitmapCache.get();
        } else {
            leafBmp = BitmapHelper.getCachedRawBitmap(R.drawable.fan_leaf, IControlApplication.getAppContext());
            leafBitmapCache = new SoftReference<Bitmap>(leafBmp);
        }
        return leafBmp;
    }

    /**
     * Reads the remote style kept by VariableManager; setDisplayType writes the same value.
     */
    public static int getDeviceType() {
        return VariableManager.getInstance().getRemoteStyle();
    }

    public static void setDisplayType(int displayType) {
        VariableManager.getInstance().setRemoteStyle(displayType);
    }

    public static void setVolumeStep(int step) {
        volumeStep = step;
    }

    /**
     * 手动设置最大音量并保存到数据库中
     */
    public void setMaxVolume(int maxValume) {
        Logger.d("APPLICATION", "setMaxValume..........maxValume=" + maxValume);
        DataBaseManager.getInstance().saveVolumeSetting(maxValume);
        // The value goes to the database before the broadcast, and the broadcast carries the same
        // value in its extra.
        Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged");
        intent.putExtra("com.elnotra.dev.audiodevice.action.zaza_max_volume", maxValume);
        sendBroadcast(intent);
    }

    /**
     * The argument is normalized through Level.fromValue, and the level's own value is saved, but
     * the broadcast extra carries the raw argument.
     */
    public void setZazaSensitivity(int pZazaSen) {
        zazaSensitivity = Level.fromValue(pZazaSen);

        SharedPreferences sharedPreferences = AppPreferences.getInstance().getDefaultPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("vaiable_zaza_sensivity", zazaSensitivity.value()).apply();

        Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged");
        intent.putExtra("com.elnotra.dev.audiodevice.action.zaza_sensivity", pZazaSen);
        sendBroadcast(intent);
    }

    /**
     * Looks up "room" plus the number first, falls back to the displayed remote's id, and returns
     * null when neither exists. Example: room 3 with no "room3" key returns the
     * "vaiable_displayed_remote_id" value.
     */
    public String getRemoteIdForRoom(int roomNo) {
        SharedPreferences sharedPreferences = AppPreferences.getInstance().getDefaultPreferences();
        String remoteId = sharedPreferences.getString("room" + roomNo, null);
        return remoteId == null ? sharedPreferences.getString("vaiable_displayed_remote_id", null) : remoteId;
    }

    /**
     * Finishes every non-null tracked activity without removing it from the list. When
     * isRealDestroy is false the list is set to null, and add or remove builds a new one later.
     * When it is true the list is kept, and destroyApp then kills the process.
     */
    private void destroyCreatedActivities(boolean isRealDestroy) {
        Logger.e("APPLICATION", "destroyCreatedActivitys......createdActivitys=" + createdActivities);
        if (createdActivities != null) {
            int size = createdActivities.size();
            Logger.d("APPLICATION", "destroyCreatedActivitys......集合中有 " + size + " 个Activity @@@@");
            Logger.d("APPLICATION", "destroyCreatedActivitys......需要回收的有 " + size + " 个 ######");
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Activity activity = createdActivities.get(i);
                    if (activity != null) {
                        Logger.e("APPLICATION", "destroyCreatedActivitys.....当前销毁的Activity --> " + activity.toString());
                        activity.finish();
                    }
                }
            }
            if (!isRealDestroy) {
                createdActivities = null;
            }
        }
    }

    /**
     * Kills this process by its own pid only when isReal is true; the steps after this call in
     * destroyApp are not expected to run in that case.
     */
    private void killProcessIf(boolean isReal) {
        if (isReal) { //杀该应用的进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * true maps to RIGHT and false to LEFT. The choice is saved by its value, and the broadcast
     * that follows carries no extra.
     */
    public void setAudioTrack(boolean right){
        if(right){
            audioTrack = AudioChannel.RIGHT;
        }else{
            audioTrack = AudioChannel.LEFT;
        }
        AppPreferences.getInstance().getDefaultPreferences().edit().putInt("vaiable_audio_track", audioTrack.value()).apply();
        sendBroadcast(new Intent("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged"));
    }

    /**
     * Updates the field and the saved preference together, so a later getSendingInterval returns
     * the field without reading preferences again.
     */
    public void setSendingInterval(long sendingInterval){
        this.sendingInterval = sendingInterval;
        AppPreferences.getInstance().getDefaultPreferences().edit().putLong("vaiable_grand_key_sending_interval", sendingInterval).apply();
    }


    public boolean isUpdateAvailable() {
        return updateAvailable;
    }


    /**
     * Stored as 1 or 0 so that -1 stays free as the "not loaded" marker.
     */
    public void setMenuOkEnd(boolean menuOkEnd) {
        this.menuOkEnd= menuOkEnd ? 1 : 0;
        AppPreferences.getInstance().getDefaultPreferences().edit().putInt("vaiable_menu_ok_end", this.menuOkEnd).apply();
    }

    /**
     * Loads the saved channel only once and passes 0 as the default to AudioChannel.fromValue. A
     * loaded LEFT reverses the audio device's channels at that point; setAudioTrack does not call
     * reverseChannel.
     */
    public AudioChannel getAudioTrack() {
        if (audioTrack == null) {
            audioTrack = AudioChannel.fromValue(AppPreferences.getInstance().getDefaultPreferences().getInt("vaiable_audio_track", 0));
            if(audioTrack == AudioChannel.LEFT){
                AudioDevice.getInstance(getApplicationContext()).reverseChannel();
            }
        }
        return audioTrack;
    }

    /**
     * Because 0 is the "not loaded" marker, an interval of 0 makes every call read the preference
     * again, with 400 as the default.
     */
    public long getSendingInterval() {
        if(sendingInterval == 0 ){
            sendingInterval = AppPreferences.getInstance().getDefaultPreferences().getLong("vaiable_grand_key_sending_interval", 400L);
        }
        Logger.d("APPLICATION", "getSendingInterval............获取宏键发送间隔....sendingInterval = " + sendingInterval);
        return sendingInterval;
    }

    /**
     * Level.LOWER is the default when nothing has been saved.
     */
    public Level getZazaSensitivity() {
        if (zazaSensitivity == null) {
            zazaSensitivity = Level.fromValue(AppPreferences.getInstance().getDefaultPreferences().getInt("vaiable_zaza_sensivity", Level.LOWER.value()));
        }
        return zazaSensitivity;
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * Reads the preference on the first call only; setMenuOkEnd keeps the field and the preference
     * in step after that.
     */
    public boolean isMenuOkEnd() {
        if (menuOkEnd == -1) {
            menuOkEnd = AppPreferences.getInstance().getDefaultPreferences().getInt("vaiable_menu_ok_end", 0);
        }
        return menuOkEnd == 1;
    }

    /**
     * first_add_remote moves from 0 (never) to 1 (set by markFirstAddRemote) to 2 (completed). A
     * call that sees 1 returns true and moves the value to 2, so only the first check after
     * marking returns true.
     */
    public boolean checkFirstAddRemote() {
        int firstAddRemote = AppPreferences.getInstance().getDefaultPreferences().getInt("first_add_remote", 0);
        if(firstAddRemote == 1){
            completeFirstAddRemote();
        }
        return (firstAddRemote == 1);
    }
    /**
     * A completed state of 2 is never moved back to 1.
     */
    public void markFirstAddRemote() {
        if(AppPreferences.getInstance().getDefaultPreferences().getInt("first_add_remote", 0) < 2) {
            AppPreferences.getInstance().getDefaultPreferences().edit().putInt("first_add_remote", 1).apply();
        }
    }

    public void completeFirstAddRemote() {
        AppPreferences.getInstance().getDefaultPreferences().edit().putInt("first_add_remote", 2).apply();
    }


    /**
     * Works out update eligibility first, then makes sure the remote states are loaded.
     */
    public void loadRemoteStatus() {

        Logger.w("APPLICATION", "加载遥控器状态信息...");
        checkAppUpdate();
        RemoteStateManager.getInstance().ensureStatesLoaded();

        Logger.i("APPLICATION", "###################.........加载遥控器状态信息完成...");
    }

    public boolean isNeedShowDeleteWebRemote() {
        return AppPreferences.getInstance().getDefaultPreferences().getBoolean("vaiable_need_show_delete_web_remote", true);
    }

    public boolean isNeedShowHtcDiyNotice() {
        return AppPreferences.getInstance().getDefaultPreferences().getBoolean("vaiable_need_show_htc_diy_notice", true);
    }

    public boolean isAutoSelectDev(){
        return AppPreferences.getInstance().getDefaultPreferences().getBoolean("vaiable_auto_select_dev", true);
    }

    public int getDisplayedSceneId() {
        return AppPreferences.getInstance().getDefaultPreferences().getInt("vaiable_displayed_scene_id", 0);
    }

    public int getDisplayedRemoteType() {
        return AppPreferences.getInstance().getDefaultPreferences().getInt("vaiable_displayed_remote_type", 0);
    }

    /**
     * Returns 0 when the package info cannot be found.
     */
    public int getVersionCode() {
        int versionCode = 0;

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Reads the database only while the cached email is null or empty; it stays that way when no
     * user is logged in.
     */
    public String getUserEmail() {
         if (userEmail == null || userEmail.equals("")) {
             User user = DataBaseManager.getInstance().getLoginUser();
             if(user != null){
                 userEmail = user.getEmail();
             }
         }
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isAppStarted() {
        return appStarted;
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    /**
     * Returns null while there is no room config. Otherwise it reuses roomRemote only while its id
     * equals the config's remote id, and searches the scenes for that id in any other case.
     * Example: a config remote id of "b" with a cached remote "a" triggers a new lookup.
     */
    public Remote getRoomRemote() {
        Logger.d("APPLICATION", "getRoomRemote..........mRoomConfig = " + roomConfig + ",mRoomRemote=" + roomRemote);
        if (roomConfig == null) {
            return null;
        }

        if (roomRemote == null || !roomRemote.getId().equals(roomConfig.getRemote_id())) {
            roomRemote = RemoteStateManager.getInstance().findRemoteInScenes(roomConfig.getRemote_id());
        }
        return roomRemote;
    }

    /**
     * Goes through loadRoomConfig, which also replaces the cached roomConfig. Returns null when
     * there is no current scene or no config.
     */
    public String getRoomRemoteId() {
        final Room room = RemoteStateManager.getInstance().getCurrentScene();
        return loadRoomConfig(room) == null ? null : loadRoomConfig(room).getRemote_id();
    }

    /**
     * Drops only the cached config and remote; the room ids saved in preferences stay.
     */
    public void removeRoomConfig() {
        Logger.w("APPLICATION", "removeRoomCfg............除在用的epg配置");
        roomConfig = null;
        roomRemote = null;
    }


    /**
     * Synchronized on this instance, so only one caller at a time replaces the cached roomConfig.
     * The remote id comes from getRemoteIdForRoom, so a room with no saved id uses the displayed
     * remote's id. Whatever the database returns becomes the new cache, even null.
     */
    public synchronized RoomConfig loadRoomConfig(Room room) {
        Logger.d("APPLICATION", "getRoomConfig......##........mRoomConfig = " + roomConfig);

        if (room == null) {
            return null;
        }

        String remoteId = IControlApplication.getInstance().getRemoteIdForRoom(room.getNo());

        roomConfig = DataBaseManager.getInstance().getRoomConfig(remoteId);
        return roomConfig;
    }

    /**
     * Starts the IR device manager only if it has not started, marks the runtime active, starts
     * the screen observer and initializes remote state, then resets the session flags. appStarted
     * is set last, so isAppStarted turns true only after every step here has run.
     */
    public void initApplication() {
        Logger.i("APPLICATION", "initApplication....,APPLICATION=" + toString());

        IrDeviceManager devManager = IrDeviceManager.getInstance();

        if (!devManager.isStarted()) {
            devManager.initDevManager();
        }
        destroyed = false;

        appRuntime = AppRuntime.getInstance();
        appRuntime.setActive(true);

        screenMonitor = AppStateObserver.getInstance();
        screenMonitor.start();

        RemoteStateManager.getInstance().init(getApplicationContext());
        storageHelper = new BrowserWebViewClient(getApplicationContext());
        bitmapManager = BitmapManager.getInstance();
        initialized = false;
        dataReady = true;
        readyFlag = true;
        rotationLocked = false;
        menuShown = false;
        loadNavigationNoticeFlag();
        lastIndex = -1;
        VariableManager.getInstance().loadSettings();
        appStarted = true;
    }

    public void saveDisplayedSceneId(int scene_id) {
        Logger.d("APPLICATION", "saveDisplayedSceneId..........scene_id = " + scene_id);
        AppPreferences.getInstance().getDefaultPreferences().edit().putInt("vaiable_displayed_scene_id", scene_id).apply();
    }

    public void saveDisplayedRemoteType(int remoteType) {
        Logger.d("APPLICATION", "saveDisplayedRemoteType " + remoteType);
        AppPreferences.getInstance().getDefaultPreferences().edit().putInt("vaiable_displayed_remote_type", remoteType).apply();
    }

    public void setNeedShowDeleteWebRemote(boolean needShowDeleteWebRemote) {
        AppPreferences.getInstance().getDefaultPreferences().edit().putBoolean("vaiable_need_show_delete_web_remote", needShowDeleteWebRemote).apply();
    }

    public void setNeedShowHtcDiyNotice (boolean needShowHtcDiyNotice) {
        AppPreferences.getInstance().getDefaultPreferences().edit().putBoolean("vaiable_need_show_htc_diy_notice", needShowHtcDiyNotice).apply();
    }

    public void setAutoSelectDev(boolean autoSelectDev){
        AppPreferences.getInstance().getDefaultPreferences().edit().putBoolean("vaiable_auto_select_dev", autoSelectDev).apply();
    }

    /**
     * A null id is ignored, which leaves any earlier id saved for that room.
     */
    public void saveRoomId(int roomNo, String remoteId) {
        if (remoteId != null) {
            AppPreferences.getInstance().getDefaultPreferences().edit().putString("room" + roomNo, remoteId).apply();
        }
    }

    /**
     * Builds a new list if destroyCreatedActivities set it to null.
     */
    public void addCreatedActivity(Activity mActivity) {
        if (createdActivities == null) {
            createdActivities = new ArrayList<Activity>();
        }
        createdActivities.add(mActivity);
    }

    /**
     * Also builds a new list when it is null; removing an activity that is not in the list changes
     * nothing.
     */
    public void removeCreatedActivity(Activity mActivity) {
        if (createdActivities == null) {
            createdActivities = new ArrayList<Activity>();
        }
        createdActivities.remove(mActivity);
    }

    public void addForegroundActivity(Activity mActivity) {
        foregroundActivities.add(mActivity);
    }

    public void addStackActivity(Activity mActivity) {
        if (stackActivities != null) {
            stackActivities.add(mActivity);
        }
    }

    public void removeStackActivity(Activity mActivity) {
        if (stackActivities != null && stackActivities.contains(mActivity)) {
            stackActivities.remove(mActivity);
        }
    }

    /**
     * Returns 90 when the saved value is 0 or the database read throws; any other saved value is
     * returned as it is.
     */
    public int getMaxVolume() {
        int maxVolume = 90;
        try {
            int savedVolume = DataBaseManager.getInstance().getVolumeSetting();
            if (savedVolume != 0) {
                maxVolume = savedVolume;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxVolume;
    }

    /**
     * False before initApplication and after destroyApp, while the observer is null.
     */
    public boolean isScreenOn() {
        return screenMonitor != null && screenMonitor.isScreenOn();
    }

    public void clearRemoteStatus() {
        RemoteStateManager.getInstance().fillSceneRemoteData();
    }

    /**
     * Tears down in this order: finish tracked activities, mark destroyed, close the local IR
     * database handle, stop the screen observer, clean bitmaps and remote state, destroy the IR
     * device manager, release the runtime, clear cached room and key data, stop JsonUtil, and
     * release VariableManager and the key image fetcher. With isRealDestroy true the process is
     * then killed; otherwise the OTT list is cleared and the current box reset.
     */
    public void destroyApp(boolean isRealDestroy) {
        Logger.w("APPLICATION", "destroy..........................................1");
        destroyCreatedActivities(isRealDestroy);
        Logger.w("APPLICATION", "destroy..........................................2");

        Logger.w("APPLICATION", "destroy..........................................3");

        destroyed = true;
        // Opens the local IR database through RemoteUtils only to close the returned handle
        // straight away.
        RemoteUtils.openLocalIrDb(this, "YOUR_IR_DB_KEY").close();


        Logger.e("APPLICATION", "保存配置信息并清除数据....");

        Logger.i("APPLICATION", "destroy....,APPLICATION=" + toString());



        if (screenMonitor != null) {
            screenMonitor.stop();
            screenMonitor = null;
        }
        Logger.w("APPLICATION", "destroy..........................................4");


        Logger.w("APPLICATION", "destroy..........................................5");
        // Calls clean on the singleton whether or not this object holds a bitmapManager reference.
        BitmapManager.getInstance().clean();
        if (bitmapManager != null) {
            BitmapManager.getInstance().clean();
            bitmapManager = null;
        } else {
            Logger.v("APPLICATION", "destroy....this.mBitmapManager=null");
        }

        Logger.w("APPLICATION", "destroy..........................................6");

        RemoteStateManager.getInstance().clean();

        Logger.w("APPLICATION", "destroy..........................................7");
        IrDeviceManager.getInstance().destroy();
        Logger.w("APPLICATION", "destroy..........................................8");
        if (appRuntime != null) {
            appRuntime.release();
        }

        Logger.w("APPLICATION", "destroy..........................................9");
        Logger.w("APPLICATION", "destroy..........................................10");
        roomConfig = null;
        roomRemote = null;
        initialized = false;
        remoteMap = null;
        appStarted = false;
        JsonUtil.stop();
        Logger.w("APPLICATION", "destroy..........................................11");

        Logger.e("APPLICATION", "保存配置信息并清除数据完成");

        VariableManager.releaseInstance();
        KeyImageFetcher.getInstance().destroy();
        killProcessIf(isRealDestroy);

        // Reached only when killProcessIf did not kill the process.
        getOttDevices().clear();
        startOttInit(null);
    }

    /**
     * Copies every non-null entry of the separate "USER_REMOTE_SERIALNUMBER" preferences file as
     * its toString() form, keyed by remote id as saveUserRemoteSerial writes it.
     */
    public Map<String, String> getUserRemoteSerials() {
        Map<String, String> remoteMap = new HashMap<String, String>();

        SharedPreferences sharedPreferences = AppPreferences.getInstance().getPreferences("USER_REMOTE_SERIALNUMBER");
        Map<String, ?> prefMap = sharedPreferences.getAll();
        Set<String> keys = prefMap.keySet();
        for (String key : keys) {
            Object obj = prefMap.get(key);
            if (obj != null) {
                remoteMap.put(key, obj.toString());
            }
        }

        return remoteMap;
    }

    public void saveUserRemoteSerial(String remoteId, String serial) {
        AppPreferences.getInstance().getPreferences("USER_REMOTE_SERIALNUMBER").edit().putString(remoteId, serial).apply();
    }

    /**
     * Computed once as the external storage root plus "/zaza/temp/cache". While storage is not
     * mounted it returns null and tries again on the next call.
     */
    public String getAppCacheBasePath() {
        if (cacheBasePath == null) {
            if (isExternalStorageMounted()) {
                cacheBasePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                cacheBasePath += "/zaza/temp/cache";
            }
        }

        Logger.w("APPLICATION", "getAppCacheBasePath................缓存跟根目录...........APP_CACHE_BASE_PATH = " + cacheBasePath);
        return cacheBasePath;
    }

    public void clearUserRemoteSerials() {
        AppPreferences.getInstance().getPreferences("USER_REMOTE_SERIALNUMBER").edit().clear().apply();
    }

    /**
     * Cleans remote state before reloading the scenes, then flags that a scene switch is under
     * way.
     */
    public void refreshRemoteData() {
        RemoteStateManager.getInstance().clean();
        RemoteStateManager.getInstance().reloadScenes();
        RemoteStateManager.getInstance().setSceneSwitching(true);
    }

    /**
     * Finishes each entry but leaves it in the list.
     */
    public void finishForegroundActivities() {
        for (Activity activity : foregroundActivities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void finishStackActivities() {
        for (Activity activity : stackActivities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void setRemoteMap(Map<String, Map<String, KeyGroupVertex>> remoteMap) {
        this.remoteMap = remoteMap;
    }

    /**
     * Matches this process's pid against the running processes. Returns null when no entry
     * matches, or when any exception occurs, including a null process list.
     */
    public static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == pid) {
                    return p.processName;
                }
            }
        }catch(Exception e){

        }
        return null;
    }

    /**
     * A process whose name contains ":mini" counts as the light process; both onCreate and
     * attachBaseContext skip their setup there.
     */
    public boolean isMiniProcess(){
        String processName = getProcessName(this);
        if(processName != null && processName.contains(":mini")){
            Log.e("loadDex", ":mini start!");
            return true;
        }
        return false;
    }

    /**
     * Outside the ":mini" process, runs all the app-level setup in order. Nothing here calls
     * initApplication; that comes later and separately.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if(isMiniProcess()){
            return;
        }

        UMShareAPI.get(this);
        Logger.v("APPLICATION", "IControlApplication........onCreate");
        // Stored before any step below that reaches getInstance or getAppContext.
        instance = this;

        // While a "tailfun_data" database exists, every start migrates data: the scene id resets
        // to 0, both saved air remote states are cleared, and an auto-login user is copied from
        // the old store as the current user with the login flag turned off.
        File db = new File(getDatabasePath("tailfun_data").getAbsolutePath());
        if (db.exists()) {
            Logger.e("APPLICATION", "update from old sdk,process saved data!");
            saveDisplayedSceneId(0);
            SharedPreferences.Editor editor = AppPreferences.getInstance().getDefaultPreferences().edit();
            editor.putString("vaiable_air_remote_state_new", null).apply();
            editor.putString("vaiable_air_remote_state", null).apply();
            if (VariableManager.getInstance().isUserAutoLogin()) {
                User user = VariableManager.getInstance().getOldUser();
                VariableManager.getInstance().saveCurrentUser(user);
                VariableManager.getInstance().setLoginFlag(false);
            }
        }

        // Left false when the device has no Bluetooth adapter.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            bluetoothEnabled = BluetoothAdapter.getDefaultAdapter()
                    .isEnabled();
        }

        FamilyClient.init(this, "YOUR_FAMILY_APP_KEY");

        // Picks the edition from package-name substrings, checked in order. The first match wins,
        // and unknown packages fall back to IXTETRO.
        String packageName = getPackageName();
        if (packageName.contains("com.zte.icontrol")) {
            appOwner = AppEdition.ZTE;
        } else if (packageName.contains("com.starone.icontrol")) {
            appOwner = AppEdition.ZTE_STARONE;
        } else if (packageName.contains("com.starplus.icontrol")) {
            appOwner = AppEdition.ZTE_STARPLUS;
        } else if (packageName.contains("com.tcl.icontrol")) {
            appOwner = AppEdition.TCL;
        } else if (packageName.contains("com.fitpro.icontrol")) {
            appOwner = AppEdition.FITPRO;
        } else if (packageName.contains("com.lenovo.icontrol")) {
            appOwner = AppEdition.LENOVO;
        } else if (packageName.contains("com.ixtetro.remote")) {
            appOwner = AppEdition.IXTETRO;
        } else if (packageName.contains("com.assistant.icontrol")) {
            // For this package the manifest UMENG_CHANNEL value, in upper case, picks the edition;
            // a missing value becomes empty and yields REMOTE_ASSISTANT.
            String umengChannel = ManifestMetaData.getString(getApplicationContext(), "UMENG_CHANNEL");
            umengChannel = umengChannel == null ? "" : umengChannel.toUpperCase();
            if (umengChannel.contains("TYD") || umengChannel.contains("ETEK")) {
                appOwner = AppEdition.TYD;
            } else if (umengChannel.contains("STARPLUS")) {
                appOwner = AppEdition.ZTE_STARPLUS;
            } else if (umengChannel.contains("ABOV")) {
                appOwner = AppEdition.ABOV;
            } else {
                appOwner = AppEdition.REMOTE_ASSISTANT;
            }
        }else if (packageName.contains("com.oppo.remotectrl")) {
            appOwner = AppEdition.OPPO;
        }else if (packageName.contains("com.ixtetro.icontrol")) {
            appOwner = AppEdition.IXTETRO;
        } else {
            appOwner = AppEdition.IXTETRO;
        }

        Logger.e("APPLICATION", "onCreate..pkgName = " + packageName + " , APPOWNER = " + appOwner);


        Language systemLanugage = Language.getSystemDefault();
        // The speech engine is set up only when the data-traffic notice flag is on and the system
        // language is simplified Chinese; its app id comes from R.string.app_id.
        if (VariableManager.getInstance().isNeedNoticeDataTraffic()) {
            if (systemLanugage == Language.SIMPLIFIED_CHINESE) {
                SpeechUtility.createUtility(getApplicationContext(), "appid=" + getString(R.string.app_id)
                        + ",engine_mode=msc,force_login=true");
            }
        }
        chineseLanguage = (systemLanugage == Language.SIMPLIFIED_CHINESE || systemLanugage == Language.TRADITIONAL_CHINESE);


        // Starts SocketService with the status action on every normal launch.
        Intent intent = new Intent(this, SocketService.class);
        intent.setAction("com.elnotra.socket.status");
        startService(intent);

        /**
         * 初始化百度地图
         */
        SDKInitializer.initialize(this);


        // Starts the notification service when notification control is on and there is at least
        // one widget remote id, or else at least one bound Bluetooth device.
        if (VariableManager.getInstance().isNotiControlOpen()) {

            List<String> brandIds = VariableManager.getInstance().getWidgetRemoteIds();

            if(brandIds != null && brandIds.size() > 0){

                VariableManager.startNotificationService();
            }else {

                List<BluetoothDeviceRecord> deviceRecords = BindDeviceStore.getBindDeviceList();
                if(deviceRecords != null && deviceRecords.size() > 0) {
                    VariableManager.startNotificationService();
                }
            }
        }

        AppUtils.init(this);
        AppUtils.register(this);

        // Without a "black" folder under the skin directory, the remote style falls back to the
        // white theme.
        if (!SkinFiles.fileExists(KeyImageLoader.skinDir + "/black")) {
            setDisplayType(Theme.white.value());
        }

        //TalkingData
        TCAgent.LOG_ON = false;
        TCAgent.init(this);


        // Trade SDK init runs asynchronously, and both callbacks are empty, so nothing here reacts
        // to the result.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Runs before onCreate and is skipped in the ":mini" process. Below API 21, when the recorded
     * digest of classes2.dex differs from the current one, it launches LoadResActivity and blocks
     * until they match or a time limit passes, then installs MultiDex.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Comes after super.attachBaseContext, so the process-name lookup can use this context's
        // system services.
        if(isMiniProcess()){
            return;
        }


        // 5.0（API 21）以下手动安装 MultiDex
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isDexUpdated(base)) {
                waitForDexLoad(base);
            }
            MultiDex.install(this);
        }
    }

    /**
     * True when the manifest digest of classes2.dex cannot be read, or when it differs from the
     * value saved under "dex2-SHA1-Digest" in preferences named after the version name. Example:
     * on a fresh install nothing is saved, so "" never equals a real digest, and the result stays
     * true until saveDexSha1 runs.
     */
    private boolean isDexUpdated(Context context) {
        String dex2SHA1 = readDexSha1(context);

        Log.e("loadDex", "dex2-sha1 "+dex2SHA1);

        if (dex2SHA1 == null){
            return true;
        }

        SharedPreferences sp = context.getSharedPreferences(
                PackageUtils.getPackageInfo2(context).versionName, Context.MODE_MULTI_PROCESS);
        String lastSHA1 = sp.getString("dex2-SHA1-Digest", "");

        return !dex2SHA1.equals(lastSHA1);
    }

    /**
     * Writes the current digest under the key that isDexUpdated compares against, which lets the
     * wait loop in waitForDexLoad end. MODE_MULTI_PROCESS lets a write from another process be
     * seen when the file is read again.
     */
    public void saveDexSha1(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                PackageUtils.getPackageInfo2(context).versionName, Context.MODE_MULTI_PROCESS);
        sp.edit().putString("dex2-SHA1-Digest",readDexSha1(context)).apply();
    }

    /**
     * Reads the SHA1-Digest attribute of the classes2.dex entry from the installed APK's JAR
     * manifest. Any failure, including a missing entry, gives null.
     */
    private String readDexSha1(Context context) {
        String sha1 = null;
        try {
            String key = "classes2.dex";
            ApplicationInfo appInfo = context.getApplicationInfo();
            String source = appInfo.sourceDir;
            JarFile jar = new JarFile(source);
            java.util.jar.Manifest mf = jar.getManifest();
            Map<String, Attributes> map = mf.getEntries();
            Attributes attributes = map.get(key);
            sha1 = attributes.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha1;
    }

    /**
     * Starts LoadResActivity in a new task, then polls every 200 ms until isDexUpdated turns false
     * or the wait passes the limit: 10 s, or 20 s below HONEYCOMB_MR1. Example: if the digest is
     * saved after 1.3 s, the loop exits after about seven polls.
     */
    public void waitForDexLoad(Context context) {

        long startWait = 0;

        Intent intent=new Intent();
        /*
        getPackageName():获取当前应用的包名；
        LoadResActivity是指即将要启动的Activity；
         */
        intent.setComponent(new ComponentName(getPackageName(), LoadResActivity.class.getName()));

        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        startWait = System.currentTimeMillis();
        long maxWait = 10000;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            maxWait = 20000;
        }

        while (isDexUpdated(context)) {
            try {
                long wait = System.currentTimeMillis() - startWait;
                Log.e("loadDex", "wait ms :" + wait);
                if (wait < maxWait) {
                    Thread.sleep(200);
                } else {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
