/*
 * Binds a Wi-Fi plug from a scanned code to the current user and reports 201 or an error code.
 * process() takes one of two paths: a numeric code starting with 3 goes through getSocketByCode to
 * onSocketLoaded, and anything else is Base64-decoded JSON that goes through grantByCode to
 * onAuthenInfoLoaded. If the current user is the plug's host, the plug is authorized or saved
 * directly. Otherwise the host's token grants the current user access, onErrorCode calls
 * authDevice, and onAuthenResult saves the plug. The wifiPlug field carries the plug between these
 * callbacks.
 */
package com.elnotra.qrcode;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.family.util.TextUtil;
import com.ixtetro.net.request.AuthenCallback;
import com.ixtetro.net.request.AuthenInfoCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.PlugDevicesCallback;
import com.ixtetro.net.request.SocketCallback;
import com.ixtetro.plug.bean.PlugCode;
import com.ixtetro.plug.bean.PlugHostDevice;
import com.ixtetro.plug.type.PlugType;
import com.ixtetro.wifi.plug.PlugDeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WifiPlugQrProcessor extends ProgressListener implements QrProcessor, AuthenInfoCallback, SocketCallback, AuthenCallback {

    Context context;
    String qrCode;
    WifiPlug wifiPlug;
    WifiPlugApi plugApi;
    ResultCallback resultCallback;
    PlugDeviceInfo plugInfo;
    /**
     * syncRfDevices retries while retryCount is below maxRetries, which allows at most two
     * requests per instance. At count 0 it tries and a failure moves the count to 1; it tries
     * again and a second failure moves it to 2, where it stops. retryCount is never reset.
     */
    int maxRetries = 2, retryCount = 0;

    public WifiPlugQrProcessor(Context context, String qrCode, ResultCallback resultCallback) {
        this.context = context;
        this.qrCode = qrCode;
        this.resultCallback = resultCallback;
    }

    /**
     * Fetches the plug's RF codes on a new thread. On 10000 it turns each code into an RfDevice
     * owned by this plug, syncs the list through RfDeviceManager and sends event 50001; on any
     * other code it retries. A null or empty code list still syncs an empty list. This method
     * reads wifiPlug, so that field must already be set.
     */
    final void syncRfDevices(final String token) {
        if (retryCount < maxRetries) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PlugClient client = new PlugClient(IControlApplication.getOrCreateInstance());
                    client.getRfDevices(token, new PlugDevicesCallback() {
                        @Override
                        public void onRfDevicesLoaded(int result, List<PlugCode> localPlugCodes) {
                            if (result == 10000) {
                                List<RfDevice> rfDevices = new ArrayList<RfDevice>();
                                if (localPlugCodes != null && localPlugCodes.size() > 0) {
                                    for (PlugCode code : localPlugCodes) {
                                        RfDevice rfDevice = new RfDevice();
                                        rfDevice.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
                                        rfDevice.setType(code.getType());
                                        rfDevice.setAddress(code.getDevice());
                                        rfDevice.setOwnerId(wifiPlug.getToken());
                                        rfDevice.setModel(code.getName());
                                        rfDevice.setFreq(code.getFreq());
                                        rfDevices.add(rfDevice);
                                    }
                                }
                                RfDeviceManager.getInstance().syncDevices(rfDevices, 1, wifiPlug.getToken(), wifiPlug.getName());
                                new Event(50001).send();
                            } else {
                                retryCount++;
                                syncRfDevices(token);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onSocketLoaded(int result, PlugHostDevice hostPlug) {
        // Callback from bindByCode. Only 10000 continues; any other code reports 501.
        if (result == 10000) {
            int level = hostPlug.getLevel();
            wifiPlug = new WifiPlug();
            wifiPlug.setToken(hostPlug.getDevice_token());
            wifiPlug.setRemote_id(hostPlug.getRemote_id());
            wifiPlug.setWifissid(hostPlug.getWifi_name());
            wifiPlug.setDevice_type(hostPlug.getDevice_type());
            // For the user's own plug, it is registered as group 1, state 2 through authDevice,
            // which answers in onAuthenResult.
            if (hostPlug.getHost_token().equals(VariableManager.getInstance().getCurrentUser().getToken())) {
                wifiPlug.setState(2);
                wifiPlug.setGroup(1);
                if (wifiPlug != null) {
                    PlugClient client = new PlugClient(IControlApplication.getAppContext());
                    client.authDevice(wifiPlug, VariableManager.getInstance().getCurrentUser().getName(), VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug.getWifissid(), "", wifiPlug.getGroup(), this);
                }
            } else {
                // For another user's plug, the api switches to the host's token to grant access.
                // Level 1 gives SUB in group 2, any other level gives TEMP in group 3, and the
                // outcome arrives in onErrorCode.
                plugApi = WifiPlugApi.create(hostPlug.getHost_token(), wifiPlug, context.getApplicationContext());
                plugApi.useToken(hostPlug.getHost_token());
                PlugType plugType;
                wifiPlug.setGroup(2);
                if (level == 1) {
                    plugType = PlugType.SUB;
                    wifiPlug.setGroup(2);
                } else {
                    plugType = PlugType.TEMP;
                    wifiPlug.setGroup(3);
                }
                plugApi.grant(VariableManager.getInstance().getCurrentUser().getToken(), plugType, this);
            }
        } else {
            resultCallback.onResult(501);
        }
    }

    @Override
    public void onAuthenInfoLoaded(int result, String hostToken, String token, int level) {
        Log.e("ssssss", "result=" + result);
        if (result == 10000) {
            wifiPlug = new WifiPlug();
            wifiPlug.setToken(token);
            wifiPlug.setRemote_id(plugInfo.getRemote_id());
            wifiPlug.setWifissid(plugInfo.getWifi_name());
            wifiPlug.setDevice_type(plugInfo.getDevice_type());
            // When the host is the current user, the plug is saved and reported as 201 directly,
            // without the authDevice call that onSocketLoaded makes.
            if (hostToken.equals(VariableManager.getInstance().getCurrentUser().getToken())) {
                wifiPlug.setState(2);
                wifiPlug.setGroup(1);
                wifiPlug.setUpload(true);

                WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);
                WifiPlugState wifiPlugState = new WifiPlugState();
                wifiPlugState.setWifiPlug(wifiPlug);
                WifiPlugManager.getInstance().setPlugConfig(wifiPlugState);

                // Device type 2 has RF devices to sync; other types skip this step.
                if (wifiPlug.getDevice_type() == 2) {
                    syncRfDevices(wifiPlug.getToken());
                }

                // The result is reported before the remote-sync thread starts, so the caller can
                // carry on while that sync runs.
                resultCallback.onResult(201);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        com.ixtetro.plug.bean.PlugDeviceInfo info = new com.ixtetro.plug.bean.PlugDeviceInfo();
                        info.setRemote_id(wifiPlug.getRemote_id());
                        info.setDevice_token(wifiPlug.getToken());
                        info.setGroup(wifiPlug.getGroup());
                        List<com.ixtetro.plug.bean.PlugDeviceInfo> plugDeviceInfos = new ArrayList<com.ixtetro.plug.bean.PlugDeviceInfo>();
                        plugDeviceInfos.add(info);
                        // Uploads the plug's bound remote, or adds it to the current scene.
                        WifiPlugManager.getInstance().syncRemotes(plugDeviceInfos, 0, context);
                    }
                }).start();
            } else {
                // Same grant as in onSocketLoaded, with the same mapping from level to group.
                plugApi = WifiPlugApi.create(hostToken, wifiPlug, context.getApplicationContext());
                plugApi.useToken(hostToken);
                PlugType plugType;
                if (level == 1) {
                    plugType = PlugType.SUB;
                    wifiPlug.setGroup(2);
                } else {
                    plugType = PlugType.TEMP;
                    wifiPlug.setGroup(3);
                }
                plugApi.grant(VariableManager.getInstance().getCurrentUser().getToken(), plugType, this);
            }
        } else {
            resultCallback.onResult(501);
        }
    }

    /**
     * Looks up the plug for a numeric code; the answer arrives in onSocketLoaded.
     */
    public void bindByCode(String code) {
        PlugClient client = new PlugClient(IControlApplication.getAppContext());
        client.getSocketByCode(code, this);
    }

    /**
     * A parse failure leaves plugInfo null and reports 501. Otherwise grantByCode sends the device
     * token and code, and the answer arrives in onAuthenInfoLoaded.
     */
    public void bindByJson(String jsonString) {
        try {
            plugInfo = JSON.parseObject(jsonString, PlugDeviceInfo.class);
        } catch (Exception ex) {

        }
        if (plugInfo == null) {
            resultCallback.onResult(501);
            return;
        }

        PlugClient client = new PlugClient(IControlApplication.getAppContext());
        client.grantByCode(plugInfo.getDevice_token(), plugInfo.getCode(), this);
    }

    @Override
    public void onErrorCode(int result) {
        if (result == 0) {
            wifiPlug.setState(2);
            PlugClient client = new PlugClient(IControlApplication.getAppContext());
            client.authDevice(wifiPlug, VariableManager.getInstance().getCurrentUser().getName(), VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug.getWifissid(), "", wifiPlug.getGroup(), this);
        } else if (result == 1003) {
            resultCallback.onResult(result);
        } else {
            resultCallback.onResult(501);
        }

        // Whatever the outcome, the api is switched back to the current user's token after having
        // been pointed at the host's.
        if (plugApi != null) {
            plugApi.useToken(VariableManager.getInstance().getCurrentUser().getToken());
        }
    }

    @Override
    public void onAuthenResult(int result) {
        if (result == 10000) {
            Log.d("WifiPlugQRcodeProcessor", "上传副账号授权成功");

            wifiPlug.setUpload(true);
            wifiPlug.setAddDate(new Date());
            WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);

            if (wifiPlug.getDevice_type() == 2) {
                syncRfDevices(wifiPlug.getToken());
            }

            WifiPlugState wifiPlugState = new WifiPlugState();
            wifiPlugState.setWifiPlug(wifiPlug);
            WifiPlugManager.getInstance().setPlugConfig(wifiPlugState);
            resultCallback.onResult(201);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    com.ixtetro.plug.bean.PlugDeviceInfo info = new com.ixtetro.plug.bean.PlugDeviceInfo();
                    info.setRemote_id(wifiPlug.getRemote_id());
                    info.setDevice_token(wifiPlug.getToken());
                    info.setGroup(wifiPlug.getGroup());
                    List<com.ixtetro.plug.bean.PlugDeviceInfo> plugDeviceInfos = new ArrayList<com.ixtetro.plug.bean.PlugDeviceInfo>();
                    plugDeviceInfos.add(info);
                    WifiPlugManager.getInstance().syncRemotes(plugDeviceInfos, 0, context);
                }
            }).start();
        } else {
            resultCallback.onResult(501);
        }
    }

    @Override
    public void process() {
        // A numeric code starting with 3 is treated as a plug code. Anything else is decoded as
        // Base64 text holding JSON, matching the check in QrProcessorFactory.create.
        if (TextUtil.isNumeric(qrCode) && qrCode.startsWith("3")) {
            bindByCode(qrCode);
        } else {
            String jsonString = new String(Base64.decode(qrCode.getBytes(), Base64.DEFAULT));
            bindByJson(jsonString);
        }
    }
}
