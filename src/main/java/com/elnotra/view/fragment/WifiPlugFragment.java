/*
 * Shows the Wi-Fi plugs of one device type in an expandable list, keeps their state and firmware
 * current, and syncs the list with the cloud. onCreate reads the cached plugs and the latest
 * firmware version for the type. onCreateView builds a DeviceListAdapter over that same list and,
 * when the network is up, starts one connect task per plug. bindView asks the server for the
 * authorized devices, stores them and posts the Integer 11112012, which makes the fragment reload
 * its list from the cache. Connect and upgrade results come back as EventBus events on the main
 * thread; these update entries in the shared list, count down loadLatch and refresh the adapter,
 * while the current plug lives in WifiPlugManager's plug config, which clicks, handlers and
 * onDestroyView all rewrite.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppVersionInfo;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.AppRuntime;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DeviceListAdapter;
import com.elnotra.widget.SocketService;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IrDriveSettingActivity;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.net.request.NameUploadCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.AuthenedDevicesCallback;
import com.ixtetro.net.request.ResultCallback;
import com.ixtetro.net.request.SensorCallback;
import com.ixtetro.plug.bean.PlugDeviceInfo;
import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.plug.mqtt.PlugHeartBeatHandler;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

public class WifiPlugFragment extends RemoteSyncFragment {

    final static String TAG = WifiPlugFragment.class.getSimpleName();
    ExpandableLayoutListView listView;
    /**
     * Built in initViews as a DeviceListAdapter; the event handlers only call notifyDataSetChanged
     * on it, while onCreateView and onDestroyView cast it back to reach screenReceiver and
     * connections.
     */
    BaseAdapter adapter;
    List<Remote> remotes = new ArrayList<>();
    /**
     * The one list object the adapter reads: reloads clear and refill it instead of reassigning
     * it, and event handlers change its entries in place, so the adapter always sees the current
     * contents.
     */
    List<WifiPlug> wifiPlugs = new ArrayList<>();
    String upgradeUrl;
    /**
     * Firmware number that a plug must be below to need an upgrade; 0 when no info is cached, and
     * since needsUpgrade parses only digits into a non-negative number, 0 means no plug needs one.
     */
    int latestVersion;
    /**
     * Read only when an EventWifiplugAddAir event asks for a screen change; any value other than
     * 1001 or 1002 opens nothing.
     */
    public static int airChangeTarget = 0;//添加空调后的跳转目标：1001 温控界面，1002 智慧睡眠

    /**
     * Bound to the looper of the thread that constructs the fragment; sensor callbacks post
     * through it before touching the temperature TextView.
     */
    android.os.Handler handler = new android.os.Handler();


    RelativeLayout loadingLayout;
    RelativeLayout errorLayout;
    /**
     * Counts outstanding connect results started by refreshPlugStates; events 12001 and 12002
     * count it down, and at zero a waiting thread posts event 12003 to redraw the list.
     */
    CountDownLatch loadLatch;

    /**
     * Set from the "type" argument; it selects which cached plugs and firmware info are used, and
     * only type 0 fetches temperature data when a row is opened.
     */
    int type = 0;//0表示查询温控类型


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }


        // The firmware info for this type sets the upgrade threshold; with none cached,
        // latestVersion 0 leaves needsUpgrade false for every plug.
        AppVersionInfo info = WifiPlugManager.getInstance().getLoadInfo(type, 0);
        if (info != null) {
            latestVersion = info.getVersion();
            upgradeUrl = info.getUrl();
        } else {
            latestVersion = 0;
            upgradeUrl = "";
        }
        remotes = RemoteStateManager.getInstance().getAirRemotes();
        wifiPlugs = WifiPlugManager.getInstance().getWifiPlugs(type);
        // With no plugs cached the store gives null; an empty list takes its place, so the
        // adapter holds a list that a later reload can fill.
        if (wifiPlugs == null) {
            wifiPlugs = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView................................container = " + container);

        View view = inflater.inflate(R.layout.fragment_ixtetro_wifiplug,
                container, false);

        // Paired with the unregister in onDestroyView, so the event handlers below only run while
        // this view exists.
        EventBus.getDefault().register(this);

        // initViews must run first: it creates the adapter that the receiver check below reads.
        initViews(view);


        // A screen on/off receiver held by the adapter is tied to the view's lifetime: registered
        // here on the activity and unregistered in onDestroyView.
        if (adapter != null && adapter instanceof DeviceListAdapter) {
            DeviceListAdapter deviceListAdapter = ((DeviceListAdapter) adapter);
            if (deviceListAdapter.screenReceiver != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);//创建一个IntentFilter对象
                getActivity().registerReceiver(deviceListAdapter.screenReceiver, intentFilter);//注册广播
            }
        }


        return view;
    }

    /**
     * Binds the list, loading and error layouts, builds the adapter over wifiPlugs and starts a
     * state refresh; the click listener handles opening a row and loading its temperature.
     */
    private void initViews(View view) {

        listView = (ExpandableLayoutListView) view.findViewById(R.id.listview_wifiplug);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rlayout_loading);
        errorLayout = (RelativeLayout) view.findViewById(R.id.rlayout_error_loading);

        if (type == 1) {
            adapter = new DeviceListAdapter(getActivity(), wifiPlugs, listView);
        } else {
            adapter = new DeviceListAdapter(getActivity(), wifiPlugs, listView);
        }

        // Runs before setAdapter; connect results arrive later as main-thread events, and in the
        // offline case it only marks states and notifies the adapter already created above.
        refreshPlugStates();

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {

                // The row's expandable item is found by its class-name tag; only clicks on an item
                // that is not yet opened do any work.
                ExpandableLayoutItem item = (ExpandableLayoutItem) view.findViewWithTag(ExpandableLayoutItem.class.getName());

                if (item.isOpened()) {

                } else {
                    // Without network the click stops here, leaving the current plug in the config
                    // unchanged.
                    if (!DeviceUtil.isNetworkAvailable()) {
                        return;
                    }


                    // If the clicked plug already is the current one by token, only its open flag
                    // is set; otherwise a fresh state holding this plug replaces the config,
                    // dropping any other fields the old state held.
                    if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(((WifiPlug) parent.getItemAtPosition(position)).getToken())) {
                        WifiPlugManager.getInstance().getPlugConfig().setWifiplugopen(true);
                    } else {
                        WifiPlugState stateNow = new WifiPlugState();
                        stateNow.setWifiPlug(((WifiPlug) parent.getItemAtPosition(position)));

                        stateNow.setWifiplugopen(true);
                        WifiPlugManager.getInstance().setPlugConfig(stateNow);
                    }


                    if (type == 0) {//查询温控数据
                        final PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());

                        Calendar c1 = Calendar.getInstance();
                        // The request window is the ten minutes before now, e.g. a click at
                        // 12:30:00 asks for readings from 12:20:00 to 12:30:00.
                        final long last10 = c1.getTime().getTime() - 10 * 60 * 1000;
                        final long now = c1.getTime().getTime();
                        final TextView textView = (TextView) view.findViewById(R.id.txtview_now_temp);
                        List<PlugSensorRecord> sensorDatas = ((WifiPlug) parent.getItemAtPosition(position)).getSensorDatas();
                        // Cached readings are reused unless there are none or the newest one is
                        // past the 60 limit given to TimeUtil.isExpired; only then does a
                        // background thread query the server.
                        if (sensorDatas == null || sensorDatas.size() <= 0 || TimeUtil.isExpired(sensorDatas.get(sensorDatas.size() - 1).getAt(), 60)) {
                            Thread plugThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                    String startTime = sdf.format(new Date(last10));
                                    Date start = new Date(last10);
                                    Date end = new Date(now);
                                    // Loads sensor data for the clicked plug's token over the
                                    // window; the callback's work is posted through handler before
                                    // it touches the TextView.
                                    plugClient.loadSensorData(((WifiPlug) parent.getItemAtPosition(position)).getToken(), 10, start, end, new SensorCallback() {

                                        @Override
                                        public void onSensorDataLoaded(final int resultCode, final List<PlugSensorRecord> records) {
                                            handler.post(new Runnable() {

                                                @Override
                                                public void run() {

                                                    // On code 10000 the records are filtered by
                                                    // DeviceListAdapter.filterType1Records, stored on
                                                    // the plug and drawn; on any other code the cached
                                                    // readings are redrawn, but only when they exist and
                                                    // this plug is still the current one.
                                                    if (resultCode == 10000) {

                                                        List<PlugSensorRecord> values = DeviceListAdapter.filterType1Records(records);
                                                        ((WifiPlug) parent.getItemAtPosition(position)).setSensorDatas(values);
                                                        DeviceListAdapter.setTemperatureText(((WifiPlug) parent.getItemAtPosition(position)), textView, null, values);

                                                    } else {
                                                        if (((WifiPlug) parent.getItemAtPosition(position)).getSensorDatas() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(((WifiPlug) parent.getItemAtPosition(position)).getToken())) {

                                                            List<PlugSensorRecord> sensorDatas = ((WifiPlug) parent.getItemAtPosition(position)).getSensorDatas();
                                                            DeviceListAdapter.setTemperatureText(((WifiPlug) parent.getItemAtPosition(position)), textView, null, sensorDatas);
                                                        }
                                                    }
                                                }
                                            });

                                        }
                                    });

                                }
                            });
                            plugThread.start();

                        } else {
                            // With fresh cached data, the newest reading is copied with the
                            // current time and appended, so the view shows the same value at now
                            // without a network call.
                            PlugSensorRecord lastRecord = sensorDatas.get(sensorDatas.size() - 1);
                            PlugSensorRecord record = new PlugSensorRecord();
                            record.setDevice_token(lastRecord.getDevice_token());
                            record.setAt(new Date());
                            record.setType(lastRecord.getType());
                            record.setValue(lastRecord.getValue());
                            //加之前先判断一下长度
                            if (sensorDatas.size() >= 10) {
                                // The list is capped at 10: with 10 readings the first is removed
                                // and the copy appended, keeping 10; with 3 readings none is
                                // removed and the list grows to 4.
                                sensorDatas.remove(0);
                            }
                            sensorDatas.add(record);
                            DeviceListAdapter.setTemperatureText(((WifiPlug) parent.getItemAtPosition(position)), textView, null, sensorDatas);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void bindView(View view) {


        // Syncing needs a logged-in user with a token; otherwise the login screen opens with
        // target 2111 and nothing is requested.
        if (!VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getToken() == null) {
            Intent intent = new Intent(getContext(), TiQiaLoginActivity_.class);
            intent.putExtra("where_going_after_login", 2111);
            startActivity(intent);
            return;
        }

        // Event 33001 is sent with a sync string before the request and 33002 as soon as any
        // response arrives, so the two bracket the request whatever its result.
        new Event(33001, R.string.layout_tiqia_cloud_config_sync).send();

        new Event(7002).send();

        PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());

        // The current plug's device type, or 0 when no plug is current, chooses which authorized
        // devices are requested and which cached type is replaced.
        WifiPlug cwp = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        final int deviceType;
        if (cwp != null) {
            deviceType = cwp.getDevice_type();
        } else {
            deviceType = 0;
        }

        plugClient.loadAuthedDevices(deviceType, VariableManager.getInstance().getCurrentUser().getToken(), new AuthenedDevicesCallback() {

            @Override
            public void onAuthenedDevicesLoaded(int resultCode, final List<PlugDeviceInfo> plugDeviceInfos) {


                new Event(33002).send();

                if (resultCode == 10000) {


                    // An empty or null server list empties the cache for this type; for nonzero
                    // types the current plug config is also cleared and event 50001 sent.
                    if (plugDeviceInfos == null || plugDeviceInfos.size() == 0) {
                        WifiPlugManager.getInstance().replacePlugsByType(deviceType, new ArrayList<WifiPlug>());
                        if (deviceType != 0) {
                            WifiPlugState stateNow = new WifiPlugState();
                            WifiPlugManager.getInstance().setPlugConfig(stateNow);

                            new Event(50001).send();
                        }

                    } else {
                        // Each server entry becomes a WifiPlug marked as uploaded with its name
                        // uploaded; an empty or null name falls back to one string for device type
                        // 2 and another for all other types.
                        List<WifiPlug> plugs = new ArrayList<>();
                        for (PlugDeviceInfo pdi : plugDeviceInfos) {
                            WifiPlug wp = new WifiPlug();
                            wp.setGroup(pdi.getGroup());
                            wp.setToken(pdi.getDevice_token());
                            wp.setRemote_id(pdi.getRemote_id());
                            wp.setWifissid(pdi.getWifi_name());
                            wp.setSub_type(pdi.getSub_type());
                            if (pdi.getDevice_type() == 2) {
                                wp.setName(pdi.getDevice_name() != null && !pdi.getDevice_name().equals("") ? pdi.getDevice_name() : IControlApplication.getOrCreateInstance().getString(R.string.ubang_menu));
                            } else {
                                wp.setName(pdi.getDevice_name() != null && !pdi.getDevice_name().equals("") ? pdi.getDevice_name() : IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug));
                            }
                            wp.setUpload(true);
                            wp.setNameUploaded(true);
                            wp.setDevice_type(pdi.getDevice_type());
                            plugs.add(wp);
                        }

                        List<WifiPlug> cachedWifiPlugs = WifiPlugManager.getInstance().getPlugs();
                        //如果本地缓存存在插座，再进行过滤，如果本地不存在插座，不需要

                        if (cachedWifiPlugs != null && cachedWifiPlugs.size() > 0) {

                            StringBuilder stringBuilder = new StringBuilder();
                            int flag = 0;
                            List<WifiPlug> toUpdatePlugs = new ArrayList<>();
                            for (WifiPlug wp : plugs) {
                                //获取匹配的本地缓存的WifiPlug,如果存在，则使用缓存

                                int findIndex;
                                for (findIndex = 0; findIndex < cachedWifiPlugs.size(); findIndex++) {
                                    if (wp.equals(cachedWifiPlugs.get(findIndex))) {
                                        break;
                                    }
                                }

                                if (findIndex < cachedWifiPlugs.size()) {
                                    toUpdatePlugs.add(cachedWifiPlugs.get(findIndex));
                                } else {
                                    toUpdatePlugs.add(wp);
                                    // Names are quoted and comma-joined, e.g. new plugs A and B
                                    // give "A","B"; a non-empty result goes out in event 7001.
                                    if (flag == 0) {
                                        stringBuilder.append("\"" + wp.getName() + "\"");
                                    } else {
                                        stringBuilder.append(",\"" + wp.getName() + "\"");
                                    }
                                    flag = 1;
                                }
                            }

                            String names = stringBuilder.toString();
                            if (!TextUtils.isEmpty(names)) {
                                Event event = new Event(7001, names);
                                event.send();
                            }

                            // The merged list keeps the server's order; with an empty cache the
                            // server-built plugs are stored as they are.
                            plugs = toUpdatePlugs;

                        }


                        WifiPlugManager.getInstance().replacePlugsByType(deviceType, plugs);

                        // SocketService is started with the status action whenever WifiPlugManager
                        // reports its server not ready.
                        if (!WifiPlugManager.getInstance().isServerReady()) {
                            Intent socketIntent = new Intent(getContext(), SocketService.class);
                            socketIntent.setAction("com.elnotra.socket.status");
                            getContext().startService(socketIntent);
                        }

                        // Remote syncing runs on its own thread with the raw server list, after
                        // the cache has already been replaced.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WifiPlugManager.getInstance().syncRemotes(plugDeviceInfos, 0, IControlApplication.getAppContext());
                            }
                        }).start();
                    }
                    // Reaches onEventMainThread(Integer), which reloads wifiPlugs from the cache
                    // just written; this is posted for an empty server list as well.
                    EventBus.getDefault().post(11112012);
                    Toast.makeText(getContext(), getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();

                } else if (resultCode == 10001) {
                    // Codes other than 10000, 10001 and 10004 leave the cache untouched and show
                    // no message.
                    Toast.makeText(getContext(), getString(R.string.ixtetro_wifiplug_plugs_control_fail), Toast.LENGTH_SHORT).show();

                } else if (resultCode == 10004) {
                    Toast.makeText(getContext(), getString(R.string.warn_wifi_connect), Toast.LENGTH_SHORT).show();

                }

            }
        });


    }


    /**
     * Starts a connect task per plug on the shared executor, then redraws the list once every task
     * has reported back through an event.
     */
    public void refreshPlugStates() {

        // With no plugs it returns at once, creating no tasks and no latch.
        if (wifiPlugs == null || wifiPlugs.size() == 0) {
            return;
        }


        if (DeviceUtil.isNetworkAvailable()) {
            // One count per plug, e.g. 3 plugs need three 12001 or 12002 events before the waiting
            // thread wakes.
            loadLatch = new CountDownLatch(wifiPlugs.size());
            for (WifiPlug wp : wifiPlugs) {
                WifiPlugConnectThread wifiPlugConnectThread = new WifiPlugConnectThread(getActivity(), VariableManager.getInstance().getCurrentUser().getToken(), wp);
                AppRuntime.getExecutor().execute(wifiPlugConnectThread);
            }


            // The wait runs on a separate thread because the countdown events are delivered on the
            // main thread, which a wait there would block; an interrupted wait still posts 12003.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        loadLatch.await();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, e.toString());
                    }
                    Event event = new Event();
                    event.setId(12003);
                    EventBus.getDefault().post(event);
                }
            }).start();

        } else {
            // Offline, every plug is set to state 0 and the list redrawn at once, with no tasks
            // and no latch.
            for (WifiPlug wp : wifiPlugs) {
                wp.setState(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        // The config is replaced by a new state holding only the current plug and its open flag;
        // any other fields of the old state are dropped.
        if (WifiPlugManager.getInstance().getPlugConfig() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null) {
            WifiPlugState state = new WifiPlugState();
            state.setWifiPlug(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug());
            state.setWifiplugopen(WifiPlugManager.getInstance().getPlugConfig().isWifiplugopen());
            WifiPlugManager.getInstance().setPlugConfig(state);
        }
        if (adapter != null && adapter instanceof DeviceListAdapter) {
            DeviceListAdapter deviceListAdapter = ((DeviceListAdapter) adapter);
            if (deviceListAdapter.screenReceiver != null) {
                // Undoes the registration made in onCreateView.
                getActivity().unregisterReceiver(deviceListAdapter.screenReceiver);
            }
            if (deviceListAdapter.connections != null) {
                // Each heartbeat handler the adapter holds is disconnected if still connected,
                // then the map is emptied so no connection outlives the view.
                for (Map.Entry<String, PlugHeartBeatHandler> entry : deviceListAdapter.connections.entrySet()) {
                    if (entry.getValue().isConnected()) {
                        entry.getValue().disconnect();
                    }
                }
                deviceListAdapter.connections.clear();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks WifiPlugManager's UI flag from onStart until onStop.
        WifiPlugManager.getInstance().uiVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        WifiPlugManager.getInstance().uiVisible = false;
    }

    //是否需要升级
    public boolean needsUpgrade(WifiPlug plug) {
        boolean needsUpgrade = false;
        // The version is only checked once the plug's upgrade time is past the 24*60*60 limit
        // given to TimeUtil.isExpired; before that the answer is false.
        if (TimeUtil.isExpired(plug.getUpgradeTime(), 24 * 60 * 60)) {
            String versionStr = plug.getVersion();
            // The version is split on underscores and every non-digit is stripped from the third
            // part, e.g. "a_b_v12c" gives 12, which needs an upgrade only if below latestVersion.
            String[] vers = versionStr.split("_");

            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(vers[2]);
            String result = matcher.replaceAll("");
            int ver = Integer.valueOf(result).intValue();
            if (ver < latestVersion) {
                needsUpgrade = true;
            }
        }
        return needsUpgrade;
    }

    /**
     * Sends a plug's name to the server on a low-priority background thread, skipping plugs whose
     * name is already uploaded or still equals the default name; on code 10000 the flag is set and
     * the plug saved, so the name is not sent again.
     */
    public static void uploadPlugName(final WifiPlug plug) {
        if (!plug.isNameUploaded() && !plug.getName().equals(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug))) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    new PlugClient(IControlApplication.getOrCreateInstance()).modifyDeviceName(plug.getToken(), plug.getName(), new NameUploadCallback() {
                        @Override
                        public void onStatusResult(int resultCode) {
                            if (resultCode == 10000) {
                                plug.setNameUploaded(true);
                                WifiPlugManager.getInstance().saveWifiPlug(plug);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Runs on the main thread, so changes to list entries and adapter refreshes from connect,
     * upgrade and delete results happen there.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 12001://更新插座信息
                final WifiPlug plug = (WifiPlug) event.getObject();
                // The reported fields are copied onto every list entry with the same token, and a
                // copy made by WifiPlug.fromOtherWifiPlug is saved to the store.
                for (WifiPlug wp : wifiPlugs) {
                    if (plug.getToken().equals(wp.getToken())) {
                        wp.setIp(plug.getIp());
                        wp.setName(plug.getName());
                        wp.setMac(plug.getMac());
                        wp.setVersion(plug.getVersion());
                        wp.setPower(plug.getPower());
                        wp.setUsb(plug.getUsb());
                        wp.setSn(plug.getSn());
                        wp.setRemote_id(plug.getRemote_id());
                        wp.setState(plug.getState());
                        WifiPlug cwp = WifiPlug.fromOtherWifiPlug(wp);
                        WifiPlugManager.getInstance().saveWifiPlug(cwp);

                        // With no current plug, this entry becomes the current one in the existing
                        // state; if it already is current by token, the state is pointed at this
                        // list entry.
                        if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() == null) {
                            WifiPlugState stateNow = WifiPlugManager.getInstance().getPlugConfig();
                            stateNow.setWifiPlug(wp);//将当前连接的插座设置为找到的插座
                            WifiPlugManager.getInstance().setPlugConfig(stateNow);
                        } else {
                            if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wp.getToken())) {
                                WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(wp);
                            }
                        }
                        // A plug in state 1 that needs an upgrade is moved to state 5 and an
                        // upgrade task starts for it.
                        if (wp.getState() == 1 && needsUpgrade(wp)) {
                            wp.setState(5);

                            AppRuntime.getExecutor().execute(new WifiPlugUpgradeThread(this, getActivity(), VariableManager.getInstance().getCurrentUser().getToken(),
                                    wp));

                        }

                        uploadPlugName(wp);
                    }
                }
                adapter.notifyDataSetChanged();
                // The latch is counted down once per event, whether or not any entry matched.
                loadLatch.countDown();
                break;
            case 12002://更新插座状态
                final WifiPlug wifiPlugNow = (WifiPlug) event.getObject();
                for (WifiPlug wp1 : wifiPlugs) {
                    if (wp1.getToken().equals(wifiPlugNow.getToken())) {
                        wp1.setState(wifiPlugNow.getState());
                    }
                }
                loadLatch.countDown();
                adapter.notifyDataSetChanged();
                break;
            case 12003:
                adapter.notifyDataSetChanged();
                break;

            case 12004://升级成功
                // After a successful upgrade the plug is reconnected through a new connect task
                // and the list redrawn.
                Toast.makeText(IControlApplication.getAppContext(), getString(R.string.ixtetro_wifiplug_setting_update_success), Toast.LENGTH_SHORT).show();

                WifiPlug wifiPlug = (WifiPlug) event.getObject();
                WifiPlugConnectThread wifiPlugConnectThread = new WifiPlugConnectThread(getActivity(), VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug);
                AppRuntime.getExecutor().execute(wifiPlugConnectThread);
                adapter.notifyDataSetChanged();
                break;
            case 12005://升级失败
                final WifiPlug notify_plug = (WifiPlug) event.getObject();
                // Retry starts a new upgrade for the matching plug if needsUpgrade still holds;
                // cancel restores the reported state, stamps upgradeTime with now, which
                // needsUpgrade then checks through TimeUtil.isExpired, saves the plug and
                // reconnects it.
                com.elnotra.entity.SheetDialogBuilder builder1 = new com.elnotra.entity.SheetDialogBuilder(getActivity());
                builder1.setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notice_wifiplug_update_error_layout,
                        null));

                builder1.setPositiveButton(R.string.ixtetro_wifiplug_update_retry, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (WifiPlug wp : wifiPlugs) {
                            if (notify_plug.getToken().equals(wp.getToken()) && needsUpgrade(wp)) {
                                wp.setState(5);

                                AppRuntime.getExecutor().execute(new WifiPlugUpgradeThread(WifiPlugFragment.this, getActivity(), VariableManager.getInstance().getCurrentUser().getToken(),
                                        wp));

                            }
                        }
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                builder1.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (WifiPlug wp : wifiPlugs) {
                            if (wp.getToken().equals(notify_plug.getToken())) {
                                wp.setState(notify_plug.getState());
                                wp.setUpgradeTime(new Date());
                                WifiPlugManager.getInstance().saveWifiPlug(wp);
                                AppRuntime.getExecutor().execute(new WifiPlugConnectThread(getActivity(), VariableManager.getInstance().getCurrentUser().getToken(), wp));
                            }
                        }
                        dialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }

                });
                builder1.create().show();
                break;
            case 70001://删除插座
                WifiPlug removedWifiplug = (WifiPlug) event.getObject();
                // The plug leaves both the store and the list; in both branches the plug config is
                // reset, and when no plug remains event 32124 is sent, otherwise a check-devices
                // broadcast goes out and the list redraws.
                WifiPlugManager.getInstance().deleteWifiPlug(removedWifiplug);
                wifiPlugs.remove(removedWifiplug);
                if (wifiPlugs.size() == 0) {
                    WifiPlugState stateNow = new WifiPlugState();
                    WifiPlugManager.getInstance().setPlugConfig(stateNow);
                    new Event(32124).send();
                } else {

                    WifiPlugManager.getInstance().setPlugConfig(new WifiPlugState());
                    Intent intent = new Intent("intent_action_check_devices_request");
                    getActivity().sendBroadcast(intent);
                    adapter.notifyDataSetChanged();
                }

                break;
            case 90001://检查插座是否需要升级
                // Starts an upgrade only for the plug with this token that is in state 1 and needs
                // one.
                final WifiPlug upgradePlug = (WifiPlug) event.getObject();
                for (WifiPlug wp : wifiPlugs) {
                    if (wp.getState() == 1 && wp.getToken().equals(upgradePlug.getToken()) && needsUpgrade(wp)) {
                        wp.setState(5);
                        AppRuntime.getExecutor().execute(new WifiPlugUpgradeThread(this, getActivity(), VariableManager.getInstance().getCurrentUser().getToken(), wp));
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 12011://红外驱动提示
                // Offers the IR drive settings; the activity is started from the application
                // context, which needs FLAG_ACTIVITY_NEW_TASK.
                com.elnotra.entity.SheetDialogBuilder builder = new com.elnotra.entity.SheetDialogBuilder(getActivity());
                builder.setTitle(R.string.public_dialog_tittle_notice);
                builder.setMessage(R.string.ir_dirive_socket_tip_dialog);
                builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(IControlApplication.getAppContext(), IrDriveSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IControlApplication.getAppContext().startActivity(intent);
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(EventWifiplugAddAir event) {
        // Links the event's remote to the current plug and saves a copy; the new thread reads
        // token and remote id from the config again when it runs, sends them to the server and
        // ignores the result code.
        WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().setRemote_id(event.getRemote().getId());

        WifiPlug cwp = WifiPlug.fromOtherWifiPlug(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug());
        WifiPlugManager.getInstance().saveWifiPlug(cwp);
        Thread setRemoteIdThread = new Thread(new Runnable() {
            @Override
            public void run() {
                new PlugClient(IControlApplication.getAppContext()).saveDeviceRemote(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken(), WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getRemote_id(), new ResultCallback() {

                            @Override
                            public void onValueResult(int resultCode) {

                            }
                        });
            }
        });
        setRemoteIdThread.start();

        // The screen change only happens when the event asks for it, and airChangeTarget picks the
        // screen.
        if (event.isChangeActivity()) {

            if (airChangeTarget == 1002) {
                startActivity(new Intent(getActivity(), IxtetroSocketSleepActivity.class));//跳转到智慧睡眠
            } else if (airChangeTarget == 1001) {
                startActivity(new Intent(getActivity(), WifiPlugTempActivity.class));//跳转到温控界面
            }

        }

    }

    public void onEventMainThread(Integer event) {
        // Only the value 11112012 is handled; every other Integer event is ignored.
        if (event.intValue() == 11112012) {
            List<WifiPlug> newWifiPlugs = WifiPlugManager.getInstance().getWifiPlugs(type);

            // The list is replaced only when the stored list is non-empty; clearing and
            // refilling keeps the list object the adapter was built with.
            if (newWifiPlugs != null && newWifiPlugs.size() != 0) {
                wifiPlugs.clear();
                wifiPlugs.addAll(newWifiPlugs);
                adapter.notifyDataSetChanged();
                IControlApplication.featureEnabledL = true;

                // Reconnects the reloaded plugs, which creates a fresh latch sized to the new
                // list.
                refreshPlugStates();

                // As in bindView, the socket service is started only when WifiPlugManager reports
                // its server not ready.
                if (!WifiPlugManager.getInstance().isServerReady()) {
                    Intent socketIntent = new Intent(getActivity(), SocketService.class);
                    socketIntent.setAction("com.elnotra.socket.status");
                    getActivity().startService(socketIntent);
                }

            } else {
                // When the stored list is empty, type 0 resets the current state and
                // sends 32124, while other types send 50001.
                if (type == 0) {
                    WifiPlugState stateNow = new WifiPlugState();
                    WifiPlugManager.getInstance().setPlugConfig(stateNow);
                    new Event(32124).send();
                } else {
                    new Event(50001).send();

                }
            }
        }
    }
}
