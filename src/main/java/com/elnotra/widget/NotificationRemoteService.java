/*
 * Builds and keeps an ongoing foreground notification whose custom layout has five shortcut slots,
 * an ad area and a settings button. On each start command, getNotification first hides every slot.
 * It then fills them in a fixed order: bound Bluetooth devices (one slot per device, or one per
 * device app), then direct app shortcuts, then saved remotes with an optional connect slot, ad and
 * add slot. A running slot count is handed from each step to the next. Each click target is a
 * PendingIntent whose request code is usually the slot index, and every colour and icon choice
 * follows isGreenTheme, which is recomputed on each call.
 */
package com.elnotra.widget;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.example.autoscrollviewpager.BitmapLoadListener;
import com.example.autoscrollviewpager.ImageLoaderManager;
import com.elnotra.app.IControlApplication;
import com.elnotra.db2.RemoteDbHelper;
import com.elnotra.util.AppUtils;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.BlueToothOpenAppReceiver;
import com.ixtetro.bluetooth.helper.AppDirectStore;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;
import com.ixtetro.icontrol.BluetoothProbeActivity;
import com.ixtetro.icontrol.RemoteDialogActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.model.Advertisement;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.QuickOpenReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷面板
 */
public class NotificationRemoteService extends Service {


    /**
     * Parallel arrays indexed by slot number 0 to 4: one index picks a slot's container, small
     * overlay image, label and main image. Slot 0 is the bt slot, which showConnectSlot also
     * addresses by its view ids directly.
     */
    int[] layoutIds = new int[]{R.id.layout_bt, R.id.layout_ir_1, R.id.layout_ir_2, R.id.layout_ir_3, R.id.layout_ir_4};
    int[] smallImageIds = new int[]{R.id.imgview_small_bt, R.id.imgview_small_1, R.id.imgview_small_2, R.id.imgview_small_3, R.id.imgview_small_4};
    int[] textIds = new int[]{R.id.txt_bt, R.id.txt_ir_1, R.id.txt_ir_2, R.id.txt_ir_3, R.id.txt_ir_4};
    int[] imageIds = new int[]{R.id.imgview_bt, R.id.imgview_ir_1, R.id.imgview_ir_2, R.id.imgview_ir_3, R.id.imgview_ir_4};


    /**
     * Chooses between the two colour sets used by every slot. A stored notice background of 1 or 2
     * decides it outright; any other value falls back to manufacturer and OS checks.
     */
    private boolean isGreenTheme() {
        boolean green_theme = false;
        switch (VariableManager.getInstance().getNoticeBg()) {
            case 1:
                green_theme = false;
                break;
            case 2:
                green_theme = true;
                break;
            // With no explicit choice, a HUAWEI on API 23 gets true but on API 24 gets false.
            // HUAWEI is checked first, so a HUAWEI below Lollipop gets false even though other
            // pre-Lollipop devices get true.
            default:
                if (Build.MANUFACTURER.contains("HUAWEI")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        green_theme = true;
                    } else {
                        green_theme = false;
                    }
                } else if (Build.MANUFACTURER.contains("Xiaomi")) {

                    // Any version name other than exactly V8, null included, gives the green theme
                    // on Xiaomi.
                    if ("V8".equals(AppUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                        green_theme = false;
                    } else {
                        green_theme = true;
                    }
                } else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("360") || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    green_theme = true;
                } else {
                    green_theme = false;
                }
                break;
        }
        return green_theme;
    }

    /**
     * Places one bound device starting at slot count and returns the next free slot. A device
     * without apps takes a single slot. A device with apps takes one slot per app, and each of
     * those slots shows the device name with the app icon.
     */
    private int fillDevices(RemoteViews contentView, BluetoothDeviceRecord bdr, int count) {
        if (bdr.getAppInfoList() == null || bdr.getAppInfoList().size() <= 0) {
            if (fillDeviceSlot(contentView, count, bdr, null)) {
                count++;
            }
        } else {

            // cnt is the number of slots left before slot 4. For example, count 1 with five apps
            // gives a sublist of three, so at most slots 1 to 3 are used; an app that fails to
            // draw reduces that total rather than pulling in a fourth app.
            int cnt = 4 - count;
            List<BluetoothAppInfo> tempAppList = bdr.getAppInfoList().subList(0, bdr.getAppInfoList().size() > cnt ? cnt : bdr.getAppInfoList().size());
            for (int i = 0; i < tempAppList.size(); ++i) {
                if (fillDeviceSlot(contentView, count, bdr, tempAppList.get(i)))
                    count++;
            }
        }
        return count;
    }

    /**
     * Runs fillDevices over every record, threading the slot count through, and stops once slots 0
     * to 3 are full. A null or empty list gives 0.
     */
    private int fillDeviceList(RemoteViews contentView, List<BluetoothDeviceRecord> records) {
        int count = 0;
        if (records != null && records.size() > 0) {

            for (BluetoothDeviceRecord record : records) {
                count = fillDevices(contentView, record, count);
                if (count == 4)
                    break;
            }

        }
        return count;
    }

    /**
     * Unlike fillDevices, this returns only the number of slots it added, not the new total;
     * getNotification adds it to count. Nothing is drawn once count has reached 4.
     */
    private int fillApps(RemoteViews rv, List<BluetoothAppInfo> appList, int count) {
        int printCount = 0;
        if (appList != null && appList.size() > 0 && count < 4) {
            int cnt = 4 - count;
            List<BluetoothAppInfo> tempAppList = appList.subList(0,
                    appList.size() > cnt ? cnt : appList.size());
            for (int i = 0; i < tempAppList.size(); ++i) {
                // Each app is drawn into the next free slot, count + printCount, so an app that
                // failed to draw leaves no gap and printCount matches the slots used.
                if (fillAppSlot(rv, count + printCount, tempAppList.get(i))) {
                    printCount++;
                }
            }
        }
        return printCount;
    }

    /**
     * Fills the slots from count onward with saved remotes, and decides whether the connect slot,
     * the ad and a trailing add slot appear. The choices depend on how many remotes resolve and
     * how many slots devices and apps already took.
     */
    private void fillRemotes(RemoteViews contentView, int count) {
        List<String> remoteIds = VariableManager.getInstance().getWidgetRemoteIds();

        if (remoteIds == null) {
            remoteIds = new ArrayList<>();
        }
        List<Remote> remotes = new ArrayList<>();
        RemoteDbHelper helper = new RemoteDbHelper();

        // Each saved id is looked up in RemoteStateManager first and in the database second; ids
        // found in neither are dropped, so remotes can be shorter than remoteIds.
        for (String id : remoteIds) {
            Remote r = RemoteStateManager.getInstance().findRemoteById(id);
            if (r == null) {
                r = helper.getRemoteById(id);
            }
            if (r != null) {
                remotes.add(r);
            }
        }
        // With no devices or apps and fewer than three remotes, slot 0 becomes the connect slot
        // and the remotes start at slot 1.
        if (count == 0 && remotes.size() < 3) {
            showConnectSlot(contentView);
            count++;
        }


        // Reaching this branch means there were no devices or apps and at least three remotes.
        // With three or four remotes the ad is shown if one is available; otherwise the connect
        // slot takes slot 0. With five or more remotes the ad is hidden.
        if (count == 0) {
            if (remotes.size() + count < 5) {
                Advertisement ad = VariableManager.getInstance().getRandomIxtetroMessage(8);
                if (ad != null) {
                    showAdSlot(contentView);
                } else {
                    contentView.setViewVisibility(R.id.layout_ad, View.GONE);
                    showConnectSlot(contentView);

                    count++;
                }
            } else {
                contentView.setViewVisibility(R.id.layout_ad, View.GONE);
            }
        } else {
            // With count already at least 1, the ad appears only while remotes plus used slots
            // stay under 4. For example, count 1 with two remotes shows it, and count 1 with three
            // remotes hides it.
            if (remotes.size() + count < 4) {
                showAdSlot(contentView);
            } else {
                contentView.setViewVisibility(R.id.layout_ad, View.GONE);
            }
        }

        // With no remotes, the only thing added here is the add slot at the next free index.
        if (remotes.size() <= 0 || count > 4) {
            showAddSlot(contentView, count);
            return;
        }
        // All of slots 0 to 3 are taken, so slot 4 shows the single remote itself or, when there
        // are several, one generic entry from showRemoteSlot.
        if (count == 4) {
            if (remotes.size() == 1) {
                for (int i = 0; i < remotes.size(); ++i) {
                    fillRemoteSlot(contentView, remotes.get(i), count + i, i + 1);
                }
            } else {
                showRemoteSlot(contentView, count);
            }
        } else {
            // More remotes than free slots: only the last 5 - count remotes are shown. For
            // example, count 1 and six remotes gives startIndex 2, so remotes 2 to 5 fill slots 1
            // to 4 with positions 3 to 6.
            if (remotes.size() > 4 - count + 1) {
                int startIndex = remotes.size() + count - 5;
                for (int i = startIndex; i < remotes.size(); ++i) {
                    fillRemoteSlot(contentView, remotes.get(i), count + i - (startIndex), i + 1);
                }
            } else {
                for (int i = 0; i < remotes.size(); ++i) {
                    fillRemoteSlot(contentView, remotes.get(i), count + i, i + 1);
                }
                // Any slot still free after the remotes gets the add slot. For example, count 1
                // and two remotes fill slots 1 and 2, and the add slot goes to slot 3.
                if (remotes.size() + count < 5) {
                    showAddSlot(contentView, remotes.size() + count);
                }
            }
        }
    }

    /**
     * Draws remote r into slot i. pos is the remote's 1-based index in fillRemotes' list and is
     * sent as POSITION to RemoteDialogActivity.
     */
    private void fillRemoteSlot(RemoteViews rv, Remote r, int i, int pos) {
        rv.setViewVisibility(layoutIds[i], View.VISIBLE);

        rv.setTextViewText(textIds[i], RemoteUtils.getRemoteName(r));
        rv.setViewVisibility(textIds[i], View.VISIBLE);
        rv.setViewVisibility(smallImageIds[i], View.GONE);

        if (!isGreenTheme()) {
            rv.setImageViewResource(imageIds[i], getRemoteIcon(r.getType()));
            rv.setTextColor(textIds[i], ContextCompat.getColor(IControlApplication.getAppContext(), R.color.grey_blue_607d8b));
        } else {
            rv.setImageViewResource(imageIds[i], getRemoteIconSecondary(r.getType()));
            rv.setTextColor(textIds[i], ContextCompat.getColor(IControlApplication.getAppContext(), R.color.green_dcfaf9));
        }


        Intent intentRemote = new Intent(this, RemoteDialogActivity.class);
        intentRemote.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentRemote.putExtra("POSITION", pos);
        // The slot index is the request code because Android treats PendingIntents with equal
        // intents (extras ignored) and equal request codes as one. With FLAG_UPDATE_CURRENT, every
        // slot would otherwise open with the last POSITION written.
        rv.setOnClickPendingIntent(layoutIds[i],
                PendingIntent.getActivity(this, i,
                        intentRemote, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Draws a direct app shortcut into slot count and returns whether it drew. The slot is shown
     * first and hidden again if the package is not found or has no icon, so a failed app leaves an
     * invisible slot that the next app can overwrite.
     */
    private boolean fillAppSlot(RemoteViews rv, int count, BluetoothAppInfo app) {
        boolean isDraw = false;

        rv.setViewVisibility(layoutIds[count], View.VISIBLE);
        PackageInfo pckInfo = AppUtils.getPackageInfo(IControlApplication.getOrCreateInstance(), app.getPackageName());
        if (pckInfo != null) {
            Drawable icon = IControlApplication.getOrCreateInstance().getPackageManager().getApplicationIcon(pckInfo.applicationInfo);
            if (icon == null) {
                rv.setViewVisibility(layoutIds[count], View.GONE);
                return isDraw;
            }
            rv.setImageViewBitmap(imageIds[count], BitmapHelper.drawableToBitmap(icon));
            rv.setTextViewText(textIds[count], IControlApplication.getOrCreateInstance().getPackageManager().getApplicationLabel(pckInfo.applicationInfo));
            if (!isGreenTheme()) {
                rv.setTextColor(textIds[count], ContextCompat.getColor(IControlApplication.getAppContext(), R.color.grey_blue_607d8b));
            } else {
                rv.setTextColor(textIds[count], ContextCompat.getColor(IControlApplication.getAppContext(), R.color.green_dcfaf9));
            }
            rv.setViewVisibility(textIds[count], View.VISIBLE);
            Intent intentApp = new Intent(getApplicationContext(), BlueToothOpenAppReceiver.class);
            rv.setViewVisibility(smallImageIds[count], View.GONE);
            intentApp.putExtra("PACKAGENAME", app.getPackageName());
            // The broadcast carries only PACKAGENAME; device slots also add MAC.
            rv.setOnClickPendingIntent(layoutIds[count], PendingIntent.getBroadcast(this, count, intentApp, PendingIntent.FLAG_UPDATE_CURRENT));


            isDraw = true;
        } else
            rv.setViewVisibility(layoutIds[count], View.GONE);

        return isDraw;
    }

    /**
     * Draws a device slot, optionally tied to one of its apps, and returns whether it drew. The
     * label is always the device name; the main image is the app icon with the small overlay
     * shown, or the theme's default image when app is null.
     */
    private boolean fillDeviceSlot(RemoteViews rv, int count, BluetoothDeviceRecord device, BluetoothAppInfo app) {
        boolean isDraw = false;
        rv.setViewVisibility(layoutIds[count], View.VISIBLE);

        if (!isGreenTheme()) {
            rv.setTextColor(textIds[count], ContextCompat.getColor(IControlApplication.getAppContext(), R.color.grey_blue_607d8b));
        } else {
            rv.setTextColor(textIds[count], ContextCompat.getColor(IControlApplication.getAppContext(), R.color.green_dcfaf9));
        }
        rv.setTextViewText(textIds[count], device.getDeviceName());
        // An app that is not installed, or whose icon is null, hides the whole slot and returns
        // false, even though the device name was already set.
        if (app != null) {
            PackageInfo pckInfo = AppUtils.getPackageInfo(IControlApplication.getOrCreateInstance(), app.getPackageName());
            if (pckInfo != null) {
                Drawable icon = IControlApplication.getOrCreateInstance().getPackageManager().getApplicationIcon(pckInfo.applicationInfo);
                if (icon == null) {
                    rv.setViewVisibility(layoutIds[count], View.GONE);
                    return isDraw;
                }
                rv.setImageViewBitmap(imageIds[count], BitmapHelper.drawableToBitmap(icon));
                rv.setViewVisibility(smallImageIds[count], View.VISIBLE);
            } else {
                rv.setViewVisibility(layoutIds[count], View.GONE);
                return isDraw;
            }
        } else {
            rv.setViewVisibility(smallImageIds[count], View.GONE);
            if (isGreenTheme()) {
                rv.setImageViewResource(imageIds[count], R.drawable.kuaijielanya_02);
            } else {
                rv.setImageViewResource(imageIds[count], R.drawable.kuaijielanya);
            }
        }
        rv.setViewVisibility(textIds[count], View.VISIBLE);
        Intent intentApp = new Intent(getApplicationContext(), BlueToothOpenAppReceiver.class);
        intentApp.putExtra("MAC", device.getAddress());
        if (app != null) {
            intentApp.putExtra("PACKAGENAME", app.getPackageName());
        }
        // A tap broadcasts to BlueToothOpenAppReceiver with the device MAC, plus PACKAGENAME when
        // the slot is tied to an app.
        rv.setOnClickPendingIntent(layoutIds[count], PendingIntent.getBroadcast(this, count, intentApp, PendingIntent.FLAG_UPDATE_CURRENT));

        isDraw = true;
        return isDraw;
    }

    /**
     * Shows the ad picked by getRandomIxtetroMessage(8). A non-Chinese system language uses the
     * English fields and falls back to the default link when the English one is empty.
     */
    private void showAdSlot(RemoteViews contentView) {
        Advertisement adv = VariableManager.getInstance().getRandomIxtetroMessage(8);
        if (adv != null) {
            contentView.setViewVisibility(R.id.txt_ad, View.VISIBLE);
            String url = "";
            String text = "";
            String urlLink = "";
            Language lang = Language.getSystemDefault();
            if (lang != Language.SIMPLIFIED_CHINESE && lang != Language.TRADITIONAL_CHINESE) {
                url = adv.getImg_url_en();
                text = adv.getName_en();
                urlLink = adv.getLink_en();
                if (urlLink == null || urlLink.equals("")) {
                    urlLink = adv.getLink();
                }
            } else {
                url = adv.getImg_url();
                text = adv.getName();
                urlLink = adv.getLink();
            }
            if (isGreenTheme()) {
                contentView.setTextColor(R.id.txt_ad, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.green_dcfaf9));
            } else {
                contentView.setTextColor(R.id.txt_ad, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.grey_blue_607d8b));
            }
            // With no cached bitmap and keepAlive still true, the image is fetched asynchronously
            // and this build leaves layout_ad's visibility as it was. A successful load caches the
            // bitmap and calls VariableManager.startNotificationService so a later build can take
            // the other branch. A failed load sets keepAlive false, so later builds skip fetching
            // and show whatever lastBitmap holds.
            if (IControlApplication.getOrCreateInstance().lastBitmap == null && IControlApplication.getOrCreateInstance().keepAlive) {
                ImageLoaderManager.getInstance(getApplicationContext()).loadBitmap(url, new BitmapLoadListener() {

                    @Override
                    public void onBitmapLoaded(final Bitmap loadedImage, String imageUrl) {
                        if (loadedImage != null) {
                            IControlApplication.getOrCreateInstance().lastBitmap = loadedImage;
                            IControlApplication.getOrCreateInstance().keepAlive = true;
                            VariableManager.startNotificationService();
                        } else {
                            IControlApplication.getOrCreateInstance().keepAlive = false;

                        }
                    }
                });
            } else {
                // The ad impression is tracked only on this path, when the ad area is actually
                // shown with the cached bitmap.
                contentView.setViewVisibility(R.id.layout_ad, View.VISIBLE);
                contentView.setImageViewBitmap(R.id.imgview_ad, IControlApplication.getOrCreateInstance().lastBitmap);
                TrackingEvents.trackQuickRemoteAdShow(text);

            }
            contentView.setTextViewText(R.id.txt_ad, text);
            // The link falls back as described above, but it is parsed even when empty; the fixed
            // request code 7 keeps this PendingIntent separate from the slot intents.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLink));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentView.setOnClickPendingIntent(R.id.layout_ad,
                    PendingIntent.getActivity(this, 7,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * Turns slot count into an icon-only add entry; the label and overlay are hidden. A tap opens
     * BluetoothProbeActivity with fromQuick set and the current scene number when a scene exists.
     */
    private void showAddSlot(RemoteViews rv, int count) {
        rv.setViewVisibility(layoutIds[count], View.VISIBLE);
        if (isGreenTheme()) {
            rv.setImageViewResource(imageIds[count], R.drawable.kuaijeitianjia_002);
        } else {
            rv.setImageViewResource(imageIds[count], R.drawable.kuaijeitianjia_001);
        }
        rv.setViewVisibility(textIds[count], View.GONE);
        rv.setViewVisibility(smallImageIds[count], View.GONE);

        Intent intent = new Intent(this, BluetoothProbeActivity.class);
        Room currentScene = RemoteStateManager.getInstance().getCurrentScene();
        if (currentScene != null) {
            intent.putExtra("intent_params_scene_id", currentScene.getNo());
        }
        intent.putExtra("fromQuick", true);
        rv.setOnClickPendingIntent(layoutIds[count], PendingIntent.getActivity(this, count, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Always uses slot 0 and request code 0. A tap opens BluetoothProbeActivity in a new task with
     * BLUETOOTH true and the current scene number when one exists.
     */
    private void showConnectSlot(RemoteViews rv) {
        rv.setViewVisibility(layoutIds[0], View.VISIBLE);
        rv.setViewVisibility(textIds[0], View.VISIBLE);
        if (isGreenTheme()) {
            rv.setImageViewResource(R.id.imgview_bt, R.drawable.kuaijielianjie_002);
            rv.setTextColor(R.id.txt_bt, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.green_dcfaf9));
        } else {
            rv.setImageViewResource(R.id.imgview_bt, R.drawable.kuaijielianjie_001);
            rv.setTextColor(R.id.txt_bt, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.grey_blue_607d8b));
        }

        rv.setTextViewText(R.id.txt_bt, getString(R.string.ixtetro_quick_open));
        rv.setViewVisibility(smallImageIds[0], View.GONE);
        Intent intentHome = new Intent(this, BluetoothProbeActivity.class);
        Room currentScene = RemoteStateManager.getInstance().getCurrentScene();
        if (currentScene != null) intentHome.putExtra("intent_params_scene_id", currentScene.getNo());
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentHome.putExtra("BLUETOOTH", true);
        rv.setOnClickPendingIntent(R.id.layout_bt,
                PendingIntent.getActivity(this, 0,
                        intentHome, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Generic entry for slot count, used when several remotes would not fit; a tap opens
     * RemoteDialogActivity at POSITION 0.
     */
    private void showRemoteSlot(RemoteViews rv, int count) {
        rv.setViewVisibility(layoutIds[count], View.VISIBLE);
        if (isGreenTheme()) {
            rv.setImageViewResource(imageIds[count], R.drawable.yaokongqi_02);
            rv.setTextViewText(textIds[count], getString(R.string.after_remote));
            rv.setTextColor(textIds[count], ContextCompat.getColor(IControlApplication.getAppContext(), R.color.green_dcfaf9));
        } else {
            rv.setImageViewResource(imageIds[count], R.drawable.yaokongqi_01);
            rv.setTextViewText(textIds[count], getString(R.string.after_remote));
            rv.setTextColor(textIds[count], ContextCompat.getColor(IControlApplication.getAppContext(), R.color.grey_blue_607d8b));
        }

        rv.setViewVisibility(textIds[count], View.VISIBLE);
        // This replaces the after_remote text set in either theme branch, so the label shown is
        // default_controller_name.
        rv.setTextViewText(textIds[count], getString(R.string.default_controller_name));
        Intent intentRemote = new Intent(this, RemoteDialogActivity.class);
        intentRemote.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentRemote.putExtra("POSITION", 0);
        rv.setOnClickPendingIntent(layoutIds[count],
                PendingIntent.getActivity(this, count,
                        intentRemote, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Settings icon; a tap broadcasts to QuickOpenReceiver with the fixed request code 6.
     */
    private void showSettingButton(RemoteViews rv) {
        if (isGreenTheme()) {
            rv.setImageViewResource(R.id.img_setting, R.drawable.shanchu_002);
        } else {
            rv.setImageViewResource(R.id.img_setting, R.drawable.shanchu_001);
        }
        Intent intent = new Intent(this, QuickOpenReceiver.class);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 6, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.img_setting, contentIntent);
    }

    /**
     * Builds the notification from scratch on each call.
     */
    private Notification getNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.quick_remote);
        builder.setTicker(getString(R.string.app_name_ixtetro));
        builder.setAutoCancel(false);
        Notification notify = builder.build();
        RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.remote_notify);
        // These fields are written after build(), so they override what the builder set. Assigning
        // flags replaces every flag with just FLAG_ONGOING_EVENT.
        notify.icon = R.drawable.quick_remote;
        notify.contentView = contentView;
        notify.flags = Notification.FLAG_ONGOING_EVENT;
        notify.when = System.currentTimeMillis();
        List<BluetoothDeviceRecord> bdrs = BindDeviceStore.getBindDeviceList();
        List<BluetoothAppInfo> appInfoList = AppDirectStore.getAppDirectList();

        // Every slot starts hidden, so any slot the fill steps below do not touch stays hidden.
        for (int id : layoutIds) {
            contentView.setViewVisibility(id, View.GONE);
        }


        // Order matters: devices fill from slot 0, apps continue from the devices' count, and the
        // remotes step uses the combined count to place its entries.
        int count = fillDeviceList(contentView, bdrs);
        count += fillApps(contentView, appInfoList, count);
        fillRemotes(contentView, count);

        showSettingButton(contentView);
        return notify;
    }

    /**
     * Maps a remote type number to its default-theme icon. Types 5 and 10 share an icon, and any
     * unlisted type gets the fallback kuaijieqita.
     */
    private int getRemoteIcon(int type) {
        int icon = R.drawable.kuaijieqita;
        switch (type) {
            case 1:
                icon = R.drawable.dianshi;
                break;
            case 2:
                icon = R.drawable.kongtiao;
                break;
            case 3:
                icon = R.drawable.fengshan;
                break;
            case 4:
                icon = R.drawable.touyingyi;
                break;
            case 5:
            case 10:
                icon = R.drawable.jidinghe;
                break;
            case 6:
                icon = R.drawable.dvd;
                break;
            case 7:
                icon = R.drawable.xiangji;
                break;
            case 8:
                icon = R.drawable.dengpao;
                break;
            case 9:
                icon = R.drawable.gongfang;
                break;
            case 11:
                icon = R.drawable.hezi;
                break;
            case 12:
                icon = R.drawable.reshuiqi;
                break;
            case 13:
                icon = R.drawable.jinghuaqi;
                break;

        }
        return icon;
    }

    /**
     * Green-theme counterpart of getRemoteIcon with the same type keys, so both switches must
     * change together.
     */
    private int getRemoteIconSecondary(int type) {
        int icon = R.drawable.kuaijieqita_02;
        switch (type) {
            case 1:
                icon = R.drawable.dianshi_02;
                break;
            case 2:
                icon = R.drawable.kongtiao_02;
                break;
            case 3:
                icon = R.drawable.fengshan_02;
                break;
            case 4:
                icon = R.drawable.touyingyi_02;
                break;
            case 5:
            case 10:
                icon = R.drawable.jidinghe_02;
                break;
            case 6:
                icon = R.drawable.dvd_02;
                break;
            case 7:
                icon = R.drawable.xiangji_02;
                break;
            case 8:
                icon = R.drawable.dengpao_02;
                break;
            case 9:
                icon = R.drawable.gongfang_02;
                break;
            case 11:
                icon = R.drawable.hezi_02;
                break;
            case 12:
                icon = R.drawable.reshuiqi_02;
                break;
            case 13:
                icon = R.drawable.jinghuaqi_02;
                break;

        }
        return icon;
    }

    /**
     * Returning null means clients cannot bind; the service runs only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TrackingEvents.trackQuickRemotePopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The notification is posted only when the quick panel setting is on and notificationClosed is false;
        // otherwise the service stays running without posting anything.
        if (VariableManager.getInstance().isNotiControlOpen()) {

            if (!IControlApplication.notificationClosed) {
                // The fixed id 101 means each start command replaces the notification already
                // posted, rebuilding it from current data.
                startForeground(101, getNotification());
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }


}
