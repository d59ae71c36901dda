/*
 * Static helpers for an Android app. They build QR bitmaps and query the package manager for
 * installed and launchable apps. They open shopping apps or plain URIs for an advertisement,
 * format small strings and numbers, downsample images and kill processes. The app-list methods
 * share one path: getLauncherActivities feeds toAppEntries, and the resulting BluetoothAppInfo
 * entries are merged, with duplicates dropped through List.contains. The openX methods all check
 * isAppInstalled and then start an explicit component with FLAG_ACTIVITY_NEW_TASK; openProductLink
 * tries them in a fixed order before falling back to openUri or an order screen. Shared mutable
 * state is the static ueiPackages cache used by findUeiPackage and the public phonePattern read by
 * isPhoneNumber.
 */
package com.elnotra.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.autoscrollviewpager.ImageFileSaver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;
import com.ixtetro.icontrol.OrderInfoActivity;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.model.Advertisement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static byte seed = 87;
    /**
     * Whole-string pattern for isPhoneNumber: eleven digits, a leading 1, then one of 3, 4, 5, 7
     * or 8. Being public and non-final, reassigning it changes later checks.
     */
    public static String phonePattern = "[1][34578]\\d{9}";
    public static int maxImageSize = 500;
    private static java.security.MessageDigest digest = null;
    private static List<String> names = new ArrayList<String>();
    /**
     * Cache for findUeiPackage, filled only while empty and never cleared, so once it holds a
     * match, packages installed later are not seen.
     */
    private static List<PackageInfo> ueiPackages = new ArrayList<PackageInfo>();
    private static Random random = null;
    private static char[] chars = null;


    /**
     * Encodes text as a QR matrix that the writer scales to width by height, then copies it into
     * an ARGB_8888 bitmap with set modules opaque black and the rest opaque white. Returns null
     * when encoding throws WriterException.
     */
    public static Bitmap createQrCode(String text, int width, int height) {

        Bitmap qrCodeBitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hint = new Hashtable<EncodeHintType, Object>();
            hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 0 drops the quiet zone, so the code fills the whole bitmap; a white
            // border must be added by the caller.
            hint.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new QRCodeWriter().encode(text,
                    BarcodeFormat.QR_CODE, width, height, hint);

            // Pixels are stored row by row: with width 200 the module at x=5, y=2 lands at index
            // 2*200+5 = 405, matching the stride given to setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCodeBitmap;
    }


    /**
     * Starts with one entry per given ResolveInfo, then appends launcher entries whose package
     * appears in the fm_packagename array, in that array's order. Duplicates are skipped through
     * List.contains, so they depend on BluetoothAppInfo.equals; a null or empty resolves list
     * still yields the configured launcher apps.
     */
    public static List<BluetoothAppInfo> getFilteredApps(Context ctx,List<ResolveInfo> resolves) {
        List<BluetoothAppInfo> apps = new ArrayList<BluetoothAppInfo>();

        if (resolves != null && resolves.size() > 0) {
            for (ResolveInfo resolve : resolves) {
                BluetoothAppInfo entry = new BluetoothAppInfo();
                entry.setPackage(false);
                entry.setResolveInfo(resolve);
                if (!apps.contains(entry)) {
                    apps.add(entry);
                }
            }
        }

        String fmStr[] = ctx.getResources().getStringArray(R.array.fm_packagename);
        List<BluetoothAppInfo> tmp = toAppEntries(ctx, AppUtils.getLauncherActivities(ctx));
        for (String packageName : fmStr) {
            for (int i = 0; i < tmp.size(); i++) {
                if (tmp.get(i).getPackageName().equals(packageName)) {
                    if (!apps.contains(tmp.get(i))) {
                        apps.add(tmp.get(i));
                    }
                }
            }
        }

        return apps;
    }

    /**
     * Asks which activities handle ACTION_VIEW for a file URI of the given MIME type;
     * MATCH_DEFAULT_ONLY keeps only those declaring CATEGORY_DEFAULT.
     */
    public static List<ResolveInfo> findViewApps(Context ctx, String mime) {

        PackageManager manager = ctx.getPackageManager();
        Intent filter = new Intent(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        filter.setDataAndType(Uri.fromFile(new File("")), mime);

        @SuppressWarnings("deprecation")
        List<ResolveInfo> resolves = manager.queryIntentActivities(filter,
                PackageManager.MATCH_DEFAULT_ONLY);

        return resolves;
    }

    /**
     * Returns null instead of throwing when the package is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageN) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageN, 0);
        } catch (NameNotFoundException e) {

        }
        return info;
    }

    /**
     * True if any network entry with type name WIFI reports connected; a missing
     * ConnectivityManager or a null array gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] anInfo = connMgr.getAllNetworkInfo();
            if (anInfo != null) {
                for (NetworkInfo aNetworkInfo : anInfo) {
                    if (aNetworkInfo.getTypeName().equals("WIFI")) {
                        if (aNetworkInfo.isConnected()) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * No separator is added: brand abc and model X1 give abcX1.
     */
    public static String getDeviceName() {
        return android.os.Build.BRAND + android.os.Build.MODEL;
    }

    /**
     * Acts only when itemId is non-empty and the hard-coded package is installed; itemId becomes
     * the data URI. An exception from startActivity is swallowed and reported as false.
     */
    public static boolean openTmall(Context context, String itemId) {

        boolean success = false;
        String strPackageName = "com.tmall.wireless";
        if (!TextUtils.isEmpty(itemId) && isAppInstalled(context, strPackageName)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(itemId));
                intent.setClassName(strPackageName, "com.tmall.wireless.splash.TMSplashActivity");
                // NEW_TASK allows starting from a non-Activity context; CLEAR_TOP clears
                // activities above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                success = true;
            } catch (Exception e) {

            }
        }
        return success;
    }

    /**
     * Takes the last path segment before .html as skuId and formats it into a fixed deep-link
     * params string: a/b/123.html gives skuId 123. Null comes back when text follows .html or no
     * segment is found; a null link throws from split.
     */
    public static Uri buildJdUri(String link) {

        Uri uri = null;
        String skuId = null;

        // split drops trailing empty strings, so a link ending in .html still gives one element.
        String[] ss = link.split(".html");

        if (ss.length == 1) {
            String[] aa = ss[0].split("/");

            if (aa.length != 0) {
                skuId = aa[aa.length - 1];

                if (skuId != null && !skuId.equals("")) {
                    uri = Uri.parse(
                            String.format("openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"productDetail\",\"skuId\":\"%s\",\"sourceType\":\"JSHOP_SOURCE_TYPE\",\"sourceValue\":\"JSHOP_SOURCE_VALUE\"}",
                                    skuId));
                }

            }


        }

        return uri;
    }

    /**
     * Needs a non-empty link, the hard-coded package installed and a URI from buildJdUri;
     * otherwise it returns false and starts nothing.
     */
    public static boolean openJd(Context context, String link) {

        boolean success = false;
        String strPackageName = "com.jingdong.app.mall";
        if (!TextUtils.isEmpty(link) && isAppInstalled(context, strPackageName)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri jdUri = buildJdUri(link);
            if (jdUri != null) {
                intent.setData(jdUri);
                intent.setClassName(strPackageName, "com.jingdong.app.mall.open.InterfaceActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {

                }

                success = true;
            }
        }
        return success;
    }

    /**
     * Same steps and result as openTaobaoUrl.
     */
    public static boolean openTaobao(Context context, String link) {
        boolean success = false;
        String strPackageName = "com.taobao.taobao";
        if (!TextUtils.isEmpty(link) && isAppInstalled(context, strPackageName)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            intent.setClassName(strPackageName, "com.taobao.browser.BrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {

            }

            success = true;
        }
        return success;
    }


    /**
     * Opens a search screen of the hard-coded package with a custom action and fixed data; only
     * the install check can make it return false.
     */
    public static boolean openTaobaoSearch(final Context context) {

        boolean success = false;
        String strPackageName = "com.taobao.taobao";
        if (isAppInstalled(context, strPackageName)) {
            Intent intent = new Intent();
            intent.setAction("com.taobao.tao.search.SearchDoor");
            intent.setData(Uri.parse("https://s.m.taobao.com/h5entry"));
            intent.setClassName(strPackageName, "com.taobao.search.searchdoor.SearchDoorActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
            success = true;
        }
        return success;
    }

    /**
     * Tries openTmall, openTaobaoUrl and openJd in that order with the matching ad link, stopping
     * at the first that returns true; type 3 is tracked through trackPluginBuyDirection, other
     * types through trackOtgBuyDirection. Only the last fallback branch returns false, so true
     * means some app, URI or order screen was started.
     */
    public static boolean openProductLink(Context context, int type, Advertisement ad) {

        boolean open = true;

        // Every branch checks ad first, so a null ad falls through to the final branch and returns
        // false.
        if (ad != null && AppUtils.openTmall(context, ad.getLink_tianmao())) {
            if (type == 3) {
                TrackingEvents.trackPluginBuyDirection("京东app");
            } else {

                TrackingEvents.trackOtgBuyDirection("京东app");
            }
        } else if (ad != null && AppUtils.openTaobaoUrl(context, ad.getLink_taobao())) {
            if (type == 3) {

                TrackingEvents.trackPluginBuyDirection("淘宝app");
            } else {
                TrackingEvents.trackOtgBuyDirection("淘宝app");
            }
        } else if (ad != null && AppUtils.openJd(context, ad.getLink_jd())) {

            if (type == 3) {
                TrackingEvents.trackPluginBuyDirection("京东app");
            } else {
                TrackingEvents.trackOtgBuyDirection("京东app");
            }
        } else {

            TrackingEvents.trackPluginBuyDirection("APP内购买");
            // A type-10 ad opens its localized link only while now lies strictly between begin and
            // end; an end equal to now fails after().
            if (ad != null && ad.getType() == 10 && ad.getBegin().before(new Date()) && ad.getEnd().after(new Date())) {
                AppUtils.openUri(context, ad.getLocalizedLink(context));

            } else if (ad != null && ((ad.getLink_taobao() != null && ad.getLink_taobao().length() != 0)
                    || (ad.getLink_tianmao() != null && ad.getLink_tianmao().length() != 0)
                    || (ad.getLink_jd() != null && ad.getLink_jd().length() != 0)
                    || (ad.getLink() != null && ad.getLink().length() != 0))) {

                // With no AdValidator match for type, the first non-empty link wins in the order
                // taobao, tianmao, jd, then the generic link; otherwise OrderInfoActivity starts
                // with type under the orger_type key.
                if (AdValidator.findByType(type) == null) {
                    if (ad.getLink_taobao() != null && ad.getLink_taobao().length() > 0) {
                        AppUtils.openUri(context, ad.getLink_taobao());
                    } else if (ad.getLink_tianmao() != null && ad.getLink_tianmao().length() > 0) {
                        AppUtils.openUri(context, ad.getLink_tianmao());
                    } else if (ad.getLink_jd() != null && ad.getLink_jd().length() > 0) {
                        AppUtils.openUri(context, ad.getLink_jd());
                    } else {
                        AppUtils.openUri(context, ad.getLink());
                    }

                } else {
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("orger_type", type);
                    intent.putExtra("from", "demo页面");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                open = false;
            }

        }

        return open;
    }


    /**
     * Sends url unchanged to the package's browser activity; false only for an empty url or a
     * missing package, and startActivity exceptions are swallowed.
     */
    public static boolean openTaobaoUrl(Context context, String url) {
        boolean success = false;
        String strPackageName = "com.taobao.taobao";
        if (!TextUtils.isEmpty(url) && isAppInstalled(context, strPackageName)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setClassName(strPackageName, "com.taobao.browser.BrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
            } catch (Exception e) {

            }

            success = true;
        }
        return success;
    }

    /**
     * Nothing is caught here, unlike the openX methods, so ActivityNotFoundException reaches the
     * caller when no app handles the URI.
     */
    public static void openUri(Context context, String uri) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Whitespace-only counts as blank: "  " gives true, whereas isEmptyString gives false for it.
     */
    public static boolean isBlank(String str) {

        return str == null || str.trim().length() == 0;
    }

    /**
     * 获取字符串显示宽度. 中文15px字体识别成10个.
     *
     * @param str 字符串
     * @return 根据字体大小, 返回字符串占据的实际宽度
     */
    public static int getDisplayWidth(String str) {
        // Chars in U+4E00..U+9FBB add 15 and all others add 10, so "ab中" gives 10+10+15 = 35; a
        // null str throws.
        int len = str.length();
        int count = 0;

        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c >= '\u4E00' && c <= '\u9FBB') {
                // 汉字
                count += 15;
            } else { //数字和字母
                count += 10;
            }
        }

        return count;
    }

    /**
     * 获取字符串长度 中文算2个字符.
     *
     * @param str 字符串
     * @return 字符长度
     */
    public static int getCharLength(String str) {
        // Same range test with weights 2 and 1: "ab中" gives 4.
        int len = str.length();
        int count = 0;

        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c >= '\u4E00' && c <= '\u9FBB') {
                // 汉字
                count += 2;
            } else { //数字和字母
                count++;
            }
        }

        return count;
    }

    public static int dpToPx(float dp, Context mContext) {
        // The float result is truncated: 3dp at density 1.5 is 4.5 and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());

    }

    /**
     * Null stays null and whitespace-only becomes empty. Otherwise a leading newline or a first
     * line of only spaces is cut, then "\n\n" pairs become one newline in a single non-overlapping
     * pass: "  \nA\n\nB" gives "A\nB", while three newlines in a row leave two.
     */
    public static String trimBlankLines(String data) {
        String result;

        if (data == null) {
            result = null;
        } else if (data.trim().equals("")) {
            result = "";
        } else {
            int pos = data.indexOf("\n");

            if (pos == 0) {
                Logger.e("ICONTROL_Utils", "filteExtraBlackSpace....开始就是“\n”.");
                data = data.substring(1);
            } else if (pos > 0) {
                String temp = data.substring(0, pos);
                if (temp.replace("\n", "").trim().equals("")) {
                    Logger.e("ICONTROL_Utils", "filteExtraBlackSpace...###.开始是  空格+“\n”");
                    data = data.substring(pos + 1);
                }
            }

            result = data.replace("\n\n", "\n");
        }

        return result;
    }

    /**
     * utf-8编码
     *
     * @param str
     * @return String
     */
    public static String reencodeUtf8(String str) {
        String result = null;
        if (str != null) {
            try {
                // Round-trips through UTF-8 bytes; for well-formed text the result equals the
                // input, and null gives null.
                byte[] bytes = str.getBytes("UTF-8");
                result = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 平均分割字符串
     *
     * @param originaltext 原字符串
     * @param splitt 分隔符
     * @param lenSplitt 每段长度
     * @return 分割后的字符串
     */
    public static String wrapText(String originaltext, String splitt, int lenSplitt) {
        // Cuts text longer than lenSplitt into chunks of lenSplitt chars with splitt after every
        // chunk, the last included: "abcdefg", ",", 3 gives "abc,def,g,". Null becomes "" and
        // shorter text is returned unchanged.
        if (null == originaltext) {
            originaltext = "";
        } else if (lenSplitt < Integer.valueOf(originaltext.length())) {
            String tempt = originaltext;
            StringBuilder builder = new StringBuilder();
            if (tempt.length() > lenSplitt) {

                List<String> regular = new ArrayList<String>();
                // The alternation takes lenSplitt chars when it can, else the rest; after the last
                // chunk find() also yields one empty match at the end.
                String regex = "(.{" + lenSplitt + "}|.*)";
                Pattern pText = Pattern.compile(regex);
                Matcher mText = pText.matcher(tempt);
                while (mText.find()) {
                    regular.add(mText.group());
                }

                // Drops that empty match: for "abcdef" with 3 the matches are abc, def and "",
                // giving "abc,def,".
                regular = regular.subList(0, regular.size() - 1);

                for (int i = 0; i < regular.size(); i++) {

                    builder.append(regular.get(i)).append(splitt);
                }
                originaltext = builder.toString();
            }
        }

        return originaltext;
    }

    /**
     * 按长边约600像素采样压缩图片并另存为jpg
     *
     * @param path 图片路径
     * @return 保存后的路径
     */
    public static String compressImage(String path) {
        // Reads only the bounds first, picks a sample size from the longer side, then decodes and
        // saves a randomly named .jpg through ImageFileSaver, returning its path.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(options.outHeight, options.outWidth);
        if (max < 600) {
            options.inSampleSize = 1;
        } else {
            // Integer division: 1800x1200 gives 1800/600 = 3, which BitmapFactory rounds down to a
            // power of two, decoding at 900x600.
            options.inSampleSize = max / 600;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return ImageFileSaver.saveBitmap(UUID.randomUUID().toString() + ".jpg", bitmap);
    }

    /**
     * Scans the full installed-package list on every call.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> list = AppUtils.getInstalledPackages2(context);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public static List<PackageInfo> getInstalledPackages2(Context context) {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        return installedPackages;
    }

    /**
     * Activities declared with ACTION_MAIN and CATEGORY_LAUNCHER; one app can contribute several
     * entries.
     */
    public static List<ResolveInfo> getLauncherActivities(Context context) {
        Intent main = new Intent();
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.setAction(Intent.ACTION_MAIN);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> launchables = pm.queryIntentActivities(main, 0);
        return launchables;
    }

    public static PackageInfo getSelfPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            // GET_ACTIVITIES fills the activities array; any failure yields null.
            info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (NameNotFoundException e) {

        } catch (Exception e) {

        }
        return info;
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Popular apps come first in their own order, then launcher entries not among them, compared
     * by BluetoothAppInfo.equals.
     */
    public static List<BluetoothAppInfo> getAllApps(Context context) {
        List<BluetoothAppInfo> apps = getPopularApps(context);

        List<BluetoothAppInfo> tmp = new ArrayList<BluetoothAppInfo>();
        tmp.addAll(apps);
        List<BluetoothAppInfo> tempAll = toAppEntries(context, AppUtils.getLauncherActivities(context));
        for (BluetoothAppInfo mApp : tempAll) {
            if (!apps.contains(mApp)) {
                tmp.add(mApp);
            }
        }
        return tmp;
    }

    /**
     * Output follows launcher order, and an app with several launcher activities gives several
     * entries. If none matched pop_package, entries for two hard-coded packages are used, so the
     * result can still be empty.
     */
    public static List<BluetoothAppInfo> getPopularApps(Context context) {
        List<BluetoothAppInfo> rets = new ArrayList<BluetoothAppInfo>();
        List<ResolveInfo> RIlist = AppUtils.getLauncherActivities(context);
        String popStr[] = context.getResources().getStringArray(R.array.pop_package);
        if (RIlist.size() > 0) {
            for (int i = 0; i < RIlist.size(); i++) {
                for (String pstr : popStr) {
                    if (pstr.equals(RIlist.get(i).activityInfo.packageName)) {
                        BluetoothAppInfo entry = new BluetoothAppInfo();
                        entry.setPackage(false);
                        entry.setResolveInfo(RIlist.get(i));
                        rets.add(entry);
                    }
                }

            }
        }
        if (rets.size() <= 0) {
            for (ResolveInfo resolveInfo : RIlist) {
                if ((resolveInfo.activityInfo.packageName.equals("com.tencent.mobileqq")
                        || resolveInfo.activityInfo.packageName.equals("com.tencent.mm"))) {

                    BluetoothAppInfo entry = new BluetoothAppInfo();
                    entry.setPackage(false);
                    entry.setResolveInfo(resolveInfo);
                    rets.add(entry);
                }
            }
        }
        return rets;
    }

    public static PackageInfo findUeiPackage(Context context) {
        // The prefix scan runs only while the cache is empty; with no match it reruns next call.
        if (ueiPackages.size() == 0) {
            List<PackageInfo> list = getInstalledPackages2(context);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).packageName.indexOf("com.uei.quicksetsdk.zte") == 0) {
                        ueiPackages.add(list.get(i));
                    }
                }
            }
        }
        // The ueisdk_package array sets priority: its first name present in the cache is returned;
        // no match gives null.
        String packagenames[] = context.getResources().getStringArray(R.array.ueisdk_package);
        if (ueiPackages.size() >= 0 && packagenames != null && packagenames.length > 0) {
            for (String packagename : packagenames) {
                for (int i = 0; i < ueiPackages.size(); i++) {
                    if (ueiPackages.get(i).packageName.equals(packagename)) {
                        return ueiPackages.get(i);
                    }
                }
            }
        }
        return null;
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.equals("");
    }

    public static void launchApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // getLaunchIntentForPackage returns null for an app with no launcher activity; nothing is
        // launched then.
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Sets FLAG_DISMISS_KEYGUARD on the window, letting it dismiss a non-secure keyguard while
     * shown.
     */
    public static void keepScreenOn(Activity context) {
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Each top-level value is stored as a String extra holding its JSON text, so {"a":"x","b":1}
     * gives a = "x" with quotes kept and b = 1. Null or empty metas leaves the intent untouched.
     */
    public static Intent putJsonExtras(Intent intent, String metas) {
        if (metas != null && metas.length() > 0) {
            Map<String, Object> map = JSONObject.parseObject(metas);
            Set<Entry<String, Object>> entrySet = map.entrySet();
            for (Entry<String, Object> entry : entrySet) {
                intent.putExtra(entry.getKey(), JSON.toJSONString(entry.getValue()));
            }
        }

        return intent;
    }

    public static String getRealPath(Uri uri) {
        String[] projection = {"_data"};
        // Returns null when the query has no rows; the cursor is closed before returning.
        Cursor cursor = IControlApplication.getAppContext().getContentResolver().query(uri, projection, null, null, null);
        String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        cursor.close();
        return path;
    }

    /**
     * exitValue throws IllegalThreadStateException while the process runs, so a running process or
     * one that exited non-zero is killed, and one that exited with 0 is left alone.
     */
    public static void destroyIfExited(Process process) {
        try {
            if (process != null && process.exitValue() != 0) {
                killProcess(process);
            }
        } catch (IllegalThreadStateException e) {
            killProcess(process);
        }

    }

    /** Asks to allow the app's notifications, opening its settings on OK. */
    public static void openNotificationSettings(Activity context) {
        showNotificationDialog(context);
    }

    /**
     * Cancel only dismisses; OK goes to OpenAppSettingsListener, which opens this app's details
     * screen in system settings.
     */
    public static void showNotificationDialog(Activity context) {
        SheetDialogBuilder dialog = new SheetDialogBuilder(context);

        dialog.setTitle(R.string.public_dialog_tittle_notice);

        dialog.setMessage(R.string.permission_notification_diabled);

        dialog.setNegativeButton(R.string.public_cancel, new DismissListener());

        dialog.setPositiveButton(R.string.public_ok, new OpenAppSettingsListener(context));

        dialog.create().show();
    }

    /**
     * Signed decimal values: {1, (byte)0xFE, 3} gives "[1,-2,3]"; null or empty gives "" without
     * brackets.
     */
    public static String bytesToString(byte[] data) {
        String content = "";
        if (data != null && data.length != 0) {

            StringBuilder builder = new StringBuilder();

            builder.append("[");

            for (int i = 0; i < data.length; i++) {

                byte b = data[i];

                if (i < data.length - 1) {
                    builder.append(b).append(",");
                } else
                    builder.append(b);

            }
            builder.append("]");

            content = builder.toString();
        }
        return content;
    }

    /**
     * Keeps ASCII digits: " a1 b2 " gives "12", "abc" gives "", null or whitespace-only gives
     * null.
     */
    public static String extractDigits(String src) {
        StringBuilder builder = new StringBuilder();
        if (src != null) {
            src = src.trim();
            if (!src.equals("")) {
                for (int i = 0; i < src.length(); i++) {
                    if (src.charAt(i) >= '0' && src.charAt(i) <= '9') {
                        builder.append(src.charAt(i));
                    }
                }
                return builder.toString();
            }
        }

        return null;
    }

    /**
     * Digits of 0..999, hundreds first: 507 gives [5, 0, 7], 42 gives [4, 2]. Above 999 the first
     * item is not one digit (1234 gives [12, 3, 4]), and -5 gives [-5].
     */
    public static List<Integer> splitDigits(int number) {
        List<Integer> list = new ArrayList<Integer>();
        if (number >= 100) {
            int digit = number / 100;
            list.add(digit);
        }
        if (number >= 10) {
            int a = number % 100 / 10;
            list.add(a);

        }
        int b = (number % 100) % 10;
        list.add(b);

        return list;
    }

    /**
     * Ascending, in place; after pass i the i+1 largest values sit at the end, e.g. [3, 1, 2]
     * becomes [1, 2, 3] after one pass.
     */
    public static void bubbleSort(int a[]) {
        for (int i = 0; i < a.length - 1; ++i) {
            // The inner loop stops before the last i elements, which are already in place.
            for (int j = 0; j < a.length - 1 - i; ++j) {
                if (a[j] > a[j + 1]) {
                    int temp = a[j + 1];
                    a[j + 1] = a[j];
                    a[j] = temp;
                }
            }
        }
    }


    /**
     * Parses the trimmed text between the first = and the first ]: "x[pid=42]" gives 42. A missing
     * ], a ] before the = or non-numeric text is caught and gives 0.
     */
    public static int parsePid(String line) {

        int pid = 0;
        try {
            String t = line.substring(line.indexOf("=") + 1, line.indexOf("]")).trim();
            pid = Integer.parseInt(t);
        } catch (Exception e) {

        }
        return pid;
    }

    /**
     * A pid of 0 means none was parsed and nothing is done; destroy is tried only if killProcess
     * throws.
     */
    public static void killProcess(Process u) {
        int pid = parsePid(u.toString());
        if (pid != 0) {
            try {
                android.os.Process.killProcess(pid);
            } catch (Exception e) {
                try {
                    u.destroy();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Get a system property.
     *
     * @param property property
     * @return value
     */
    public static String getSystemProperty(String property) {

        // Returns the first line printed by getprop; an IOException is logged and gives null. The
        // finally block closes the reader even after the return.
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

            return reader.readLine();
        } catch (IOException e) {
            Log.e("ICONTROL_Utils", "Unable to read sysprop " + property, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ICONTROL_Utils", "Exception while closing InputStream", e);
                }
            }
        }
        return null;
    }

    /**
     * 验证是否手机号
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // matches() needs the whole string to fit: "13812345678" is true, "12812345678" false;
        // null throws.
        Pattern p = Pattern.compile(phonePattern);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }


    /**
     * Skips entries equal to one already added, keeping input order; null or empty input gives an
     * empty list.
     */
    public static List<BluetoothAppInfo> toAppEntries(Context ctx, List<ResolveInfo> appInfos) {
        List<BluetoothAppInfo> rets = new ArrayList<BluetoothAppInfo>();
        if (appInfos != null && appInfos.size() > 0) {
            for (ResolveInfo resolveInfo : appInfos) {
                BluetoothAppInfo entry = new BluetoothAppInfo();
                entry.setPackage(false);
                entry.setResolveInfo(resolveInfo);
                if (!rets.contains(entry)) {
                    rets.add(entry);
                }
            }
        }
        return rets;
    }
}
