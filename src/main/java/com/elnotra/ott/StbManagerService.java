/*
 * Discovers set-top boxes and Wi-Fi plugs in the background and adds newly found boxes to a room
 * scene as network remotes. onCreate registers a receiver for box rename broadcasts. If the stored
 * scan launch time is more than a day old, it also starts a search that reports back through
 * mHandler. Messages 2, 3 and 4 collect boxes, plugs and names into the list fields while the
 * search runs. Message 1 ends the search: on a worker thread it saves unknown boxes to the scene,
 * and the service then stops itself. The stbs list is shared between the handler and the rename
 * receiver.
 */
package com.elnotra.ott;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.TrackingEvents;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.PlugLockListener;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StbManagerService extends Service {

    /**
     * Every box reported during this service's lifetime; the rename receiver edits entries here
     * and pushes the whole list to the application.
     */
    List<OttBox> stbs = new ArrayList<OttBox>();

    /**
     * 监听机顶盒更名的广播
     */
    private BroadcastReceiver nameReceiver = new BroadcastReceiver() {
        // Ignores null or empty names. Otherwise it renames each box whose host equals the ip
        // extra, so boxes sharing a host are all renamed and a missing ip matches none. The list
        // is republished even when nothing matched.
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("stbName");
            if (name != null && !name.equals("")) {
                String host = intent.getStringExtra("ip");
                for (OttBox stb : stbs) {
                    if (stb.getHost().equals(host)) {
                        stb.setName(name);
                    }
                }
                IControlApplication.setOttDevices(stbs);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works when started.
        return null;
    }

    @Override
    public void onCreate() {

        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = null;
        if (wifi.getConnectionInfo().getIpAddress() == 0) {
            dhcpInfo = wifi.getDhcpInfo();
            int address = dhcpInfo.ipAddress;
        }

        // Registered before the search begins, so renames that arrive during the scan are applied.
        IntentFilter intentFileters = new IntentFilter("Update_Stb_name");
        registerReceiver(nameReceiver, intentFileters);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 24 * 3600 * 1000 is 86,400,000 ms, one day. The launch time is saved before
                // searching, so a second start within the day skips the scan even if this one
                // finds nothing.
                if (TimeUtil.isExpired(BindDeviceStore.getWifiScanLaunchTime(), 24 * 3600 * 1000)) {
                    BindDeviceStore.saveWifiScanLaunchTime(new Date());
                    StbManager.searchBoxes(StbManagerService.this, mHandler, false);
                }
            }
        }).start();
    }

    /**
     * Boxes found by the current search, deduplicated through OttBox.equals; the end-of-search
     * step reads them.
     */
    List<OttBox> foundStbs = new ArrayList<>();

    List<WifiPlug> plugs = new ArrayList<>();

    /**
     * Names from message 4, appended as received with duplicates included.
     */
    List<String> stbNames = new ArrayList<>();

    /**
     * Created with the no-argument constructor during construction, so it handles messages on the
     * looper of the thread that created the service.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    //搜索结束：把新发现的机顶盒加入当前场景，然后停止服务
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            if (!foundStbs.isEmpty()) {
                                Room scene;
                                // A negative current scene index means no scene is selected, so
                                // the first scene is used instead.
                                if (IControlApplication.getInstance().getCurrentSceneIndex() < 0) {
                                    scene = RemoteStateManager.getInstance().getScenes().get(0);
                                } else {
                                    scene = RemoteStateManager.getInstance().getCurrentScene();
                                }

                                boolean appeared = false;
                                for (OttBox stb : foundStbs) {

                                    // Boxes whose MAC cannot be loaded are skipped and never added
                                    // to the scene.
                                    stb.loadVersionAndMac(null, false);
                                    if (stb.getMac() == null) {
                                        continue;
                                    }

                                    List<NetworkRemote> remotes = OttWifiRemoteUtils.getRemotesOfScene(scene);
                                    boolean hasThisStb = false;
                                    if (remotes != null && remotes.size() > 0) {
                                        for (NetworkRemote remote : remotes) {
                                            // A box already counts as present when any remote in
                                            // the scene has an id equal to its host address.
                                            if (remote.getId().equals(stb.getHost())) {
                                                hasThisStb = true;
                                            }
                                        }
                                    }
                                    if (!hasThisStb) {
                                        NetworkRemote remote = new NetworkRemote(stb);
                                        remote.setNeverOpened(true);
                                        OttWifiRemoteUtils.saveRemoteToScene(scene, remote);
                                        appeared = true;
                                    }
                                }
                                // The event carries the first found box, which is not necessarily
                                // one that was just added.
                                if (appeared) {
                                    new Event(9001, foundStbs.get(0)).send();
                                }

                                Intent intent = new Intent("intent refresh");
                                sendBroadcast(intent);
                            }

                        }
                    }).start();

                    // Runs right after the worker thread is started, without waiting for it to
                    // finish.
                    stopSelf();
                    break;
                case 2:
                    OttBox box = (OttBox) msg.obj;
                    // Only the first report of a box is stored and tracked.
                    if (!foundStbs.contains(box)) {
                        foundStbs.add(box);
                        stbs.add(box);
                        TrackingEvents.trackBoxScanned();
                    }

                    break;
                case 3:
                    List<WifiPlug> foundPlugs = (List<WifiPlug>) msg.obj;
                    // Each plug not seen before is kept and gets one status request with a lock
                    // listener.
                    for (WifiPlug plug : foundPlugs) {
                        if (!plugs.contains(plug)) {
                            plugs.add(plug);
                            registerPlugListener(plug);
                        }
                    }
                    break;
                case 4:
                    String stbName = (String) msg.obj;
                    stbNames.add(stbName);
                    break;
            }
        }

    };

    /**
     * Asks the plug manager for the plug's status. Each lock change passes the same captured plug
     * object back through updatePlug.
     */
    void registerPlugListener(final WifiPlug plug) {

        WifiPlugManager.getInstance().requestStatus(plug, new PlugLockListener() {

            @Override
            public void onLockChanged(boolean isLocked) {
                WifiPlugManager.getInstance().updatePlug(plug);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws if the receiver is not registered; that exception is swallowed
        // so destruction continues.
        try {
            unregisterReceiver(nameReceiver);
        } catch (Exception e) {
        }

    }

}
