/*
 * Displays a catalog of installable apps that it fetches as JSON from a remote query endpoint, in
 * a list on phones or a grid on large tablets. loadApps builds the query URL, fetches and parses
 * it on a new thread, and passes AppEntry objects to a callback. Each callback copies them into
 * pendingApps and posts a message to uiHandler, which merges them into apps, the list that the
 * adapter shows, on the main thread. Static maps keep per-category totals, which loadMoreData uses
 * for paging, and first-page results. queryApps runs the same fetch synchronously on the caller's
 * thread.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.log.DeviceUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppStoreActivity extends IControlBaseActivity {
    AppListAdapter adapter;
    ListView listView;
    GridView gridView;
    /**
     * Backing list of the adapter built in initData, so changes here show up after
     * notifyDataSetChanged; it is cleared and merged only inside uiHandler.
     */
    List<AppEntry> apps = new ArrayList<AppEntry>();
    /**
     * Hand-off buffer: fetch callbacks fill it on the worker thread, then uiHandler reads it on
     * the main thread.
     */
    List<AppEntry> pendingApps = new ArrayList<AppEntry>();
    private static List<AppEntry> cachedApps = new ArrayList<AppEntry>();
    /**
     * First page of results per category, stored only for a non-null type, page 0 and a non-empty
     * list; static, so it outlives any one activity.
     */
    public static Map<AppCategory, List<AppEntry>> categoryCache = new HashMap<AppCategory, List<AppEntry>>();
    ProgressBar loadProgress;
    TextView loadMoreText;
    int lastVisibleIndex;

    /**
     * Item count the server reports per category; loadMoreData divides it by a page size of 10 to
     * know when to stop.
     */
    static Map<AppCategory, Integer> categoryTotals = new HashMap<AppCategory, Integer>();
    /**
     * While true, loadApps skips the network and delivers an empty list; refresh sets it back to
     * false.
     */
    static boolean loadBlocked = false;
    AppCategory currentCategory = AppCategory.ALL;
    /**
     * Zero-based page of currentCategory last requested; refreshCategory resets it and
     * loadMoreData advances it.
     */
    private int currentPage = 0;

    /**
     * Blocking fetch on the caller's thread, serialized on the class lock. It returns -1 if
     * building the URL or opening the connection throws, otherwise whatever the callback returns,
     * including for an empty or partial list after a read or parse error.
     */
    public static synchronized int queryApps(final AppCategory appType, final int page, final String name,
                                             AppResultCallback callback) {
        // Test mode targets the local server on port 8080; otherwise the fixed production host is
        // used.
        String url = (IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/queryapp.php?";

        // A null type with a name searches by name, a null type without a name sends no parameter,
        // ALL asks for the top list with no paging, and any other type asks for one page, e.g.
        // "category=3&page=1" for a category whose getIndex returns 3.
        if (appType == null) {
            if (name != null) {
                url += "name=";
                // The one-argument encode uses the platform default charset.
                url += URLEncoder.encode(name);
            }
        } else if (appType == AppCategory.ALL) {
            url += "top=2";
        } else {
            url += "category=";
            url += appType.getIndex();
            url += "&page=";
            url += page;
        }
        StringBuilder total = new StringBuilder();
        URL appUrl = null;
        List<AppEntry> list = new ArrayList<AppEntry>();

        try {
            appUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) appUrl.openConnection();

            urlConnection.setRequestProperty("connection", "close");
            InputStreamReader reader = null;
            try {
                reader = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader bReader = new BufferedReader(reader);
                String line = null;
                // readLine drops line endings, so the body is joined without newlines, which does
                // not affect JSON parsing.
                while ((line = bReader.readLine()) != null) {
                    total.append(line);
                }
                bReader.close();
                reader.close();

                JSONObject resp = new JSONObject(total.toString());
                // A ret of 0 marks success; any other value is only logged and the callback still
                // receives the empty list.
                if (resp.getInt("ret") == 0) {
                    int count = resp.getInt("total");
                    // Name searches have no type, so they never touch categoryTotals.
                    if (appType != null) {
                        categoryTotals.put(appType, count);
                        Log.i("AppStoreActivity", "type:" + appType + ",count:" + count);
                    }

                    JSONArray apps = resp.getJSONArray("data");
                    for (int i = 0; i < apps.length(); i++) {
                        // Each element is parsed in its own try, so one malformed entry is logged
                        // and skipped without losing the rest.
                        try {
                            JSONObject appInfo = apps.getJSONObject(i);
                            String appName = appInfo.getString("name");
                            String category = appInfo.getString("category");

                            String logoUrl = appInfo.getString("logoUrl");
                            String introduction = appInfo.getString("introduction");
                            String installUrl = appInfo.getString("apkUrl");
                            String apkSize = appInfo.getString("size");
                            String downloadCount = appInfo.getString("downloadCount");
                            String packageName = appInfo.getString("package");
                            final int id = appInfo.getInt("id");

                            AppEntry app = new AppEntry(null, appName);
                            app.setPackageName(packageName);

                            // Duplicate detection relies on AppEntry.equals, applied after the
                            // name and package are set.
                            if (!list.contains(app)) {

                                list.add(app);
                            }

                            app.setId(id);
                            app.setIntroduce(introduction);
                            // Size becomes a label such as "12" to "12M", and the download count
                            // gets the localized install-count suffix appended.
                            app.setSize(apkSize + "M");
                            app.setCountLabel(downloadCount + IControlApplication.getAppContext().getString(R.string.install_count));
                            app.setOnTv(OttManager.isDeviceAvailable(app));
                            // Only the first of a comma-separated category list is used: "5,7"
                            // maps to fromIndex(5).
                            app.setCategory(AppCategory.fromIndex(Integer.parseInt(category.split(",")[0])));

                            app.setUrl(installUrl);
                            app.setIconUrl(logoUrl);
                        } catch (Exception err) {
                            Log.e("AppStoreActivity", "error:" + err);
                        }
                    }

                    if (appType != null && page == 0 && list.size() > 0) {
                        categoryCache.put(appType, list);
                    }

                    Log.e("AppStoreActivity", "list size:" + list.size());
                } else {
                    Log.e("AppStoreActivity", "get app data from server err:" + appUrl);
                }
            } catch (Exception e) {
                Log.e("AppStoreActivity", "获取应用商店信息失败" + e);
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            // the connection could not be opened
            return -1;
        }

        return callback.handleApps(list);
    }

    /**
     * Asynchronous version of queryApps. The class lock is held only while the thread is created
     * and started, so fetches from overlapping calls run concurrently. The callback runs on the
     * worker thread, with an empty list when offline, blocked, on a non-zero ret or on a read or
     * parse error; it is never called if building the URL or opening the connection throws.
     */
    public synchronized static void loadApps(final AppCategory appType, final int page, final String name,
                                             final AppListCallback callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public synchronized void run() {

                String url = (IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/queryapp.php?";

                if (appType == null) {
                    if (name != null) {
                        url += "name=";
                        url += URLEncoder.encode(name);
                    }
                } else if (appType == AppCategory.ALL) {
                    url += "top=2";
                } else {

                    url += "category=";
                    url += appType.getIndex();
                    url += "&page=";
                    url += page;
                }
                StringBuilder total = new StringBuilder();
                URL appUrl = null;
                List<AppEntry> list = new ArrayList<AppEntry>();

                // Checked after the URL is built, so blocked or offline calls still answer through
                // the callback, just with nothing in the list.
                if (!DeviceUtil.isNetworkAvailable()
                        || AppStoreActivity.loadBlocked) {

                    Log.e("AppStoreActivity", "未加载");
                    callback.onListReady(list);
                    return;
                }
                try {
                    appUrl = new URL(url);
                    HttpURLConnection urlConnection = (HttpURLConnection) appUrl.openConnection();

                    urlConnection.setRequestProperty("connection", "close");
                    InputStreamReader reader = null;
                    try {
                        reader = new InputStreamReader(urlConnection.getInputStream());
                        BufferedReader bReader = new BufferedReader(reader);
                        String line = null;
                        while ((line = bReader.readLine()) != null) {
                            total.append(line);
                        }
                        bReader.close();

                        reader.close();
                        JSONObject resp = new JSONObject(total.toString());

                        if (resp.getInt("ret") == 0) {
                            int count = resp.getInt("total");
                            if (appType != null) {
                                categoryTotals.put(appType, count);
                                Log.i("AppStoreActivity", "type:" + appType + ",count:" + count);
                            }

                            JSONArray apps = resp.getJSONArray("data");
                            for (int i = 0; i < apps.length(); i++) {
                                try {
                                    JSONObject appInfo = apps.getJSONObject(i);
                                    String appName = appInfo.getString("name");
                                    String category = appInfo.getString("category");

                                    String logoUrl = appInfo.getString("logoUrl");
                                    String introduction = appInfo.getString("introduction");
                                    String installUrl = appInfo.getString("apkUrl");
                                    String apkSize = appInfo.getString("size");
                                    String downloadCount = appInfo.getString("downloadCount");
                                    String packageName = appInfo.getString("package");
                                    final int id = appInfo.getInt("id");

                                    AppEntry app = new AppEntry(null, appName);
                                    app.setPackageName(packageName);
                                    if (!list.contains(app)) {
                                        list.add(app);
                                    }

                                    app.setId(id);
                                    app.setIntroduce(introduction);
                                    app.setSize(apkSize + "M");
                                    app.setCountLabel(downloadCount + IControlApplication.getAppContext().getString(R.string.install_count));
                                    app.setOnTv(OttManager.isDeviceAvailable(app));
                                    app.setCategory(AppCategory.fromIndex(Integer.parseInt(category.split(",")[0])));

                                    app.setUrl(installUrl);
                                    app.setIconUrl(logoUrl);
                                } catch (Exception err) {
                                    Log.e("AppStoreActivity", "error:" + err);
                                }
                            }
                        } else {
                            // Unlike queryApps, a non-zero ret returns here, before the caching
                            // step.
                            callback.onListReady(list);
                            Log.e("AppStoreActivity", "get app data from server err:" + appUrl);
                            return;
                        }
                    } catch (Exception e) {
                        Log.e("AppStoreActivity", "获取应用商店信息失败" + e);
                        callback.onListReady(list);
                        return;
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    // the connection could not be opened
                    return;
                }

                // The callback gets the same list object that is then cached; the activity's
                // callbacks copy it with addAll instead of keeping it.
                callback.onListReady(list);
                if (appType != null && page == 0 && list.size() > 0) {
                    categoryCache.put(appType, list);
                }
                Log.e("AppStoreActivity", "list size:" + list.size());
            }
        }
        );
        t.start();

    }

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread. Message 0 replaces the shown apps and scrolls to the top, 1 appends a page
     * while skipping entries already shown, and 2 marks the end of the data.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("AppStoreActivity", "msg.what:" + msg.what);
            try {
                if (msg.what == 0) {
                    apps.clear();

                    mergeApps(pendingApps);
                    adapter.notifyDataSetChanged();

                    // Scrolls whichever view findViews made visible, using the same tablet and
                    // large-screen test.
                    if (ScreenUtil.getInstance(AppStoreActivity.this).isTablet()
                            && ScreenUtil.isLargeScreen()) {
                        gridView.setSelection(0);
                    } else {
                        listView.setSelection(0);
                    }
                } else if (msg.what == 1) {
                    mergeApps(pendingApps);
                    adapter.notifyDataSetChanged();

                } else if (msg.what == 2) {
                    adapter.notifyDataSetChanged();
                    loadProgress.setVisibility(View.GONE);
                    loadMoreText.setText(R.string.ott_no_more);
                }
            } catch (Exception e) {
                Log.e("AppStoreActivity", "handler success " + msg.what + " err:" + e);
            }

            Log.e("AppStoreActivity", "msg.what:" + msg.what + " OK");
        }
    };

    /**
     * Listens for Wi-Fi state changes registered in onCreate; on a connected state it reloads the
     * first page of the current category after one second.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            final Parcelable p = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (p != null) {
                final boolean isConnected = ((NetworkInfo) p).getState() == NetworkInfo.State.CONNECTED;
                Log.e("NetworkReceiver", "isConnected " + isConnected);

                if (isConnected) {
                    uiHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            refreshCategory(currentCategory);
                        }
                    },1000);
                }
            }

        }
    };

    /**
     * Requires findViews to have run first. Only the list view gets the footer, and the initial
     * ALL load is posted with message 0, so it replaces the list contents.
     */
    private void initData() {
        adapter = new AppListAdapter(this, apps);

        if (ScreenUtil.getInstance(this).isTablet()
                && ScreenUtil.isLargeScreen()) {

            gridView.setAdapter(adapter);
            gridView.setOnScrollListener(new AppScrollListener(AppStoreActivity.this));
        } else {

            listView.addFooterView(footerView);
            listView.setAdapter(adapter);
            listView.setOnScrollListener(new AppScrollListener(AppStoreActivity.this));

        }

        AppStoreActivity.loadApps(AppCategory.ALL, 0, null, new AppListCallback() {
            @Override
            public void onListReady(List<AppEntry> apps) {
                pendingApps.clear();
                pendingApps.addAll(apps);
                uiHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Looks up both views and shows only one: the grid on large-screen tablets and the list
     * elsewhere. The footer holds the progress bar and text that the loading methods toggle.
     */
    private void findViews() {
        listView = (ListView) findViewById(R.id.listView1);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.list_divider)));
        listView.setDividerHeight(1);
        gridView = (GridView) findViewById(R.id.gridView1);

        if (ScreenUtil.getInstance(this).isTablet()
                && ScreenUtil.isLargeScreen()) {
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        footerView = getLayoutInflater().inflate(R.layout.footer_more, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_load_more);
        loadProgress = (ProgressBar) footerView.findViewById(R.id.pb_load_progress);
    }

    private View footerView;


    /**
     * Parses the string form of the SDK level and returns 0 if it is not a number.
     */
    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }

    /**
     * A null category means reload the current one; the page resets to 0 and the result arrives as
     * message 0, replacing what is shown.
     */
    public void refreshCategory(AppCategory category) {
        if (category == null) {
            category = currentCategory;
        }

        try {
            loadProgress.setVisibility(View.VISIBLE);
            loadMoreText.setText(R.string.ott_loading);

            currentCategory = category;
            currentPage = 0;

            AppStoreActivity.loadApps(category, currentPage, null, new AppListCallback() {
                @Override
                public void onListReady(List<AppEntry> apps) {
                    pendingApps.clear();
                    pendingApps.addAll(apps);
                    uiHandler.sendEmptyMessage(0);
                }
            });
        } catch (Exception e) {
            Log.e("AppStoreActivity", "refresh appstore failed!");
        }
    }

    @Override
    protected void initViews() {

    }

    private long lastBackPressTime = 0L;

    /**
     * Exit needs two presses within 2000 ms: a press at 0 shows the toast, one at 1500 exits, one
     * at 2500 shows the toast again and restarts the window. Since the field starts at 0, the
     * first press always shows the toast.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime >= 2000L) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
        } else {
            exitApp();
        }
    }

    /**
     * The views and adapter must exist before the receiver can trigger refreshCategory, which uses
     * loadProgress and loadMoreText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("VP", "APPStore oncreate");
        setContentView(R.layout.app_store_layout);
        findViews();
        initData();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(networkReceiver, intentFilter);

        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshCategory(currentCategory);
            }
        },1000);
    }

    /**
     * Paired with the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Main-thread handler used only by refresh.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * After 500 ms, and only while the window has focus, re-evaluates each shown app's on-TV flag.
     * It then clears loadBlocked and either reloads the ALL list when nothing is shown or just
     * redraws.
     */
    public void refresh() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (hasWindowFocus()) {
                    for (AppEntry app : apps) {
                        app.setOnTv(OttManager.isDeviceAvailable(app));
                    }

                    if (apps.size() == 0) {
                        loadBlocked = false;

                AppStoreActivity.loadApps(AppCategory.ALL, 0, null, new AppListCallback() {
                    @Override
                    public void onListReady(List<AppEntry> apps) {
                        pendingApps.clear();
                        pendingApps.addAll(apps);
                        uiHandler.sendEmptyMessage(0);
                    }
                });
                    } else {
                        loadBlocked = false;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, 500);
    }

    /**
     * Page count is the ceiling of total / 10: a total of 23 gives (23 + 9) / 10 = 3 pages, so
     * from page 0 or 1 the next page loads, and from page 2 message 2 reports the end. ALL is
     * never paged. With no recorded total, unboxing the null throws and the outer catch only
     * prints it.
     */
    public synchronized void loadMoreData() {
        try {
            Log.e("AppStoreActivity", "loadMoreData");
            int pages = (categoryTotals.get(currentCategory) + 9) / 10;
            int page = currentPage + 1;
            if ((currentCategory != AppCategory.ALL) && (page < pages)) {
                loadProgress.setVisibility(View.VISIBLE);
                loadMoreText.setText(R.string.ott_loading);
                // The page is advanced when the request starts, not when results arrive.
                currentPage = page;
                AppStoreActivity.loadApps(currentCategory, page, null, new AppListCallback() {
                    @Override
                    public void onListReady(List<AppEntry> apps) {
                        if (apps != null && pendingApps != null) {
                            // isDestroyed exists only from API 17, hence the version check.
                            // Results that arrive after the activity is destroyed are dropped.
                            if (getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                                return;
                            }

                            pendingApps.clear();
                            pendingApps.addAll(apps);
                            Log.e("AppStoreActivity", "loadMoreData:listsize is "
                                    + apps.size());
                            try {
                                uiHandler.sendEmptyMessage(1);
                                Log.e("AppStoreActivity", "send msg ok");
                            } catch (Exception ex) {
                                Log.e("AppStoreActivity", "send msg failed:"
                                        + ex);
                            }
                        }
                    }
                });
            } else {
                Log.e("AppStoreActivity", "loadMoreData:no img_more data");
                uiHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends only entries that apps does not already contain, as judged by AppEntry.equals,
     * keeping existing order; a null list on either side does nothing.
     */
    protected void mergeApps(List<AppEntry> entries) {
        if (apps == null || entries == null) {
            return;
        }

        for (AppEntry entry : entries) {
            if (!apps.contains(entry)) {
                apps.add(entry);
            }
        }
    }



}
