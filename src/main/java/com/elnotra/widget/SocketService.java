/*
 * Started service that keeps one heartbeat handler per known plug, keyed by token. Each start
 * command reconciles the map with the plug manager's current list. New tokens get a handler with a
 * SocketService$1 listener and are connected, known tokens are connected again, and tokens no
 * longer listed are disconnected and dropped. onDestroy tears every handler down.
 */
package com.elnotra.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.elnotra.util.AppUtils;
import com.elnotra.util.VariableManager;
import com.ixtetro.plug.mqtt.PlugHeartBeatHandler;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SocketService extends Service {


    /**
     * Handlers keyed by plug token, created lazily on the first start command.
     */
    private Map<String, PlugHeartBeatHandler> sockets;

    public SocketService() {
    }

    /**
     * true-表示应该用白色字体，false-表示应该用黑色字体
     */
    final boolean shouldUseWhiteText() {
        // A stored value of 1 forces black text and 2 forces white. Any other value falls back to
        // checks on the device manufacturer and system version.
        int n = VariableManager.getInstance().getNoticeBg();

        if (n == 1) {
            return false;
        } else if (n == 2) {
            return true;
        }

        boolean isWriteText = false;
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            isWriteText = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N);
        } else if (Build.MANUFACTURER.contains("Xiaomi")) {
            String versionName = AppUtils.getSystemProperty("ro.miui.ui.version.name");

            isWriteText = !"V8".equals(versionName);
        } else if (Build.MANUFACTURER.contains("OPPO")) {
            isWriteText = true;
        } else if (Build.MANUFACTURER.contains("360")) {
            isWriteText = true;
        } else {
            // For devices not matched above, white text is chosen only below Lollipop.
            isWriteText = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
        }
        return isWriteText;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // The map stays null if onStartCommand never ran.
        if (sockets != null) {
            for (PlugHeartBeatHandler handler : sockets.values()) {
                handler.clearListeners();
                handler.disconnect();
            }
            sockets.clear();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (sockets == null) {
            sockets = new HashMap<>();
        }

        // Collects the tokens of all current plugs. A plug whose token was already seen adds
        // nothing, and the handler for that token is simply connected again.
        List<String> tokens = new ArrayList<>();
        List<WifiPlug> plugs = WifiPlugManager.getInstance().getPlugs();
        if (plugs != null && plugs.size() > 0) {
            // a copy: a device sync may be filling the list on another thread
            for (WifiPlug pl : new ArrayList<>(plugs)) {
                if (!tokens.contains(pl.getToken()))
                    tokens.add(pl.getToken());
                if (sockets.get(pl.getToken()) == null) {
                    PlugHeartBeatHandler plugHeartBeatHandler = new PlugHeartBeatHandler(pl, getApplicationContext());
                    plugHeartBeatHandler.addListener(new SocketService$1(this, pl));
                    plugHeartBeatHandler.connect();
                    sockets.put(pl.getToken(), plugHeartBeatHandler);
                } else {
                    sockets.get(pl.getToken()).connect();
                }
            }
        }

        // 断开并移除已不存在的插座
        Iterator<Map.Entry<String, PlugHeartBeatHandler>> it = sockets.entrySet().iterator();

        // Entries are removed through the iterator so the map can shrink while it is being walked.
        while (it.hasNext()) {
            Map.Entry<String, PlugHeartBeatHandler> entry = it.next();
            if (!tokens.contains(entry.getKey())) {
                PlugHeartBeatHandler handler = entry.getValue();
                handler.clearListeners();
                handler.disconnect();
                it.remove();
            }
        }
        // Returns the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
