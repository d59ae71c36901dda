/*
 * Lists the commands of the plug client. Every method returns void, so each reply reaches the
 * listener passed in rather than the caller. Queries take typed callbacks that turn the reply into
 * beans, while setters take a ProgressListener that reports an error code.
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
 * Commands sent to a plug. Each result arrives through the supplied callback, and most of those
 * callbacks decode a list of PlugResponse.
 */
public interface PlugCommands {

    /**
     * Sets the plug's superheat protection temperature (request 1205), in tenths of a degree.
     */
    void sendSuperheatTemp(int temperature, ProgressListener progressListener);

    /**
     * The stored configurations come back as a list of IrCodeGroup through
     * ActionListCallback.onActionList.
     */
    void queryConfigs(int position, ActionListCallback actionListCallback);

    /**
     * page selects one page of streams. StreamListCallback delivers them as PlugTimer objects, the
     * same type sendStreams and sendStreamItem write.
     */
    void queryStreams(int page, StreamListCallback streamListCallback);

    void sendRfPacket(int hasResponse, String packet, ResultCallback resultCallback);

    void grantAccount(String account, PlugType plugType, ProgressListener progressListener);

    void upgradeFirmware(String url, String version, ProgressListener progressListener);

    void sendDeviceName(String name, ProgressListener progressListener);

    /**
     * Deletes an RF device (its type, address bytes and frequency) from the plug's stick, request
     * 1211; addStickDevice adds one with its code, request 1210.
     */
    void deleteStickDevice(int type, byte[] device, int freq, ProgressListener progressListener);

    void addStickDevice(int type, byte[] device, int freq, byte[] code,
                      ProgressListener progressListener);

    /**
     * The result is reported as an id_seq value through IdSeqCallback.
     */
    void sendStreamItem(PlugTimer plugTimer, IdSeqCallback idSeqCallback);

    void sendSwitch(DeviceType deviceType, PlugCode plugCode, ProgressListener progressListener);

    void setMessageId(int messageId);

    void searchRfDevices(int searchMode, String packet, int timeout, int sn, int totalTimeout,
                           ResultCallback resultCallback);

    /**
     * DeviceCallback replaces device names that match certain patterns with display names before
     * delivering the info.
     */
    void queryDevice(DeviceCallback deviceCallback);

    /**
     * Reads back the IrProfile that sendInfraredDurations writes. ConstTempCallback reads this
     * same result as the plug's constant temperature task.
     */
    void queryInfraredDurations(InfraredDurationsCallback infraredDurationsCallback);

    void sendInfraredDurations(IrProfile irProfile, ProgressListener progressListener);

    void sendWaveList(List<IrPattern> irPatterns, int position, int sendType, String desc, ProgressListener progressListener);

    /**
     * enable is passed as an int here, while querySleepCurve reports it back to SleepCurveCallback
     * as a boolean.
     */
    void sendSleepCurve(List<TimedIrPattern> patterns, int enable, ProgressListener progressListener);

    /**
     * Unlike sendWaveList, this takes no position, send type or description, only the patterns.
     */
    void sendWaveListOnly(List<IrPattern> irPatterns, ProgressListener progressListener);

    void sendIdSeq(int idSeq, ProgressListener progressListener);

    void sendMainAccount(String account, ProgressListener progressListener);

    void deleteMainAccount(String account, ProgressListener progressListener);

    void deleteAccount(String account, ProgressListener progressListener);

    void deleteTempAccount(String account, ProgressListener progressListener);

    /**
     * Takes the same DeviceCallback as queryDevice, plus a timeout.
     */
    void queryDeviceWithTimeout(DeviceCallback deviceCallback, int timeout);

    /**
     * Writes a whole list of PlugTimer in one request, whereas sendStreamItem sends one timer and
     * reports its id_seq.
     */
    void sendStreams(List<PlugTimer> timers, ProgressListener progressListener);

    /**
     * SwitchStatusCallback needs at least three responses, or it reports -1.
     */
    void querySwitchStatus(SwitchStatusCallback switchStatusCallback);

    /**
     * IrCodeListCallback delivers the plug's stored signals as a list of IrSignal.
     */
    void queryIrCodes(IrCodeListCallback irCodeListCallback);

    /**
     * IrDataCallback is not a ResultCallback; it receives a code and an IrData.
     */
    void queryIrData(IrDataCallback irDataCallback);

    void querySleepCurve(SleepCurveCallback sleepCurveCallback);
}
