/*
 * Drives a Wi-Fi plug screen: it reads the shared WifiPlug from WifiPlugManager, pushes its state
 * to the SocketMainView, and sends commands through a WifiPlugApi controller. Outlet and name
 * commands report their results as Event ids (33011–33014), which onEventMainThread turns into
 * view updates. onStart loads the last ten minutes of sensor readings and opens a heartbeat
 * connection whose callbacks are posted to the handler; onStop must be called to detach it.
 * Upgrades go from refresh to checkUpgrade, then to startUpgrade, which runs WifiPlugUpgradeTask
 * on an executor; the task's events 12004 and 12005 come back through onEventMainThread.
 */
package com.ixtetro.socket.socketmain;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDrive;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.entity.AppVersionInfo;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.net.request.NameUploadCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.ResultCallback;
import com.ixtetro.net.request.SensorCallback;
import com.ixtetro.plug.bean.PlugRecord;
import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.plug.mqtt.HeartBeatListener;
import com.ixtetro.plug.mqtt.PlugHeartBeatHandler;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class WifiPlugPresenter implements SocketMainPresenter {
    /**
     * The single plug instance that every callback changes; changes are kept by calling
     * WifiPlugManager.saveWifiPlug.
     */
    WifiPlug wifiPlug;
    WifiPlugApi controller;

    SocketMainView view;
    /**
     * Bound to the Looper of the constructing thread, so the constructor must run on a thread that
     * has one. Background callbacks post here so that view and wifiPlug updates happen on that
     * thread.
     */
    Handler handler;
    /**
     * Created in onStart and removed from the connection in onStop.
     */
    HeartBeatListener sensorListener;
    PlugHeartBeatHandler connection;

    /**
     * Holds the upgrade info most recently loaded by checkUpgrade; it is null when the manager has
     * none.
     */
    AppVersionInfo upgradeInfo;

    public WifiPlugPresenter(SocketMainView view) {
        this.view = view;
        this.view.attachPresenter(this);
        wifiPlug = WifiPlugManager.getInstance().getPlugState().getWifiPlug();
        handler = new Handler(Looper.myLooper());

        // Built once with the user token current at construction, and reused by switchOutlet and
        // setDeviceName.
        controller = WifiPlugApi.create(VariableManager.getInstance().getCurrentUser().getToken(),
                wifiPlug,
                IControlApplication.getAppContext());
    }

    /**
     * 拿最新的值
     */
    private PlugSensorRecord findLatestSensorData(WifiPlug plug, List<PlugRecord> records) {
        // Scans in list order and returns the first record with id 300 whose at value is above
        // 2000. The value is converted from seconds to a Date (at 1700000000 gives 1700000000000
        // ms). Returns null when no record matches.
        for (PlugRecord r : records) {
            if (r.getId() == 300 && r.getAt() > 2000) {
                Date nodeTime = new Date(r.getAt() * 1000L);
                PlugSensorRecord data = new PlugSensorRecord();
                data.setAt(nodeTime);
                data.setDevice_token(plug.getToken());
                // Type 1 is the type filterSensorDatas keeps, so readings from the heartbeat match
                // the history loaded from the server.
                data.setType(1);
                data.setValue(r.getValue());

                return data;
            }
        }
        return null;
    }

    /**
     * 加载最近的传感器数据
     */
    private void loadRecentSensorData() {
        // The request runs on a new thread, and the result is handed back to the handler before it
        // touches wifiPlug or the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
                Calendar c = Calendar.getInstance();
                // Both bounds come from the same Calendar instant, so the window is exactly
                // 600,000 ms ending now.
                long min10Before = c.getTime().getTime() - 1000 * 60 * 10;
                long now = c.getTime().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String start = sdf.format(new Date(min10Before));
                Date startDate = new Date(min10Before);
                Date endDate = new Date(now);
                plugClient.loadSensorData(wifiPlug.getToken(), 10, startDate, endDate, new SensorCallback() {
                    @Override
                    public void onSensorDataLoaded(final int resultCode, final List<PlugSensorRecord> sensorDatas) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 10000 is treated as success here and in uploadNameIfNeeded. On
                                // success the stored list is replaced by the type-1 records, and
                                // the value of the last entry, divided by 10, is shown.
                                if (resultCode == 10000) {
                                    List<PlugSensorRecord> datas = filterSensorDatas(sensorDatas);
                                    wifiPlug.setSensorDatas(datas);
                                    if (datas != null && !datas.isEmpty()) {
                                        view.showSensorValue(datas.get(datas.size() - 1).getValue()/10);
                                    }
                                } else {
                                    // On any other code the list cached earlier is kept, and its
                                    // last value is shown if one exists.
                                    if (wifiPlug.getSensorDatas() != null && !wifiPlug.getSensorDatas().isEmpty()) {
                                        List<PlugSensorRecord> datas = wifiPlug.getSensorDatas();
                                        view.showSensorValue(datas.get(datas.size() - 1).getValue()/10);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 上传设备名字
     */
    void uploadNameIfNeeded() {
        // Uploads only when the name has not been marked uploaded and differs from the default
        // plug name string. Once the server returns 10000, the flag is set and saved, so later
        // calls from events 12001 and 33013 do nothing.
        if (!wifiPlug.isNameUploaded() && !wifiPlug.getName().equals(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug))) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    PlugClient client = new PlugClient(IControlApplication.getOrCreateInstance());
                    client.modifyDeviceName(wifiPlug.getToken(), wifiPlug.getName(), new NameUploadCallback() {
                        @Override
                        public void onStatusResult(int resultCode) {
                            if (resultCode == 10000) {
                                wifiPlug.setNameUploaded(true);
                                WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Keeps type-1 records in their original order. sensorDatas must not be null, because the
     * for-each loop would throw.
     */
    List<PlugSensorRecord> filterSensorDatas(List<PlugSensorRecord> sensorDatas) {
        List<PlugSensorRecord> old = new ArrayList<>();
        for (PlugSensorRecord t : sensorDatas) {
            if (t.getType() == 1) {
                old.add(t);
            }
        }
        return old;
    }

    /**
     * Converts each raw record to a sensor record and copies the record id into the type.
     * onPlugEvent then dispatches on ids 1301 to 1303.
     */
    List<PlugSensorRecord> toSensorDatas(WifiPlug plug, List<PlugRecord> records) {
        List<PlugSensorRecord> old = new ArrayList<>();
        PlugSensorRecord sensor;
        for (PlugRecord t : records) {
            Date nodeTime = new Date(t.getAt() * 1000L);
            sensor = new PlugSensorRecord();
            sensor.setAt(nodeTime);
            sensor.setDevice_token(plug.getToken());
            sensor.setValue(t.getValue());
            sensor.setType(t.getId());
            old.add(sensor);
        }
        return old;
    }

    /**
     * Returns false when info is null or the 86,400-second window has not passed. The version must
     * have at least three parts split on "_". Non-digits are stripped from the third part and the
     * rest is parsed as an int. For example, "x_y_v12" gives 12, which is less than 13, so a
     * server version of 13 returns true. With fewer parts an ArrayIndexOutOfBoundsException is
     * thrown, and with no digits a NumberFormatException.
     */
    private boolean isUpgradeNeeded(AppVersionInfo info) {
        //升级之后24小时之内不检查版本
        if (info != null && TimeUtil.isTimeout(wifiPlug.getUpgradeTime(), 24 * 60 * 60)) {
            String version = wifiPlug.getVersion();
            if (version != null) {
                String[] values = version.split("_");
                String v = values[2];
                String digitStr = Pattern.compile("[^0-9]").matcher(v).replaceAll("");
                int currentVersion = Integer.valueOf(digitStr).intValue();
                if (currentVersion < info.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void refresh() {
        // When a connection is needed, state 2 is set before the view refresh on the last line, so
        // the view shows it while PlugConnectTask runs. Otherwise only the upgrade check runs.
        boolean connectable = WifiPlugManager.needsConnection(wifiPlug, IControlApplication.getAppContext());
        if (connectable) {
            wifiPlug.setState(2);
            TaskExecutor.getInstance().getCachedExecutor().execute(new PlugConnectTask(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug));
        } else {
            checkUpgrade();
        }
        view.refreshView(wifiPlug);
    }

    @Override
    public void switchOutlet(final DeviceType type, final boolean on) {
        // The chosen outlet shows 2 in the view until the command result arrives.
        switch (type) {
            case STRONGCURRENT: {
                view.setPowerState(2);
            }
            break;
            case USB: {
                view.setUsbState(2);
            }
            break;
            case WIFI_RELAY: {
                view.setWifiState(2);
            }
            break;
            default:
                break;
        }
        // The callback does not touch the view; it sends events that onEventMainThread handles. On
        // 0 it stores 1 or 0, saves the plug and sends 33011. On -1 it sets state 0 if the
        // controller is still connected, otherwise 4, and sends 33012 with the code. Any other
        // code sends no event.
        controller.setOutlet(type, on?PlugCode.ON:PlugCode.OFF, new ProgressListener() {
            @Override
            public void onErrorCode(int resultCode) {
                if(resultCode==0){
                    switch (type) {
                        case STRONGCURRENT: {
                            wifiPlug.setPower(on?1:0);
                        }
                        break;
                        case USB: {
                            wifiPlug.setUsb(on?1:0);
                        }
                        break;
                        case WIFI_RELAY: {
                            wifiPlug.setWifi(on?1:0);
                        }
                        break;
                        default:
                            break;
                    }
                    WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);
                    new Event(33011, type).send();
                }else if(resultCode == -1){
                    if(controller.isConnected()){
                        wifiPlug.setState(0);
                    }else{
                        wifiPlug.setState(4);
                    }
                    new Event(33012, type,resultCode).send();
                }
            }
        });
    }

    @Override
    public void bindRemote(Remote remote) {
        // The remote id is stored and saved locally before the upload. The upload callback ignores
        // its result, so the local binding remains whatever the server returns.
        wifiPlug.setRemote_id(remote.getId());
        WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);
        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                PlugClient client = new PlugClient(IControlApplication.getAppContext());
                client.saveDeviceRemote(wifiPlug.getToken(), wifiPlug.getRemote_id(), new ResultCallback() {
                    @Override
                    public void onValueResult(int resultCode) {

                    }
                });
            }
        });
    }

    @Override
    public void refreshFromServer() {
        // Without a network only a toast is shown. Otherwise state 2 and a loading indicator are
        // set before PlugConnectTask starts.
        if (!DeviceUtil.isNetworkAvailable()) {
            view.showToast(R.string.webservice_base_msg_no_net);
        } else {
            wifiPlug.setState(2);
            view.showLoading();

            TaskExecutor.getInstance().getCachedExecutor().execute(new PlugConnectTask(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug));
        }
    }

    @Override
    public void showDeviceName() {
        view.showName(wifiPlug.getName());
    }

    @Override
    public void showDeviceInfo() {
        view.openDeviceInfo();
    }

    @Override
    public void removeDevice() {
        // Caches an IR device entry of type TQ_IR_SOCKET_OUTLET with this plug's token under the
        // displayed scene. The plug is then deleted, event 80001 is sent and the view is closed.
        com.elnotra.dev.DeviceType deviceType = com.elnotra.dev.DeviceType.TQ_IR_SOCKET_OUTLET;
        IrDrive ir = new IrDrive();
        ir.setDeviceType(deviceType);
        ir.setDevice_Token(wifiPlug.getToken());
        IrDeviceManager.getInstance().putDeviceCache(IControlApplication.getInstance().getDisplayedSceneId(), ir);
        WifiPlugManager.getInstance().deleteWifiPlug(wifiPlug);
        new Event(80001).send();
        view.finish();
    }

    @Override
    public void openRemoteControl() {
        // A bound remote that can be found opens directly. Otherwise the static airChangeTarget is
        // set to 0x3e9 before the activity starts; openSleepSetting uses 0x3ea instead.
        com.ixtetro.remote.entity.Remote remote = RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id());
        if (remote != null) {
            view.openRemote();
        } else {
            WifiPlugFragment.airChangeTarget = 0x3e9;
            view.openActivity(wifiPlug, WifiPlugTempActivity.class);
        }
    }

    @Override
    public void openTimerPage() {
        view.openTimer();
    }

    @Override
    public void openSleepSetting() {
        com.ixtetro.remote.entity.Remote remote = RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id());
        if (remote != null) {
            view.openSleep();
        } else {
            WifiPlugFragment.airChangeTarget = 0x3ea;
            view.openActivity(wifiPlug, IxtetroSocketSleepActivity.class);
        }
    }

    @Override
    public void showSensorHistory() {
        view.openSensorHistory();
    }

    @Override
    public void checkUpgrade() {
        // Stores the loaded info in upgradeInfo. Plugs with device type 1 ask the user through
        // showUpgradeInfo, while all other types start upgrading at once.
        upgradeInfo = WifiPlugManager.getInstance().getLoadInfo(wifiPlug.getDevice_type(), wifiPlug.getSub_type());
        if (isUpgradeNeeded(upgradeInfo)) {
            //手动升级
            if (wifiPlug.getDevice_type() == 1) {
                view.showUpgradeInfo(upgradeInfo);
            } else {
                startUpgrade();
            }
        }
    }

    @Override
    public void startUpgrade() {
        // State 5 is set and shown before the task starts; the task reports back through events
        // 12004 or 12005.
        wifiPlug.setState(5);
        view.refreshView(wifiPlug);
        TaskExecutor.getInstance().getCachedExecutor().execute(new WifiPlugUpgradeTask(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug));
    }

    @Override
    public void showUpgrading() {
        view.showUpgrading(wifiPlug);
    }

    @Override
    public void onUpgradeSuccess() {
        // The new upgrade time makes isUpgradeNeeded return false for the next 24 hours. It is
        // saved before refresh runs the check again.
        wifiPlug.setUpgradeTime(new Date());
        WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);
        refresh();
    }

    @Override
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 12001:
                // Events 12001 and 12002 act only when the token matches. The view is refreshed
                // from this presenter's own wifiPlug, not from the event's object. 12001 also
                // retries the name upload and the upgrade check.
                if (event.getObject() instanceof WifiPlug) {
                    WifiPlug newInfo = (WifiPlug) event.getObject();
                    if (newInfo.getToken().equals(wifiPlug.getToken())) {
                        view.refreshView(wifiPlug);
                        //如果上次没有上传成功，这次再传一次
                        uploadNameIfNeeded();
                        checkUpgrade();
                    }
                }
                break;
            case 12002:
                if (event.getObject() instanceof WifiPlug) {
                    WifiPlug newInfo = (WifiPlug) event.getObject();
                    if (newInfo.getToken().equals(wifiPlug.getToken())) {
                        view.refreshView(wifiPlug);
                    }
                }
                break;
            // Success from switchOutlet: the outlet value that was just stored replaces the
            // pending 2 in the view.
            case 33011:
                DeviceType type = (DeviceType) event.getObject();
                switch (type) {
                    case STRONGCURRENT: {
                        view.setPowerState(wifiPlug.getPower());
                    }
                    break;
                    case USB: {
                        view.setUsbState(wifiPlug.getUsb());
                    }
                    break;
                    case WIFI_RELAY: {
                        view.setWifiState(wifiPlug.getWifi());
                    }
                    break;
                    default:
                        break;
                }
                break;
            // Failure from switchOutlet: wifiPlug was not changed, so the view goes back to the
            // previous value before the error code (unboxed from the extra object) is shown.
            case 33012:
                DeviceType type2 = (DeviceType) event.getObject();
                int resultCode= (int) event.getExtraObject();
                switch (type2) {
                    case STRONGCURRENT: {
                        view.setPowerState(wifiPlug.getPower());
                    }
                    break;
                    case USB: {
                        view.setUsbState(wifiPlug.getUsb());
                    }
                    break;
                    case WIFI_RELAY: {
                        view.setWifiState(wifiPlug.getWifi());
                    }
                    break;
                    default:
                        break;
                }
                view.showSettingError(resultCode);
                break;
            // Sent by WifiPlugUpgradeTask after a successful upgrade; state 0 is set before
            // refresh runs its connection check.
            case 12004:
                view.showToast(R.string.ixtetro_wifiplug_setting_update_success);
                wifiPlug.setState(0);
                refresh();
                break;
            case 12005:
                view.showUpgradeFailed();
                break;
            // Resets state and refreshes only for the plug with the same token; a null object is
            // ignored.
            case 32219:
                WifiPlug ap = (WifiPlug) event.getObject();
                if (ap != null) {
                    if (ap.getToken().equals(wifiPlug.getToken())) {
                        wifiPlug.setState(0);
                        refresh();
                    }
                }
                break;
            // Sent after setDeviceName succeeds, and handled like a matching 12001.
            case 33013:
                view.refreshView(wifiPlug);
                uploadNameIfNeeded();
                checkUpgrade();
                break;
            case 33014:
                int errorCode=(int) event.getObject();
                view.showSettingError(errorCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // History loading and the heartbeat start together. A new connection object is created on
        // each call, and its reference is replaced.
        loadRecentSensorData();
        connection = new PlugHeartBeatHandler(wifiPlug, IControlApplication.getAppContext());
        sensorListener = new HeartBeatListener() {

            @Override
            public void onPlugData(final int opcodeId, final List<PlugRecord> nodes, String token) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (nodes != null && nodes.size() > 0) {
                            PlugSensorRecord sensorData = findLatestSensorData(wifiPlug, nodes);
                            if (sensorData != null) {
                                // Keeps at most 10 readings by dropping the oldest before
                                // appending. It relies on getSensorDatas() not being null, which
                                // it is only after a list has been stored.
                                if (wifiPlug.getSensorDatas().size() >= 10) {
                                    wifiPlug.getSensorDatas().remove(0);

                                }
                                wifiPlug.getSensorDatas().add(sensorData);

                                // Float division keeps one decimal place, so 253 is shown as 25.3.
                                float value = sensorData.getValue() / 10f;
                                view.showSensorValue(value);
                            }
                        }

                    }

                });
            }

            @Override
            public void onPlugEvent(final int opcodeId, final List<PlugRecord> nodes, String token) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (nodes != null && nodes.size() > 0) {
                            for (PlugSensorRecord node : toSensorDatas(wifiPlug, nodes)) {
                                // Ids 1301, 1302 and 1303 set USB, power and Wi-Fi relay in that
                                // order. The raw value is stored and then shown, and other ids are
                                // ignored.
                                if (node.getType() == 1301) {
                                    wifiPlug.setUsb(node.getValue());
                                    view.setUsbState(wifiPlug.getUsb());
                                } else if (node.getType() == 1302) {
                                    wifiPlug.setPower(node.getValue());
                                    view.setPowerState(wifiPlug.getPower());
                                } else if (node.getType() == 1303) {
                                    wifiPlug.setWifi(node.getValue());
                                    view.setWifiState(wifiPlug.getWifi());
                                }
                            }
                        }
                    }
                });
            }
        };
        connection.addListener(sensorListener);
        connection.connect();
    }

    @Override
    public void onStop() {
        // The listener is removed before disconnecting. The field is set to null so that a second
        // onStop does nothing.
        if (connection != null) {
            connection.removeListener(sensorListener);
            connection.disconnect();
            connection = null;
        }
    }

    @Override
    public void setDeviceName(final String name) {
        // Does nothing when the name is unchanged.
        if (!wifiPlug.getName().equals(name)) {
            controller.setName(name, new ProgressListener() {
                @Override
                public void onErrorCode(int resultCode) {
                    if(resultCode==0){
                        wifiPlug.setName(name);
                        // Clearing the uploaded flag makes the next uploadNameIfNeeded call send
                        // the new name to the server.
                        wifiPlug.setNameUploaded(false);
                        WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);
                        uploadNameIfNeeded();
                        new Event(33013).send();
                    }else {
                        // On failure the local name stays unchanged and only error event 33014 is
                        // sent.
                        new Event(33014,resultCode).send();
                    }
                }
            });

        }
    }
}
