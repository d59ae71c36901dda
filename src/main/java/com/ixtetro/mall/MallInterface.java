/*
 * Connects a WebView's page script to native Android features for a shopping mall screen. Page
 * script calls the @JavascriptInterface methods on a WebView background thread rather than the UI
 * thread, so UI work is wrapped in runOnUiThread or WebView.post. These methods start activities,
 * check installed packages, download and install APKs, open trade pages through the Alibc SDK, and
 * fire tracking, tag and event calls. Results go back to the page by loading javascript: URLs that
 * call page-side functions. The class keeps little state: mTop holds the MQTT topic prefix that
 * onDestroy unsubscribes, and mMallData with mLastTimeGetMallData form a 20-second cache that
 * getMallDataByNative fills and getMallData reads.
 */
package com.ixtetro.mall;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.LinkManager;
import com.elnotra.app.TagHelper;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.UserType;
import com.elnotra.pay.PayManager;
import com.elnotra.share.ShareDialog;
import com.elnotra.util.AdValidator;
import com.elnotra.util.AppUtils;
import com.elnotra.util.CalendarHelper;
import com.elnotra.util.ClipboardHelper;
import com.elnotra.util.EnvironmentChecker;
import com.elnotra.util.PackageUtils;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.UserTags;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixtetro.callback.ItemDetailCallback;
import com.ixtetro.callback.ReceiptInfoCallback;
import com.ixtetro.model.Advertisement;
import com.ixtetro.coupon.CouponSearchActivity;
import com.ixtetro.freegoods.view.FreeGoodsActivity;
import com.ixtetro.freegoods.view.FreeGoodsDetailActivity;
import com.ixtetro.freegoods.view.MyJoinFreeGoodsIssuesActivity;
import com.ixtetro.icontrol.MyOrdersActivity;
import com.ixtetro.icontrol.PayInfoActivity;
import com.ixtetro.icontrol.PersonalActivity;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.UserInfoActivity;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.irdnasdk.IrDnaSdkHelper;
import com.ixtetro.mall.main.MallShopMainActivity;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.LinkInfo;
import com.ixtetro.mall.model.MallBanner;
import com.ixtetro.mall.model.OrderSnapshot;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.mall.prefs.MallPrefs;
import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;
import com.ixtetro.mall.view.MallBrowserActivity;
import com.ixtetro.mall.view.MallMainFragment;
import com.ixtetro.mall.view.MallOrderPayActivity;
import com.ixtetro.plug.mqtt.MqttListener;
import com.ixtetro.plug.mqtt.MqttManager;
import com.ixtetro.task.data.ReceiptInfo;
import com.ixtetro.task.old.child.OldTaskChildActivity;
import com.ixtetro.task.old.install.AuthInfo;
import com.ixtetro.task.old.install.InstalledApp;
import com.ixtetro.task.old.install.InstalledAppList;
import com.ixtetro.zoreorder.product.ProductInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * An instance keeps the Activity, listener and WebView it was built with for its whole life, and
 * every bridge method acts on those same objects.
 */
public class MallInterface {
    /**
     * 1:淘宝
     * 2:天猫
     * 4:京东
     */
    private static final int TYPE_TAOBAO_INSTALLED = 1;
    private static final int TYPE_TIANMAO_INSTALLED = 2;
    private static final int TYPE_JD_INSTALLED = 4;

    /**
     * Opens pages with OpenType.Native and is shared by the gotoTaotao* methods.
     * gotoTaobaoMyCartsPage builds its own H5 params instead.
     */
    private AlibcShowParams mAlibcShowParams;
    /**
     * Taoke tracking parameters set up once in the constructor. They are attached to every trade
     * page except the one gotoTaotaoWithProductUrlButNoTrack opens.
     */
    private AlibcTaokeParams mAlibcTaokeParams;

    Activity mActivity;

    WebView mWebView;

    /**
     * Receives address results from gotoConfirmAdressPage and tab changes from tabChange.
     * hideBackBtn and showAppTab act only when this object is a MallMainFragment.
     */
    OnMallActionListener mBaseView;

    /**
     * Each listenTopic call overwrites this value, so onDestroy unsubscribes only the most recent
     * prefix.
     */
    String mTop;

    /**
     * Read only by toBeVip to build the region text for result 21011. This class never assigns it,
     * so that path sends an empty string while it is null.
     */
    ReceiptInfo mAddress;

    /**
     * Wall-clock milliseconds of the last successful fetch. Its starting value of 0 makes the
     * first staleness check always fail, so the first getMallDataByNative call always sends a
     * request.
     */
    long mLastTimeGetMallData = 0;

    /**
     * Raw response body from the last successful getMallDataByNative call. It stays null until
     * that call succeeds.
     */
    String mMallData = null;

    /**
     * Builds the trade parameters once, so all later trade calls share the same pid, adzone and
     * app key values. The receipt fetch at the end has a callback that does nothing.
     */
    public MallInterface(Activity activity, OnMallActionListener baseView, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.mBaseView = baseView;

        mAlibcShowParams = new AlibcShowParams(OpenType.Native, false);
        mAlibcTaokeParams = new AlibcTaokeParams();
        mAlibcTaokeParams.pid = "YOUR_TAOKE_PID";
        mAlibcTaokeParams.adzoneid = "YOUR_ADZONE_ID";
        mAlibcTaokeParams.extraParams = new HashMap<>();
        mAlibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");

        PayManager.getInstance(mActivity).fetchReceipt(new ReceiptInfoCallback() {
            @Override
            public void onAddress(int resultCode, ReceiptInfo info) {
            }
        });
    }

    /**
     * Names that UserType recognises (indexOfName returns 0 or more) go to UserTags by index. Any
     * other name, where the result is negative, goes to TagHelper as free text. deleteTag and
     * updateTag split names the same way.
     */
    @JavascriptInterface
    public void addTag(String tagName) {
        int tagType = UserType.indexOfName(tagName);
        if (tagType >= 0) {
            UserTags.INSTANCE.addUserTags(tagType);
        } else {
            TagHelper.addTag(tagName);
        }
    }

    /**
     * Returns true only when the calendar insert gives a URI. When the permission is missing, the
     * method shows a request dialog and returns false at once. The grant result arrives later
     * through the activity's permission callback, so the page must call again after permission is
     * given.
     */
    @JavascriptInterface
    public boolean bookEvent(String name, long time) {
        boolean booked = false;
        if (PermissionUtils.hasSelfPermissions(mActivity, Manifest.permission.WRITE_CALENDAR)) {
            Uri uri = CalendarHelper.insertEvent(mActivity, name, name, time);
            if (uri == null) {
                ToastUtil.showShortToast(mActivity, mActivity.getString(R.string.book_failed));
            } else {
                // Stores the event row id parsed from the inserted URI under the name and time.
                // getBookEvent treats a stored value of -1 as not booked.
                MallPrefs.getInstance().saveBookEvent(name, time, ContentUris.parseId(uri));
                ToastUtil.showShortToast(mActivity, mActivity.getString(R.string.book_success));
                booked = true;
            }
        } else {
            SheetDialogBuilder builder = new SheetDialogBuilder(mActivity);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.permission_write_calender);
            builder.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_CALENDAR}, 20);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        return booked;
    }

    /**
     * The goods and seckill strings are passed through unparsed, and MallOrderPayActivity
     * interprets them.
     */
    @JavascriptInterface
    public void buyProduct(String goods, String seckill) {
        Intent intent = new Intent(mActivity, MallOrderPayActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("seckill", seckill);

        mActivity.startActivity(intent);
    }

    /**
     * Same as buyProduct but also sends a quantity.
     */
    @JavascriptInterface
    public void buyProductWithNum(String goods, String seckill,String num) {
        Intent intent = new Intent(mActivity, MallOrderPayActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("seckill", seckill);

        // A null or empty num defaults to 1. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException out of this method before any activity starts.
        int numOfGoods = 1;
        if(num!=null && num.length()!=0){
            numOfGoods = Integer.parseInt(num);
        }
        intent.putExtra("numOfGoods",numOfGoods);

        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void clearTopic(String topic) {
        // Appends the MQTT single-level wildcard "+", the same way listenTopic subscribes. The
        // caller must pass the same prefix: "mall/" unsubscribes "mall/+".
        MqttManager.getInstance(IControlApplication.getAppContext()).unsubscribe(topic + "+");
    }

    @JavascriptInterface
    public void closeSubTaskWithShowMessage(String msg){
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The id argument is not used. Only an OldTaskChildActivity host gets RESULT_OK, so its caller
     * can tell the task ended this way. Other hosts finish with their default result.
     */
    @JavascriptInterface
    public void closeTask(long id) {

        if(mActivity instanceof OldTaskChildActivity){
            mActivity.setResult(Activity.RESULT_OK);
        }

        mActivity.finish();
    }

    @JavascriptInterface
    public void confirmAddressForZero(String goods) {
        Intent intent = new Intent(mActivity, ReceiptInformationActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("zerogoods", true);

        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void contactService() {
        // If no installed app handles this URI scheme, startActivity throws
        // ActivityNotFoundException. The empty catch swallows it and the page gets no signal.
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mActivity.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Always returns true, whatever the clipboard helper does.
     */
    @JavascriptInterface
    public boolean copyToClipBoard(String info) {
        ClipboardHelper.getInstance().copyText(info);
        return true;
    }

    @JavascriptInterface
    public void deleteTag(String tagName) {
        int tagType = UserType.indexOfName(tagName);
        if (tagType >= 0) {
            UserTags.INSTANCE.deleteUserTags(tagType);
        } else {
            TagHelper.deleteTag(tagName);
        }
    }

    /**
     * Nothing is downloaded without storage permission. The dialog only sends the user to this
     * app's system settings page, so the page must call again after permission is granted. With
     * permission, the APK goes to apkPathFor(pkgName), and progress is shown both as a
     * notification and through page callbacks.
     */
    @JavascriptInterface
    public void downloadApp(long id, String url, final String pkgName) {
        if (!PermissionUtils.hasSelfPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SheetDialogBuilder builder = new SheetDialogBuilder(mActivity);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.permission_extenal_storage_denied);
            builder.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //进入App详情设置授权界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mActivity.getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            // Records the package on an OldTaskChildActivity host so it can track the app this
            // task is about.
            if(mActivity instanceof OldTaskChildActivity) {
                ((OldTaskChildActivity) mActivity).setPkgname(pkgName);
            }
            HttpUtils utils = new HttpUtils();

            // A null result means the name would resolve outside external storage, for example
            // "../x". No request is sent in that case.
            final String apkPath = apkPathFor(pkgName);
            if (apkPath == null) {
                Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                File file = new File(apkPath);
                // Removes any earlier copy, so the resume option below cannot continue from a
                // leftover partial file.
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
            }

            // In xUtils the two booleans are autoResume = true and autoRename = false, so the file
            // is written at exactly apkPath, which the install calls later rely on.
            utils.download(url, apkPath, true, false, new RequestCallBack<File>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    // The notification is cleared before the error is classified, so it never
                    // stays visible after a failure.
                    cancelDloadNotification(pkgName);

                    // return 416 when file download complete.
                    if (e.getExceptionCode() == 416) {

                        // HTTP 416 (range not satisfiable) is treated as a file that is already
                        // complete. The page is told the download is done, and the file is
                        // installed as on success.
                        downloadAppDone(pkgName);

                        PackageUtils.installApk(IControlApplication.getAppContext(), apkPath);
                    } else {
                        Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                    //显示进度
                    showDloadNotification(pkgName, (int) (current * 100 / total));
                    updateDownLoadProgress(pkgName, (int) (current * 100 / total));
                }

                @Override
                public void onStart() {
                    super.onStart();
                    //开始下载

                    showDloadNotification(pkgName, 1);

                    downLoadingApp(pkgName);

                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    //下载完成
                    downloadAppDone(pkgName);
                    cancelDloadNotification(pkgName);
                    PackageUtils.installApk(IControlApplication.getAppContext(), apkPath);

                }
            });
        }
    }

    @JavascriptInterface
    public void finishAndGotoWebBrowserWithTitle(String url) {
        // Starts the browser and finishes the current activity, so Back does not return here.
        // finishAndGotoWebBrowserWithoutTitle sends the same intent and extra.
        Intent intent = new Intent(mActivity,
                CoolPlayWebBrowserActivity.class);
        intent.putExtra("intent_param_url", url);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @JavascriptInterface
    public void finishAndGotoWebBrowserWithoutTitle(String url) {
        // Same intent and extra as the WithTitle variant, so the two behave the same here.
        Intent intent = new Intent(mActivity,
                CoolPlayWebBrowserActivity.class);
        intent.putExtra("intent_param_url", url);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @JavascriptInterface
    public void generateFreeOrder(String goods) {
        // Opens the same pay screen as buyProduct, with zerogoods set and no seckill or quantity.
        Intent intent = new Intent(mActivity, MallOrderPayActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("zerogoods", true);

        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void getAddress() {
        // The callback is empty, so this returns nothing to the page.
        PayManager.getInstance(mActivity).fetchReceipt(new ReceiptInfoCallback() {
            @Override
            public void onAddress(int resultCode, ReceiptInfo info) {
            }
        });
    }

    @JavascriptInterface
    public int getAppStatus(String pkgName) {
        // Returns 1 when installed and -1 when not. A null or empty name also returns 1, so the
        // page reads a missing name as installed.
        if(!TextUtils.isEmpty(pkgName)) {
            if (isExitsApp(pkgName)) {
                return 1;
            } else {
                //未安装
                return -1;
            }
        }else{
            return 1;
        }
    }

    /**
     * Builds one entry per name with status 1 or -1, as in getAppStatus, and returns the list as
     * JSON. A null or empty array gives a JSON object with an empty list. Each isExitsApp call
     * also resets the host's package name, so the last name wins.
     */
    @JavascriptInterface
    public String getAppsInfo(String[] pkgNames) {
        InstalledAppList appList = new InstalledAppList();

        List<InstalledApp> apps = new ArrayList<>();
        if(pkgNames != null && pkgNames.length != 0) {
            for (String pkgName : pkgNames) {
                InstalledApp app = new InstalledApp();
                app.setStatus(isExitsApp(pkgName) ? 1 : -1);
                app.setPktName(pkgName);
                apps.add(app);
            }
        }
        appList.setList(apps);

        return JSON.toJSONString(appList);
    }

    @JavascriptInterface
    public String getAuthInfo() {
        AuthInfo info = new AuthInfo();

        // With no current user, the id is "0" and the name is empty, matching getUserId's
        // fallback.
        if (VariableManager.getInstance().getCurrentUser() == null) {
            info.setUserId("0");
            info.setUserName("");
        } else {
            info.setUserId(Long.toString(VariableManager.getInstance().getCurrentUser().getId()));
            info.setUserName(VariableManager.getInstance().getCurrentUser().getName());
        }

        // A new token is built on every call, and the same builder is used by getToken and
        // getMallDataByNative.
        info.setToken(IrDnaSdkHelper.buildToken(8));

        return JSON.toJSONString(info);
    }

    @JavascriptInterface
    public int getBigDataUserGuideShow() {
        // Passes through the stored guide state for argument 1 without reading it here.
        return VariableManager.getInstance().getBigDataGuideState(1);
    }

    @JavascriptInterface
    public boolean getBookEvent(String name, long time) {
        // Looks up the id that bookEvent saved for the same name and time. Any value other than -1
        // means booked.
        return MallPrefs.getInstance().getBookEvent(name, time) != -1;
    }

    /**
     * 屏幕宽度，单位：毫米
     */
    @JavascriptInterface
    public double getDeviceWidth() {
        final DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        // widthPixels / xdpi gives inches, and 25.4 converts to millimetres. For example, 1080 px
        // at 400 dpi gives 2.7 in, which is 68.58 mm.
        return displayMetrics.widthPixels / displayMetrics.xdpi * 25.4;
    }

    @JavascriptInterface
    public int getHasShow() {
        // Converts the stored flag to 1 or 0 for the page. setHasShow is what sets it.
        boolean shows = VariableManager.getInstance().isBigDataGuideShown();
        return shows ? 1 : 0;
    }

    @JavascriptInterface
    public String getMachineType() {
        // Always returns null to the page.
        return null;
    }

    /**
     * 获取商城数据
     */
    @JavascriptInterface
    public String getMallData() {
        // Only reads the cache. getMallDataByNative is the method that fetches. Say data arrived
        // at t=100000: a call at 115000 returns it, and a call at 125000 returns "" because 25000
        // > 20000. An empty string also comes back when nothing has been fetched yet.
        long lTimeNow = System.currentTimeMillis();
        // cached data is only served within 20 seconds
        if (lTimeNow - mLastTimeGetMallData > 20 * 1000 || mMallData == null || mMallData.length() <= 0) {
            return "";
        } else {
            return mMallData;
        }
    }

    @JavascriptInterface
    public int getShoppingAppType() {
        // Adds each installed app's bit. For example, the first and third apps present give 1 + 4
        // = 5, and none present gives 0.
        int value = 0;
        if (AppUtils.isAppInstalled(mActivity, "com.taobao.taobao"))
            value += TYPE_TAOBAO_INSTALLED;

        if (AppUtils.isAppInstalled(mActivity, "com.tmall.wireless"))
            value += TYPE_TIANMAO_INSTALLED;

        if (AppUtils.isAppInstalled(mActivity, "com.jingdong.app.mall"))
            value += TYPE_JD_INSTALLED;

        return value;
    }

    /**
     * Sends the item id and coupon URL as a form POST, with the token in the query string. The
     * page learns the outcome only through getTaokeUrlSuccess or getTaokeUrlFailed.
     */
    @JavascriptInterface
    public void getTaokeUrl(String token, long taobaoId, String couponUrl) {
        HttpUtils httpUtils = new HttpUtils();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("taobao_id", Long.toString(taobaoId)));
        params.add(new BasicNameValuePair("couponUrl", couponUrl));

        RequestParams requestParams = new RequestParams();

        requestParams.addBodyParameter(params);

        String url = "http://newapi.tkjidi.com/api/partner/speedConvertUrl?token=" + token;
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {

                // Transport failures send the xUtils exception code, which the page cannot tell
                // apart from the body status codes sent below.
                mWebView.loadUrl("javascript:getTaokeUrlFailed(" + e.getExceptionCode() + ")");
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                //设置完成，通知改变界面..
                JSONObject obj = JSON.parseObject(info.result);
                int responseCode = obj.getIntValue("status_code");

                // The decision uses the status_code field in the JSON body, not the HTTP status.
                // The HTTP request itself succeeded to reach this branch.
                if (responseCode == 200) {
                    JSONObject data = obj.getJSONObject("data");

                    // pass the value as an escaped JS string literal
                    mWebView.loadUrl("javascript:getTaokeUrlSuccess(" + JSON.toJSONString(data.getString("couponLike")) + ")");
                } else {
                    mWebView.loadUrl("javascript:getTaokeUrlFailed("+responseCode+")");
                }
            }
        });
    }

    @JavascriptInterface
    public String getToken() {
        // Builds a new token on every call. Nothing is cached between calls.
        return IrDnaSdkHelper.buildToken(8);
    }

    @JavascriptInterface
    public long getUserFirstDate() {
        // Returns the stored first-use time in milliseconds. getMallDataByNative converts it to a
        // Date for the request.
        return VariableManager.getInstance().getUserFirstTime();
    }

    @JavascriptInterface
    public String getUserId() {
        // "0" is the id for no current user, as in getAuthInfo.
        String userId = "0";
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userId = Long.toString(VariableManager.getInstance().getCurrentUser().getId());
        }

        return userId;
    }

    @JavascriptInterface
    public String getUserLocation() {
        // The string saved by setUserLocation takes priority. When it is empty, the cached
        // LocationInfo is serialised to JSON instead. With no cache either, the result is an empty
        // string.
        String strLocation = VariableManager.getInstance().getLocationForBigData();

        if (strLocation.length() <= 0) {
            LocationInfo locationInfo = LocationCache.getInstance(mActivity).getCachedLocation();
            if (locationInfo != null) {
                strLocation = JSON.toJSONString(locationInfo);
            } else {
                strLocation = "";
            }
        }

        return strLocation;
    }

    @JavascriptInterface
    public void goBack() {
        // onBackPressed must run on the UI thread, and bridge calls arrive on a WebView background
        // thread, so the call is posted.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mActivity.onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void goDuobaoMainActivity() {
        // Opens the main free-goods screen with no extras.
        Intent intent = new Intent(mActivity, FreeGoodsActivity.class);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void goDuobaoPage(String productNum) {
        // Passes the product number to the free-goods detail screen as an unparsed string.
        Intent intent = new Intent(mActivity, FreeGoodsDetailActivity.class);
        intent.putExtra("productNum", productNum);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void goGetUmoneyPage() {
        // Opens the mall main screen on the tab given by the value 2 in intent_param_tab_mall_web.
        // gotoGetUmoneyPage sends the same intent.
        Intent intent = new Intent(mActivity, MallShopMainActivity.class);
        intent.putExtra("intent_param_tab_mall_web", 2);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void goMyDuobaoPage() {
        // A user counts as logged in only when all three checks pass. Otherwise the login screen
        // starts with a destination code and this method returns without opening the target.
        if (!VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getToken() == null) {
            Intent intent = new Intent(mActivity, TiQiaLoginActivity_.class);
            intent.putExtra("where_going_after_login", 2116);
            mActivity.startActivity(intent);
            return;
        }

        mActivity.startActivity(new Intent(mActivity, MyJoinFreeGoodsIssuesActivity.class));
    }

    @JavascriptInterface
    public void goMyOrderPage() {
        ProductInfo freeOrderInfo = VariableManager.getInstance().getFreeOrderInfo();
        // When free-order support is on, the orders screen opens without the login check below.
        if (freeOrderInfo != null && freeOrderInfo.isFreeSupport()) {
            TrackingEvents.onEventZeroFreeOrderMyOrderFrom("商城：我的订单");
            mActivity.startActivity(new Intent(mActivity, MyOrdersActivity.class));
            return;
        }

        if (!VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getToken() == null) {
            Intent intent = new Intent(mActivity, TiQiaLoginActivity_.class);
            intent.putExtra("where_going_after_login", 2117);
            mActivity.startActivity(intent);
            return;
        }

        mActivity.startActivity(new Intent(mActivity, MyOrdersActivity.class));
    }

    @JavascriptInterface
    public void goShoppingApp(int style, String url) {

        // Each case matches one bit value. A combined mask such as 3, taken from
        // getShoppingAppType, matches nothing and does nothing.
        switch (style) {
            case TYPE_TAOBAO_INSTALLED: {
                AppUtils.openTaobao(mActivity, url);
            }
            break;
            case TYPE_TIANMAO_INSTALLED: {
                AppUtils.openTmall(mActivity, url);
            }
            break;
            case TYPE_JD_INSTALLED: {
                AppUtils.openJd(mActivity, url);
            }
            break;
        }
    }

    @JavascriptInterface
    public void goToMallPage() {
        mActivity.startActivity(new Intent(mActivity, MallShopMainActivity.class));
    }

    @JavascriptInterface
    public void gotoAdPage(final String strAdInfo) {
        // The JSON string is mapped to Advertisement, and AdValidator decides what to show.
        Advertisement ad = JSON.parseObject(strAdInfo, Advertisement.class);

        AdValidator.showAd(mActivity, ad);
    }

    @JavascriptInterface
    public void gotoBigDataPage() {
        // Opens only when link 2 exists, has type 1 and has a non-empty link. In any other case
        // nothing happens.
        LinkInfo linkInfo = LinkManager.getInstance().getLinkInfo(2);
        if (linkInfo != null && linkInfo.getType() == 1) {
            if (linkInfo.getLink() != null && linkInfo.getLink().length() > 0) {
                Intent intent = new Intent(mActivity, CoolPlayWebBrowserActivity.class);
                intent.putExtra("intent_param_url", linkInfo.getLink());
                mActivity.startActivity(intent);
            }
        }
    }

    @JavascriptInterface
    public void gotoChildTask(String taskInfo) {
        // The task string goes through the URL extra unparsed.
        Intent intent = new Intent(mActivity, OldTaskChildActivity.class);
        intent.putExtra("intent_param_url", taskInfo);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoConfirmAdressPage() {
        PayManager.getInstance(mActivity).fetchReceipt(new ReceiptInfoCallback() {
            @Override
            public void onAddress(int resultCode, ReceiptInfo info) {
                // A resultCode of 0 with an address means success. On any failure the listener
                // still gets a call, with null, and always with the same request code, so it must
                // handle null.
                if (resultCode == 0 && info != null) {// success
                    mBaseView.onTaskClick(info, ReceiptInformationActivity.REQUEST_CODE_CONFIRM_ADDRESS);
                } else {
                    mBaseView.onTaskClick(null, ReceiptInformationActivity.REQUEST_CODE_CONFIRM_ADDRESS);
                }
            }
        });
    }

    @JavascriptInterface
    public void gotoCoolPlayDetail(String linkUrl) {
        // Opens the browser without finishing this activity, unlike the finishAndGoto* methods.
        Intent intent = new Intent(mActivity,
                CoolPlayWebBrowserActivity.class);
        intent.putExtra("intent_param_url", linkUrl);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoCouponSearchPage(String strSearchConfig) {
        // The raw config string goes through the URL extra.
        Intent intent = new Intent(mActivity,
                CouponSearchActivity.class);
        intent.putExtra("intent_param_url", strSearchConfig);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoDuoBaoBannerPage(String strInfo) {
        // app_page takes priority. It names an activity class in this package, and page_params
        // JSON becomes extras. Only when app_page is empty is link_url used. When both are empty,
        // nothing starts.
        MallBanner banner = JSON.parseObject(strInfo, MallBanner.class);

        Intent intent = new Intent();
        if (banner.getApp_page() != null && banner.getApp_page().length() > 0) {
            intent.setClassName(mActivity, banner.getApp_page());
            intent = AppUtils.putJsonExtras(intent, banner.getPage_params());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } else if (banner.getLink_url() != null && !banner.getLink_url().equals("")) {
            intent = new Intent(mActivity, MallBrowserActivity.class);

            // A task_id of -1 means the link is used as is. Otherwise the id is added as a query,
            // so "/p" with id 7 becomes "/p?taskid=7".
            if (banner.getTask_id() == -1) {
                intent.putExtra("intent_param_url", banner.getLink_url());
            } else {
                intent.putExtra("intent_param_url", banner.getLink_url() + "?taskid=" + banner.getTask_id());
            }

            mActivity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void gotoGetUmoneyPage() {
        // Same intent as goGetUmoneyPage.
        Intent intent = new Intent(mActivity, MallShopMainActivity.class);
        intent.putExtra("intent_param_tab_mall_web", 2);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoLoginActivtiyFromVIP() {
        // Posted to the UI thread and started for result 1101, so the host's onActivityResult
        // receives the login outcome. toBeVip calls this directly when there is no user.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(mActivity, TiQiaLoginActivity_.class);
                i.putExtra("where_going_after_login", 10008);
                mActivity.startActivityForResult(i, 1101);
            }
        });
    }

    @JavascriptInterface
    public void gotoLoginPage() {
        // Starts login with no destination code and no request code.
        Intent intent = new Intent(mActivity, TiQiaLoginActivity_.class);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoOldTaskDetail(String linkUrl) {
        // Opens the mall browser with the link unchanged. gotoProductDetail sends the same intent.
        Intent intent = new Intent(mActivity, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", linkUrl);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoPersonalCenter() {
        // Opens the personal center screen with no extras.
        mActivity.startActivity(new Intent(mActivity, PersonalActivity.class));
    }

    @JavascriptInterface
    public void gotoProductDetail(String linkUrl) {
        Intent intent = new Intent(mActivity, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", linkUrl);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoTaobaoAppSearchPage() {
        // AppUtils handles opening the shopping app's search.
        AppUtils.openTaobaoSearch(mActivity);
    }

    @JavascriptInterface
    public void gotoTaobaoMyCartsPage() {
        AlibcMyCartsPage myCartsPage = new AlibcMyCartsPage();
        // This page uses H5 params instead of the shared native mAlibcShowParams.
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);

        AlibcTrade.show(mActivity, myCartsPage, showParams, mAlibcTaokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                // A cart or pay result shows a toast on the application context. Other result
                // types and failures show nothing.
                if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {
                    Toast.makeText(IControlApplication.getAppContext(), "加购成功", Toast.LENGTH_SHORT).show();
                } else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
                    Toast.makeText(IControlApplication.getAppContext(), "支付成功,成功订单号为" + alibcTradeResult.payResult.paySuccessOrders, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    @JavascriptInterface
    public void gotoTaotaoWithProductId(String id) {
        // The id is trimmed before use. A null id throws NullPointerException here.
        AlibcDetailPage detailPage = new AlibcDetailPage(id.trim());

        AlibcTrade.show(mActivity, detailPage, mAlibcShowParams, mAlibcTaokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
                if (result.resultType.equals(AlibcResultType.TYPECART)) {
                } else if (result.resultType.equals(AlibcResultType.TYPEPAY)) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @JavascriptInterface
    public void gotoTaotaoWithProductUrl(String url) {
        // Opens the given URL with the shared native show params and tracking params. Both trade
        // results and failures are ignored.
        AlibcPage page = new AlibcPage(url);

        AlibcTrade.show(mActivity, page, mAlibcShowParams, mAlibcTaokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
                if (result.resultType.equals(AlibcResultType.TYPECART)) {
                } else if (result.resultType.equals(AlibcResultType.TYPEPAY)) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @JavascriptInterface
    public void gotoTaotaoWithProductUrlButNoTrack(String url) {
        AlibcPage page = new AlibcPage(url);

        // Passing null instead of mAlibcTaokeParams opens the page without tracking parameters.
        // Otherwise it is the same as gotoTaotaoWithProductUrl.
        AlibcTrade.show(mActivity, page, mAlibcShowParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
                if (result.resultType.equals(AlibcResultType.TYPECART)) {
                } else if (result.resultType.equals(AlibcResultType.TYPEPAY)) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @JavascriptInterface
    public void gotoUserInfoActivityFromVIP() {
        // Posted to the UI thread. It shares request code 1101 with the login and pay flows, so
        // the host must tell them apart another way.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                intent.putExtra("intent_where_for_unregist", 1110);
                mActivity.startActivityForResult(intent, 1101);
            }
        });
    }

    @JavascriptInterface
    public void gotoWebBrowserWithTitle(String url) {
        // Opens the browser and keeps this activity on the back stack.
        Intent intent = new Intent(mActivity,
                CoolPlayWebBrowserActivity.class);
        intent.putExtra("intent_param_url", url);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void hideBackBtn() {
        // Does nothing unless the listener is a MallMainFragment. The fragment call is moved to
        // the UI thread.
        if(mBaseView instanceof MallMainFragment) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ((MallMainFragment) mBaseView).hideBackBtn();
                }
            });
        }
    }

    /**
     * Uses the same path as downloadApp and installs only when that file already exists. A
     * rejected name or a missing file returns silently.
     */
    @JavascriptInterface
    public void installApp(String pkgName) {
        if(mActivity instanceof OldTaskChildActivity) {
            ((OldTaskChildActivity) mActivity).setPkgname(pkgName);
        }

        String apkPath = apkPathFor(pkgName);
        if (apkPath == null) {
            return;
        }

        try {
            File file = new File(apkPath);
            if (file.exists()) {
                PackageUtils.installApk(IControlApplication.getAppContext(), apkPath);
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public boolean isExitsApp(String pkgName) {
        // Besides answering the query, this also records the name on an OldTaskChildActivity host.
        // getAppStatus and getAppsInfo trigger that too.
        if(mActivity instanceof OldTaskChildActivity) {
            ((OldTaskChildActivity) mActivity).setPkgname(pkgName);
        }
       return  PackageUtils.isPackageInstalled(IControlApplication.getOrCreateInstance(), pkgName);
    }

    /**
     * 判断老用户任务是否开启
     *
     * @return true:开启, false:未开启
     */
    @JavascriptInterface
    public boolean isOldTaskEnable() {
        // Any one check is enough to refuse: a non-null getXposedVersion,
        // EnvironmentChecker.isAbnormal, a copy of this app inside any of three fixed plugin
        // directories, or a cache directory outside both standard data paths for this package
        // name. A refusal also shows a warning dialog before returning false.
        Integer val = PackageUtils.getXposedVersion(IControlApplication.getAppContext());

        String strCache = IControlApplication.getAppContext().getCacheDir().getAbsolutePath();
        if (val != null
                || EnvironmentChecker.isAbnormal()
                || new File("/data/data/com.lbe.parallel/parallel/0/com.ixtetro.icontrol").exists()
                || new File("/data/data/com.bfire.da.nui/gameplugins/com.ixtetro.icontrol").exists()
                || new File("/data/data/com.qihoo.magic/Plugin/com.ixtetro.icontrol").exists()
                || !(strCache.startsWith("/data/data/" + IControlApplication.getAppContext().getPackageName())
                || strCache.startsWith("/data/user/0/" + IControlApplication.getAppContext().getPackageName()))
                ) {
            showUnSupportOldTaskDialog();
            return false;
        }

        return true;
    }

    @JavascriptInterface
    public boolean isZeroFreeEnable() {
        // Reflects whether the free-order tip should show. The page reads true as enabled.
        return VariableManager.getInstance().shouldShowFreeOrderTip();
    }

    /**
     * Saves the prefix for onDestroy, then connects on a pooled thread because connectNow blocks.
     * Only when it reports a connection does the subscription to prefix + "+" go in. On failure
     * nothing retries.
     */
    @JavascriptInterface
    public void listenTopic(String topic) {
        //开始监听消息...
        mTop = topic;

        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (MqttManager.getInstance(IControlApplication.getAppContext()).connectNow(0)) {
                    MqttManager.getInstance(IControlApplication.getAppContext()).subscribe(topic + "+", new MqttListener() {
                        @Override
                        public void onConnected() {

                        }

                        @Override
                        public void onMessage(String top, String msg) {
                            // Forwards only messages whose topic contains the prefix. The body
                            // becomes an escaped JavaScript string literal for gotPushMsg.
                            if (top.contains(topic) && null != mWebView) {
                                // pass the message as an escaped JS string literal
                                mWebView.loadUrl("javascript:gotPushMsg(" + JSON.toJSONString(msg) + ")");
                            }
                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void onNewWebEvent(String category, String action, String label, String value) {
        // Passes the four strings to tracking unchanged.
        TrackingEvents.trackEventWithParam(category, action, label, value);
    }

    @JavascriptInterface
    public void onWebEvent(String key1, String value1, String value2) {
        // Passes the three strings to tracking unchanged.
        TrackingEvents.trackEventWithValue(key1, value1, value2);
    }

    @JavascriptInterface
    public void openApp(String pkgName) {
        if(mActivity instanceof OldTaskChildActivity) {
            ((OldTaskChildActivity) mActivity).setPkgname(pkgName);
        }
        // Launches the app and tells the page only if it is installed. An uninstalled app gets no
        // callback at all.
        if (PackageUtils.isPackageInstalled(IControlApplication.getOrCreateInstance(), pkgName)) {
            PackageUtils.launchPackage(IControlApplication.getOrCreateInstance(), pkgName);

            openAppSuccess(pkgName);
        }
    }

    @JavascriptInterface
    public void openAppWithoutStatus(String pkgName) {
        // Launches without an install check or a page callback.
        PackageUtils.launchPackage(IControlApplication.getOrCreateInstance(), pkgName);
    }

    @JavascriptInterface
    public void reloadWebView() {
        // Posting keeps reload on the view's own thread rather than the bridge thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }

    @JavascriptInterface
    public void selectProductAndBuy() {
        // Acts only when the user is not logged in, by opening login with a destination code. When
        // logged in, this call does nothing.
        if (!VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getToken() == null) {
            Intent intent = new Intent(mActivity, TiQiaLoginActivity_.class);
            intent.putExtra("where_going_after_login", 2115);
            mActivity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void setHasShow(int state) {
        // The state argument is ignored, and any call marks the guide as shown.
        VariableManager.getInstance().setBigDataGuideShown();
    }

    @JavascriptInterface
    public void setUserLocation(String strLocation) {
        // Stores the string as given. getUserLocation returns it in preference to the cached
        // location.
        VariableManager.getInstance().setLocationForBigData(strLocation);
    }

    @JavascriptInterface
    public void share(String title, String desc, String url, String thumb) {
        // Uses the app logo as the fallback image passed along with the page's share data.
        new ShareDialog(mActivity)
                .shareToPlatforms(mActivity, title, desc, url, thumb, R.drawable.logo_135, null);
    }

    @JavascriptInterface
    public void showAppTab(int position) {
        if(mBaseView instanceof MallMainFragment) {
            // Copies the position into a final local for the Runnable. The tab switch runs only
            // for a MallMainFragment listener.
            final int tabIndex = position;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ((MallMainFragment) mBaseView).showAppTab(tabIndex);
                }
            });
        }
    }

    @JavascriptInterface
    public void bigDataShare(String title, String desc, String url, String thumb) {
        // Same inputs as share but goes through the shareToBigData path.
        ShareDialog dialog = new ShareDialog(mActivity);

        dialog.shareToBigData(mActivity, title, desc, url, thumb, R.drawable.logo_135, null);
    }

    @JavascriptInterface
    public void showBookSuccessDialog() {

        PayManager.getInstance(mActivity).fetchReceipt(new ReceiptInfoCallback() {
            @Override
            public void onAddress(int resultCode, ReceiptInfo info) {
                // The popup appears only when the address fetch fails or returns nothing. When an
                // address exists, this method shows nothing.
                if (resultCode != 0 || info == null) {// fail

                    LayoutInflater inflater = mActivity.getLayoutInflater();
                    final View popLayout = inflater.inflate(R.layout.popwindow_ads, null);
                    // A focusable full-screen window over a translucent background. Its image and
                    // refuse button are the only ways to close it.
                    final PopupWindow window = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    window.setBackgroundDrawable(mActivity.getResources().getDrawable(R.color.tansprarent_black_87));

                    final ImageView imgviewAdBg = (ImageView) popLayout.findViewById(R.id.imgview_ad_img);
                    imgviewAdBg.setVisibility(View.VISIBLE);
                    imgviewAdBg.setImageResource(R.drawable.seckill_cpm_3);

                    // Tapping the image closes the popup and opens address entry for result, with
                    // REQUEST_CODE_ADD_ADDRESS.
                    imgviewAdBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (window.isShowing()) {
                                window.dismiss();
                            }

                            Intent intent = new Intent(mActivity, ReceiptInformationActivity.class);
                            mActivity.startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE_ADD_ADDRESS);
                        }
                    });

                    popLayout.findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (window.isShowing()) {
                                window.dismiss();
                            }
                        }
                    });

                    // Anchored to the first child of the content view, so the activity layout must
                    // already be attached.
                    window.showAtLocation(((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @JavascriptInterface
    public void showUnSupportOldTaskDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(mActivity);
        builder.setTitle("警告");
        builder.setMessage("检测到您手机环境异常，老用户任务不支持");
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        // Not cancelable, so Back and outside taps do nothing and only the OK button closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @JavascriptInterface
    public void tabChange(int position) {
        // Guards against a null listener, unlike the other methods that use mBaseView.
        if( mBaseView != null ) {
            mBaseView.tabChange(position);
        }
    }

    @JavascriptInterface
    public void toBeVip(final int vipId) {
        // With no user, the method goes to login and stops before any order is created.
        if (VariableManager.getInstance().getCurrentUser() == null) {
            gotoLoginActivtiyFromVIP();
            return;
        }
        PayManager.getInstance(IControlApplication.getAppContext()).createVipOrder(VariableManager.getInstance().getCurrentUser().getId(),
                vipId, 0, new ItemDetailCallback() {
                    @Override
                    public void onItemDetail(int result, OrderSummary orderSummary, ChargeResult chargeResult) {
                        // A result of 0 means the order exists. The id, name and amount are copied
                        // into a snapshot, sent as JSON, and the pay screen starts for result 1101
                        // on the UI thread.
                        if (result == 0) {//创建订单成功
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OrderSnapshot orderSnapshot = new OrderSnapshot();
                                    orderSnapshot.setOrder_id(orderSummary.getOrder_id());
                                    orderSnapshot.setOrder_name(orderSummary.getOrder_name());
                                    orderSnapshot.setMoney(orderSummary.getMoney());

                                    Intent intent = new Intent(mActivity,
                                            PayInfoActivity.class);
                                    intent.putExtra("order_info", JSON.toJSONString(orderSnapshot));
                                    intent.putExtra("intent_where_for_pay", 101);
                                    mActivity.startActivityForResult(intent, 1101);
                                }
                            });
                        } else {
                            // Each non-zero result is posted as its own event code, and any code
                            // not listed becomes one shared event.
                            if (result == 17004) {
                                EventBus.getDefault().post(new Event(8020));
                            } else if (result == 10704) {
                                EventBus.getDefault().post(new Event(8021, vipId));
                            } else if (result == 21011) {
                                if (mAddress != null) {
                                    // Province and city are joined with no separator, so "A" and
                                    // "B" give "AB".
                                    String address = mAddress.getProvince() + mAddress.getCity();
                                    Event event = new Event(8111, address);
                                    event.send();
                                } else {
                                    Event event = new Event(8111, "");
                                    event.send();
                                }
                            } else {
                                EventBus.getDefault().post(new Event(8002));
                            }
                        }
                    }
                });
    }

    @JavascriptInterface
    public void tryToDload(String str) {
        // A non-numeric string throws NumberFormatException before any event is sent.
        int finalVal = Integer.parseInt(str);

        Event event = new Event(41000);
        event.setObject(finalVal);

        event.send();
    }

    @JavascriptInterface
    public void updateTag(String tagName) {
        // Uses the same UserType and TagHelper split as addTag, but calls replaceUserTags.
        int tagType = UserType.indexOfName(tagName);
        if (tagType >= 0) {
            UserTags.INSTANCE.replaceUserTags(tagType);
        } else {
            TagHelper.updateTag(tagName);
        }
    }

    final void cancelDloadNotification(String pkgName) {
        NotificationManager notificationManager = (NotificationManager) IControlApplication.getAppContext().getSystemService(IControlApplication.getAppContext().NOTIFICATION_SERVICE);
        // The notification id is pkgName.hashCode(), the same as in showDloadNotification, so this
        // removes the progress notification for that package.
        notificationManager.cancel(pkgName.hashCode());
    }

    final void downLoadingApp(final String pkgName) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the WebView's thread. The package name is placed between double quotes
                // as a JavaScript string argument.
                mWebView.loadUrl("javascript:downLoadingApp(\"" + pkgName + "\")");
            }
        });
    }

    final void downloadAppDone(final String pkgName) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Called from both the success path and the 416 path of downloadApp.
                mWebView.loadUrl("javascript:downloadAppDone(\"" + pkgName + "\")");
            }
        });
    }

    private void openAppSuccess(final String pkgName) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Sent only after openApp has launched an installed package.
                mWebView.loadUrl("javascript:openAppSuccess(\"" + pkgName + "\")");
            }
        });
    }

    final void showDloadNotification(String pkgName, int progress) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(IControlApplication.getAppContext());
        builder.setSmallIcon(R.drawable.desk_ico_ixtetro);
        builder.setContentTitle(IControlApplication.getAppContext().getString(R.string.dloading_what, pkgName));
        // The bar runs to a maximum of 100, matching the percentages from downloadApp. Ongoing
        // stops the user from swiping it away.
        builder.setProgress(100, progress, false);
        builder.setOngoing(true);

        NotificationManager notificationManager = (NotificationManager) IControlApplication.getAppContext().getSystemService(IControlApplication.getAppContext().NOTIFICATION_SERVICE);
        // Reusing the same id replaces the earlier notification, so repeated progress calls update
        // one notification per package.
        notificationManager.notify(pkgName.hashCode(), builder.build());
    }

    final void updateDownLoadProgress(String pkgName, int progress) {

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // For example, package "a.b" at 40 loads
                // javascript:updateDownLoadProgress("a.b",40).
                mWebView.loadUrl("javascript:updateDownLoadProgress(\"" + pkgName + "\"," + progress + ")");
            }
        });
    }

    private static String apkPathFor(String pkgName) {
        // Builds <external storage>/<pkgName>.apk. A null name becomes "null.apk" through string
        // concatenation.
        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String apkPath = baseDir + "/" + pkgName + ".apk";
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(apkPath).getCanonicalPath();
            // Accepted only when the canonical target lies strictly inside the canonical base.
            // "com.x" passes, but "../y" resolves to the parent directory and returns null. The
            // path returned is the non-canonical one that was built above.
            if (target.startsWith(base + File.separator)) {
                return apkPath;
            }
        } catch (IOException e) {
        }
        // An IOException from canonicalising also ends here and returns null.
        return null;
    }

    public void onDestroy() {
        // Unsubscribes only the last topic that listenTopic saved. Nothing happens if listenTopic
        // was never called.
        if (mTop != null) {
            clearTopic(mTop);
        }
    }


    public void getMallDataByNative() {

        long lTimeNow = System.currentTimeMillis();
        // Uses the same staleness test as getMallData. Inside the 20-second window with data
        // present, the method returns without a request.
        if (lTimeNow - mLastTimeGetMallData > 20 * 1000 || mMallData == null || mMallData.length() <= 0) {
            //不在20秒以内对数据请求则开始重、新请求，或者还没有请求到地址
            HttpUtils httpUtils = new HttpUtils(2000);

            JSONObject obj = new JSONObject();
            obj.put("user_id", getUserId());
            obj.put("client", 1);
            // The first-use millis become a Date, serialised by fastjson's default Date handling.
            obj.put("first_day", new Date(getUserFirstDate()));

            RequestParams params = new RequestParams();

            params.addHeader("Accept-Encoding", "gzip");
            params.addBodyParameter("token",  IrDnaSdkHelper.buildToken(8));

            params.addBodyParameter("params", JSON.toJSONString(obj));

            // Test mode sends to the local server on port 8080. Otherwise the fixed production
            // path is used.
            String url = IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080/mall/mallPage" : "https://mall-api.example/mall/mallPage";

            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String msg) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> info) {
                    // A non-200 status or a null body leaves the old cache and timestamp
                    // untouched, just as onFailure does.
                    if (info.statusCode != 200 || info.result == null) {
                        return;
                    }

                    mMallData = info.result;
                    // The timestamp is taken when data arrives, so getMallData's 20-second window
                    // starts from arrival, not from the request.
                    mLastTimeGetMallData = System.currentTimeMillis();
                }
            });
        }
    }
}
