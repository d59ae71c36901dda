/*
 * Sends plug commands over MQTT for one plug. Each method builds a packet with PayloadUtils and
 * hands it, with the caller's callback, to the PlugMqttTransport made for this plug. Instances
 * come only from getInstance, which reuses the one cached under the plug's token. Unlike the CoAP
 * communicator, only setConfig and sendIrWaves check for a null packet, and no timeouts are set.
 * IR reads use the transport's long request, and firmware upgrades are wrapped in
 * UpdateDeviceMqttCallback.
 */
package com.ixtetro.plug.mqtt;

import com.welraro.callback.ActionListCallback;
import com.welraro.callback.DeviceCallback;
import com.welraro.callback.IdSeqCallback;
import com.welraro.callback.InfraredDurationsCallback;
import com.welraro.callback.IrCodeListCallback;
import com.welraro.callback.IrDataCallback;
import com.welraro.callback.PlugCommands;
import com.welraro.callback.StreamListCallback;
import com.welraro.callback.SwitchStatusCallback;
import com.elnotra.dev.IrData;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welraro.callback.ConstTempCallback;
import com.welraro.callback.DataCallback;
import com.welraro.callback.DeviceInfoCallback;
import com.welraro.callback.DeviceListCallback;
import com.welraro.callback.InfoCallback;
import com.welraro.callback.IrSignalCallback;
import com.welraro.callback.PlugCommunicator;
import com.welraro.callback.ProgressListener;
import com.welraro.callback.ResultCallback;
import com.welraro.callback.SleepCurveCallback;
import com.welraro.callback.TimerCallback;
import com.welraro.callback.TimerTaskCallback;
import com.ixtetro.plug.bean.IrPattern;
import com.ixtetro.plug.bean.TimedIrPattern;
import com.ixtetro.plug.bean.IrProfile;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.plug.type.PlugType;
import com.ixtetro.plug.type.TaskType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MQTT PlugCommunicator, cached so each plug token has one instance and one PlugMqttTransport.
 */
public class PlugMqttCommunicator implements PlugCommunicator, PlugCommands {
    /**
     * Static and never emptied in this class, so each cached instance and its transport stay
     * reachable. It is read and written only inside the synchronized getInstance.
     */
    private static Map<String/*token*/, PlugMqttCommunicator> instanceCache = new HashMap<>();
    PlugDevice plug;
    private PlugMqttTransport mqttTransport;
    private PayloadUtils messageBuilder;
    Context mContext;

    /**
     * Private, so getInstance is the only way to get an instance. Each new instance builds its own
     * transport from the plug and context.
     */
    private PlugMqttCommunicator(String user_token, PlugDevice plug, Context context) {
        this.mContext = context;
        this.plug = plug;
        mqttTransport = new PlugMqttTransport(this.plug, mContext);
        messageBuilder = new PayloadUtils(user_token);
    }

    /**
     * A second call with the same token returns the first instance unchanged, so its user token,
     * plug object and context stay the ones from the first call. Use setUserToken to change the
     * token afterwards. On reuse, the only other step is a call to isConnected on the cached
     * instance.
     */
    public static synchronized PlugMqttCommunicator getInstance(String user_token, PlugDevice plug, Context context) {
        PlugMqttCommunicator instance = instanceCache.get(plug.getToken());
        if (instance == null) {
            instance = new PlugMqttCommunicator(user_token, plug, context);
            instanceCache.put(plug.getToken(), instance);
        } else {
            instance.isConnected();
        }
        return instance;
    }

    /**
     * No null check and no lock. queryConfigs sends the same position query.
     */
    @Override
    public void getConfigs(int position, DataCallback dataCallback) {
        mqttTransport.sendRequest(dataCallback, messageBuilder.buildPositionQuery(position));
    }

    /**
     * Not synchronized here, unlike the CoAP version.
     */
    @Override
    public void setSuperheatTemp(int temperature, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getACState");
        mqttTransport.sendRequest(callback, messageBuilder.buildSetSuperheatTemp(temperature));
    }

    @Override
    public synchronized void getTimerTasks(int page, TimerTaskCallback timerTaskCallback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getTimerTasks");
        mqttTransport.sendRequest(timerTaskCallback, messageBuilder.buildTaskStreams(plug.getDevice_type(), plug.getVersion(), page, TaskType.TIMER_TASK));
    }

    /**
     * No timeout is set before this send, unlike the CoAP search.
     */
    @Override
    public void search(int searchMode, String packet, int timeout, int sn, int totalTimeout, ResultCallback resultCallback) {
        mqttTransport.sendRequest(resultCallback, messageBuilder.buildSearchPacket(searchMode, packet, timeout, sn, totalTimeout));
    }

    /**
     * Goes through the ordinary sendRequest, with no fixed short timeout as in the CoAP version.
     */
    @Override
    public void transmitRfPacket(int hasResponse, String packet, ResultCallback resultCallback) {
        mqttTransport.sendRequest(resultCallback, messageBuilder.buildSendRfPacket(hasResponse, packet));
    }

    /**
     * The packet goes to the transport without the null check the CoAP version makes, and
     * addDeviceToStick below does the same.
     */
    @Override
    public void removeDeviceFromStick(int type, byte[] device, int freq, ProgressListener listener) {
        mqttTransport.sendRequest(listener, messageBuilder.buildRemoveDevice(mContext, type, device, freq));
    }

    @Override
    public void addDeviceToStick(int type, byte[] device, int freq, byte[] code, ProgressListener listener) {
        mqttTransport.sendRequest(listener, messageBuilder.buildDeviceCodePacket(mContext, type, device, freq, code));
    }

    @Override
    public synchronized void getConstTempTasks(ConstTempCallback constTempCallback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getConstTempTasks");
        mqttTransport.sendRequest(constTempCallback, messageBuilder.buildTaskQuery(TaskType.CONST_TEMP));
    }

    @Override
    public synchronized void getSwitchStatus(DeviceInfoCallback deviceInfoCallback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getDeviceInfo");
        mqttTransport.sendRequest(deviceInfoCallback, messageBuilder.buildStatusQuery());
    }

    @Override
    public void getSwitchStatus(DeviceInfoCallback callback, int timeout) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getDeviceInfo");
        mqttTransport.sendRequest(callback, messageBuilder.buildStatusQuery());
    }

    /**
     * No null check here. queryDevice sends the same info packet.
     */
    @Override
    public void getInfo(InfoCallback infoCallback) {
        mqttTransport.sendRequest(infoCallback, messageBuilder.buildInfoQuery(mContext));
    }

    /**
     * Uses sendLongRequest with an IrSignalMqttCallback, which decodes the first response's Base64
     * wave into IrData before the caller's IrSignalCallback runs.
     */
    @Override
    public synchronized void readIrSignal(IrSignalCallback irSignalCallback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt readIrSignal");
        mqttTransport.sendLongRequest(new IrSignalMqttCallback(this, irSignalCallback), messageBuilder.buildSyncPacket());
    }

    @Override
    public synchronized void getSleepCurveTasks(SleepCurveCallback sleepCurveCallback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getSleepCurveTasks");
        mqttTransport.sendRequest(sleepCurveCallback, messageBuilder.buildTaskQuery(TaskType.SLEEP_CURVE));
    }

    @Override
    public synchronized void getDeviceList(DeviceListCallback deviceListCallback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt getSleepCurveTasks");
        mqttTransport.sendRequest(deviceListCallback, messageBuilder.buildDeviceListQuery());
    }

    /**
     * The device type and operation are logged before the command is sent.
     */
    @Override
    public synchronized void setSwitch(DeviceType type, PlugCode operation, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt setSwitch type:" + type + ",operation:" + operation);
        mqttTransport.sendRequest(callback, messageBuilder.buildDeviceTypeCommand(type, operation));
    }

    /**
     * The log shows the profile as given, before encrypted(mContext) is applied for the packet.
     */
    @Override
    public synchronized void setConstTemp(IrProfile profile, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt setConstTemp:" + JSONObject.toJSONString(profile));
        mqttTransport.sendRequest(callback, messageBuilder.buildIrProfile(profile.encrypted(mContext)));
    }

    /**
     * Sends whatever buildTimerPacket returns, with no null check, unlike the CoAP setTimer.
     */
    @Override
    public void setTimer(PlugTimer timer, TimerCallback timerCallback) {
        mqttTransport.sendRequest(timerCallback, messageBuilder.buildTimerPacket(timer, mContext));
    }

    @Override
    public synchronized void setDeviceName(String name, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt setDeviceName:" + name);
        mqttTransport.sendRequest(callback, messageBuilder.buildSetDeviceName(name));
    }

    @Override
    public synchronized void addAccount(String account, PlugType type, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt addAccount,account:" + account + ",type:" + type);
        mqttTransport.sendRequest(callback, messageBuilder.buildGroupPacket(account, type));
    }

    /**
     * The caller's listener is wrapped in UpdateDeviceMqttCallback. A zero reply code starts a
     * second wait stage, and the caller is completed only when that stage reports.
     */
    @Override
    public synchronized void updateDevice(String url, String version, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt updateDevice");
        mqttTransport.sendRequest(new UpdateDeviceMqttCallback(this, version, callback), messageBuilder.buildUpgradePacket(url, version));
    }

    /**
     * One of the two methods here that check the packet: null gives onComplete(100) at once and
     * nothing is sent.
     */
    @Override
    public void setConfig(List<IrPattern> irData, int position, int sendType, String desc, ProgressListener listener) {
        byte[] packet = messageBuilder.buildSetConfig(mContext, position, sendType, irData, desc);
        if (packet == null) {
            listener.onComplete(100);
        } else {
            mqttTransport.sendRequest(listener, packet);
        }
    }

    @Override
    public synchronized void setSleepCurve(List<TimedIrPattern> irData, int enable, ProgressListener listener) {
        Log.e("PlugCommunicateOnMqtt", "mqtt setSleepState:" + JSONObject.toJSONString(irData) + ",enable:" + enable);
        mqttTransport.sendRequest(listener, messageBuilder.buildTimersPacket(irData, enable, mContext));
    }

    /**
     * Same null check as setConfig. Unlike the CoAP version, it is not synchronized and uses no
     * fixed timeout.
     */
    @Override
    public void sendIrWaves(List<IrPattern> irData, ProgressListener listener) {
        byte[] packet = messageBuilder.buildWaveListPacket(mContext, irData);
        if (packet == null) {
            listener.onComplete(100);
        } else {
            mqttTransport.sendRequest(listener, packet);
        }
    }

    /**
     * Only the builder keeps the token, because this class has no token field of its own.
     */
    public void setUserToken(String user_token) {
        messageBuilder.setUserToken(user_token);
    }

    /**
     * getInstance calls this each time it hands back a cached instance.
     */
    public boolean isConnected() {
        return mqttTransport != null ? mqttTransport.isConnected() : false;
    }

    @Override
    public void setMessageId(int id) {
        messageBuilder.setMessageId(id);
    }

    /**
     * No null check on the id-seq packet, unlike the CoAP version.
     */
    @Override
    public void setIdSeq(int idSeq, ProgressListener callback) {
        mqttTransport.sendRequest(callback, messageBuilder.buildIdSeqPacket(idSeq, mContext));
    }

    @Override
    public synchronized void setMainAccount(String account, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt setMainAccount:" + account);
        mqttTransport.sendRequest(callback, messageBuilder.buildSetMainAccount(account));
    }

    /**
     * The whole timer list is logged as JSON before it is sent in one packet.
     */
    @Override
    public synchronized void setTimerTasks(List<PlugTimer> plugTimers, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt timerTask" + JSONArray.toJSONString(plugTimers));
        mqttTransport.sendRequest(callback, messageBuilder.buildTimerListPacket(mContext, plugTimers));
    }

    @Override
    public synchronized void delMainAccount(String account, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt delMainAccount:" + account);
        mqttTransport.sendRequest(callback, messageBuilder.buildDelMainAccount(account));
    }

    @Override
    public synchronized void delAccount(String account, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt delAccount:" + account);
        mqttTransport.sendRequest(callback, messageBuilder.buildDelAccount(account));
    }

    @Override
    public synchronized void delTempAccount(String account, ProgressListener callback) {
        Log.e("PlugCommunicateOnMqtt", "mqtt delTempAccount:" + account);
        mqttTransport.sendRequest(callback, messageBuilder.buildDelTempAccount(account));
    }

    /*
     * PlugCommands: the same requests under the names WifiPlugApi sends them by.
     */

    @Override
    public void sendSuperheatTemp(int temperature, ProgressListener listener) {
        // Delegating aliases run inside the target's synchronized method where it has one. Aliases
        // that call the transport directly do not take the lock.
        setSuperheatTemp(temperature, listener);
    }

    @Override
    public void queryConfigs(int position, ActionListCallback callback) {
        mqttTransport.sendRequest(callback, messageBuilder.buildPositionQuery(position));
    }

    /**
     * Same timer-task query as getTimerTasks, reading the plug's device type and version at call
     * time, without that method's lock.
     */
    @Override
    public void queryStreams(int page, StreamListCallback callback) {
        mqttTransport.sendRequest(callback, messageBuilder.buildTaskStreams(plug.getDevice_type(), plug.getVersion(), page, TaskType.TIMER_TASK));
    }

    @Override
    public void sendRfPacket(int hasResponse, String packet, ResultCallback callback) {
        transmitRfPacket(hasResponse, packet, callback);
    }

    @Override
    public void grantAccount(String account, PlugType type, ProgressListener listener) {
        addAccount(account, type, listener);
    }

    @Override
    public void upgradeFirmware(String url, String version, ProgressListener listener) {
        updateDevice(url, version, listener);
    }

    @Override
    public void sendDeviceName(String name, ProgressListener listener) {
        setDeviceName(name, listener);
    }

    @Override
    public void deleteStickDevice(int type, byte[] device, int freq, ProgressListener listener) {
        removeDeviceFromStick(type, device, freq, listener);
    }

    @Override
    public void addStickDevice(int type, byte[] device, int freq, byte[] code, ProgressListener listener) {
        addDeviceToStick(type, device, freq, code, listener);
    }

    /**
     * Same packet as setTimer, with no null check, and the reply goes to an IdSeqCallback.
     */
    @Override
    public void sendStreamItem(PlugTimer timer, IdSeqCallback callback) {
        mqttTransport.sendRequest(callback, messageBuilder.buildTimerPacket(timer, mContext));
    }

    @Override
    public void sendSwitch(DeviceType type, PlugCode code, ProgressListener listener) {
        setSwitch(type, code, listener);
    }

    @Override
    public void searchRfDevices(int searchMode, String packet, int timeout, int sn, int totalTimeout, ResultCallback callback) {
        search(searchMode, packet, timeout, sn, totalTimeout, callback);
    }

    /**
     * Same info packet as getInfo.
     */
    @Override
    public void queryDevice(DeviceCallback callback) {
        mqttTransport.sendRequest(callback, messageBuilder.buildInfoQuery(mContext));
    }

    @Override
    public void queryInfraredDurations(InfraredDurationsCallback callback) {
        // Same const-temp query as getConstTempTasks, with the reply going to an
        // InfraredDurationsCallback.
        mqttTransport.sendRequest(callback, messageBuilder.buildTaskQuery(TaskType.CONST_TEMP));
    }

    @Override
    public void sendInfraredDurations(IrProfile profile, ProgressListener listener) {
        setConstTemp(profile, listener);
    }

    @Override
    public void sendWaveList(List<IrPattern> irData, int position, int sendType, String desc, ProgressListener listener) {
        setConfig(irData, position, sendType, desc, listener);
    }

    @Override
    public void sendSleepCurve(List<TimedIrPattern> irData, int enable, ProgressListener listener) {
        setSleepCurve(irData, enable, listener);
    }

    @Override
    public void sendWaveListOnly(List<IrPattern> irData, ProgressListener listener) {
        sendIrWaves(irData, listener);
    }

    @Override
    public void sendIdSeq(int idSeq, ProgressListener listener) {
        setIdSeq(idSeq, listener);
    }

    @Override
    public void sendMainAccount(String account, ProgressListener listener) {
        setMainAccount(account, listener);
    }

    @Override
    public void deleteMainAccount(String account, ProgressListener listener) {
        delMainAccount(account, listener);
    }

    @Override
    public void deleteAccount(String account, ProgressListener listener) {
        delAccount(account, listener);
    }

    @Override
    public void deleteTempAccount(String account, ProgressListener listener) {
        delTempAccount(account, listener);
    }

    @Override
    public void queryDeviceWithTimeout(DeviceCallback callback, int timeout) {
        queryDevice(callback);
    }

    @Override
    public void sendStreams(List<PlugTimer> timers, ProgressListener listener) {
        setTimerTasks(timers, listener);
    }

    /**
     * Same status query as getSwitchStatus, without its lock.
     */
    @Override
    public void querySwitchStatus(SwitchStatusCallback callback) {
        mqttTransport.sendRequest(callback, messageBuilder.buildStatusQuery());
    }

    /**
     * Same device list query as getDeviceList, with the reply going to an IrCodeListCallback.
     */
    @Override
    public void queryIrCodes(IrCodeListCallback callback) {
        mqttTransport.sendRequest(callback, messageBuilder.buildDeviceListQuery());
    }

    /**
     * Adapts the IrDataCallback to an IrSignalCallback so the read goes through readIrSignal. The
     * code and data pass through unchanged, so data can be null even with code 0.
     */
    @Override
    public void queryIrData(final IrDataCallback callback) {
        readIrSignal(new IrSignalCallback() {
            @Override
            public void onIrSignal(int errcode, IrData irData) {
                callback.onIrData(errcode, irData);
            }
        });
    }

    /**
     * Same sleep curve query as getSleepCurveTasks, without its lock.
     */
    @Override
    public void querySleepCurve(SleepCurveCallback callback) {
        mqttTransport.sendRequest(callback, messageBuilder.buildTaskQuery(TaskType.SLEEP_CURVE));
    }
}
