/*
 * Wraps a Wi‑Fi plug behind one PlugCommands front that chooses, request by request, between a LAN
 * CoAP communicator and an MQTT communicator. Nearly every request first calls prepareClient,
 * which draws a message id and sets currentClient. The request then goes out with a wrapping
 * callback that either forwards the result or, when CoAP reports -1, stamps the plug's CoAP
 * failure time and reissues the request once over MQTT with the same message id. Instances are
 * cached per plug token, and the cache refreshes the session key and rebuilds the CoAP client when
 * the plug's IP changes. For plugs of device type 2, RF frames are built with RfSecurityHelper,
 * sent through searchRfDevices or sendRfPacket, and the JSON replies are parsed into RfDevice
 * lists or raw bytes. The last block maps alternate request names onto these methods.
 */
package com.ixtetro.wifi.plug;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welraro.callback.ActionListCallback;
import com.welraro.callback.DeviceCallback;
import com.welraro.callback.IdSeqCallback;
import com.welraro.callback.InfraredDurationsCallback;
import com.welraro.callback.IrCodeListCallback;
import com.welraro.callback.IrDataCallback;
import com.welraro.callback.PlugCommands;
import com.welraro.callback.ProgressListener;
import com.welraro.callback.ResultCallback;
import com.welraro.callback.SleepCurveCallback;
import com.welraro.callback.StreamListCallback;
import com.welraro.callback.SwitchStatusCallback;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfTransport;
import com.elnotra.rfdevice.RfDataCallback;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfLightCommand;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.net.request.RfCmdCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.IrCodeGroup;
import com.ixtetro.plug.bean.IrPattern;
import com.ixtetro.plug.bean.TimedIrPattern;
import com.ixtetro.plug.bean.IrProfile;
import com.ixtetro.plug.bean.IrSignal;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.plug.mqtt.PlugCoapCommunicator;
import com.ixtetro.plug.mqtt.PlugMqttCommunicator;
import com.ixtetro.plug.mqtt.SequenceGenerator;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.plug.type.PlugType;
import com.ixtetro.wifi.WifiUtils;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiPlugApi implements PlugCommands, RfTransport {

    /**
     * Key handed to every communicator built here and to the message id generator.
     * updateSessionKey replaces it, but the generator keeps the key it was constructed with.
     */
    String sessionKey;
    /**
     * Supplies the token, IP, Wi‑Fi SSID, device type and last CoAP failure time that decide the
     * transport and gate the RF methods. resetCoapClient swaps it out.
     */
    WifiPlug plug;
    Context context;
    /**
     * Fetched lazily by prepareClient or sendSwitch, and fetched again by every fallback branch
     * before a retry.
     */
    PlugMqttCommunicator mqttClient;
    /**
     * Bound to the plug it was built with. It is created lazily in prepareClient or
     * sendMainAccount and replaced by resetCoapClient.
     */
    private PlugCoapCommunicator coapClient;
    /**
     * Transport picked by the most recent prepareClient, sendSwitch or sendMainAccount. The
     * wrapping callbacks read this field when they fire, not the value it had when their request
     * went out, so shouldFallbackToMqtt sees whatever the latest request chose.
     */
    private PlugCommands currentClient;
    /**
     * Yields one id per prepareClient call. Each wrapper keeps that id so an MQTT retry carries
     * the same id as the first attempt.
     */
    private SequenceGenerator messageIdGenerator;
    /**
     * Cache shared by all callers, keyed by plug token. No entry is ever removed in this class, so
     * one instance lives per token for the life of the process.
     */
    private static Map<String, WifiPlugApi> instancesByToken = new HashMap<>();

    /**
     * Private: callers go through getInstance or create. Running prepareClient here ensures
     * currentClient is non-null before setMessageId or isConnected can be called.
     */
    private WifiPlugApi(String sessionKey, WifiPlug plug, Context context) {
        this.context = context;
        this.sessionKey = sessionKey;
        this.plug = plug;
        messageIdGenerator = new SequenceGenerator(sessionKey);
        prepareClient();
    }

    /**
     * 标记coap通信失败的时间。
     */
    final void markCoapFailed(WifiPlug plug){
        // prepareClient compares this timestamp with the current time to decide whether CoAP
        // failed recently enough to skip it.
        plug.setLastCoapFailedTime(new Date());
        // The plug is passed to WifiPlugManager.updatePlug right after the stamp, so the manager's
        // copy sees the new failure time.
        WifiPlugManager.getInstance().updatePlug(plug);
    }

    /**
     * Synchronized so two threads asking for the same token do not build two instances. A null
     * plug gets a fresh, uncached instance wrapping an empty WifiPlug. A known token returns the
     * cached instance, and the context argument is then ignored.
     */
    public static synchronized WifiPlugApi getInstance(String sessionKey, WifiPlug plug, Context context) {
        WifiPlugApi instance = null;

        if (plug == null) {
            instance = new WifiPlugApi(sessionKey, new WifiPlug(), context);
        } else {
            /*
            token相同，并且之前创建过instance，那么就取之前的实例。
             */
            instance = instancesByToken.get(plug.getToken());
            // A cached instance keeps its own plug reference. Only the IP check below and the
            // session key update touch it here.
            if (instance != null) {
                //ip不同表示已经换wifi了，需要重置coap client
                if (plug.getIp() != null && !plug.getIp().equals("") &&
                        instance.getCoapClient() != null &&
                        !plug.getIp().equals(instance.getCoapClient().getIp())) {
                    Logger.e("IPlugCommunicate", "lan control ip changed from " + instance.getCoapClient().getIp() + " to " + plug.getIp());
                    // The rebuilt CoAP client is not made current here; the next prepareClient
                    // picks it.
                    instance.resetCoapClient(plug);
                }

                /*
                更新session key吧
                 */
                instance.updateSessionKey(sessionKey);
            } else {
                //如果没有的话就新建并缓存
                instance = new WifiPlugApi(sessionKey, plug, context);
                // Only the non-null-plug path caches, so instances made for a null plug are new on
                // each call.
                instancesByToken.put(plug.getToken(), instance);
            }
        }
        return instance;
    }

    /**
     * Builds one RF frame and sends it as a search over searchRfDevices. cmd 1 selects one opcode
     * byte and any other value the other. Result 0 comes with the parsed device list, which may be
     * empty. Result 1 comes with null when the reply cannot be read.
     */
    private void sendRfCommand(int cmd, int freq, int durationSec, final int power, final RfSearchCallback callback)
    {
        // Four 0xff bytes followed by freq cast to a byte. Only the low eight bits of freq survive
        // the cast.
        byte secBytes[] = {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) freq};
        byte[] params = {0x00, 0x00, 0x00};
        String hex = RfSecurityHelper.buildFrameHex(secBytes, (cmd == 1 ? (byte) 67 : (byte) 65), params);

        // Copied into a final local so the anonymous callback can tag each parsed device with the
        // requested frequency type.
        final int type = freq;
        // Arguments go in by position as searchMode = 1 when freq is 4 and 2 otherwise, packet =
        // the frame hex, timeout = 2000, sn = durationSec and totalTimeout = power.
        searchRfDevices(freq == 4 ? 1 : 2, hex, 2000, durationSec, power, new ResultCallback() {
            @Override
            public void onResult(List<PlugResponse> resultlst) {
                try {
                    // Only the first response is read. A null or empty list, a null value or a
                    // value that is not a JSONArray throws, and the catch turns that into result
                    // 1.
                    JSONArray codearray = (JSONArray) resultlst.get(0).getValue();

                    List<RfDevice> devices = new ArrayList<RfDevice>();
                    for (int i = 0; i < codearray.size(); i++) {
                        JSONObject code = (JSONObject) codearray.get(i);
                        String pckt = (String) code.get("pckt");
                        // The frequency reported per entry can differ from the requested type, and
                        // both are stored on the device.
                        int rfFreq = code.getIntValue("freq");

                        // Entries that parseDevice cannot turn into a device come back null and
                        // are skipped without failing the search.
                        RfDevice device = RfLightCommand.parseDevice(type, rfFreq, pckt);
                        if (null != device) {
                            device.setFreq(rfFreq);
                            device.setType(type);
                            // Each device is recorded as owned by this plug, by its token and
                            // name, so later control can route back through it.
                            device.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
                            device.setOwnerId(plug.getToken());
                            device.setOwnerName(plug.getName());
                            // Duplicate detection depends on RfDevice.equals. The same packet
                            // reported twice yields one device.
                            if (!devices.contains(device)) {
                                devices.add(device);
                            }
                        }
                    }
                    // Success is reported even when every entry was skipped, giving result 0 with
                    // an empty list.
                    callback.onSearchResult(0, devices);
                } catch (Exception e) {
                    callback.onSearchResult(1, null);
                }
            }
        });
    }

    /**
     * Chooses the transport for the next request and returns the message id the caller must reuse
     * for any MQTT retry.
     */
    private int prepareClient() {
        Logger.e("IPlugCommunicate", "plug:" + plug.getToken() + ",plug ip:" + plug.getIp());
        // Drawn on every call, so each call advances the sequence even when the caller overrides
        // the id afterward.
        int messageId = messageIdGenerator.next();

        /*
            同一wifi下、已知ip且coap最近没有失败时用coap，否则用mqtt。
         */
        long now = new Date().getTime();
        // With a penalty of 0, the recent-failure test only holds while the current time is at or
        // before the stored failure time. With a failure stamped at 1000 ms, a check at 1000 ms
        // picks MQTT and a check at 1001 ms may pick CoAP again.
        long failPenalty = 0L;
        // Tests run in order: a different Wi‑Fi from the phone, then a null IP, then the failure
        // window. An empty but non-null IP does not by itself force MQTT.
        if (!WifiUtils.isSameWifiAsPhone(plug.getWifissid())
                || plug.getIp() == null
                || (plug.getLastCoapFailedTime() != null && now <= (plug.getLastCoapFailedTime().getTime() + failPenalty))) {
            //如果已经有mqttclient了，就不用再创建了
            if (mqttClient == null) {
                mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
            }

            // Setting currentClient to MQTT is what later makes shouldFallbackToMqtt return false
            // for this request.
            currentClient = mqttClient;
            Logger.e("IPlugCommunicate", "plug client is mqtt");
        } else {
            // An existing CoAP client is reused even if the plug's IP changed. Only getInstance or
            // resetCoapClient rebuilds it.
            if (coapClient == null) {
                coapClient = new PlugCoapCommunicator(sessionKey, plug, context);
            }
            currentClient = coapClient;
            Logger.e("IPlugCommunicate", "plug client is coap,ip:" + plug.getIp());
        }

        // The id is set on whichever communicator was chosen, so both transports share one
        // sequence.
        currentClient.setMessageId(messageId);
        return messageId;
    }

    /**
     * Uploads the RF packet in the background and does not wait. The server's result code is only
     * logged, and exceptions are printed and swallowed, so sendRfPacket proceeds regardless of the
     * upload outcome.
     */
    private void uploadRfCommand(final String rfcmd)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Background priority keeps the upload from competing with the UI thread.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    new PlugClient(context).saveRfCmd(sessionKey,
                            plug.getToken(),
                            rfcmd,
                            new RfCmdCallback() {
                                @Override
                                public void onRfCmdSaved(int result) {
                                    Log.e("IPlugCommunicate", "upload rfcmd,errcode=" + result);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaces both the plug reference and the CoAP client. currentClient and mqttClient are left
     * alone until the next prepareClient.
     */
    public void resetCoapClient(WifiPlug plug) {
        Logger.e("IPlugCommunicate", "reset coap,ip:" + plug.getIp());
        this.plug = plug;
        coapClient = new PlugCoapCommunicator(sessionKey, plug, context);
    }

    /**
     * RF requests only work on device type 2. Any other type gets result 1 and null at once, with
     * no frame sent. This variant uses cmd 1 with the caller's frequency.
     */
    public void sendRfWithType(int freq, int duration, int power, RfSearchCallback callback)
    {
        if (plug.getDevice_type() != 2) {
            callback.onSearchResult(1, null);
        } else {
            sendRfCommand(1, freq, duration, power, callback);
        }
    }

    /**
     * Same device-type gate, with cmd 0 and frequency fixed at 4. In sendRfCommand, frequency 4
     * maps to search mode 1.
     */
    public void sendRfRequest(int duration, int power, RfSearchCallback callback)
    {
        if (plug.getDevice_type() != 2) {
            callback.onSearchResult(1, null);
        } else {
            sendRfCommand(0, 4, duration, power, callback);
        }
    }

    /**
     * Pattern shared by the wrapped requests below: prepareClient, send on currentClient, then
     * inspect the error code in a wrapper callback. The caller's callback is passed straight to
     * the MQTT retry, so the retry's result is never checked again and a request is retried at
     * most once.
     */
    @Override
    public void queryConfigs(final int position, final ActionListCallback callback) {
        final int messageId = prepareClient();
        currentClient.queryConfigs(position, new ActionListCallback() {
            @Override
            public void onActionList(int errcode, List<IrCodeGroup> actions) {
                // Only -1 from a CoAP client triggers the retry. Every other code, and any code
                // from MQTT, reaches the caller unchanged.
                if (shouldFallbackToMqtt(errcode)) {
                    // Stamping the failure first lets the next prepareClient see the recent
                    // failure.
                    markCoapFailed(plug);
                    // The MQTT communicator is fetched again here even if mqttClient is already
                    // set.
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    // Reusing the first attempt's id makes the retry carry the same message id.
                    mqttClient.setMessageId(messageId);
                    mqttClient.queryConfigs(position, callback);
                } else {
                    callback.onActionList(errcode, actions);
                }
            }
        });
    }

    /**
     * Same fallback as queryConfigs. The retry resends the same temperature value with the
     * caller's listener.
     */
    @Override
    public void sendSuperheatTemp(int temperature, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.sendSuperheatTemp(temperature, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendSuperheatTemp(temperature, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback. The retry asks for the same page number.
     */
    @Override
    public void queryStreams(int page, final StreamListCallback callback) {
        final int messageId = prepareClient();
        currentClient.queryStreams(page, new StreamListCallback() {
            @Override
            public void onStreams(int errcode, List<PlugTimer> timerList) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.queryStreams(page, callback);
                } else {
                    callback.onStreams(errcode, timerList);
                }
            }
        });
    }

    /**
     * CoAP responses here carry no top-level error code, so one is derived from the list. A null
     * or empty list counts as -1. For example, CoAP returning an empty list retries over MQTT, and
     * an empty MQTT answer is then passed to the caller as is.
     */
    @Override
    public void searchRfDevices(int searchMode, String packet, int timeout, int sn, int totalTimeout, final ResultCallback callback) {
        final int messageId = prepareClient();
        currentClient.searchRfDevices(searchMode, packet, timeout, sn, totalTimeout, new ResultCallback() {
            @Override
            public void onResult(List<PlugResponse> list) {
                int errcode = 0;
                if (list == null || list.size() == 0) {
                    errcode = -1;
                }
                // A non-empty list is forwarded even when the responses inside it carry their own
                // nonzero error codes.
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.searchRfDevices(searchMode, packet, timeout, sn, totalTimeout, callback);
                } else {
                    callback.onResult(list);
                }
            }
        });
    }

    /**
     * Every packet is uploaded before it is sent, whatever the send outcome. Error code derivation
     * matches searchRfDevices: a null or empty list means -1.
     */
    @Override
    public void sendRfPacket(final int hasResponse, String packet, final ResultCallback callback) {
        uploadRfCommand(packet);
        final int messageId = prepareClient();
        currentClient.sendRfPacket(hasResponse, packet, new ResultCallback() {
            @Override
            public void onResult(List<PlugResponse> list) {
                int errcode = 0;
                if (list == null || list.size() == 0) {
                    errcode = -1;
                }

                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendRfPacket(hasResponse, packet, callback);
                } else {
                    // The caller is notified before the plug state is touched, so any state change
                    // happens after the caller's callback returns.
                    callback.onResult(list);

                    // Only a first response with error code 0 on the non-retry path marks the plug
                    // online. A result that came back through the MQTT retry skips this block,
                    // because the caller's callback was handed to the retry directly.
                    if (list != null && list.size() > 0 &&
                            list.get(0).getErrorcode() == 0) {
                        // The state check avoids calling markChecked and updatePlug again for a
                        // plug already at state 1.
                        if (plug.getState() != 1) {
                            plug.setState(1);
                            WifiPlugManager.markChecked(plug, IControlApplication.getAppContext());
                            WifiPlugManager.getInstance().updatePlug(plug);
                        }
                    }

                }
            }
        });
    }

    /**
     * Same fallback. The retry resends the same device bytes, type and frequency.
     */
    @Override
    public void deleteStickDevice(final int type, final byte[] device, int freq, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.deleteStickDevice(type, device, freq, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.deleteStickDevice(type, device, freq, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback. The retry repeats the same type, device bytes, frequency and code bytes.
     */
    @Override
    public void addStickDevice(final int type, final byte[] device, int freq, byte[] code, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.addStickDevice(type, device, freq, code, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.addStickDevice(type, device, freq, code, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback pattern with the IrProfile result.
     */
    @Override
    public void queryInfraredDurations(final InfraredDurationsCallback callback) {
        final int messageId = prepareClient();
        currentClient.queryInfraredDurations(new InfraredDurationsCallback() {
            @Override
            public void onInfraredDurations(int errcode, IrProfile irProfile) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.queryInfraredDurations(callback);
                } else {
                    callback.onInfraredDurations(errcode, irProfile);
                }
            }
        });
    }

    //Device Profile Callbacks
    @Override
    public void queryDevice(final DeviceCallback callback) {
        // Same fallback pattern with the PlugInfo result.
        final int messageId = prepareClient();
        currentClient.queryDevice(new DeviceCallback() {
            @Override
            public void onDevice(int errcode, PlugInfo plugInfo) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.queryDevice(callback);
                } else {
                    callback.onDevice(errcode, plugInfo);
                }
            }
        });
    }

    /**
     * The timeout applies to the first attempt. The fallback branch retries through queryDevice,
     * which takes no timeout argument.
     */
    @Override
    public void queryDeviceWithTimeout(final DeviceCallback callback, int timeout) {
        final int messageId = prepareClient();
        currentClient.queryDeviceWithTimeout(new DeviceCallback() {
            @Override
            public void onDevice(int errcode, PlugInfo plugInfo) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.queryDevice(callback);
                } else {
                    callback.onDevice(errcode, plugInfo);
                }
            }
        }, timeout);
    }

    /**
     * Same fallback pattern with the IrSignal list.
     */
    @Override
    public void queryIrCodes(final IrCodeListCallback callback) {
        final int messageId = prepareClient();
        currentClient.queryIrCodes(new IrCodeListCallback() {
            @Override
            public void onIrCodes(int errcode, List<IrSignal> irSignals) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.queryIrCodes(callback);
                } else {
                    callback.onIrCodes(errcode, irSignals);
                }
            }
        });
    }

    /**
     * No wrapper callback here, so a CoAP failure goes straight to the caller and is neither
     * retried nor stamped on the plug.
     */
    @Override
    public void queryIrData(IrDataCallback callback) {
        prepareClient();
        currentClient.queryIrData(callback);
    }

    /**
     * Same fallback. The enable flag and the pattern list pass through together.
     */
    @Override
    public void querySleepCurve(final SleepCurveCallback callback) {
        final int messageId = prepareClient();
        currentClient.querySleepCurve(new SleepCurveCallback() {
            @Override
            public void onSleepCurve(int errcode, boolean enable, List<TimedIrPattern> patternList) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.querySleepCurve(callback);
                } else {
                    callback.onSleepCurve(errcode, enable, patternList);
                }
            }
        });
    }

    /**
     * Device types 1 and 2 get an immediate answer of code 0 with power, USB and Wi‑Fi all true.
     * No request is sent and no message id is drawn for them.
     */
    @Override
    public void querySwitchStatus(final SwitchStatusCallback callback) {
        if (plug.getDevice_type() == 1 || plug.getDevice_type() == 2) {
            callback.onSwitchStatus(0, true, true, true);
            return;
        }

        final int messageId = prepareClient();
        currentClient.querySwitchStatus(new SwitchStatusCallback() {
            @Override
            public void onSwitchStatus(int errcode, boolean power, boolean usb, boolean wifi) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.querySwitchStatus(callback);
                } else {
                    callback.onSwitchStatus(errcode, power, usb, wifi);
                }
            }
        });
    }

    /**
     * WIFI_RELAY switches always use MQTT whatever the network, so shouldFallbackToMqtt stays
     * false for them. Other types use the normal transport choice.
     */
    @Override
    public void sendSwitch(final DeviceType type, final PlugCode code, final ProgressListener listener) {
        final int messageId = prepareClient();
        if (type == DeviceType.WIFI_RELAY) {
            if (mqttClient == null) {
                mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
            }

            currentClient = mqttClient;
            Logger.e("IPlugCommunicate", "plug client is mqtt");
        } else {
            // This second prepareClient picks the transport and draws another id. That id is then
            // replaced by the first one at the setMessageId call below.
            prepareClient();
        }

        currentClient.setMessageId(messageId);
        currentClient.sendSwitch(type, code, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendSwitch(type, code, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback. The retry resends the same IrProfile.
     */
    @Override
    public void sendInfraredDurations(final IrProfile irProfile, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.sendInfraredDurations(irProfile, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendInfraredDurations(irProfile, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback. The id the device returns for the stored timer comes back through onIdSeq.
     */
    @Override
    public void sendStreamItem(final PlugTimer timer, final IdSeqCallback callback) {
        final int messageId = prepareClient();
        currentClient.sendStreamItem(timer, new IdSeqCallback() {
            @Override
            public void onIdSeq(int errcode, int id) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendStreamItem(timer, callback);
                } else {
                    callback.onIdSeq(errcode, id);
                }
            }
        });
    }

    /**
     * Same fallback. The retry resends the same name.
     */
    @Override
    public void sendDeviceName(final String name, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.sendDeviceName(name, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendDeviceName(name, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback. The retry repeats the same account and PlugType.
     */
    @Override
    public void grantAccount(final String account, final PlugType type, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.grantAccount(account, type, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.grantAccount(account, type, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * The message id from prepareClient is not kept here. The fallback gets the MQTT communicator
     * and resends the same URL and version.
     */
    @Override
    public void upgradeFirmware(final String url, final String version, final ProgressListener listener) {
        prepareClient();
        currentClient.upgradeFirmware(url, version, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.upgradeFirmware(url, version, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback. All five arguments are repeated unchanged in the retry.
     */
    @Override
    public void sendWaveList(final List<IrPattern> patterns, final int position, final int sendType, final String desc, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.sendWaveList(patterns, position, sendType, desc, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendWaveList(patterns, position, sendType, desc, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback. The enable flag is passed as an int, as received.
     */
    @Override
    public void sendSleepCurve(final List<TimedIrPattern> patterns, final int enable, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.sendSleepCurve(patterns, enable, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendSleepCurve(patterns, enable, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback pattern with the pattern list alone.
     */
    @Override
    public void sendWaveListOnly(final List<IrPattern> patterns, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.sendWaveListOnly(patterns, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendWaveListOnly(patterns, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * getInstance reads this to compare the cached CoAP client's IP with the plug's current IP.
     */
    public PlugCoapCommunicator getCoapClient() {
        return coapClient;
    }

    /**
     * Same device-type gate as sendRfWithType, but with cmd 0 and the caller's frequency.
     * Frequency 4 gives search mode 1 and any other value gives 2.
     */
    public void sendRfRequestWithType(int freq, int duration, int power, RfSearchCallback callback)
    {
        if (plug.getDevice_type() != 2) {
            callback.onSearchResult(1, null);
        } else {
            sendRfCommand(0, freq, duration, power, callback);
        }
    }

    /**
     * Same fallback. The retry resends the same id.
     */
    @Override
    public void sendIdSeq(final int idSeq, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.sendIdSeq(idSeq, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendIdSeq(idSeq, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    @Override
    public void sendMainAccount(String account, final ProgressListener listener) {
        // prepareClient still runs for its message id, but its transport choice is then
        // overridden. This request goes over CoAP even off the plug's Wi‑Fi or without a known IP.
        final int messageId = prepareClient();
        //这里固定使用coap
        if (coapClient == null) {
            coapClient = new PlugCoapCommunicator(sessionKey, plug, context);
        }
        currentClient = coapClient;
        // This log line prints the communicator object itself, not the IP.
        Logger.e("IPlugCommunicate", "plug client is coap,ip:" + coapClient);

        currentClient.sendMainAccount(account, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                // Because currentClient was forced to CoAP above, a -1 here always qualifies for
                // the MQTT retry.
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.sendMainAccount(account, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Before sending, the caller's timer objects are edited in place. A null list skips that step
     * and is still passed to the communicator.
     */
    @Override
    public void sendStreams(final List<PlugTimer> timerList, final ProgressListener listener) {
        prepareClient();

        if (timerList != null) {
            for (PlugTimer timer : timerList) {
                if (timer.getType() == TimerType.Once) {
                    // getAt is compared in seconds. A one-shot timer at 1000 s checked at 1500 s
                    // is disabled, while one at exactly the current second stays enabled.
                    if (timer.getAt() < System.currentTimeMillis() / 1000) {
                        timer.setEnable(0);
                    }
                }
            }
        }
        // The disabled timers are sent as part of the list, not dropped from it.
        currentClient.sendStreams(timerList, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.sendStreams(timerList, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback. The retry resends the same account.
     */
    @Override
    public void deleteMainAccount(String account, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.deleteMainAccount(account, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.deleteMainAccount(account, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback pattern for removing an account.
     */
    @Override
    public void deleteAccount(String account, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.deleteAccount(account, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.deleteAccount(account, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Same fallback pattern for removing a temporary account.
     */
    @Override
    public void deleteTempAccount(String account, final ProgressListener listener) {
        final int messageId = prepareClient();
        currentClient.deleteTempAccount(account, new ProgressListener() {
            @Override
            public void onErrorCode(int errcode) {
                if (shouldFallbackToMqtt(errcode)) {
                    markCoapFailed(plug);
                    mqttClient = PlugMqttCommunicator.getInstance(sessionKey, plug, context);
                    mqttClient.setMessageId(messageId);
                    mqttClient.deleteTempAccount(account, listener);
                } else {
                    listener.onErrorCode(errcode);
                }
            }
        });
    }

    /**
     * Clients that already exist get the new key, and the sessionKey field is updated so clients
     * created later use it too.
     */
    public void updateSessionKey(String sessionKey) {
        // The message id generator is not rebuilt and keeps the key passed at construction.
        this.sessionKey = sessionKey;
        if (coapClient != null) {
            coapClient.setUserToken(sessionKey);
        }
        if (mqttClient != null) {
            mqttClient.setUserToken(sessionKey);
        }
    }

    /**
     * 当前使用coap，或者mqtt已连接时返回true。
     */
    public boolean isConnected() {
        // A CoAP current client counts as connected without any network check. Otherwise the
        // answer depends on the MQTT communicator, even if currentClient is something else.
        return (currentClient instanceof PlugCoapCommunicator)
                || (mqttClient != null && mqttClient.isConnected());
    }

    /**
     * coap请求失败(-1)时需要改用mqtt重试。
     */
    protected boolean shouldFallbackToMqtt(int errcode) {
        // Examples: -1 with CoAP current gives true, -1 with MQTT current gives false, and 0 or
        // any other code gives false.
        return errcode == -1 && (currentClient instanceof PlugCoapCommunicator);
   }

    @Override
    public void setMessageId(int messageId) {
        // Affects only the communicator current at this moment. The next request's prepareClient
        // overwrites it with a fresh id.
        currentClient.setMessageId(messageId);
    }

    @Override
    public void sendNoReply(final byte[] packet) {
        // Devices other than type 2 are ignored without any callback or toast.
        if (plug.getDevice_type() != 2) {
            return;
        } else {
            // The packet goes out as hex with hasResponse 0, through the same upload, fallback and
            // online-marking path as other RF sends. The outcome is shown only as a toast built
            // from the application context.
            sendRfPacket(0, RfSecurityHelper.toHex(packet), new ResultCallback() {
                @Override
                public void onResult(List<PlugResponse> resultlst) {
                    // Success needs a non-empty list whose first response has error code 0. A null
                    // list, an empty list and a nonzero code all show the failure text.
                    if (resultlst != null && resultlst.size() != 0) {
                        PlugResponse response = resultlst.get(0);
                        if (response.getErrorcode() == 0) {
                            ToastUtil.showShortToast(IControlApplication.getAppContext(),
                                    IControlApplication.getAppContext().getString(R.string.send_success));
                        } else {
                            ToastUtil.showShortToast(IControlApplication.getAppContext(),
                                    IControlApplication.getAppContext().getString(R.string.send_failed));
                        }
                    } else {
                        ToastUtil.showShortToast(IControlApplication.getAppContext(),
                                IControlApplication.getAppContext().getString(R.string.send_failed));
                    }
                }
            });
        }
    }

    @Override
    public void send(byte[] packet, final RfDataCallback callback) {
        // Non‑RF devices report failure through the callback at once, code 1 with no data.
        if (plug.getDevice_type() != 2) {
            callback.onData(1, null);
        } else {
            // Learning uses hasResponse 1 and plain sending uses 0, and both go through sendRfPacket,
            // so the packet is uploaded and a success can mark the plug online.
            sendRfPacket(1, RfSecurityHelper.toHex(packet), new ResultCallback() {
                @Override
                public void onResult(List<PlugResponse> resultlst) {
                    try {
                        // Only the first response's value is read, and only the first array
                        // element's pckt is returned, decoded from hex to bytes.
                        JSONArray codearray = (JSONArray) resultlst.get(0).getValue();
                        if (null != codearray) {
                            List<RfDevice> devices = new ArrayList<>();
                            JSONObject code = (JSONObject) codearray.get(0);
                            String pckt = (String) code.get("pckt");
                            callback.onData(0, RfSecurityHelper.hexToBytes(pckt));
                        } else {
                            // A null value means the device sent no packet back, reported as code
                            // 1.
                            callback.onData(1, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onData(1, null);
                    }
                }
            });
        }
    }

    /*
     * The names the plug screens, presenters and tasks call these requests by.
     */

    public static WifiPlugApi create(String sessionKey, WifiPlug plug, Context context) {
        // Same cache and update rules as getInstance, including the fresh uncached instance for a
        // null plug.
        return getInstance(sessionKey, plug, context);
    }

    /**
     * Replaces the session key on this instance and on any communicators already created.
     */
    public void useToken(String sessionKey) {
        updateSessionKey(sessionKey);
    }

    /**
     * Goes through queryDevice, so it gets the usual transport choice and MQTT retry.
     */
    public void query(DeviceCallback callback) {
        queryDevice(callback);
    }

    /**
     * Same queryDevice path, with no timeout.
     */
    public void queryDeviceInfo(DeviceCallback callback) {
        queryDevice(callback);
    }

    /**
     * Same queryDevice path.
     */
    public void requestPlugInfo(DeviceCallback callback) {
        queryDevice(callback);
    }

    /**
     * Device types 1 and 2 get the local all-true answer from querySwitchStatus without a request.
     */
    public void queryState(SwitchStatusCallback callback) {
        querySwitchStatus(callback);
    }

    /**
     * Same querySwitchStatus path, including the local answer for types 1 and 2.
     */
    public void requestPlugState(SwitchStatusCallback callback) {
        querySwitchStatus(callback);
    }

    /**
     * WIFI_RELAY outlets are always switched over MQTT, through sendSwitch.
     */
    public void setOutlet(DeviceType type, PlugCode code, ProgressListener listener) {
        sendSwitch(type, code, listener);
    }

    /**
     * Adds a stick device entry through addStickDevice, not a plain RF send. RF packet sends go
     * through send or sendNoReply.
     */
    public void sendCommand(int type, byte[] device, int freq, byte[] code, ProgressListener listener) {
        addStickDevice(type, device, freq, code, listener);
    }

    /**
     * Removes a stick device entry through deleteStickDevice, with the same fallback.
     */
    public void sendDelete(int type, byte[] device, int freq, ProgressListener listener) {
        deleteStickDevice(type, device, freq, listener);
    }

    /**
     * Both this and rename send the device name through sendDeviceName.
     */
    public void setName(String name, ProgressListener listener) {
        sendDeviceName(name, listener);
    }

    /**
     * Same request as setName.
     */
    public void rename(String name, ProgressListener listener) {
        sendDeviceName(name, listener);
    }

    /**
     * Grants the account through grantAccount, with MQTT retry on a CoAP -1.
     */
    public void grant(String account, PlugType type, ProgressListener listener) {
        grantAccount(account, type, listener);
    }

    /**
     * This, downloadFirmware and updateFirmware all issue the same upgradeFirmware request.
     */
    public void upgrade(String url, String version, ProgressListener listener) {
        upgradeFirmware(url, version, listener);
    }

    /**
     * Runs the full upgradeFirmware request, not a separate download step.
     */
    public void downloadFirmware(String url, String version, ProgressListener listener) {
        upgradeFirmware(url, version, listener);
    }

    /**
     * Same upgradeFirmware request as upgrade.
     */
    public void updateFirmware(String url, String version, ProgressListener listener) {
        upgradeFirmware(url, version, listener);
    }

    /**
     * Only reads the IR code list from the plug through queryIrCodes. Nothing is written to the
     * device.
     */
    public void syncSignals(IrCodeListCallback callback) {
        queryIrCodes(callback);
    }
}
