/*
 * Keeps the app's settings, flags, timestamps and small caches in one lazily built singleton. Most
 * values are read and written through the shared-preference stores that AppPreferences and
 * AirAdvanceSetPreferences provide, and fastjson turns lists and objects into strings. Some state
 * lives only in memory next to the stored values: the logged-in user, the free-order product, the
 * widget alpha table, and a soft-referenced message list that getMessages refills from the message
 * store after it is collected. Paired is/set methods compare stored times with the clock to decide
 * when to reload, show or prompt again. logout calls into the login, family, device, scene, plug
 * and payment managers in a fixed order.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.PriorDeviceHelper;
import com.elnotra.entity.AppEdition;
import com.elnotra.entity.FloatConfig;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.pay.PayManager;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.widget.NotificationRemoteService;
import com.elnotra.widget.WidgetSendHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.ad.entity.AdTip;
import com.ixtetro.airadvancedset.AirAdvanceSetPreferences;
import com.ixtetro.airadvancedset.AirAdvanceItem;
import com.ixtetro.callback.LoginApi;
import com.ixtetro.callback.StarInfoCallback;
import com.ixtetro.model.Advertisement;
import com.ixtetro.client.impl.StarClient;
import com.ixtetro.client.UserClient;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.icontrol.UserInfoActivity;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.icontrol.entity.Announcement;
import com.ixtetro.icontrol.entity.VersionInfo;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.util.LoginUtils;
import com.ixtetro.icontrol.util.RemoteIdUtils;
import com.ixtetro.icontrol.wallet.UserCoins;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.User;
import com.ixtetro.remote.sync.SyncConfigTip;
import com.ixtetro.scale.member.FamilyMemberManager;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.star.model.StarInfo;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.task.data.ReceiptInfo;
import com.ixtetro.task.data.TaskItem;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.ixtetro.zoreorder.product.ProductInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Only getInstance and releaseInstance are synchronized on the class. The instance's fields and
 * methods have no locking, so the in-memory caches below have no guard between threads. Every
 * write goes through an editor's apply, which updates the in-memory preference map at once and
 * writes to disk later. Because of this, a read in the same process sees the new value straight
 * after the call.
 */
public class VariableManager {

    /**
    * @Description: 只包括APP将软件包名为以下的认定为官方版本
    */
    public static boolean isOfficialPackage() {
        // The running package name is compared with three fixed names. isNeedPay only charges for
        // a remote when this returns true, so under any other package name every remote counts as
        // free.
        return IControlApplication.getAppContext().getPackageName().equals("com.ixtetro.remote") ||
                IControlApplication.getAppContext().getPackageName().equals("com.zaza.remote") ||
                IControlApplication.getAppContext().getPackageName().equals("com.zaza.remote.pay");
    }

    /**
     * Taken once in the constructor from IControlApplication.getAppContext(). It supplies the
     * package name, the content resolver, broadcasts and the contexts for UserClient and
     * StarClient.
     */
    private Context mContext;

    /**
     * Lives only in memory: it is false in every new instance and changes only through
     * setAdEnabled or a direct write to this public field.
     */
    public boolean adEnabled = false;

    /**
     * Memo of the logged-in user, filled by getCurrentUser and replaced by saveCurrentUser. logout
     * leaves it set, but getCurrentUser checks isLogin before this field, so it returns null while
     * logged out.
     */
    private User currentUser;

    /**
     * Holds three string resources, so an index into it must be 0, 1 or 2.
     */
    public static final int[] noticeBgTitles = new int[]{R.string.notice_bg_auto, R.string.notice_bg_white, R.string.notice_bg_black};//系统公告显示样式标题

    /**
     * Created by the first getInstance and dropped by releaseInstance.
     */
    private static VariableManager instance = null;

    /**
     * Keys are the stored widget alpha setting values 5, 15, ..., 95 and values are drawable
     * resource ids. initWidgetAlphaMap fills it once per instance.
     */
    private Map<Integer, Integer> widgetAlphaMap = new HashMap<Integer, Integer>();// 桌面插件背景色映射

    private TvForenotice tvForenotice = null;

    // 推送消息缓存（软引用）
    SoftReference<List<Advertisement>> messageCache = new SoftReference<List<Advertisement>>(new ArrayList<Advertisement>());

    /**
     * Lazy creation under the class lock, so two threads racing on the first call still get one
     * instance. The constructor reads IControlApplication.getAppContext(), so the application
     * context must already exist when this is first called.
     */
    public static synchronized VariableManager getInstance() {
        if (instance == null) {
            instance = new VariableManager();
        }
        return instance;
    }

    /**
     * After this, the next getInstance builds a fresh object. All in-memory state is lost (user
     * memo, free-order memo, message cache, startupDone, firstRunFlag, pendingIndex, adEnabled),
     * while every stored preference stays. Callers still holding the old object keep using it
     * apart from the new one.
     */
    public static synchronized void releaseInstance() {
        instance = null;
    }

    private VariableManager() {
        // The context is fixed for the instance's lifetime.
        mContext = IControlApplication.getAppContext();
    }

    /**
     * Loads on start what the app reads at once: the widget alpha map and the logged-in user.
     */
    public void loadSettings() {
        initWidgetAlphaMap();
        // Called for its side effect of filling currentUser from UserClient; the result is
        // dropped. While logged out, nothing is loaded.
        getCurrentUser();
    }

    /** Whether the scenes' remotes are as last synced; a remote saved into a scene clears it. */
    public void setSceneSynced(boolean synced) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("variables_scene_synced", synced).apply();
    }

    /** A set-top-box provider (room config) has been chosen for the current scene. */
    public boolean isStbProviderSelected() {
        return IControlApplication.getInstance().loadRoomConfig(RemoteStateManager.getInstance().getCurrentScene()) != null;
    }

    /** Read by IControlBaseActivity.checkAndShowAds: a closed pop-up ad is not shown again. */
    public void setPopupWindowAdClosed(Advertisement ad) {
        // The key is a prefix plus the ad's id, so each ad has its own flag. It is written to
        // getPreferences(), not the getVarPrefs() store used by most of this class. ad must not be
        // null.
        AppPreferences.getInstance().getPreferences().edit().putBoolean("var_popwindow_ad_closed" + ad.getId(), true).apply();
    }

    private void initWidgetAlphaMap() {
        // The isEmpty guard lets loadSettings and getWidgetAlphaResource both call this without
        // adding entries twice.
        if (widgetAlphaMap.isEmpty()) {
            widgetAlphaMap.put(5, R.drawable.img_widget_bg_alpha_95);
            widgetAlphaMap.put(15, R.drawable.img_widget_bg_alpha_85);
            widgetAlphaMap.put(25, R.drawable.img_widget_bg_alpha_75);
            widgetAlphaMap.put(35, R.drawable.img_widget_bg_alpha_65);
            widgetAlphaMap.put(45, R.drawable.img_widget_bg_alpha_45);
            widgetAlphaMap.put(55, R.drawable.img_widget_bg_alpha_55);
            widgetAlphaMap.put(65, R.drawable.img_widget_bg_alpha_35);
            widgetAlphaMap.put(75, R.drawable.img_widget_bg_alpha_25);
            widgetAlphaMap.put(85, R.drawable.img_widget_bg_alpha_15);
            widgetAlphaMap.put(95, R.drawable.img_widget_bg_alpha_5);
        }

    }

    /**
     * Static, but it reads the flag through the singleton. The service starts only when
     * var_open_noti_control is true (default false). A false flag starts nothing and stops
     * nothing.
     */
    public static void startNotificationService() {
        //开启快捷遥控器
        if (VariableManager.getInstance().isNotiControlOpen()) {
            Context context = IControlApplication.getAppContext();
            context.startService(new Intent(context, NotificationRemoteService.class));
        }
    }

    /**
     * Returns 0 when no time was ever stored, which makes isInactiveOverDay return true on its
     * first call.
     */
    private long getActiveTime() {
        return AppPreferences.getInstance().getVarPrefs().getLong("variables_last_active_time", 0);
    }

    private void updateActiveTime() {
        AppPreferences.getInstance().getVarPrefs().edit().putLong("variables_last_active_time", (new Date()).getTime()).apply();
    }

    /**
     * Memo of the stored free-order ProductInfo. getFreeOrderInfo and saveFreeOrderInfo set it,
     * and clearFreeOrderInfo nulls it.
     */
    ProductInfo freeOrderInfo;

    /**
     * Returns null both when the key was never written and when saveCompletedTasks(null) stored an
     * empty string. Otherwise the stored JSON array is parsed into a new list on each call.
     */
    public List<TaskItem> getCompletedTasks() {
        String ctasks_json = AppPreferences.getInstance().getVarPrefs().getString("completed_task", null);

        if (ctasks_json == null || ctasks_json.length() == 0) {
            return null;
        }

        return JSON.parseArray(ctasks_json, TaskItem.class);
    }

    public void saveCompletedTasks(List<TaskItem> ctasks) {
        if (ctasks == null) {
            // A null list is stored as an empty string rather than removed. getCompletedTasks
            // reads that empty string as "no tasks" and returns null.
            AppPreferences.getInstance().getVarPrefs().edit().putString("completed_task", "").apply();
        } else
            AppPreferences.getInstance().getVarPrefs().edit().putString("completed_task", JSON.toJSONString(ctasks)).apply();
    }

    /**
     * Changes the caller's list in place and removes only the first item whose id matches. For ids
     * [3, 5, 3] and task_id 3 the list becomes [5, 3]. The whole list is saved even when nothing
     * matched. A null or empty list returns before anything is saved.
     */
    public void removeCompletedTask(List<TaskItem> ctasks, int task_id) {
        if (ctasks == null || ctasks.size() == 0) {
            return;
        }

        Iterator<TaskItem> iterator = ctasks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == task_id) {
                iterator.remove();
                break;
            }
        }
        getInstance().saveCompletedTasks(ctasks);
    }

    /**
     * Never returns null or an empty list. A missing value, a value that fails to parse (the
     * exception is caught and printed) and an empty stored list all fall back to the three
     * built-in tips from defaultAdTips.
     */
    public List<AdTip> getAdTips() {
        String adtips_json = AppPreferences.getInstance().getVarPrefs().getString("var_adtips", null);

        List<AdTip> adtips = null;

        try {
            adtips = JSON.parseObject(adtips_json, new TypeReference<List<AdTip>>() {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adtips == null || adtips.size() == 0) {
            return defaultAdTips();
        }

        return adtips;
    }

    /**
     * Null or empty lists are ignored, so stored tips cannot be cleared here. The list and its
     * save time go in two separate edits, and isAdTipsExpired reads both of them.
     */
    public void saveAdTips(List<AdTip> adtips) {
        if (adtips == null || adtips.size() == 0) {
            return;
        }

        // The save time written on the next line is what isAdTipsExpired checks to decide when to
        // fetch again.
        AppPreferences.getInstance().getVarPrefs().edit().putString("var_adtips", JSON.toJSONString(adtips)).apply();
        AppPreferences.getInstance().getVarPrefs().edit().putLong("var_adtips_save_time", System.currentTimeMillis()).apply();
    }

    private AdTip createAdTip(String name, String img, String link) {
        AdTip adTip = new AdTip();
        adTip.setImg(img);
        adTip.setName(name);
        adTip.setLink(link);

        return adTip;
    }

    /**
     * Builds a new list on each call, so a caller that changes the result does not change later
     * defaults.
     */
    private List<AdTip> defaultAdTips() {
        List<AdTip> defaulTips = new ArrayList<AdTip>();
        defaulTips.add(createAdTip("9.9包邮", "icon_aipin",
                "https://temai.m.taobao.com/search.htm?pid=YOUR_TAOBAO_PID"));
        defaulTips.add(createAdTip("聚划算", "icon_juhuasuan",
                "https://s.click.taobao.com/t?e=m%3D2%26s%3DNbV%2FKqvSAZscQipKwQzePCperVdZeJviEViQ0P1Vf2kguMN8XjClAkLb5Pe%2FPUoZgugZOiBwlx0In6QN4btnA0BLmvX0cFBAMzN2p7t8OZ2eeCIjkFGUEVW00662PG2K8Cm%2FwUl4ESHO54LQ%2FVw1Lxl0BVAbWkQvcj5d26O5JTmy9kSv1cy7l8YOae24fhW0"));
        defaulTips.add(createAdTip("天猫超市", "icon_chaoshi",
                "https://s.click.taobao.com/t?e=m%3D2%26s%3DlX7NDYatvhgcQipKwQzePCperVdZeJviK7Vc7tFgwiFRAdhuF14FMWZKfqBibh6XMMgx22UI05Z4H1igNFUzGVF%2Be8%2B6L6PLCMrC21TkBj46KRd6mTIvBY7LAa3DUrM2zt5vEinufIVAFEHVckI7b%2BAxILj%2BrCAE2ikXK3%2FYevV%2BPGXoAieI2sTUS%2BugcJzEt2adxDlqtTsZb%2FwbojmmDrjY3QD1RjFLRQTwUfVLSLacCKkR8Mb495w1gkkfEjQ%2FomfkDJRs%2BhU%3D"));

        return defaulTips;
    }

    /**
     * Expired when the last save did not fall on today's local calendar day, or when no list is
     * stored. A save at 23:50 is expired at 00:10 the next day, twenty minutes later. The default
     * save time 0 is never today, so a device that has never saved is always expired.
     */
    public boolean isAdTipsExpired() {
        long last_save_time = AppPreferences.getInstance().getVarPrefs().getLong("var_adtips_save_time", 0);

        boolean is_sametoday = DateUtils.isToday(last_save_time);

        return !is_sametoday || AppPreferences.getInstance().getVarPrefs().getString("var_adtips", null) == null;
    }

    /**
     * Reads the stored JSON only while the memo is null. When nothing is stored, null comes back
     * and the next call tries the store again. Once the memo is set, later changes to the stored
     * value are not seen until clearFreeOrderInfo nulls it.
     */
    public ProductInfo getFreeOrderInfo() {
        if (freeOrderInfo == null) {
            String free_order_info_json = AppPreferences.getInstance().getVarPrefs().getString("var_key_free_order_info", null);
            if (free_order_info_json != null) {
                this.freeOrderInfo = JSON.parseObject(free_order_info_json, ProductInfo.class);
            }

            return this.freeOrderInfo;
        } else {
            return this.freeOrderInfo;
        }
    }

    public void saveFreeOrderInfo(ProductInfo info) {
        // A null argument is ignored, so removing the info must go through clearFreeOrderInfo.
        if (info == null)
            return;

        this.freeOrderInfo = info;
        AppPreferences.getInstance().getVarPrefs().edit().putString("var_key_free_order_info",
                JSON.toJSONString(info)).apply();
    }

    public void clearFreeOrderInfo() {
        this.freeOrderInfo = null;
        // putString with null removes the key in Android shared preferences. The next line resets
        // the tip flag to false, so shouldShowFreeOrderTip can return true again for the next
        // saved offer.
        AppPreferences.getInstance().getVarPrefs().edit().putString("var_key_free_order_info", null).apply();
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_key_free_order_tip_show", false).apply();
    }

    /**
     * Parses the stored JSON directly and skips the memo. An offer with isFreeBuy() set is never
     * expired. Otherwise it is fresh only if its update date falls on today's local day. No stored
     * info, or info without an update date, counts as expired.
     */
    public boolean isFreeOrderExpired() {
        String free_order_info_json = AppPreferences.getInstance().getVarPrefs().getString("var_key_free_order_info", null);
        if (free_order_info_json != null) {
            ProductInfo freeOrderInfo = JSON.parseObject(free_order_info_json, ProductInfo.class);
            if (freeOrderInfo.isFreeBuy()) {
                return false;
            }
            if (freeOrderInfo.getUpdateDate() != null) {
                return !DateUtils.isToday(freeOrderInfo.getUpdateDate().getTime());
            }
        }

        return true;
    }

    /**
     * Also refreshes the memo through getFreeOrderInfo. Returns true only for stored info that
     * supports the free offer while var_key_free_order_tip_show is still false.
     * setKeyFreeOrderTipShow(true) suppresses the tip, and clearFreeOrderInfo allows it again.
     */
    public boolean shouldShowFreeOrderTip() {
        freeOrderInfo = getFreeOrderInfo();
        if (freeOrderInfo != null && freeOrderInfo.isFreeSupport() &&
                !AppPreferences.getInstance().getVarPrefs().getBoolean("var_key_free_order_tip_show", false)) {
            return true;
        }
        return false;
    }

    /**
     * Null or empty tables are ignored. Storing errors also stamps the image-load time through
     * setImageLoadTime, so isNeedLoadImage returns false for the next 24 hours.
     */
    public void saveIxtetroUrlError(Hashtable<String, Integer> url_errors) {
        if (url_errors == null || url_errors.size() == 0)
            return;
        setImageLoadTime();
        AppPreferences.getInstance().getVarPrefs().edit().putString("ixtetro_url_error", JSON.toJSONString(url_errors)).apply();
    }

    /**
     * Returns "" when nothing is stored. Otherwise it returns the JSON object text of URL-to-count
     * entries, which callers must parse.
     */
    public String getIxtetroUrlError() {
        return AppPreferences.getInstance().getVarPrefs().getString("ixtetro_url_error", "");
    }

    /**
     * Every condition must hold, checked in order so that a null notice or null lists stop before
     * the later calls. The notice must list the number 201412 and this app's package name. The
     * window is strict: a notice whose start time equals now is not valid yet. Start and end times
     * must be non-null once the earlier checks pass.
     */
    public boolean isNoticeValid(Announcement notice) {

        Date now = new Date();
        return notice != null &&
                notice.getAppNOs() != null && notice.getAppNOs().contains(201412) &&
                notice.getPackageNames() != null && notice.getPackageNames().contains(mContext.getPackageName()) &&
                notice.getStart_time().before(now) && notice.getEnd_time().after(now);
    }

    public void saveWidgetRemoteIds(List<String> remote_ids) {
        // Keeps only the first four ids: six ids a to f store [a, b, c, d]. remote_ids must not be
        // null. subList returns a view of the caller's list, which is serialized right away.
        if (remote_ids.size() > 4) {
            List<String> sub_ids = remote_ids.subList(0, 4);
            remote_ids = sub_ids;
        }
        AppPreferences.getInstance().getVarPrefs().edit().putString("variables_widget_remote_ids", JSON.toJSONString(remote_ids)).apply();

        //刷新桌面插件
        WidgetSendHelper.getInstance().reloadWidgetRemotes();
    }

    /**
     * Returns a new empty list when nothing is stored, so callers can add to it. Otherwise the
     * stored JSON array is parsed.
     */
    public List<String> getWidgetRemoteIds() {
        List<String> ids = new ArrayList<String>();
        String widget_ids_json = AppPreferences.getInstance().getVarPrefs().getString("variables_widget_remote_ids", null);

        if (widget_ids_json != null)
            ids = JSON.parseObject(widget_ids_json, new TypeReference<List<String>>() {
            });

        return ids;
    }

    /**
     * Null or empty ids are ignored. A new id is appended. An id already present is left where it
     * is, not moved to the end. When the list grows past four, the oldest entry at index 0 is
     * dropped: [a, b, c, d] plus e gives [b, c, d, e].
     */
    public void addWidgetRemoteId(String remote_id) {
        if (remote_id == null || "".equals(remote_id)) {
            return;
        }

        List<String> ids = getWidgetRemoteIds();
        if (ids == null) {
            ids = new ArrayList<String>();
        }
        if (!ids.contains(remote_id)) {
            ids.add(remote_id);
        }
        if (ids.size() > 4) {
            ids.remove(0);
        }
        AppPreferences.getInstance().getVarPrefs().edit().putString("variables_widget_remote_ids", JSON.toJSONString(ids)).apply();
        WidgetSendHelper.getInstance().reloadWidgetRemotes();
    }

    /**
     * Removes only the first matching entry. The break right after remove ends the for-each before
     * its iterator is used again, which would otherwise throw ConcurrentModificationException. The
     * list is saved and widgets reloaded even when nothing matched.
     */
    public void removeWidgetRemoteId(String remote_id) {
        if (remote_id == null) {
            return;
        }

        List<String> ids = getWidgetRemoteIds();
        if (ids != null) {
            for (String id : ids) {
                if (id != null && id.equals(remote_id)) {
                    ids.remove(id);
                    break;
                }
            }
        }
        AppPreferences.getInstance().getVarPrefs().edit().putString("variables_widget_remote_ids", JSON.toJSONString(ids)).apply();
        WidgetSendHelper.getInstance().reloadWidgetRemotes();
    }

    /**
     * Stores a key of widgetAlphaMap, not a real alpha. getWidgetAlphaResource can only resolve
     * the ten keys 5, 15, ..., 95.
     */
    public void setWidgetBackgroundAlpha(int alpha) {
        AppPreferences.getInstance().getVarPrefs().edit().putInt("variables_widget_background_alpha", alpha).apply();
    }

    /**
     * @Description: 获取桌面插件背景透明度值（通过Key的值，不是真正的透明度的值）
     */
    public int getWidgetBackgroundAlpha() {
        // The default 95 maps to the img_widget_bg_alpha_5 drawable.
        return AppPreferences.getInstance().getVarPrefs().getInt("variables_widget_background_alpha", 95);
    }

    /**
     * @Description: 获取桌面插件背景色对应资源
     */
    public int getWidgetAlphaResource() {

        // Fills the map here too, so this works even if loadSettings was never called on this
        // instance.
        initWidgetAlphaMap();

        int widget_bg_transparency_key = getWidgetBackgroundAlpha();
        Logger.w("WidgetAlpha", "Widget Backgroud Alpha is " + widget_bg_transparency_key);
        // The stored key must be one of the map's ten keys. For any other value get returns null,
        // and unboxing it to int throws NullPointerException.
        return widgetAlphaMap.get(widget_bg_transparency_key);
    }

    /**
     * @Description: 将桌面插件遥控器id集合中的旧id替换为新id
     */
    public void refreshWidgetRemoteId(String old_remote_id, String new_remote_id) {
        Logger.d("VariableManager", "refrashWidgetRemoteId................" + "old_remote_id = " + old_remote_id + ",new_remote_id = " + new_remote_id);
        Logger.e("123456", "refrashWidgetRemoteId................" + "old_remote_id = " + old_remote_id + ",new_remote_id = " + new_remote_id);
        // Both ids must be non-empty. Otherwise the stored list is left unchanged.
        if (old_remote_id == null || "".equals(old_remote_id) || new_remote_id == null || "".equals(new_remote_id)) {
            return;
        }
        List<String> widget_remote_ids = getWidgetRemoteIds();
        if (widget_remote_ids == null || widget_remote_ids.size() == 0) return;
        // Each match is replaced in place at the same index, so the widget order is kept. No
        // reloadWidgetRemotes call is made here.
        for (int i = widget_remote_ids.size() - 1; i >= 0; i--) {
            String widget_remote_id = widget_remote_ids.get(i);
            if (widget_remote_id != null && widget_remote_id.equals(old_remote_id)) {
                Logger.w("VariableManager", "refrashWidgetRemoteId...............找到需要刷新的桌面插件遥控器id.....");

                widget_remote_ids.remove(i);
                widget_remote_ids.add(i, new_remote_id);
            }
        }
        AppPreferences.getInstance().getVarPrefs().edit().putString("variables_widget_remote_ids", JSON.toJSONString(widget_remote_ids)).apply();
    }

    /**
     * The login state is the flag LoginUtils keeps, not the presence of a stored user.
     */
    public boolean isLogin() {
        return LoginUtils.isLogin(IControlApplication.getAppContext());
    }

    public void setLoginFlag(boolean isLogin) {
        LoginUtils.setLogin(IControlApplication.getAppContext(), isLogin);
    }

    /**
     * Default false. No method in this class writes this key.
     */
    public boolean isUserAutoLogin() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("variables_user_auto_login", false);
    }

    /**
     * The order matters. The login flag is checked first, so a user memo left behind after logout
     * is not returned. When UserClient returns null the field stays null, and the next call asks
     * UserClient again.
     */
    public User getCurrentUser() {
        if (!isLogin()) {
            return null;
        }

        if (currentUser != null) {
            return currentUser;
        }

        currentUser = UserClient.getCurrentUser(mContext);
        return currentUser;
    }

    /**
     * Null is ignored. Otherwise the user is persisted through UserClient and becomes the memo
     * that getCurrentUser returns.
     */
    public void saveCurrentUser(User user) {
        if (user != null) {
            UserClient.saveCurrentUser(user, mContext);
            this.currentUser = user;
        }
    }

    public boolean isDigitalHead() {
        // Defaults to true until setDigitalHead writes a value.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("variables_digital_head", true);
    }

    public void setDigitalHead(boolean isDigitalHead) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("variables_digital_head", isDigitalHead).apply();
    }

    /**
     * True once two minutes have passed since the stored time: a load 90 seconds ago gives false,
     * 130 seconds ago gives true. The default 0 gives true. No method in this class writes this
     * key.
     */
    public boolean isNeedLoadIxtetroNotice() {
        long last_load_time = AppPreferences.getInstance().getVarPrefs().getLong("vaiable_need_load_ixtetro_notice", 0);
        Logger.d("VariableManager", "isNeedLoadIxtetroNotice..........................last_load_time = " + last_load_time);
        if ((new Date().getTime() - last_load_time) < (1000 * 60 * 2)) {
            return false;
        }

        return true;
    }

    /**
     * Each call parses a new Announcement, so changes to the returned object are lost unless
     * written back the way markIxtetroNoticeVisited does.
     */
    public Announcement loadIxtetroNotice() {
        String notice_json = AppPreferences.getInstance().getVarPrefs().getString("vaiable_cached_ixtetro_notice", null);
        Logger.d("VariableManager", "loadIxtetroNotice..........................notice_json = " + notice_json);

        if (notice_json == null) {
            return null;
        }

        return JSON.parseObject(notice_json, Announcement.class);
    }

    /**
     * Read, change, write: the cached notice is parsed, marked visited and stored again. When
     * nothing is cached, nothing is written.
     */
    public void markIxtetroNoticeVisited() {
        Announcement notice = loadIxtetroNotice();
        if (notice != null) {
            notice.setVisited(true);
            AppPreferences.getInstance().getVarPrefs().edit().putString("vaiable_cached_ixtetro_notice", JSON.toJSONString(notice)).apply();
        }
    }

    public boolean isVibratable() {
        // Defaults differ among these toggles: vibration defaults to true, repeat vibration and
        // voice prompt to false.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_vibratable", true);
    }

    public void setVibratable(boolean vibratable) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_vibratable", vibratable).apply();
    }

    public boolean isRepeatVibratable() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_repeat_vibratable", false);
    }

    public void setRepeatVibratable(boolean flag) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_repeat_vibratable", flag).apply();
    }

    public boolean isVoicePrompt() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_voice_prompt", false);
    }

    public void setVoicePrompt(boolean flag) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_voice_prompt", flag).apply();
    }

    /**
     * True after more than 12 hours (43,200,000 ms) since the stored time, and always true while
     * the key holds the default 0. No method in this class writes this key.
     */
    public boolean isNeedLoadSysNotice() {
        long last_load_time = AppPreferences.getInstance().getVarPrefs().getLong("vaiable_last_load_sys_notice_time", 0);

        if ((new Date().getTime() - last_load_time) > (1000l * 60 * 60 * 12)) {//12小时加载一次
            return true;
        }

        return false;
    }

    /**
     * True when no time is stored or more than 24 hours have passed. Because
     * setDoSomethingOnStartupTime stamps the time, the startup work runs at most once a day.
     */
    public boolean isNeedDoSomethingOnStartup() {
        long last_time = AppPreferences.getInstance().getVarPrefs().getLong("vaiable_need_do_something_while_startup", 0);

        if (last_time == 0 || (new Date().getTime() - last_time) > (1000l * 60 * 60 * 24)) {//24小时
            return true;
        }

        return false;
    }

    public void setDoSomethingOnStartupTime() {
        AppPreferences.getInstance().getVarPrefs().edit().putLong("vaiable_need_do_something_while_startup", new Date().getTime()).apply();
    }

    /**
     * The four editions listed always get true. For any other edition the stored flag decides,
     * with default false.
     */
    public boolean isNeedNoticeDataTraffic() {
        if (IControlApplication.appOwner == AppEdition.IXTETRO || IControlApplication.appOwner == AppEdition.OPPO
                || IControlApplication.appOwner == AppEdition.ZTE_STARONE
                || IControlApplication.appOwner == AppEdition.FITPRO) {
            return true;
        }

        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_need_notice_data_traffic", false);
    }

    /**
     * Writes true, which makes isNeedNoticeDataTraffic return true for every edition afterwards.
     */
    public void setNoticeDataTrafficShown() {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_need_notice_data_traffic", true).apply();
    }

    /**
     * Kept only in memory: false again after releaseInstance or a new process.
     */
    private boolean startupDone = false;

    public boolean isStartupDone() {
        return this.startupDone;
    }

    public void setStartupDone() {
        this.startupDone = true;
    }

    /**
     * In-memory flag that starts true on each instance. It is separate from isFirstRun, which
     * counts stored app runs.
     */
    boolean firstRunFlag = true;

    public boolean isFirstRunFlag() {
        return firstRunFlag;
    }

    public void setFirstRunFlag(boolean firstRun) {
        this.firstRunFlag = firstRun;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    /**
     * Returns a device type only when the stored stub's ROM equals the current
     * PriorDeviceHelper.getRom(). No stored stub, a ROM mismatch, or any exception (bad JSON, a
     * null ROM, a device name DeviceType.valueOf does not know) gives null. No method in this
     * class writes this key.
     */
    public DeviceType getSamsungDevice() {
        String stub_json = AppPreferences.getInstance().getVarPrefs().getString("vaiable_samsung_driver_stub", null);

        if (stub_json == null)
            return null;

        try {
            SamsungDriverStub stub = JSON.parseObject(stub_json, SamsungDriverStub.class);
            String rom = PriorDeviceHelper.getRom();
            Logger.w("VariableManager", "getSamsungDevice.....#........rom = " + rom + " , stub = " + stub_json);
            if (!rom.equals(stub.getRom())) {
                return null;
            }
            return DeviceType.valueOf(stub.getDevice());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setHasSbtRemote(boolean hasSbt) {
        // A plain stored flag; hasSbtRemote defaults to false.
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_has_sbt_remote", hasSbt).apply();
    }

    public boolean hasSbtRemote() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_has_sbt_remote", false);
    }

    public boolean isEpgOnlyUseWifi() {
        // Defaults to false until setEpgOnlyUseWifi writes a value.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_epg_only_use_wifi", false);
    }

    public void setEpgOnlyUseWifi(boolean wifiOnly) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_epg_only_use_wifi", wifiOnly).apply();
    }

    public void saveSyncConfigTip(SyncConfigTip tip) {
        AppPreferences.getInstance().getVarPrefs().edit().putString("var_sync_configy_tip", JSON.toJSONString(tip)).apply();
    }

    public SyncConfigTip getSyncConfigTip() {
        // Returns null when no tip was saved. Otherwise the stored JSON is parsed into a new
        // object.
        String tip_json = AppPreferences.getInstance().getVarPrefs().getString("var_sync_configy_tip", null);

        if (tip_json == null)
            return null;

        return JSON.parseObject(tip_json, SyncConfigTip.class);
    }

    /**
     * Returns null until saveFloatViewLayout has stored a layout.
     */
    public FloatConfig getFloatViewLayout() {
        String info = AppPreferences.getInstance().getVarPrefs().getString("var_float_view_layout", null);

        if (info == null)
            return null;

        return JSON.parseObject(info, FloatConfig.class);
    }

    public void saveFloatViewLayout(FloatConfig info) {

        String json = JSON.toJSONString(info);
        AppPreferences.getInstance().getVarPrefs().edit().putString("var_float_view_layout", json).apply();
    }

    public void setAppUpdateTime() {
        // Stamps now; isAppUpdateCheckNeeded then stays false for the rest of today's local
        // calendar day.
        AppPreferences.getInstance().getVarPrefs().edit().putLong("app_update_time", new Date().getTime()).apply();
    }

    /**
     * Works by calendar day, not by 24 hours: a stamp at 23:59 allows a new check at 00:00. The
     * default 0 always needs a check.
     */
    public boolean isAppUpdateCheckNeeded() {
        long time = AppPreferences.getInstance().getVarPrefs().getLong("app_update_time", 0);
        return !DateUtils.isToday(time);
    }

    /**
     * Returns null when the key is missing or holds an empty string.
     */
    public VersionInfo getAppUpdateVersion() {
        String version_json = AppPreferences.getInstance().getVarPrefs().getString("app_update_version", null);

        if (version_json == null || version_json.length() == 0)
            return null;

        return JSON.parseObject(version_json, VersionInfo.class);
    }

    public void saveAppUpdateVersion(VersionInfo info) {
        // A null argument removes the key, after which getAppUpdateVersion returns null.
        if (info == null)
            AppPreferences.getInstance().getVarPrefs().edit().remove("app_update_version").apply();
        else
            AppPreferences.getInstance().getVarPrefs().edit().putString("app_update_version", JSON.toJSONString(info)).apply();
    }

    public void checkSysRotate() {
        try {

            String deviceName = Build.BRAND.toLowerCase();
            // The expected ACCELEROMETER_ROTATION value is 0 for the two brand strings listed and
            // 1 for any other brand, and the stored flag records whether the setting matches it. A
            // brand that lowercases to one of those strings with rotation 0 stores true. Any other
            // brand with rotation 1 also stores true.
            boolean rotation = Settings.System.getInt(mContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == (deviceName.equals("vivo") || deviceName.equals("oppo") ? 0 : 1);

            AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_sys_rotate_before_startup", rotation).apply();
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean isSysRotateBeforeStartup() {
        // Defaults to false until checkSysRotate has stored a value.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_sys_rotate_before_startup", false);
    }

    public long getPhoneCalledTime(String code, int remote_id, String key) {
        // The key is the prefix with code, remote_id and key appended in that order, with no
        // separator. The result is 0 until savePhoneCalled stamps it.
        return AppPreferences.getInstance().getVarPrefs().getLong("service_phone_called" + code + remote_id + key, 0);
    }

    public void savePhoneCalled(String code, int remote_id, String key) {
        AppPreferences.getInstance().getVarPrefs().edit().putLong("service_phone_called" + code + remote_id + key, System.currentTimeMillis()).apply();
    }

    /**
     * Counts starts only up to 4: the value is raised only while it is 3 or less, so 3 becomes 4
     * and 4 stays 4.
     */
    public void increaseStartTime() {
        int startTime = AppPreferences.getInstance().getVarPrefs().getInt("vaiable_start_time", 0);
        if (startTime <= 3) {
            startTime++;
            AppPreferences.getInstance().getVarPrefs().edit().putInt("vaiable_start_time", startTime).apply();
        }
    }

    /**
     * isAdJump:(判断是否跳转过，true为跳转过)
     */
    public boolean isAdJump(String code) {
        // One flag per code appended to the prefix. Default false. No method in this class writes
        // it.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_ad_jump" + code, false);
    }

    /**
     * @param remoteId
     * @param map      存空调操作数据的容器
     * @Description: 保存空调操作数据
     */
    public void saveSendsStateList(String remoteId, List<AirAdvanceItem> map) {
        // One entry per remote id, in the sends-state store that AirAdvanceSetPreferences
        // provides, kept apart from the other air counters below.
        String state_map = JSON.toJSONString(map);
        AirAdvanceSetPreferences.getInstance().getSendsStatePreferences().edit().putString("air_advanceset_sends_state_list" + remoteId, state_map).apply();
    }

    /**
     * @Description: 获取空调操作数据
     */
    public List<AirAdvanceItem> getSendsStateList(String remoteId) {
        // Returns null when nothing is stored or parsing fails. The parse exception is caught and
        // dropped.
        List<AirAdvanceItem> map = null;

        String state_map = AirAdvanceSetPreferences.getInstance().getSendsStatePreferences().getString("air_advanceset_sends_state_list" + remoteId, null);
        try {
            map = JSON.parseArray(state_map, AirAdvanceItem.class);
        } catch (Exception e) {

        }
        return map;
    }

    /**
     * @Description: 判断空调是否在操作功能(开关或控温)
     */
    public boolean isAirOperation(String remoteId) {
        // Defaults to true, so a remote with no stored flag counts as operable.
        return AirAdvanceSetPreferences.getInstance().getIsOperationPreferences().getBoolean("air_advanceset_isoperation" + remoteId, true);
    }

    /**
     * @param isOpeation
     * @Description: 用来表示是否空调操作了操作的开关或控温true为可以操作.false为不能操作
     */
    public void setAirOperation(String remoteId, boolean isOpeation) {
        AirAdvanceSetPreferences.getInstance().getIsOperationPreferences().edit().putBoolean("air_advanceset_isoperation" + remoteId, isOpeation).apply();
    }

    /**
     * @param intervalTime
     * @Description: 保存发送指令的时间。用来计算间隔时间的变化差异
     */
    public void setAirIntervalTime(String remoteId, long intervalTime) {
        // The stored time is per remote id and defaults to 0 in getAirIntervalTime.
        AirAdvanceSetPreferences.getInstance().getIntervalTimePreferences().edit().putLong("air_advanceset_interval_time" + remoteId, intervalTime).apply();
    }

    /**
     * @Description: 获取发送指令的时间。用来计算间隔时间的变化差异
     */
    public long getAirIntervalTime(String remoteId) {
        return AirAdvanceSetPreferences.getInstance().getIntervalTimePreferences().getLong("air_advanceset_interval_time" + remoteId, 0);
    }

    /**
     * @Description: 获取统计空调操作开关与上下次数值
     */
    public int getAirCountNumber(String remoteId) {
        // Like the getters below, it reads a per-remote int from its own preference store and
        // defaults to 0.
        return AirAdvanceSetPreferences.getInstance().getCountPreferences().getInt("air_advanceset_count_number" + remoteId, 0);
    }

    /**
     * @param countNumber
     * @Description: 保存统计空调操作开关与上下次数值
     */
    public void setAirCountNumber(String remoteId, int countNumber) {
        AirAdvanceSetPreferences.getInstance().getCountPreferences().edit().putInt("air_advanceset_count_number" + remoteId, countNumber).apply();
    }

    /**
     * @Description: 获取统计空调控温数据差值
     */
    public int getAirCountSubtractNumber(String remoteId) {
        return AirAdvanceSetPreferences.getInstance().getCountSubtractPreferences().getInt("air_advanceset_count_subtract_number" + remoteId, 0);
    }

    /**
     * @param countSubtract
     * @Description: 保存统计空调控温数据差值
     */
    public void setAirCountSubtractNumber(String remoteId, int countSubtract) {
        AirAdvanceSetPreferences.getInstance().getCountSubtractPreferences().edit().putInt("air_advanceset_count_subtract_number" + remoteId, countSubtract).apply();
    }

    /**
     * @Description: 获取发送前两条指令的数据
     */
    public int getAirCountSendsNumber(String remoteId) {
        return AirAdvanceSetPreferences.getInstance().getCountSendsPreferences().getInt("air_advanceset_count_sends_number" + remoteId, 0);
    }

    /**
     * @param sendsNumber
     * @Description: 保存发送前两条指令的数据
     */
    public void setAirCountSendsNumber(String remoteId, int sendsNumber) {
        AirAdvanceSetPreferences.getInstance().getCountSendsPreferences().edit().putInt("air_advanceset_count_sends_number" + remoteId, sendsNumber).apply();
    }

    /**
     * @param channel
     * @Description: 重置指定key的上传状态
     */
    public void resetRemoteUpload(String channel) {
        // Null or empty channels are ignored. Each channel has two entries in the upload store: an
        // int under the channel itself, set to 0 here, and a boolean under channel plus
        // "&uploaded", cleared by setUploaded. Widgets are reloaded afterwards.
        if (channel == null || channel.equals("")) {
            return;
        }

        AppPreferences.getInstance().getUploadPrefs().edit().putInt(channel, 0).apply();
        setUploaded(channel, false);

        WidgetSendHelper.getInstance().reloadWidgetRemotes();

    }

    /**
     * The flag is stored under key plus "&uploaded", beside resetRemoteUpload's int stored under
     * the bare key.
     */
    public void setUploaded(String key, boolean uploaded) {
        if (key == null || key.equals("")) {
            return;
        }

        AppPreferences.getInstance().getUploadPrefs().edit().putBoolean(key + "&uploaded", uploaded).apply();
    }

    /**
     * A null or empty id counts as already noticed, so it never gets a prompt. Other ids default
     * to false until setTvPowerNoticed runs.
     */
    public boolean isTvPowerNoticed(String remote_id) {
        if (remote_id == null || remote_id.equals(""))
            return true;

        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_tv_power_noticed" + remote_id, false);
    }

    /**
     * One-way: nothing in this class sets the flag back to false.
     */
    public void setTvPowerNoticed(String remote_id) {
        if (remote_id == null || remote_id.equals(""))
            return;

        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_tv_power_noticed" + remote_id, true).apply();
    }

    /**
     * The message store is keyed by message id. A missing or unparsable entry gives null; the
     * parse exception is dropped.
     */
    public Advertisement getIxtetroMessage(String id) {
        String msg_json = AppPreferences.getInstance().getMessagePrefs().getString(id, null);

        Advertisement msg = null;

        if (msg_json == null)
            return null;

        try {
            msg = JSON.parseObject(msg_json, Advertisement.class);
        } catch (Exception e) {

        }

        return msg;
    }

    /**
     * The message is logged before the null check. Null messages and ids that are blank after
     * trimming are not stored. The entry is keyed by the untrimmed id.
     */
    public void saveIxtetroMessage(Advertisement msg) {
        Logger.d("VariableManager", "saveIxtetroMessage..........................message = " + JsonUtil.toJSONString(msg));
        if (msg == null)
            return;

        if (msg.getId() == null || msg.getId().trim().equals(""))
            return;

        AppPreferences.getInstance().getMessagePrefs().edit().putString(msg.getId(), JSON.toJSONString(msg)).apply();
    }

    /**
     * Null or empty lists return early, so stored messages are only cleared when there is a
     * replacement list.
     */
    public void saveIxtetroMessages(List<Advertisement> messages) {
        Logger.d("VariableManager", "saveIxtetroMessage..........................messages = " + messages);
        if (messages == null)
            return;

        if (messages.size() == 0)
            return;

        //保存新消息前先清除所有原消息
        AppPreferences.getInstance().getMessagePrefs().edit().clear().apply();

        // The cache takes the new list, so getMessages returns these messages, not the ones cleared.
        messageCache = new SoftReference<List<Advertisement>>(messages);

        for (Advertisement msg : messages) {
            saveIxtetroMessage(msg);
        }
    }

    /**
     * Returns a new empty list when nothing is stored. Otherwise it returns the parsed JSON array.
     */
    public List<String> getShowedAdNotices() {

        String ids_json = AppPreferences.getInstance().getVarPrefs().getString("vaiable_showed_ad_notice", "");

        if (ids_json.length() == 0) {
            return new ArrayList<String>();
        }

        List<String> idlist = JSON.parseObject(ids_json, List.class);

        return idlist;
    }

    /**
     * Ids are appended without a duplicate check, so showing the same notice twice stores its id
     * twice.
     */
    public void addShowedAdNotice(String adnotice_id) {

        List<String> list = getShowedAdNotices();

        list.add(adnotice_id);

        AppPreferences.getInstance().getVarPrefs().edit().putString("vaiable_showed_ad_notice", JSON.toJSONString(list)).apply();
    }

    /**
     * Works by local calendar day: messages load again on the first check each day, and the
     * default 0 always loads. The stamp is set by setIxtetroMessageLoadTime.
     */
    public boolean isNeedLoadIxtetroMessage() {
        long last_load_time = AppPreferences.getInstance().getVarPrefs().getLong("vaiable_last_load_ixtetro_message_time", 0);
        return !DateUtils.isToday(last_load_time);
    }

    /**
     * The timestamp is also set by saveIxtetroUrlError.
     */
    public boolean isNeedLoadImage() {
        long last_load_time = AppPreferences.getInstance().getVarPrefs().getLong("vaiable_last_load_image_time", 0);

        // 24 hours is 86,400,000 ms, which fits in an int. The default 0 always needs a load.
        if ((new Date().getTime() - last_load_time) > (1000 * 60 * 60 * 24)) {//24小时加载一次图片
            return true;
        }

        return false;
    }

    /**
     * True after more than 2 hours since setAdNoticeShownTime: shown at 10:00, a check at 11:59
     * gives false and 12:01 gives true. The default 0 gives true.
     */
    public boolean isNeedShowAdNotice() {
        long last_show_time = AppPreferences.getInstance().getVarPrefs().getLong("vaiable_last_show_ad_notice", 0);

        if ((new Date().getTime() - last_show_time) > (1000 * 60 * 60 * 2)) {//2小时显示一次广告
            return true;
        }

        return false;
    }

    public void setAdNoticeShownTime() {
        AppPreferences.getInstance().getVarPrefs().edit().putLong("vaiable_last_show_ad_notice", new Date().getTime()).apply();
    }

    public void setImageLoadTime() {
        AppPreferences.getInstance().getVarPrefs().edit().putLong("vaiable_last_load_image_time", new Date().getTime()).apply();
    }

    public void setIxtetroMessageLoadTime() {
        AppPreferences.getInstance().getVarPrefs().edit().putLong("vaiable_last_load_ixtetro_message_time", new Date().getTime()).apply();
    }

    public int getUiOrientation(int group_id) {
        // One orientation per group id, defaulting to 1.
        return AppPreferences.getInstance().getVarPrefs().getInt("vaiable_ui_orientation" + group_id, 1);
    }

    public void saveUiOrientation(int orientation, int group_id) {
        AppPreferences.getInstance().getVarPrefs().edit().putInt("vaiable_ui_orientation" + group_id, orientation).apply();
    }

    public void saveNewFuncIntroVersion(int group_id, int version) {
        // One intro version per group id. getNewFuncIntroVersion defaults to 0.
        AppPreferences.getInstance().getVarPrefs().edit().putInt("var_new_func_intro_version" + group_id, version).apply();
    }

    public int getNewFuncIntroVersion(int group_id) {
        return AppPreferences.getInstance().getVarPrefs().getInt("var_new_func_intro_version" + group_id, 0);
    }

    /**
     * A stored address wins. When none is stored, five device types have a built-in device node
     * path and every other type gets "". For example, LATTICE_SPI with nothing saved returns
     * "/dev/spidev0.0". A null type gives "".
     */
    public String getDeviceAddress(DeviceType type) {
        if (type == null)
            return "";

        String addr = AppPreferences.getInstance().getDevicePrefs().getString(type.toString(), "");

        if (addr.equals("")) {
            switch (type) {
                case LATTICE_UART:
                    addr = "/dev/ttyMT3";
                    break;
                case LATTICE_I2C:
                    addr = "/dev/lts_drv";
                    break;
                case LATTICE_SPI:
                    addr = "/dev/spidev0.0";
                    break;
                case TN_I2C:
                    addr = "/dev/i2c-2";
                    break;
                case IXTETRO_DEVICE_G:
                    addr = "/dev/ttyMT0";
                    break;
                default:
                    break;
            }
        }
        return addr;
    }

    public void saveDeviceAddress(DeviceType type, String addr) {

        // Null type or address is ignored. Saving "" makes getDeviceAddress fall back to the
        // built-in path again.
        if (type == null || addr == null)
            return;

        AppPreferences.getInstance().getDevicePrefs().edit().putString(type.toString(), addr).apply();
    }

    public void logout() {
        // The login flag is cleared first, so getCurrentUser returns null from here on.
        // authClient.logout is therefore handed the currentUser field directly; calling the getter
        // at that point would pass null.
        getInstance().setLoginFlag(false);
        LoginApi authClient = new UserClient(IControlApplication.getAppContext());
        FamilyManager.release();
        authClient.logout(currentUser);
        FamilyMemberManager.getInstance().clear();
        // Resets the first-gold value to 0 along with the rest of the account state.
        VariableManager.getInstance().setFirstGold(0);

        DeviceManager.getInstance().setState(3);
        DeviceManager.getInstance().setListener(null);
        // Registered receivers for the logout action run after the family, member and device state
        // above has been reset.
        IControlApplication.getOrCreateInstance().sendBroadcast(new
                Intent("com.elnotra.broadcast.logout"));

        /*注销wifi插座*/
        WifiPlugManager.getInstance().logout();

        /*注销topband设备*/
        RfDeviceManager.getInstance().clearAll();

        //退出账号，销毁当前情景列表
        SceneManager.getSceneManager().clearScenes();

        //清空插座开机状态
        WifiPlugManager.getInstance().setPlugState(new WifiPlugState());

        //清空免费活动信息
        VariableManager.getInstance().clearFreeOrderInfo();

        //清除充值收据信息
        PayManager.getInstance(IControlApplication.getAppContext()).setReceipt((ReceiptInfo) null);


        //更新设备信息
        if (IrDeviceManager.getInstance().isDevConnected()) {
            DeviceType devType = IrDeviceManager.getInstance().getDeviceType();
            Log.e("VariableManager", "UpDeviceInfo....devType=" + devType);
            if (devType == DeviceType.TQ_IR_SOCKET_OUTLET && IrDeviceManager.getInstance().getDevice() != null) {
                IrDeviceManager.getInstance().getDevice().destory();
                IrDriveSettings.saveSocketToken(null);
                IrDeviceManager.getInstance().sendCheckDevsRequest(UserInfoActivity.class);
            } else if (devType == DeviceType.TQ_SUPER && IrDeviceManager.getInstance().getDevice() != null) {
                IrDeviceManager.getInstance().getDevice().destory();
                IrDriveSettings.saveSocketToken(null);
                IrDeviceManager.getInstance().sendCheckDevsRequest(UserInfoActivity.class);
            }
        }

        // Sent last, after all state above has been cleared.
        new Event(50001).send();

    }

    /**
     * Returns null when logged out. When logged in, it returns a User that stays empty if
     * variables_user_json is missing or empty. Only the birthday read is guarded: a failure there
     * is logged and skipped. A missing sex entry makes equals throw, and "Male" maps to 1 while
     * any other value maps to 0.
     */
    public User getOldUser() {
        User user = null;
        if (isLogin()) {
            user = new User();
            String str = AppPreferences.getInstance().getVarPrefs().getString("variables_user_json", "");
            if (!str.equals("")) {
                JSONObject result1 = JSONObject.parseObject(str);
                try {
                    user.setBirthday(result1.getDate("birthday"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("VariableManager", "getOldUser.............get user birthday error:" + result1);
                }
                user.setEmail(result1.getString("email"));
                user.setName(result1.getString("nickName"));
                user.setSex(result1.getString("sex").equals("Male") ? 1 : 0);
            }
        }
        return user;
    }

    /**
     * 判断今天这次是否第一次打开应用
     */
    public boolean isFirstOpenToday() {
        long lastOpenDay = AppPreferences.getInstance().getVarPrefs().getLong("var_last_open_time_day", 0);

        // Day number since the epoch in UTC (86,400,000 ms per day), not the local day. In UTC+8
        // the day therefore changes at 08:00 local time.
        long currentDay = new Date().getTime() / (24 * 3600 * 1000);

        // Writing the new day means only the first call of each UTC day returns true; later calls
        // the same day return false.
        if (currentDay != lastOpenDay) {
            AppPreferences.getInstance().getVarPrefs().edit().putLong("var_last_open_time_day", currentDay).apply();
            return true;
        }

        return false;
    }

    public void setBuyed() {
        // One-way flag; nothing in this class reads or clears it.
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_boolean_buyed", true).apply();
    }

    public boolean isShortcutCreated() {
        // Set once by setShortcutCreated and never cleared here.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_shortcut", false);
    }

    public void setShortcutCreated() {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_shortcut", true).apply();
    }

    /**
     * True when more than 24 hours have passed since the stored stamp. The stamp is refreshed only
     * when true is returned, so it marks the last true result, not the last activity. Stamp at day
     * 1 08:00: a check at day 2 07:00 gives false, and day 2 09:00 gives true and moves the stamp.
     */
    public boolean isInactiveOverDay() {

        long active_time = getActiveTime();

        boolean over_day = (new Date().getTime() - active_time) > (24 * 3600 * 1000);

        if (over_day) {
            updateActiveTime();
        }

        return over_day;
    }

    /**
     * @Description: 用户资产信息-缓存过期控制器
     */
    public boolean isNeedUpdateUserAssets() {
        // Fresh for 2 hours after a non-zero stamp. A stamp of 0, which setUserAssetsOverdue
        // writes, always forces an update.
        long last_update_time = AppPreferences.getInstance().getVarPrefs().getLong("variables_assets_last_update_time", 0);

        if (last_update_time != 0 && (new Date().getTime() - last_update_time) <= (2 * 3600 * 1000)) {//2小时
            Logger.i("VariableManager", "isNeedUpdateUserAssets.............用户资产信息缓存有效");
            return false;
        }

        Logger.w("VariableManager", "isNeedUpdateUserAssets.............需要更新用户资产信息");
        return true;
    }

    /**
     * @Description:设置用户资产信息缓存过期
     */
    public void setUserAssetsOverdue() {
        // The 0 stamps and the nulls written below (a null value removes the key) make
        // getUserAssets and getBoughtRemoteIds return null until new values are stored.
        Logger.w("VariableManager", "setUserAssetsOverdue.............设置用户资产缓存无效");
        AppPreferences.getInstance().getVarPrefs().edit().putLong("variables_assets_last_update_time", 0).apply();
        AppPreferences.getInstance().getVarPrefs().edit().putString("variables_user_assets", null).apply();

        Logger.w("VariableManager", "setUserAssetsOverdue.............设置用户已购买ids缓存无效");
        AppPreferences.getInstance().getVarPrefs().edit().putLong("variables_buyed_ids_last_update_time", 0).apply();
        AppPreferences.getInstance().getVarPrefs().edit().putString("variables_paid_remote_ids", null).apply();

        getBoughtRemoteIds(new ConfigMarker() {
        });
        getUserAssets(new StateMarker() {
        });

        // Tells receivers of this action that both caches are now stale.
        mContext.sendBroadcast(new Intent("action_user_assets_overdue"));
    }

    /**
     * @Description: 用户已购买ids-缓存过期控制器
     */
    public boolean isNeedUpdateBoughtIds() {
        // Same rule as the assets check, but the window is 24 hours. A stamp of 0 forces an
        // update.
        long last_update_time = AppPreferences.getInstance().getVarPrefs().getLong("variables_buyed_ids_last_update_time", 0);

        if (last_update_time != 0 && (new Date().getTime() - last_update_time) <= (24 * 3600 * 1000)) {//24小时
            Logger.i("VariableManager", "isNeedUpdateUserAssets.............用户已购买ids信息缓存有效");
            return false;
        }

        Logger.w("VariableManager", "isNeedUpdateUserAssets.............需要更新用户已购买ids信息");
        return true;
    }

    /**
     * @Description: 是否可以弹出“去市场评分”窗口
     */
    public boolean isNeedShowGoMarkets() {
        // Needs at least 20 runs. The wait after the last showing is 7 days times the reject
        // count: two rejections mean more than 14 days, and zero rejections need only any elapsed
        // time. A stored last-show time equal to 1111111111 blocks the dialog for good.
        boolean is_need_show = false;
        int app_run_times = AppPreferences.getInstance().getVarPrefs().getInt("variables_app_run_times", 0);

        Logger.w("VariableManager", "isNeedShowGoMarkets.....................appRunTimes = " + app_run_times);
        if (app_run_times >= 20) {
            int reject_go_time = AppPreferences.getInstance().getVarPrefs().getInt("variables_reject_go_market_time", 0);
            long last_show_time = AppPreferences.getInstance().getVarPrefs().getLong("variables_last_show_market_time", 0);
            Logger.w("VariableManager", "isNeedShowGoMarkets.....................lastShowTime = " + last_show_time);
            // The 1000l literal makes the whole product a long.
            if (last_show_time != 1111111111l && (new Date().getTime() - last_show_time) > (1000l * 60 * 60 * 24 * 7 * reject_go_time)) {
                Logger.i("VariableManager", "isNeedShowGoMarkets.........可以去弹出“去市场评分”窗口");
                is_need_show = true;
            }
        }

        return is_need_show;
    }

    /**
     * A null date stores the current time.
     */
    public void setMarketShowTime(Date date) {
        if (date == null) {
            date = new Date();
        }
        AppPreferences.getInstance().getVarPrefs().edit().putLong("variables_last_show_market_time", date.getTime()).apply();
    }

    public void increaseRejectGoMarketTime() {
        int reject_go_market_time = AppPreferences.getInstance().getVarPrefs().getInt("variables_reject_go_market_time", 0);
        reject_go_market_time++;
        AppPreferences.getInstance().getVarPrefs().edit().putInt("variables_reject_go_market_time", reject_go_market_time).apply();
    }

    /**
     * True while the stored count is 0 or 1, so it holds both before and after the first
     * increaseAppRunTimes.
     */
    public boolean isFirstRun() {
        int app_run_times = AppPreferences.getInstance().getVarPrefs().getInt("variables_app_run_times", 0);

        return app_run_times <= 1;
    }

    /**
     * No upper bound; isNeedShowGoMarkets compares this count with 20.
     */
    public void increaseAppRunTimes() {
        int runTimes = AppPreferences.getInstance().getVarPrefs().getInt("variables_app_run_times", 0);
        runTimes++;
        AppPreferences.getInstance().getVarPrefs().edit().putInt("variables_app_run_times", runTimes).apply();
    }

    public int getAppRunTimes() {
        return AppPreferences.getInstance().getVarPrefs().getInt("variables_app_run_times", 0);
    }

    public boolean isOfficialPositionCleaned() {
        // Set once by setOfficialPositionCleaned and never cleared here.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("variables_clean_offical_position", false);
    }

    public void setOfficialPositionCleaned() {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("variables_clean_offical_position", true).apply();
    }

    public boolean isNoDeviceNotice() {
        // Defaults to true until setNoDeviceNotice writes a value.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("variables_no_device_notice", true);
    }

    public void setNoDeviceNotice(boolean noticed) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("variables_no_device_notice", noticed).apply();
    }

    public List<Advertisement> getMessages() {
        List<Advertisement> msgs = null;
        // 消息列表缓存采用软引用，被回收后从本地重新读取
        if (messageCache.get() != null && messageCache.get().size() > 0) {
            msgs = messageCache.get();
        } else {
            msgs = new ArrayList<Advertisement>();
            /**
             * 本地缓存读取“推送数据”信息
             */
            Map<String, ?> msgMap = AppPreferences.getInstance().getMessagePrefs().getAll();
            Advertisement msg;
            Logger.d("VariableManager", "getMessage............######..............msgMap = " + msgMap);
            if (msgMap != null && msgMap.size() != 0) {
                Logger.d("VariableManager", "getMessage............######..............msgMap.size = " + msgMap.size());
                for (Object msg_json_item : msgMap.values()) {
                    Logger.d("VariableManager", "getMessage............######..............msg_json = " + msg_json_item);
                    if (msg_json_item != null && msg_json_item instanceof String) {
                        msg = JSON.parseObject(((String) msg_json_item), Advertisement.class);
                        msgs.add(msg);
                        Logger.d("VariableManager", "getMessage............######..............msg = " + msg + " , msgs.size = " + msgs.size());
                    }
                }
            } else {
                Logger.w("VariableManager", "getMessage............######..............无推送消息（欢迎页面广告）");
                // An empty store returns null at once and leaves the old cache reference as it is.
                return null;
            }
            AdValidator.validate(msgs);
            // The rebuilt list becomes the cache, so later calls skip the parsing until the soft
            // reference is cleared.
            messageCache = new SoftReference<List<Advertisement>>(msgs);
        }

        // Runs on both paths, so a list built just now passes through AdValidator.validate twice.
        AdValidator.validate(msgs);
        return msgs;
    }

    /**
     * @Description:推送消息-分rand进行推送
     */
    public Advertisement getRandomIxtetroMessage(int ad_rand) {
        // Picks one message at random, weighted by level, from the list filtered for ad_rand. A
        // single candidate is returned directly. No candidates, or two or more whose levels sum to
        // 0, give null.
        Advertisement msg = null;
        List<Advertisement> msgs = getMessages();
        if (msgs == null || msgs.size() == 0) {
            Logger.w("VariableManager", "getMessage............######..............无推送消息（欢迎页面广告）");
            return null;
        }

        // The filtered list can be empty even when getMessages returned entries.
        List<Advertisement> validMsgs = AdValidator.filter(msgs, ad_rand);

        // The levels are summed into the denominator used for each message's share below.
        int msg_weights = 0;
        for (int i = validMsgs.size() - 1; i >= 0; i--) {
            msg_weights += validMsgs.get(i).getLevel();
        }
        Logger.d("VariableManager", "getMessage............######..............过滤无效数据后 msgs.size = " + msgs.size() + " , msg_weights = " + msg_weights);

        msg = null;
        Random rand = new Random();
        float msg_perce = 0F;
        float rand_perce = 0F;
        int tmp_seq_len = 0;

        if (validMsgs.size() > 1 && msg_weights > 0) {//多条数据且weights之和大于0，按权重随机选取
            while (true) {
                // Each pass draws a number in [0,
                // 0.99] in steps of 0.01 and accepts the message if the draw is below
                // level/weights. With levels 1 and 3 the odds are 0.25 and 0.75. The loop only
                // ends once one message wins.
                msg = validMsgs.get(tmp_seq_len % validMsgs.size());
                msg_perce = (msg.getLevel() * 1.0F / msg_weights);
                rand_perce = rand.nextInt(100) * 1.0F / 100;
                if (rand_perce < msg_perce) {
                    Logger.i("VariableManager", "getMessage............######..............msg: " + msg.getName() + " 被随机选中，返回");
                    break;
                }
                tmp_seq_len++;
            }
        } else if (validMsgs.size() == 1) {//只有一个数据，直接返回
            msg = validMsgs.get(0);
            Logger.i("VariableManager", "getMessage............######..............只有一个推送消息数据，返回 ");
        } else {//无数据返回
            Logger.w("VariableManager", "getMessage............@@@@@@@......返回空");
            return null;
        }

        return msg;
    }

    /**
     * @Description:推送消息-将数据在展示前排序
     */
    public List<Advertisement> getSortedIxtetroMessages(int ad_rand) {
        List<Advertisement> msgs = getMessages();
        if (msgs == null || msgs.size() == 0) {
            Logger.w("VariableManager", "getMessage............######..............无推送消息（欢迎页面广告）");
            return null;
        }

        msgs = AdValidator.filter(msgs, ad_rand);

        // Sorts by id as strings, so "10" comes before "9". Every filtered message needs a
        // non-null id.
        Collections.sort(msgs, new Comparator<Advertisement>() {
            @Override
            public int compare(Advertisement o1, Advertisement o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });

        Logger.d("VariableManager", "getMessage............######..............过滤无效数据后 msgs.size = " + msgs.size());

        return msgs;
    }

    /**
     * For each known type, a stored message under a fixed id is tried first, and a built-in
     * Advertisement with that type, id and links is used when none exists. A stored message is
     * returned as stored: its type and id are not overwritten. Types 10005, 10009, 10010, 10013
     * and 10014 always build a new object, and unknown types return null.
     */
    public Advertisement getPresetMessage(int ad_type) {
        Advertisement msg;
        switch (ad_type) {
            case 10000:
                // Types 10000, 10006 and 10007 all look up stored id "1", so they return the same
                // stored message when it exists.
                msg = getIxtetroMessage("1");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setType(10000);
                    msg.setId("10000");
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_socket_v2/demo.html");
                    msg.setImg_url("@drawable/welcomepage3_1");
                    msg.setLink("http://h5.m.taobao.com/awp/core/detail.htm?id=20325736252");
                    msg.setLink_en("http://www.ebay.com/itm/331785952774?ssPageName=STRK:MESELX:IT&_trksid=p3984.m1558.l2649");
                    msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a220o.1000855.w4023-14776824992.6.G2BF0b&id=536506141953");
                    msg.setLink_jd("http://item.jd.com/1653837162.html");
                    msg.setLink_taobao("https://s.click.taobao.com/GQPChNx");
                    msg.setLink_ebay("http://www.ebay.com/itm/331785952774?ssPageName=STRK:MESELX:IT&_trksid=p3984.m1558.l2649");
                    msg.setLink_aliexpress("http://www.aliexpress.com/store/product/Free-shipping-New-acmeremote-Mini-Universal-Remote-Adapter-for/528609_32585672508.html");
                    msg.setLink_amazon("https://www.amazon.com/dp/B01MXNWX6H");
                }
                break;
            case 10001:
                // Types 10001 to 10004 all look up stored id "3" and differ only in their built-in
                // fallbacks.
                msg = getIxtetroMessage("3");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setType(10001);
                    msg.setId("10001");
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_socket_v2/demo.html");
                    msg.setImg_url("@drawable/welcomepage3_2");
                    msg.setLink("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_en("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a220o.1000855.w4023-14776824992.3.R1jDEy&id=536497281814");
                    msg.setLink_jd("http://item.jd.com/10135438692.html");
                    msg.setLink_taobao("https://s.click.taobao.com/XP1ChNx");
                    msg.setLink_ebay("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_aliexpress("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_amazon("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                }
                break;
            case 10002:
                msg = getIxtetroMessage("3");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setType(10002);
                    msg.setId("10002");
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_socket_v2/demo.html");
                    msg.setImg_url("http://img.vendor.example/ads/airplug1.jpg");
                    msg.setImg_url_en("http://img.vendor.example/ads/airplug1.jpg");
                    msg.setLink("http://h5.m.taobao.com/awp/core/detail.htm?id=20325736252");
                    msg.setLink_en("http://www.ebay.com/itm/331785952774?ssPageName=STRK:MESELX:IT&_trksid=p3984.m1558.l2649");
                    msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a220o.1000855.w4023-14776824992.3.R1jDEy&id=536497281814");
                    msg.setLink_jd("http://item.jd.com/1653837162.html");
                    msg.setLink_taobao("https://s.click.taobao.com/XP1ChNx");
                    msg.setLink_ebay("http://www.ebay.com/itm/331785952774?ssPageName=STRK:MESELX:IT&_trksid=p3984.m1558.l2649");
                    msg.setLink_aliexpress("http://www.aliexpress.com/store/product/Free-shipping-New-acmeremote-Mini-Universal-Remote-Adapter-for/528609_32585672508.html");
                    msg.setLink_amazon("http://www.amazon.com/dp/B01CNL4QVW");
                }
                break;
            case 10003:
                msg = getIxtetroMessage("3");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setType(10003);
                    msg.setId("10003");
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_socket_v2/demo.html");
                    msg.setLink("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_en("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a220o.1000855.w4023-14776824992.3.R1jDEy&id=536497281814");
                    msg.setLink_jd("http://item.jd.com/10135438692.html");
                    msg.setLink_taobao("https://s.click.taobao.com/XP1ChNx");
                    msg.setLink_ebay("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_aliexpress("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_amazon("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                }
                break;
            case 10004:
                msg = getIxtetroMessage("3");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setType(10004);
                    msg.setId("10004");
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_socket_v2/demo.html");
                    msg.setLink("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_en("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a220o.1000855.w4023-14776824992.3.R1jDEy&id=536497281814");
                    msg.setLink_jd("http://item.jd.com/10135438692.html");
                    msg.setLink_taobao("https://s.click.taobao.com/XP1ChNx");
                    msg.setLink_ebay("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_aliexpress("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                    msg.setLink_amazon("http://h5.m.taobao.com/awp/core/detail.htm?id=526051050559");
                }
                break;
            case 10005:
                msg = new Advertisement();
                msg.setType(10005);
                msg.setId("10005");
                msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_socket_v2/demo.html");
                msg.setLink("http://item.jd.com/10030975097.html");
                msg.setLink_en("http://www.aliexpress.com/store/product/Tim-home-air-conditioning-universal-infrared-remote-control-TV-shake/528609_2008318319.html");
                msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a220o.1000855.w4023-14776824992.12.yiGpPD&id=536401075087");
                msg.setLink_jd("http://item.jd.com/10030975097.html");
                msg.setLink_taobao("https://s.click.taobao.com/CYeBhNx");
                msg.setLink_ebay("http://www.ebay.com/itm/231853440538?ssPageName=STRK:MESELX:IT&_trksid=p3984.m1555.l2649");
                msg.setLink_aliexpress("http://www.aliexpress.com/store/product/Tim-home-air-conditioning-universal-infrared-remote-control-TV-shake/528609_2008318319.html");
                msg.setLink_amazon("http://www.amazon.com/dp/B01CNTBB26");
                break;
            case 10006:
                msg = getIxtetroMessage("1");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setId("10006");
                    msg.setType(10006);
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_socket_v2/demo.html");
                    msg.setLink("http://h5.m.taobao.com/awp/core/detail.htm?id=20325736252");
                    msg.setLink_en("http://www.ebay.com/itm/331785952774?ssPageName=STRK:MESELX:IT&_trksid=p3984.m1558.l2649");
                    msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a220o.1000855.w4023-14776824992.6.G2BF0b&id=536506141953");
                    msg.setLink_jd("http://item.jd.com/1653837162.html");
                    msg.setLink_taobao("https://s.click.taobao.com/GQPChNx");
                    msg.setLink_ebay("http://www.ebay.com/itm/331785952774?ssPageName=STRK:MESELX:IT&_trksid=p3984.m1558.l2649");
                    msg.setLink_aliexpress("http://www.aliexpress.com/store/product/Free-shipping-New-acmeremote-Mini-Universal-Remote-Adapter-for/528609_32585672508.html");
                    msg.setLink_amazon("https://www.amazon.com/dp/B01MXNWX6H");
                }
                break;
            case 10007:
                msg = getIxtetroMessage("1");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setId("10007");
                    msg.setType(10007);
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_usb_v2/demo.html");
                    msg.setLink("http://h5.m.taobao.com/awp/core/detail.htm?id=20325736252");
                    msg.setLink_en("http://www.aliexpress.com/store/product/Free-shipping-New-acmeremote-Mini-Universal-Remote-Adapter-for/528609_32585672508.html");
                    msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a220o.1000855.w4023-14776824992.6.G2BF0b&id=536506141953");
                    msg.setLink_jd("http://item.jd.com/1653837162.html");
                    msg.setLink_taobao("https://s.click.taobao.com/GQPChNx");
                    msg.setLink_ebay("http://www.ebay.com/itm/331785952774?ssPageName=STRK:MESELX:IT&_trksid=p3984.m1558.l2649");
                    msg.setLink_aliexpress("http://www.aliexpress.com/store/product/Free-shipping-New-acmeremote-Mini-Universal-Remote-Adapter-for/528609_32585672508.html");
                    msg.setLink_amazon("https://www.amazon.com/dp/B01MXNWX6H");
                }
                break;
            case 10008:
                // Only this type looks up stored id "4"; its fallback fills fewer per-store link
                // fields than the others.
                msg = getIxtetroMessage("4");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setId("10008");
                    msg.setType(10008);
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_eda_v2/demo.html");
                    msg.setLink("http://z.jd.com/project/details/65297.html");
                    msg.setLink_jd("http://z.jd.com/project/details/65297.html");
                    msg.setLink_aliexpress("https://it.aliexpress.com/store/product/AcmeRemoteControl-super-remote-control-all-kinds-of-infrared-appliances/528609_32751001244.html");
                    msg.setLink_amazon("https://www.amazon.com/dp/B01M6UPF1P");
                }
                break;
            case 10009:
                msg = new Advertisement();
                msg.setId("10009");
                msg.setType(10009);
                msg.setAd_link("https://developer.vendor.example/promotion.html");
                break;
            case 10010:
                msg = new Advertisement();
                msg.setId("10010");
                msg.setType(10010);
                msg.setAd_link("http://h5.acmemall.example/h5/app/icontrol/charity_v2/index.html");
                break;
            case 10011:
                // The fallback here takes id "5", the same id it looked up, while other fallbacks
                // use their type number as id.
                msg = getIxtetroMessage("5");
                if (msg == null) {
                    msg = new Advertisement();
                    msg.setId("5");
                    msg.setType(10011);
                    msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_switch/index.html");
                    msg.setLink("https://detail.tmall.com/item.htm?spm=a1z10.3-b.w4011-14798173850.59.Vv2KnN&id=542550221934&rn=d8b31a243cabc75987fcfe31757c6930&abbucket=5");
                    msg.setLink_en("https://www.amazon.com/dp/B01N6ELVS5");
                    msg.setLink_tianmao("https://detail.tmall.com/item.htm?spm=a1z10.3-b.w4011-14798173850.59.Vv2KnN&id=542550221934&rn=d8b31a243cabc75987fcfe31757c6930&abbucket=5");
                    msg.setLink_jd("https://item.jd.com/11191136545.html");
                    msg.setLink_taobao("https://item.taobao.com/item.htm?spm=2013.1.0.0.vYGsn9&id=542542202367");
                    msg.setLink_aliexpress("https://www.aliexpress.com/store/product/Vendor-smart-home-switch-Removable-switch-without-wires-remote-control-up-to-30m-signal-wear-walls/528609_32777876538.html?spm=2114.12010608.0.0.9Apqxq");
                    msg.setLink_amazon("https://www.amazon.com/dp/B01N6ELVS5");
                }
                break;
            case 10012:
                msg = getIxtetroMessage("6");
                if (msg != null) {
                    // A stored message with an empty ad link gets the built-in link before it is
                    // returned. The break inside the if skips the fallback below.
                    if (TextUtils.isEmpty(msg.getAd_link())) {
                        msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_ubang/index.html");
                    }
                    break;
                }
                msg = new Advertisement();
                msg.setId("10012");
                msg.setType(10012);
                msg.setAd_link("http://h5.acmemall.example/h5/ads/ad_ubang/index.html");
                break;
            case 10013:
                msg = new Advertisement();
                msg.setId("10013");
                msg.setType(10013);
                // The link carries the user id only for a logged-in user whose token is set. For
                // example, user 42 gets "...index.html?userid=42", and anyone else gets the plain
                // link.
                if (getInstance().isLogin() && getInstance().getCurrentUser() != null && getInstance().getCurrentUser().getToken() != null) {
                    msg.setAd_link("https://h5.acmemall.example/h5/app/icontrol/electrician/index.html?userid="
                            + getInstance().getCurrentUser().getId());
                    break;
                }
                msg.setAd_link("https://h5.acmemall.example/h5/app/icontrol/electrician/index.html");
                break;
            case 10014:
                msg = new Advertisement();
                msg.setId("10014");
                msg.setType(10014);
                msg.setAd_link("http://www.bilibili.com/video/av4060381/");
                break;
            default:
                msg = null;
                break;
        }
        return msg;
    }

    public boolean isNotiControlOpen() {
        // Defaults to false. startNotificationService checks it before starting the service.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_open_noti_control", false);
    }

    public void setNotiControlOpen(boolean notiControlOpen) {

        // The tracking event fires on every call with false, even when the flag was already false.
        // Turning the flag off does not stop a running service here.
        if (!notiControlOpen) {
            TrackingEvents.trackQuickRemoteClosed();
        }

        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_open_noti_control", notiControlOpen).apply();
    }

    public int getFirstGold() {
        // Defaults to 0, and logout writes 0 back.
        return AppPreferences.getInstance().getVarPrefs().getInt("first_gold", 0);
    }

    public void setFirstGold(int gold) {
        AppPreferences.getInstance().getVarPrefs().edit().putInt("first_gold", gold).apply();
    }

    public boolean isBigDataGuideShown() {
        // A plain flag, separate from the timed value under bigdata_guide that
        // getBigDataGuideState reads.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("has_show_big_data_guide", false);
    }

    /**
     * Returns two bits: 2 means missing or stale, 1 means shown. A save within expire days clears
     * the 2, then the saved value is ORed in. With expire 7, a save 3 days ago with value 1 gives
     * 1, and a save 10 days ago gives 3. Missing or broken data throws inside the try and leaves
     * 2.
     */
    public int getBigDataGuideState(int expire) {
        String bgjson = AppPreferences.getInstance().getVarPrefs().getString("bigdata_guide", "");

        int state = 2;
        try {
            JSONObject jsonObject = JSON.parseObject(bgjson);
            int value = jsonObject.getIntValue("value");
            Date dv = jsonObject.getDate("time");
            // The L suffixes keep the day-to-ms product a long, so large expire values cannot
            // overflow int.
            if (new Date().getTime() - dv.getTime() <= expire * 24L * 3600L * 1000L) {
                state = 0;
            }
            state |= value;
        } catch (Exception e) {

        }

        return state;
    }

    /**
     * Stores the shown bit with the current time; getBigDataGuideState measures staleness from
     * that time.
     */
    public void saveBigDataGuide(boolean hasShow) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("value", hasShow ? 1 : 0);
        jsonObject.put("time", new Date());
        AppPreferences.getInstance().getVarPrefs().edit().putString("bigdata_guide", jsonObject.toJSONString()).apply();
    }

    public void setBigDataGuideShown() {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("has_show_big_data_guide", true).apply();
    }

    public String getLocationForBigData() {
        // Returns "" when no location was stored.
        return AppPreferences.getInstance().getVarPrefs().getString("location_for_big_data", "");
    }

    public void setLocationForBigData(String location) {
        AppPreferences.getInstance().getVarPrefs().edit().putString("location_for_big_data", location).apply();
    }

    /**
     * True only when the login flag is set and getCurrentUser yields a user.
     */
    public boolean isLoggedInWithUser() {
        return VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null;
    }

    public boolean isNeedShowWelcomePage() {
        // Defaults to true until setNeedShowWelcomePage writes a value.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_need_show_welcome_page", true);
    }

    public void setNeedShowWelcomePage(boolean needShow) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_need_show_welcome_page", needShow).apply();
    }

    public boolean isRotateNoMoreNotify() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_rotate_no_more_notify", false);
    }

    public void setRotateNoMoreNotify(boolean noMoreNotify) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_rotate_no_more_notify", noMoreNotify).apply();
    }

    public boolean isNotifyDisableDialogShown() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_notify_disable_dialog_show", false);
    }

    public void setNotifyDisableDialogShown(boolean shown) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_notify_disable_dialog_show", shown).apply();
    }

    public boolean isQuickAppGuideShow() {
        // Defaults to true; setQuickAppGuideShown writes false.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_quick_app_guide_show", true);
    }

    public void setQuickAppGuideShown() {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_quick_app_guide_show", false).apply();
    }

    public boolean isTaskEnabled() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_task_enable", false);
    }

    public void setTaskEnabled(boolean enable) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_task_enable", enable).apply();
    }

    public int getNoticeBg() {//获取公告背景显示
        // Defaults to 0.
        return AppPreferences.getInstance().getVarPrefs().getInt("var_notice_bg", 0);
    }

    public void setNoticeBg(int index) {//设置公告背景
        AppPreferences.getInstance().getVarPrefs().edit().putInt("var_notice_bg", index).apply();
    }

    public boolean isLocationDenyDialogShown() {
        // Both deny-dialog flags are one-way: set to true and never cleared here.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("location_deny_dialog_show", false);
    }

    public void setLocationDenyDialogShown() {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("location_deny_dialog_show", true).apply();
    }

    public boolean isSettingsDenyDialogShown() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("settings_deny_dialog_show", false);
    }

    public void setSettingsDenyDialogShown() {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("settings_deny_dialog_show", true).apply();
    }

    public boolean getUserAgreementStatus() {
        // One flag per user id. A logged-in user is required, since getCurrentUser returns null
        // otherwise and the id lookup throws. The same holds for the three methods below.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("agreement_status" + getCurrentUser().getId(), false);
    }

    public void setUserAgreementStatus(boolean hasAgree) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("agreement_status" + getCurrentUser().getId(), hasAgree).apply();
    }

    public String getUserServicePosition() {
        return AppPreferences.getInstance().getVarPrefs().getString("user_service_position" + getCurrentUser().getId(), null);
    }

    public void setUserServicePosition(String address) {
        AppPreferences.getInstance().getVarPrefs().edit().putString("user_service_position" + getCurrentUser().getId(), address).apply();
    }

    public long getChildTaste(long device_id) {
        // One value per device id, defaulting to 0. No method in this class writes it.
        return AppPreferences.getInstance().getVarPrefs().getLong("child_taste" + device_id, 0);
    }

    public long getUserFirstTime() {
        return AppPreferences.getInstance().getVarPrefs().getLong("userFirstTime", 0);
    }

    public void setUserFirstTime(long time) {
        AppPreferences.getInstance().getVarPrefs().edit().putLong("userFirstTime", time).apply();
    }

    public int getEpgPageIndex() {
        // Defaults to page 1.
        return AppPreferences.getInstance().getVarPrefs().getInt("epg_page_index", 1);
    }

    public void setEpgPageIndex(int pageIndex) {
        AppPreferences.getInstance().getVarPrefs().edit().putInt("epg_page_index", pageIndex).apply();
    }

    public int getMainPageTabIndex() {
        // Defaults to 1001 until setMainPageTabIndex writes a value.
        return AppPreferences.getInstance().getVarPrefs().getInt("mainPageTabIndex", 1001);
    }

    public void setMainPageTabIndex(int tab_index) {
        AppPreferences.getInstance().getVarPrefs().edit().putInt("mainPageTabIndex", tab_index).apply();
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    /**
     * In memory only, starting at 0 in each instance.
     */
    int pendingIndex;

    public int getPendingIndex() {
        return pendingIndex;
    }

    public int getRemoteStyle() {
        // Defaults to the value of Theme.white.
        return AppPreferences.getInstance().getVarPrefs().getInt("variable_remote_style", Theme.white.value());
    }

    public void setRemoteStyle(int style) {
        AppPreferences.getInstance().getVarPrefs().edit().putInt("variable_remote_style", style).apply();
    }

    public boolean isBpAgeShow() {
        // Defaults to false until setBpAgeShow writes a value.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("bp_age_show", false);
    }

    public void setBpAgeShow(boolean isShow) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("bp_age_show", isShow).apply();
    }

    public boolean isHealthRedDotShow() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("heath_red_dot_show", true);
    }

    public void setHealthRedDotHidden(boolean isShow) {
        // Writes false whatever is passed, so after one call isHealthRedDotShow stays false.
        // setCouponRedDotHidden below does the same for its dot.
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("heath_red_dot_show", false).apply();
    }

    public boolean isCouponRedDotShow() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("coupon_red_dot_show", true);
    }

    public void setCouponRedDotHidden(boolean isShow) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("coupon_red_dot_show", false).apply();
    }

    /**
     * @Description: 是否从通知栏第一次返回
     */
    public boolean isNotificationNoIrFirstBack() {
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_notification_no_ir_first_back", false);
    }

    /**
     * @Description: 设置已经从通知栏第一次返回（执行过）
     */
    public void setNotificationNoIrFirstBack() {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_notification_no_ir_first_back", true).apply();
    }

    ///////  用户资产信息
    /**
     * @param stateMarker 状态标识器
     * @return UserCoins 缓存有效时返回本地缓存的资产信息，否则返回null
     * @Description:获取用户资产信息
     */
    public UserCoins getUserAssets(final StateMarker stateMarker) {
        UserCoins usercoins = null;
        User user = getCurrentUser();

        if (isLogin() && user != null) {//如果用户登录且不需要强行更新asset信息
            if (!this.isNeedUpdateUserAssets()) {//本地的user_coins缓存有效期2小时
                String str = AppPreferences.getInstance().getVarPrefs().getString("variables_user_assets", null);

                if (str != null) {
                    usercoins = JSON.parseObject(str, UserCoins.class);
                }
            }


        }

        return usercoins;
    }

    /**
     * Returns null when logged out, when there is no user or when the 24-hour stamp is stale. It
     * returns an empty list when the stamp is fresh but nothing is stored, and the parsed ids
     * otherwise. isNeedPay reads null as "no known purchases".
     */
    public List<String> getBoughtRemoteIds(final ConfigMarker configMarker) {
        Logger.d("VariableManager", "getBuyedRemoteIDs.........................");

        List<String> cached_ids = null;
        User user = getCurrentUser();

        if (isLogin() && user != null) {//如果用户登录且不需要强行刷新buyed_ids
            if (!isNeedUpdateBoughtIds()) {//本地的buyed_ids信息更新周期为1天
                String str = AppPreferences.getInstance().getVarPrefs().getString("variables_paid_remote_ids", null);

                if (str != null) {
                    cached_ids = JSON.parseObject(str, new TypeReference<List<String>>() {
                    });
                } else {
                    cached_ids = new ArrayList<String>();
                }

            }
        }
        //返回本地缓存（如果已购列表有数据返回，无数据则返回空）
        Logger.d("VariableManager", "getBuyedRemoteIDs.........................cached_ids = " + cached_ids);

        return cached_ids;
    }

    /**
     * Checks the cache first, keyed by name. A cache hit is returned at once and resultCallback is
     * not called. On a miss the method returns null and the callback later receives the queried
     * info, which may be null, so resultCallback must be non-null.
     */
    public StarInfo getRemoteInfo(String name, final ResultCallback resultCallback) {
        if (name == null) return null;

        StarInfo info = null;
        String info_json = AppPreferences.getInstance().getRemoteInfoPrefs().getString(String.valueOf(name), null);

        if (info_json != null && !info_json.equals("")) {
            info = JSON.parseObject(info_json, StarInfo.class);
            if (info != null) {
                return info;
            }
        }

        StarClient astarClient = new StarClient(mContext);
        astarClient.queryStarInfo(name, new StarInfoCallback() {

            @Override
            public void onStarInfo(int retCode, StarInfo starInfo) {
                resultCallback.onResult(starInfo);
                if (starInfo != null) {
                    saveRemoteCache(starInfo);
                }

            }
        });

        return null;
    }

    /**
     * Keyed by the returned info's own name, so a later lookup hits the cache only when that name
     * equals the name queried.
     */
    private void saveRemoteCache(StarInfo remote) {
        if (remote != null && remote.getName() != null) {
            AppPreferences.getInstance().getRemoteInfoPrefs().edit().putString(remote.getName(), JSON.toJSONString(remote)).apply();
        }
    }

    public boolean isEmptyRemoteConfigEnabled() {
        // Defaults to true until setEmptyRemoteConfig writes a value.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("vaiable_empty_remote_confgi", true);
    }

    public void setEmptyRemoteConfig(boolean intercept) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("vaiable_empty_remote_confgi", intercept).apply();
    }

    public void saveFavoriteKeyImgVersion(String version) {
        AppPreferences.getInstance().getVarPrefs().edit().putString("variables_favorites_key_img_version", version).apply();
    }

    /**
     * @Description: 得到收藏图标的版本
     */
    public String getFavoriteKeyImgVersion() {
        return AppPreferences.getInstance().getVarPrefs().getString("variables_favorites_key_img_version", "");
    }

    /**
     * A stamp of 0 always allows an update, and updates are allowed again once 24 hours have
     * passed. The comparison is strict, so exactly 24 hours also allows one. The stamp is set by
     * setFavoriteKeyImgUpgradeTime.
     */
    public boolean isNeedUpdateFavoriteKeyImg() {
        long last_update_time = AppPreferences.getInstance().getVarPrefs().getLong("variables_favorites_key_img_upgrade_time", 0);

        if (last_update_time != 0 && (new Date().getTime() - last_update_time) < (24 * 3600 * 1000)) {//24小时
            Logger.w("VariableManager", "isNeedUpdateFavoriteKeyImg.......@@@@@@@@@@@@........距离上一次更新小于24小时，不需更新“收藏图标”..");
            return false;
        }

        Logger.i("VariableManager", "isNeedUpdateFavoriteKeyImg.......############........可以更新“收藏图标”..");
        return true;
    }

    public void setFavoriteKeyImgUpgradeTime() {
        AppPreferences.getInstance().getVarPrefs().edit().putLong("variables_favorites_key_img_upgrade_time", new Date().getTime()).apply();
    }

    public boolean isDefaultPositionForced(String remote_id) {
        // One flag per remote id, set only to true by setDefaultPositionForced.
        return AppPreferences.getInstance().getVarPrefs().getBoolean("var_force_default_position" + remote_id, false);
    }

    public void setDefaultPositionForced(String remote_id) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_force_default_position" + remote_id, true).apply();
    }

    public void addRemoteTrial(String remote_id) {
        Logger.d("VariableManager", "addRemoteTrialRec..........remote_id = " + remote_id);
        if (remote_id == null) {
            Logger.e("VariableManager", "addRemoteTrialRec..........remote_id = null");
            return;
        }

        // The start is recorded only when getRemoteTrialLeftTime reports 0, which it does for an
        // id with no stored start.
        if (getRemoteTrialLeftTime(remote_id) == 0) {//未添加过试用信息
            Logger.i("VariableManager", "addRemoteTrialRec..........未添加过试用信息");
            AppPreferences.getInstance().getTrialPrefs().edit().putLong(remote_id, new Date().getTime()).apply();
            return;
        }
        Logger.w("VariableManager", "addRemoteTrialRec..........已添加过试用信息");
    }

    /**
     * Seconds left of a one-day trial: 86400 minus the whole seconds since the stored start. A
     * start one hour ago gives 86400 - 3600 = 82800, and after a day the value goes negative. A
     * null id or no stored start gives 0.
     */
    public long getRemoteTrialLeftTime(String remote_id) {
        Logger.d("VariableManager", "getRemoteTrialLeftTime..........remote_id = " + remote_id);
        if (remote_id == null) {
            Logger.e("VariableManager", "getRemoteTrialLeftTime..........remote_id = null");
            return 0;
        }

        long trial_time = AppPreferences.getInstance().getTrialPrefs().getLong(remote_id, 0);

        if (trial_time == 0) {//未添加过试用信息
            Logger.e("VariableManager", "getRemoteTrialLeftTime..........trial_time = 0");
            return 0;
        }

        long left_time = 86400L - (new Date().getTime() - trial_time) / 1000L;

        Logger.i("VariableManager", "getRemoteTrialLeftTime.............left_time = " + left_time);
        return left_time;
    }

    /**
     * Free in these cases: a null remote, a remote with no id, or an official remote id. Outside
     * the official packages nothing is charged. A logged-in author (author id not 0) or modifier
     * is not charged, and while logged out an author id of -10 is free. Otherwise the bought-id
     * list decides. For user 7, a remote with author 0 and modifier 7 is free; with modifier 3 and
     * not bought, it must be paid.
     */
    public boolean isNeedPay(Remote remote) {
        if (remote == null || remote.getId() == null || RemoteIdUtils.isOfficialRemoteId(remote.getId())) {//空遥控器或无ID遥控器或官方遥控器
            Logger.e("VariableManager", "isNeedPay.....................remote==null||remote.getId()==null||isOffcialRemoteId");
            return false;
        }

        if (isOfficialPackage()) {//仅限官方包名的应用
            if (isLogin()) {//用户已经登录
                User user = getCurrentUser();
                if (user != null && ((remote.getAuthor_id() != 0 && user.getId() == remote.getAuthor_id()) || user.getId() == remote.getModifier_id())) {
                    Logger.i("VariableManager", "isNeedPay.....................是自己DIY的或编辑过的");
                    return false;//作者是自己或者编辑是自己的遥控器
                }
            } else {
                if (remote.getAuthor_id() == -10) {
                    return false;
                }
            }

            // While logged out this returns null, so a logged-out user cannot be cleared by
            // purchases here.
            List<String> bought_ids = getBoughtRemoteIds(null);
            if (bought_ids != null && bought_ids.contains(remote.getId())) {//已购列表中的遥控器
                Logger.i("VariableManager", "isNeedPay.....................是已购买的遥控器");
                return false;
            }

            Logger.w("VariableManager", "isNeedPay.....................此遥控器需要购买");
            return true;
        }

        return false;
    }

    //设置收藏列表新人引导优惠信息显示
    public void setKeyFreeOrderTipShow(boolean isSHow) {
        AppPreferences.getInstance().getVarPrefs().edit().putBoolean("var_key_free_order_tip_show", isSHow).apply();
    }
}
