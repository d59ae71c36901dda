/*
 * Fetches a Wi-Fi plug's info and then its state on a background thread. It writes the results
 * into the WifiPlug object it was given and announces each outcome as an Event on the default
 * EventBus. Successful lookups give the plug state 1, save it through WifiPlugManager and post
 * event id 12001, while failures post 12002. The state request is made only after the info request
 * succeeds.
 */
package com.elnotra.view.fragment;

import android.content.Context;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.welraro.callback.PlugInfoCallback;
import com.welraro.callback.PlugStateCallback;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

public class WifiPlugConnectThread extends Thread {
    Context context;
    WifiPlug wifiPlug;
    /**
     * The plug API currently in use. It is replaced before the state request, and the failure
     * paths ask it whether it is connected.
     */
    WifiPlugApi connectedPlug;
    String token;

    public WifiPlugConnectThread(Context context, String token, WifiPlug wifiPlug) {
        this.wifiPlug = wifiPlug;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        super.run();
        // A WifiPlugApi is built from the token, plug and context, and the info callback decides
        // everything that follows.
        connectedPlug = WifiPlugApi.create(token, wifiPlug, context);
        connectedPlug.requestPlugInfo(new PlugInfoCallback() {
            @Override
            public void onPlugInfo(int ret_in, PlugInfo plugInfo) {
                if (ret_in == 0) {
                    wifiPlug.setName(plugInfo.getName());
                    wifiPlug.setMac(plugInfo.getMac());
                    wifiPlug.setIp(plugInfo.getIp());
                    wifiPlug.setSn(plugInfo.getSn());
                    wifiPlug.setVersion(plugInfo.getVersion());
                    // Only plugs of device type 1 are saved and announced before the state
                    // request; others wait for the state result.
                    if (wifiPlug.getDevice_type() == 1) {
                        Event event = new Event();
                        event.setId(12001);
                        wifiPlug.setState(1);
                        WifiPlugManager.savePlug(wifiPlug, IControlApplication.getAppContext());
                        event.setObject(wifiPlug);
                        EventBus.getDefault().post(event);
                    }
                    // A fresh API is created from the plug after its name, MAC, IP, serial and
                    // version have been filled in.
                    connectedPlug = WifiPlugApi.create(token, wifiPlug, context);
                    connectedPlug.requestPlugState(new PlugStateCallback() {
                        @Override
                        public void onPlugState(int ret, boolean power, boolean usb, boolean wifi) {
                            Event event = new Event();
                            if (ret == 0) {
                                event.setId(12001);
                                wifiPlug.setPower(power ? 1 : 0);
                                wifiPlug.setUsb(usb ? 1 : 0);
                                wifiPlug.setWifi(wifi ? 1 : 0);
                                wifiPlug.setState(1);
                                WifiPlugManager.savePlug(wifiPlug, IControlApplication.getAppContext());
                            } else if(ret==1002){
                                wifiPlug.setState(3);
                                event.setId(12002);
                            }else {
                                if(connectedPlug.isConnected()){
                                    wifiPlug.setState(0);
                                }else{
                                    wifiPlug.setState(4);
                                }
                                event.setId(12002);
                            }
                            // The event carries the same plug object the thread was given, so
                            // listeners see its updated fields.
                            event.setObject(wifiPlug);
                            EventBus.getDefault().post(event);
                        }
                    });
                } else if(ret_in==1002){
                    wifiPlug.setState(3);
                    Event event = new Event();
                    event.setId(12002);
                    event.setObject(wifiPlug);
                    EventBus.getDefault().post(event);
                }else {
                    if(connectedPlug.isConnected()){
                        wifiPlug.setState(0);
                    }else{
                        wifiPlug.setState(4);
                    }
                    Event event = new Event();
                    event.setId(12002);
                    event.setObject(wifiPlug);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
