/*
 * Runs on demand to connect one plug by address: run builds a WifiPlugApi, asks for the plug's
 * info and, once that succeeds, asks for its power, USB and Wi-Fi state. Both requests answer
 * through callbacks, and each callback writes into the shared wifiPlug and posts an Event carrying
 * it on the default EventBus. Success posts id 12001, and failure posts 12002 after setting the
 * plug's state to 3, 0 or 4. The plugApi field is set in run and read again inside both callbacks,
 * so it links the two requests.
 */
package com.ixtetro.socket.socketmain;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.welraro.callback.PlugInfoCallback;
import com.welraro.callback.PlugStateCallback;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

/**
 * 通过地址去绑定一个WifiPlug对象,绑定完毕之后发送通知到主界面更新
 */
public class PlugConnectTask implements Runnable {
    /**
     * The same object is changed by both callbacks, saved, handed to WifiPlugManager.updatePlug
     * and sent as the event object, so every listener sees one shared instance.
     */
    WifiPlug wifiPlug;
    String address;
    /**
     * Null until run is called; the nested callbacks read this field for requestPlugState and
     * isConnected.
     */
    WifiPlugApi plugApi;

    public PlugConnectTask(String address, WifiPlug wifiPlug) {
        this.wifiPlug = wifiPlug;
        this.address = address;
    }

    @Override
    public void run() {
        // A new api is created on each run and overwrites the field, so the callbacks of an
        // earlier run would read the newer one.
        plugApi = WifiPlugApi.create(address, wifiPlug, IControlApplication.getAppContext());
        plugApi.requestPlugInfo(new PlugInfoCallback() {
            @Override
            public void onPlugInfo(int code, PlugInfo info) {
                if (code == 0) {
                    wifiPlug.setName(info.getName());
                    wifiPlug.setMac(info.getMac());
                    wifiPlug.setIp(info.getIp());
                    wifiPlug.setSn(info.getSn());
                    wifiPlug.setVersion(info.getVersion());
                    wifiPlug.setSub_type(info.getSub_type());

                    // Only plugs of device type 1 get this early save, update and 12001 post, and
                    // it happens before the state request. On a full success such a plug is posted
                    // twice: once here and once from the state callback.
                    if (wifiPlug.getDevice_type() == 1) {
                        Event event = new Event();
                        event.setId(12001);
                        wifiPlug.setState(1);
                        WifiPlugManager.savePlug(wifiPlug, IControlApplication.getAppContext());
                        event.setObject(wifiPlug);
                        WifiPlugManager.getInstance().updatePlug(wifiPlug);
                        EventBus.getDefault().post(event);
                    }

                    // The state request is issued only after the info request reported code 0.
                    plugApi.requestPlugState(new PlugStateCallback() {
                        @Override
                        public void onPlugState(int code, boolean power, boolean usb, boolean wifi) {
                            Event event = new Event();
                            if (code == 0) {
                                event.setId(12001);
                                // Booleans are stored as ints, 1 for true and 0 for false; for
                                // example power=true, usb=false gives power 1 and usb 0.
                                wifiPlug.setPower(power ? 1 : 0);
                                wifiPlug.setUsb(usb ? 1 : 0);
                                wifiPlug.setWifi(wifi ? 1 : 0);
                                wifiPlug.setState(1);
                                // Only the success branch saves the plug to storage; the failure
                                // branches change its state in memory only.
                                WifiPlugManager.savePlug(wifiPlug, IControlApplication.getAppContext());
                            } else {
                                // 1002 maps to state 3; any other failure maps to 0 when the api
                                // is still connected and 4 otherwise.
                                if (code == 1002) {
                                    wifiPlug.setState(3);
                                    event.setId(12002);
                                } else {
                                    if (plugApi.isConnected()) {
                                        wifiPlug.setState(0);
                                    } else {
                                        wifiPlug.setState(4);
                                    }
                                    event.setId(12002);
                                }
                            }
                            // Runs for success and failure alike, so the manager always holds the
                            // latest state before the event is posted.
                            WifiPlugManager.getInstance().updatePlug(wifiPlug);
                            event.setObject(wifiPlug);
                            EventBus.getDefault().post(event);
                        }
                    });
                } else {
                    // On an info failure the state request is never made, and the plug is neither
                    // saved nor passed to updatePlug; only the event is posted.
                    if (code == 1002) {
                        wifiPlug.setState(3);
                        Event event = new Event();
                        event.setId(12002);
                        event.setObject(wifiPlug);
                        EventBus.getDefault().post(event);
                    } else {
                        // Here too a connected api gives state 0 and a disconnected one gives 4.
                        if (plugApi.isConnected()) {
                            wifiPlug.setState(0);
                        } else {
                            wifiPlug.setState(4);
                        }
                        Event event = new Event();
                        event.setId(12002);
                        event.setObject(wifiPlug);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        });
    }
}
