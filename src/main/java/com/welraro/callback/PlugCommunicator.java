/*
 * Covers largely the same requests as PlugCommands, under other names and sometimes with other
 * callback types. For example, getConfigs answers through a DataCallback, where queryConfigs uses
 * an ActionListCallback. Setters report through a ProgressListener, and queries report through
 * typed callbacks.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.IrPattern;
import com.ixtetro.plug.bean.TimedIrPattern;
import com.ixtetro.plug.bean.IrProfile;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.plug.type.PlugType;

import java.util.List;

/**
 * The requests a Wi-Fi plug answers, over MQTT (PlugMqttCommunicator) or CoAP on the LAN
 * (PlugCoapCommunicator). Each answer comes to the callback handed in.
 */
public interface PlugCommunicator {

    void getConfigs(int position, DataCallback dataCallback);

    void setSuperheatTemp(int temperature, ProgressListener callback);

    /**
     * TimerTaskCallback hands back one page of the plug's timers as PlugTimer objects.
     */
    void getTimerTasks(int page, TimerTaskCallback timerTaskCallback);

    void search(int searchMode, String packet, int timeout, int sn, int totalTimeout, ResultCallback resultCallback);

    void transmitRfPacket(int hasResponse, String packet, ResultCallback resultCallback);

    void removeDeviceFromStick(int type, byte[] device, int freq, ProgressListener listener);

    void addDeviceToStick(int type, byte[] device, int freq, byte[] code, ProgressListener listener);

    /**
     * ConstTempCallback reads the answer as an infrared-durations result, which is the same
     * IrProfile shape that setConstTemp sends.
     */
    void getConstTempTasks(ConstTempCallback constTempCallback);

    void getSwitchStatus(DeviceInfoCallback deviceInfoCallback);

    /**
     * Overload of the request above that adds a timeout and reports through the same
     * DeviceInfoCallback.
     */
    void getSwitchStatus(DeviceInfoCallback callback, int timeout);

    void getInfo(InfoCallback infoCallback);

    void readIrSignal(IrSignalCallback irSignalCallback);

    /**
     * SleepTaskCallback receives an enable flag and a TimedIrPattern list, the shape setSleepCurve
     * sends with an int enable.
     */
    void getSleepCurveTasks(SleepCurveCallback sleepCurveCallback);

    void getDeviceList(DeviceListCallback deviceListCallback);

    void setSwitch(DeviceType type, PlugCode operation, ProgressListener callback);

    void setConstTemp(IrProfile profile, ProgressListener callback);

    /**
     * Unlike setTimerTasks, this sets a single timer and reports the timer's id through
     * TimerCallback.
     */
    void setTimer(PlugTimer timer, TimerCallback timerCallback);

    void setDeviceName(String name, ProgressListener callback);

    void addAccount(String account, PlugType type, ProgressListener callback);

    void updateDevice(String url, String version, ProgressListener callback);

    void setConfig(List<IrPattern> irData, int position, int sendType, String desc, ProgressListener listener);

    void setSleepCurve(List<TimedIrPattern> irData, int enable, ProgressListener listener);

    void sendIrWaves(List<IrPattern> irData, ProgressListener listener);

    void setMessageId(int id);

    void setIdSeq(int idSeq, ProgressListener callback);

    void setMainAccount(String account, ProgressListener callback);

    void setTimerTasks(List<PlugTimer> plugTimers, ProgressListener callback);

    void delMainAccount(String account, ProgressListener callback);

    void delAccount(String account, ProgressListener callback);

    void delTempAccount(String account, ProgressListener callback);
}
