/*
 * Sends plug commands over CoAP to one plug. Each method gets a request packet from PayloadUtils
 * and hands it, with the caller's callback, to a CoapSender bound to the plug's IP and its
 * "/v1/feeds/<token>/request" path. Some methods check for a null packet, report code 100 to the
 * callback at once and send nothing. Timeouts are set through static AbstractCoapMessage calls
 * just before some sends. The PlugCommands methods at the end either delegate to the
 * PlugCommunicator methods or build the same packets.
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

import com.alibaba.fastjson.JSON;
import com.welraro.callback.ConstTempCallback;
import com.welraro.callback.DataCallback;
import com.welraro.callback.DeviceInfoCallback;
import com.welraro.callback.DeviceListCallback;
import com.welraro.callback.InfoCallback;
import com.welraro.callback.IrSignalCallback;
import com.welraro.callback.PlugCommunicator;
import com.welraro.callback.PlugLogCallback;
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

import java.util.List;

import org.ws4d.coap.messages.AbstractCoapMessage;

public class PlugCoapCommunicator implements PlugCommunicator, PlugCommands {

    /**
     * Created once in the constructor, and every request of this instance goes through it.
     */
    private CoapSender coapTransport;
    PlugDevice plug;
    /**
     * The constructor overwrites this "tester" default before the builder is made.
     */
    private String user_token = "tester";
    /**
     * setUserToken and setMessageId forward new values to this builder.
     */
    private PayloadUtils messageBuilder;
    /**
     * Passed to the packet builders that take a context, and read by IrSignalCoapClient and
     * UpdateDeviceCoapCallback.
     */
    Context mContext;

    public PlugCoapCommunicator(String user_token, PlugDevice plug, Context mContext) {
        this.user_token = user_token;
        this.plug = plug;
        this.mContext = mContext;

        Log.e("PlugCommunicateOnCoap", "PlugCommunicateOnCoap,user:" + user_token + ",plug:" + JSON.toJSONString(plug));
        // The path string and IP are taken from the plug once, here. Later changes to the plug's
        // token or IP do not change where requests go.
        coapTransport = new CoapSender("/v1/feeds/" + plug.getToken() + "/request", this.plug.getIp());
        // Created after user_token is assigned, so the builder starts with the constructor's token
        // rather than the default.
        messageBuilder = new PayloadUtils(this.user_token);
    }

    /**
     * Not an interface override. If the page query cannot be built, onLogEntries(100, null) is
     * called on the calling thread and nothing is sent.
     */
    public void getLogPage(int page, PlugLogCallback callback) {
        byte[] packet = messageBuilder.buildPageQuery(page);
        if (packet == null) {
            callback.onLogEntries(100, null);
        } else {
            coapTransport.send(callback, packet);
        }
    }

    /**
     * Sends without a null check, unlike getLogPage. queryConfigs sends the same position query to
     * an ActionListCallback.
     */
    @Override
    public void getConfigs(int position, DataCallback dataCallback) {
        byte[] packet = messageBuilder.buildPositionQuery(position);
        coapTransport.send(dataCallback, packet);
    }

    /**
     * Synchronized on this instance, like most setters here, so the build and send steps of two
     * such calls from different threads do not interleave.
     */
    @Override
    public synchronized void setSuperheatTemp(int temperature, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildSetSuperheatTemp(temperature));
    }

    @Override
    public synchronized void getTimerTasks(int page, TimerTaskCallback timerTaskCallback) {
        coapTransport.send(timerTaskCallback, messageBuilder.buildTaskStreams(plug.getDevice_type(), plug.getVersion(), page, TaskType.TIMER_TASK));
    }

    /**
     * The timeout is set through a static call, not per request, and this happens before the
     * search packet is built and sent.
     */
    @Override
    public void search(int searchMode, String packet, int timeout, int sn, int totalTimeout, ResultCallback resultCallback) {
        AbstractCoapMessage.setTimeout(10000);
        coapTransport.send(resultCallback, messageBuilder.buildSearchPacket(searchMode, packet, timeout, sn, totalTimeout));
    }

    /**
     * Uses sendWithTimeout rather than send, and the packet is not checked for null.
     */
    @Override
    public void transmitRfPacket(int hasResponse, String packet, ResultCallback resultCallback) {
        // Uses a fixed 800 timeout.
        coapTransport.sendWithTimeout(resultCallback, messageBuilder.buildSendRfPacket(hasResponse, packet), 800);
    }

    /**
     * Same pattern as getLogPage: null packet means immediate onComplete(100).
     */
    @Override
    public void removeDeviceFromStick(int type, byte[] device, int freq, ProgressListener listener) {
        byte[] packet = messageBuilder.buildRemoveDevice(mContext, type, device, freq);
        if (packet == null) {
            listener.onComplete(100);
        } else {
            coapTransport.send(listener, packet);
        }
    }

    /**
     * Same null check as removeDeviceFromStick: a packet that cannot be built gives
     * onComplete(100) at once.
     */
    @Override
    public void addDeviceToStick(int type, byte[] device, int freq, byte[] code, ProgressListener listener) {
        byte[] packet = messageBuilder.buildDeviceCodePacket(mContext, type, device, freq, code);
        if (packet == null) {
            listener.onComplete(100);
        } else {
            coapTransport.send(listener, packet);
        }
    }

    @Override
    public synchronized void getConstTempTasks(ConstTempCallback constTempCallback) {
        coapTransport.send(constTempCallback, messageBuilder.buildTaskQuery(TaskType.CONST_TEMP));
    }

    @Override
    public synchronized void getSwitchStatus(DeviceInfoCallback deviceInfoCallback) {
        coapTransport.send(deviceInfoCallback, messageBuilder.buildStatusQuery());
    }

    /**
     * Unlike the one-argument overload, this one is not synchronized. It sets the static timeout
     * before the status query is sent.
     */
    @Override
    public void getSwitchStatus(DeviceInfoCallback callback, int timeout) {
        AbstractCoapMessage.setTimeout(timeout);
        coapTransport.send(callback, messageBuilder.buildStatusQuery());
    }

    /**
     * A null info packet calls onInfo(100, null) at once. queryDevice builds the same packet but
     * sends it without this check.
     */
    @Override
    public void getInfo(InfoCallback infoCallback) {
        byte[] packet = messageBuilder.buildInfoQuery(mContext);
        if (packet == null) {
            infoCallback.onInfo(100, null);
        } else {
            coapTransport.send(infoCallback, packet);
        }
    }

    /**
     * Switches to the long timeout, then uses sendOneShot with a new IrSignalCoapClient instead of
     * the caller's callback. This way the raw reply is decoded into IrData before the caller sees
     * it.
     */
    @Override
    public synchronized void readIrSignal(IrSignalCallback irSignalCallback) {
        AbstractCoapMessage.setLongTimeout();
        coapTransport.sendOneShot(new IrSignalCoapClient(this, irSignalCallback), messageBuilder.buildSyncPacket());
    }

    @Override
    public synchronized void getSleepCurveTasks(SleepCurveCallback sleepCurveCallback) {
        coapTransport.send(sleepCurveCallback, messageBuilder.buildTaskQuery(TaskType.SLEEP_CURVE));
    }

    @Override
    public synchronized void getDeviceList(DeviceListCallback deviceListCallback) {
        coapTransport.send(deviceListCallback, messageBuilder.buildDeviceListQuery());
    }

    @Override
    public synchronized void setSwitch(DeviceType type, PlugCode operation, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildDeviceTypeCommand(type, operation));
    }


    /**
     * The profile is encrypted with the context before the packet is built. sendInfraredDurations
     * also takes this path.
     */
    @Override
    public synchronized void setConstTemp(IrProfile profile, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildIrProfile(profile.encrypted(mContext)));
    }

    /**
     * On a null packet the timer callback gets code 100 and 0 as its second value, and nothing is
     * sent.
     */
    @Override
    public void setTimer(PlugTimer timer, TimerCallback timerCallback) {
        byte[] packet = messageBuilder.buildTimerPacket(timer, mContext);
        if (packet == null) {
            timerCallback.onTimer(100, 0);
        } else {
            coapTransport.send(timerCallback, packet);
        }
    }

    @Override
    public synchronized void setDeviceName(String name, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildSetDeviceName(name));
    }

    @Override
    public synchronized void addAccount(String account, PlugType type, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildGroupPacket(account, type));
    }

    /**
     * Wraps the caller's listener in UpdateDeviceCoapCallback, which handles the first reply. The
     * caller is completed only by that class, either at once on a non-zero code or by its later
     * wait stage.
     */
    @Override
    public synchronized void updateDevice(String url, String version, ProgressListener callback) {
        coapTransport.send(new UpdateDeviceCoapCallback(this, version, callback), messageBuilder.buildUpgradePacket(url, version));
    }

    /**
     * Not an interface method. Builds the Wi-Fi connect packet from ssid, bssid and password and
     * sends it without a null check.
     */
    public synchronized void sendWifiSettings(String ssid, String bssid, String password, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildWifiConnect(ssid, bssid, password));
    }

    /**
     * A null packet completes with 100 at once. sendWaveList delegates here.
     */
    @Override
    public void setConfig(List<IrPattern> irData, int position, int sendType, String desc, ProgressListener listener) {
        byte[] packet = messageBuilder.buildSetConfig(mContext, position, sendType, irData, desc);
        if (packet == null) {
            listener.onComplete(100);
        } else {
            coapTransport.send(listener, packet);
        }
    }

    /**
     * The timers packet is sent without a null check. sendSleepCurve delegates here.
     */
    @Override
    public synchronized void setSleepCurve(List<TimedIrPattern> irData, int enable, ProgressListener listener) {
        coapTransport.send(listener, messageBuilder.buildTimersPacket(irData, enable, mContext));
    }

    /**
     * Uses the fixed 800 timeout like transmitRfPacket.
     */
    @Override
    public synchronized void sendIrWaves(List<IrPattern> irData, ProgressListener listener) {
        byte[] packet = messageBuilder.buildWaveListPacket(mContext, irData);
        if (packet == null) {
            listener.onComplete(100);
        } else {
            coapTransport.sendWithTimeout(listener, packet, 800);
        }
    }

    /**
     * Keeps the field and the builder in step. Only the builder's copy affects packets built after
     * this call.
     */
    public void setUserToken(String user_token) {
        this.user_token = user_token;
        messageBuilder.setUserToken(user_token);
    }
    @Override
    public void setMessageId(int id) {
        messageBuilder.setMessageId(id);
    }

    public String getIp() {
        return coapTransport != null ? coapTransport.getIp() : "";
    }

    /**
     * A null packet completes with 100 at once. sendIdSeq delegates here.
     */
    @Override
    public void setIdSeq(int idSeq, ProgressListener callback) {
        byte[] packet = messageBuilder.buildIdSeqPacket(idSeq, mContext);
        if (packet == null) {
            callback.onComplete(100);
        } else {
            coapTransport.send(callback, packet);
        }
    }

    @Override
    public synchronized void setMainAccount(String account, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildSetMainAccount(account));
    }

    /**
     * The whole timer list goes out as one packet. sendStreams delegates here.
     */
    @Override
    public synchronized void setTimerTasks(List<PlugTimer> plugTimers, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildTimerListPacket(mContext, plugTimers));
    }

    @Override
    public synchronized void delMainAccount(String account, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildDelMainAccount(account));
    }

    @Override
    public synchronized void delAccount(String account, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildDelAccount(account));
    }

    @Override
    public synchronized void delTempAccount(String account, ProgressListener callback) {
        coapTransport.send(callback, messageBuilder.buildDelTempAccount(account));
    }

    /*
     * PlugCommands: the same requests under the names WifiPlugApi sends them by.
     */

    @Override
    public void sendSuperheatTemp(int temperature, ProgressListener listener) {
        // Delegating keeps this alias inside the synchronized setter, so it shares that method's
        // lock. The other delegating aliases below work the same way.
        setSuperheatTemp(temperature, listener);
    }

    /**
     * Calls the transport directly rather than through getConfigs, so only the callback type
     * differs.
     */
    @Override
    public void queryConfigs(int position, ActionListCallback callback) {
        coapTransport.send(callback, messageBuilder.buildPositionQuery(position));
    }

    /**
     * The same timer-task stream query as getTimerTasks, built from the plug's device type and
     * version at call time, but sent without that method's lock.
     */
    @Override
    public void queryStreams(int page, StreamListCallback callback) {
        coapTransport.send(callback, messageBuilder.buildTaskStreams(plug.getDevice_type(), plug.getVersion(), page, TaskType.TIMER_TASK));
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
     * Builds the same packet as setTimer but skips its null check, and the reply goes to an
     * IdSeqCallback instead of a TimerCallback.
     */
    @Override
    public void sendStreamItem(PlugTimer timer, IdSeqCallback callback) {
        coapTransport.send(callback, messageBuilder.buildTimerPacket(timer, mContext));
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
     * Same info packet as getInfo, sent without the null check.
     */
    @Override
    public void queryDevice(DeviceCallback callback) {
        coapTransport.send(callback, messageBuilder.buildInfoQuery(mContext));
    }

    /**
     * Same const-temp task query as getConstTempTasks, with the reply going to an
     * InfraredDurationsCallback.
     */
    @Override
    public void queryInfraredDurations(InfraredDurationsCallback callback) {
        coapTransport.send(callback, messageBuilder.buildTaskQuery(TaskType.CONST_TEMP));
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

    /**
     * Sets the static timeout first and then runs queryDevice, so the timeout is in place before
     * the info packet is sent.
     */
    @Override
    public void queryDeviceWithTimeout(DeviceCallback callback, int timeout) {
        AbstractCoapMessage.setTimeout(timeout);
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
        coapTransport.send(callback, messageBuilder.buildStatusQuery());
    }

    /**
     * Same device list query as getDeviceList, with the reply going to an IrCodeListCallback.
     */
    @Override
    public void queryIrCodes(IrCodeListCallback callback) {
        coapTransport.send(callback, messageBuilder.buildDeviceListQuery());
    }

    /**
     * Adapts the IrDataCallback to an IrSignalCallback, so the request gets readIrSignal's long
     * timeout and decoding. The code and IrData are passed on unchanged, including null data on
     * errors.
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
        coapTransport.send(callback, messageBuilder.buildTaskQuery(TaskType.SLEEP_CURVE));
    }
}
