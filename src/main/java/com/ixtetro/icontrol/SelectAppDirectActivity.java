/*
 * Lets the user pick installed apps for the direct-app list held by AppDirectStore. onCreate
 * starts two background loads: one for installed apps (event 6105) and one for the stored direct
 * list plus a tally of device-linked apps (event 6101). Their results come back over EventBus to
 * onEventMainThread on the main thread. checkedList and uncheckedList are the same objects both
 * adapters were built with, so each update clears and refills them in place before notifying.
 * Either load may finish first, and each recomputes uncheckedList as allApps minus checkedList
 * from whatever the other has filled so far. The OK button saves checkedList off the main thread
 * and posts 6102, which ends the screen with RESULT_OK.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.NotificationRemoteService;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.helper.AppDirectStore;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectAppDirectActivity extends BaseActivity {

    public static final String TAG = SelectAppDirectActivity.class.getSimpleName();
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;

    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.txtbtn_right)
    TextView txtQuit;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;

    @BindView(R.id.list_app)
    ListView listApp;
    @BindView(R.id.text_divider)
    TextView text_divider;
    @BindView(R.id.list_app_unchecked)
    ListView listAppUnchecked;
    AppDirectListAdapter appAdapter;
    DirectAppListAdapter uncheckedAdapter;

    /**
     * Installed apps from the last 6105 event; it is empty until then, so a 6101 that arrives
     * first leaves uncheckedList empty until the installed list lands.
     */
    List<BluetoothAppInfo> allApps = new ArrayList<>();
    List<BluetoothAppInfo> uncheckedList = new ArrayList<>();
    List<BluetoothAppInfo> checkedList = new ArrayList<>();

    List<BluetoothAppInfo> pendingApps = new ArrayList<>();

    /**
     * Tally of apps linked to bound devices, filled by loadBoundApps; it is still 0 when the
     * unchecked adapter is constructed and reaches that adapter later through setSelectedCount.
     */
    int appCount = 0;
    LoadingDialog progressDialog;

    /**
     * Runs its store reads on a worker thread and hands the result to the main thread as event
     * 6101.
     */
    private void loadBoundApps() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                List<BluetoothDeviceRecord> deviceRecords = BindDeviceStore.getBindDeviceList();
                if (deviceRecords != null) {
                    for (BluetoothDeviceRecord deviceRecord : deviceRecords) {
                        List<BluetoothAppInfo> appInfoList = deviceRecord.getAppInfoList();
                        // Each bound device adds the size of its app list, or 1 when it has none;
                        // a device with 3 apps plus a device with none gives appCount 4.
                        if (appInfoList != null && appInfoList.size() > 0) {
                            appCount += appInfoList.size();
                        } else {
                            appCount++;
                        }
                    }
                }
                List<BluetoothAppInfo> list = AppDirectStore.getAppDirectList();
                // With nothing stored no 6101 is sent, so checkedList stays empty, although
                // appCount has still been tallied for the 6105 handler to pass on.
                if (list == null || list.isEmpty())
                    return;
                Event event = new Event(6101, list);
                event.send();
            }
        }).start();

    }

    /**
     * The loading dialog is not cancelable and only the 6105 handler dismisses it, so the screen
     * stays blocked until the installed-app event arrives.
     */
    private void loadInstalledApps() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                List<BluetoothAppInfo> apps = AppUtils.getAllApps(SelectAppDirectActivity.this);
                Event event = new Event(6105, apps);
                event.send();
            }
        }).start();

    }

    /**
     * Reports selection changes by comparing checkedList with the list currently in
     * AppDirectStore, matching by BluetoothAppInfo.equals. When either side is empty it only
     * reports a whole-list add or removal. Otherwise each newly checked app reports its package,
     * followed by one added event. The final event reports checkedList's size, or 0 when it is
     * null.
     */
    final void saveAppSelection() {

        List<BluetoothAppInfo> linkedApps = AppDirectStore.getAppDirectList();
        if (linkedApps == null || linkedApps.size() == 0 || checkedList == null || checkedList.size() == 0) {
            if (checkedList != null && checkedList.size() > 0) {
                TrackingEvents.trackPureAppLinkAdded();
            }
            if (linkedApps != null && linkedApps.size() > 0) {
                TrackingEvents.trackPureAppLinkRemoved();
            }
        } else {
            boolean isAdded = false;
            // For stored [A, B] and checked [B, C], C's package is reported, then one added event,
            // then one removed event for A.
            for (BluetoothAppInfo app : checkedList) {
                if (!linkedApps.contains(app)) {
                    isAdded = true;
                    TrackingEvents.trackPureAppLinkPackage(app.getPackageName());
                }
            }
            if (isAdded) {
                TrackingEvents.trackPureAppLinkAdded();
            }
            for (BluetoothAppInfo app : linkedApps) {
                if (!checkedList.contains(app)) {
                    TrackingEvents.trackPureAppLinkRemoved();
                    // Stops after the first unchecked stored app, so at most one removed event is
                    // sent however many were dropped.
                    break;
                }
            }
        }
        TrackingEvents.trackPureAppLinkCount(checkedList != null ? checkedList.size() : 0);

    }

    /**
     * Returns the entries of src that are not in list, in src order, matching by equals; for src
     * [A, B, C] and list [B] the result is [A, C]. Neither input is changed.
     */
    private List<BluetoothAppInfo> difference(List<BluetoothAppInfo> list, List<BluetoothAppInfo> src) {
        List<BluetoothAppInfo> dirf = new ArrayList<>();
        for (BluetoothAppInfo app : src) {
            if (!list.contains(app)) {
                dirf.add(app);
            }
        }
        return dirf;
    }

    private void initTitleBar() {
        txtviewTitle.setText(getString(R.string.ixtetro_select_app));
        // The right slot becomes a text OK button by hiding the image button and showing the text
        // view.
        imgbtnRight.setVisibility(View.GONE);
        txtQuit.setVisibility(View.VISIBLE);
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        txtQuit.setText(getString(R.string.public_ok));
        rlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rlayoutRightBtn.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        // This empty list is only the 6102 payload; the 6102 handler never reads
                        // it.
                        List<BluetoothAppInfo> list = new ArrayList<>();
                        // Tracking must run before the save so it still sees the previously stored
                        // list to compare against.
                        saveAppSelection();
                        AppDirectStore.saveAppDirectList(checkedList);
                        Event event = new Event(6102, list);
                        event.send();
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app_direct);
        StatusBarHelper.applyStatusBar(this);
        // Views must be bound before initTitleBar uses them, and progressDialog must exist before
        // loadInstalledApps shows it.
        ButterKnife.bind(this);
        // Registered before either load starts, so their events can reach this activity.
        EventBus.getDefault().register(this);
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessageResId(R.string.public_loading);
        initTitleBar();
        // Both adapters hold these two list instances, which the event handler refills in place;
        // assigning new lists to these fields would leave the adapters showing stale data.
        appAdapter = new AppDirectListAdapter(this, checkedList, uncheckedList);
        uncheckedAdapter = new DirectAppListAdapter(this, uncheckedList, checkedList, appCount);
        listApp.setAdapter(appAdapter);
        listAppUnchecked.setAdapter(uncheckedAdapter);
        loadInstalledApps();
        loadBoundApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, so views and adapters may be touched here; events
     * are told apart by their numeric id.
     */
    public void onEventMainThread(Event event) {
        if (event.getId() == 6102) { // selection saved
            Context context = IControlApplication.getAppContext();
            // Starts NotificationRemoteService through the application context, then returns
            // RESULT_OK with no data.
            context.startService(new Intent(context, NotificationRemoteService.class));
            setResult(Activity.RESULT_OK);
            finish();
        } else if (event.getId() == 6103) { // app limit reached
            Toast.makeText(this, getString(R.string.ixtetro_app_max_num), Toast.LENGTH_SHORT).show();

        } else if (event.getId() == 6104) {
            // Redraws both lists from the shared lists and shows the divider only while at least
            // one app is checked.
            appAdapter.notifyDataSetChanged();
            uncheckedAdapter.notifyDataSetChanged();
            if (checkedList.size() > 0) {
                text_divider.setVisibility(View.VISIBLE);
            } else {
                text_divider.setVisibility(View.GONE);
            }
        } else if (event.getId() == 6105) { // installed apps loaded
            List<BluetoothAppInfo> list = (List<BluetoothAppInfo>) event.getObject();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            allApps = list;
            uncheckedList.clear();
            // Rebuilt in place so the adapter keeps its reference; the unchecked adapter also
            // receives the current appCount.
            uncheckedList.addAll(difference(checkedList, allApps));
            appAdapter.notifyDataSetChanged();
            uncheckedAdapter.setSelectedCount(appCount);
        } else if (event.getId() == 6101) { // stored app list loaded
            List<BluetoothAppInfo> list = (List<BluetoothAppInfo>) event.getObject();
            checkedList.clear();
            // Copied into the existing list instance rather than replacing it, for the adapters'
            // sake.
            checkedList.addAll(list);
            if (checkedList.size() > 0) {
                text_divider.setVisibility(View.VISIBLE);
            } else {
                text_divider.setVisibility(View.GONE);
            }
            uncheckedList.clear();
            uncheckedList.addAll(difference(checkedList, allApps));
            appAdapter.notifyDataSetChanged();
            uncheckedAdapter.setSelectedCount(appCount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
