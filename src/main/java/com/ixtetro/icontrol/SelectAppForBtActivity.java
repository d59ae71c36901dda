/*
 * Lets the user choose which apps are linked to one bound Bluetooth device, whose address arrives
 * in the intent_param_mac extra. onCreate builds the candidate list on the main thread and counts
 * links held elsewhere. It then loads this device's current links on a worker thread and posts
 * them as event 6003 so the matching entries get checked. The OK button gathers checked entries
 * off the main thread. Over the limit it posts 6103; otherwise it records tracking, saves the
 * selection under the address and posts 6002, which returns the address as the result.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

public class SelectAppForBtActivity extends BaseActivity {

    public static final String TAG = SelectAppForBtActivity.class.getSimpleName();
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.list_app)
    ListView listApp;
    AppListAdapter appAdapter;
    String macAddress;

    /**
     * Candidate apps shown by the adapter; each entry's checked flag is the selection state the OK
     * button reads.
     */
    List<BluetoothAppInfo> list;

    /**
     * Links held outside this device: each other bound device's app count, or 1 if it has none,
     * plus the stored direct list; passed to the adapter.
     */
    int appCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app_for_bt);
        StatusBarHelper.applyStatusBar(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        txtviewTitle.setText(R.string.ixtetro_select_app);
        String type = getIntent().getStringExtra("intent_param_type");
        macAddress = getIntent().getStringExtra("intent_param_mac");
        // Without an intent_param_type extra every launcher app is a candidate; otherwise
        // candidates come from the apps found for that type.
        if (TextUtils.isEmpty(type)) {
            list = AppUtils.toAppEntries(this, AppUtils.getLauncherActivities(this));
        } else {
            list = AppUtils.getFilteredApps(this, AppUtils.findViewApps(this, type));
        }
        List<BluetoothDeviceRecord> deviceRecords = BindDeviceStore.getBindDeviceList();
        if (deviceRecords != null) {
            for (BluetoothDeviceRecord deviceRecord : deviceRecords) {
                List<BluetoothAppInfo> appInfoList = deviceRecord.getAppInfoList();
                if (appInfoList != null && appInfoList.size() > 0) {
                    // The device being edited is skipped. Other devices holding 2 apps and 0 apps
                    // plus a direct list of 1 give appCount 2 + 1 + 1 = 4.
                    if (!deviceRecord.getAddress().equals(macAddress))
                        appCount += appInfoList.size();
                } else {
                    if (!deviceRecord.getAddress().equals(macAddress))
                        appCount++;
                }
            }
        }
        List<BluetoothAppInfo> directList = AppDirectStore.getAppDirectList();
        if (directList != null) {
            appCount += directList.size();
        }
        appAdapter = new AppListAdapter(this, list, appCount);
        listApp.setAdapter(appAdapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                List<BluetoothAppInfo> linked = BindDeviceStore.getAppInfoList(macAddress);
                // Nothing is posted when the device has no links, so no entries are updated.
                if (linked == null || linked.size() <= 0)
                    return;
                Event event = new Event(6003, linked);
                event.send();
            }
        }).start();

        rlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnOk.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        List<BluetoothAppInfo> appInfos = new ArrayList<>();
                        if (list != null && list.size() >= 0) {
                            // Collects the entries left checked, in list order.
                            for (BluetoothAppInfo appInfo : list) {
                                if (appInfo.isChecked()) {
                                    appInfos.add(appInfo);
                                }
                            }
                            // Limit check: the stored direct list plus this selection may total at
                            // most 4. For example, 2 direct apps and 3 checked give 5, which posts
                            // 6103 and saves nothing.
                            int num = 0;
                            List<BluetoothAppInfo> directList = AppDirectStore.getAppDirectList();
                            if (directList != null) {
                                num += directList.size();
                            }
                            num += appInfos.size();
                            if (num > 4) {
                                Event event = new Event(6103);
                                event.send();
                            } else {
                                // Tracking compares against the links still stored for this
                                // address, so it must run before updateAppInfoList overwrites
                                // them.
                                syncSelectedApps(appInfos);
                                BindDeviceStore.updateAppInfoList(macAddress, appInfos);
                                Event event = new Event(6002, macAddress, appInfos);
                                event.send();
                            }
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the exact intent_param_from value Ability picks the remote-ability event; any other
     * value, or none, picks the Bluetooth one.
     */
    private void reportAppsAdded() {
        String from = getIntent().getStringExtra("intent_param_from");
        if ("Ability".equals(from)) {
            TrackingEvents.trackRemoteAbilityNewLink();
        } else {
            TrackingEvents.trackBluetoothNewLinkApp(); //操作，增加关联应用
        }
    }

    private void reportAppsRemoved() {
        String from = getIntent().getStringExtra("intent_param_from");
        if ("Ability".equals(from)) {
            TrackingEvents.trackRemoteAbilityUnlink();
        } else {
            TrackingEvents.trackBluetoothUnlinkApp();  //操作，去除已支持的应用
        }
    }

    /**
     * Compares the new selection with this device's stored links, matching by equals. When either
     * side is empty it only reports a whole-list add or removal. Otherwise each newly checked app
     * reports its package, followed by one added event, and at most one removed event is sent. The
     * count event reports the selection size, or 0 for null.
     */
    final void syncSelectedApps(List<BluetoothAppInfo> checkedApps) {
        List<BluetoothAppInfo> linkedApps = BindDeviceStore.getAppInfoList(macAddress);
        if (linkedApps == null || linkedApps.size() == 0 || checkedApps == null || checkedApps.size() == 0) {
            if (checkedApps != null && checkedApps.size() > 0) {
                reportAppsAdded();
            }
            if (linkedApps != null && linkedApps.size() > 0) {
                reportAppsRemoved();
            }
        } else {
            boolean isAdded = false;
            for (BluetoothAppInfo app : checkedApps) {
                if (!linkedApps.contains(app)) {
                    isAdded = true;
                    TrackingEvents.trackBluetoothAppLinkPackage(app.getPackageName());
                }
            }
            if (isAdded) {
                reportAppsAdded();
            }
            for (BluetoothAppInfo app : linkedApps) {
                if (!checkedApps.contains(app)) {
                    reportAppsRemoved();
                    break;
                }
            }
        }
        TrackingEvents.trackBluetoothAppLinkCount(checkedApps != null ? checkedApps.size() : 0);
    }

    public void onEventMainThread(Event event) {
        if (event.getId() == 6002) { // apps saved for the device
            Context context = IControlApplication.getAppContext();
            context.startService(new Intent(context, NotificationRemoteService.class));
            Intent intent = new Intent();
            // The caller gets the edited device's address back along with RESULT_OK.
            intent.putExtra("intent_param_mac", macAddress);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (event.getId() == 6003) { // apps already linked to the device
            List<BluetoothAppInfo> linked = (List<BluetoothAppInfo>) event.getObject();
            // Linked apps are matched to candidates by equals, and the first equal candidate's own
            // instance is updated because that is the object the adapter shows and the OK button
            // reads; linked apps missing from the candidates are ignored.
            for (BluetoothAppInfo appInfo : linked) {
                if (list.contains(appInfo)) {
                    list.get(list.indexOf(appInfo)).setChecked(appInfo.isChecked());
                }
            }
            appAdapter.notifyDataSetChanged();
        } else if (event.getId() == 6103) { // app limit reached
            TrackingEvents.trackBluetoothAppLinkLimitReminder();
            Toast.makeText(this, getString(R.string.ixtetro_app_max_num), Toast.LENGTH_SHORT).show();
        }
    }
}
