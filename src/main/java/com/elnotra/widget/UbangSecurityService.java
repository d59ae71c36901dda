/*
 * IntentService that subscribes an MQTT listener for each networked plug of type 2. Each intent is
 * handled on the worker thread: plugs without a map entry are subscribed to the topic for their
 * token, and entries whose tokens are no longer listed are dropped.
 */
package com.elnotra.widget;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.ixtetro.plug.mqtt.MqttManager;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UbangSecurityService extends IntentService {

    /**
     * Lives only as long as this instance, and an IntentService stops once its queue drains, so a
     * later start begins with an empty map.
     */
    private Map<String, MqttManager> clients;

    public UbangSecurityService() {
        super("UbangSecurityService");
    }
    public UbangSecurityService(String name) {
        super(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (clients == null) {
            clients = new HashMap<>();
        }

        List<WifiPlug> plugs = WifiPlugManager.getInstance().getPlugsByType(2);

        List<String> tokens = new ArrayList<>();

        if (plugs != null && !plugs.isEmpty()) {

            for (WifiPlug plug : plugs) {
                tokens.add(plug.getToken());
                if (!clients.containsKey(plug.getToken()) ||clients.get(plug.getToken()) == null) {
                    // Offline plugs get no entry, so they are tried again on a later intent.
                    if (plug.isNet()) {

                        // The trailing # wildcard matches every subtopic under the token's
                        // streams/1400 path.
                        String topic = "ustick/version1/" + plug.getToken() + "/streams/1400/#";
                        MqttManager m = MqttManager.getInstance(getApplicationContext());
                        if (m.connectNow(0L)) {
                            m.subscribe(topic, new UbangSecurityService$1(this));
                        }

                        // Stored whether or not the connection and subscription happened, which
                        // marks the token as handled.
                        clients.put(plug.getToken(), m);
                    }
                }
            }
        }

        Iterator<Map.Entry<String, MqttManager>> iterator = clients.entrySet().iterator();

        while (iterator.hasNext()) {
            if (!tokens.contains(iterator.next().getKey())) {
                iterator.remove();
            }
        }
    }
}
