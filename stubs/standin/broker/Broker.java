/*
 * Stand-in for the MQTT brokers the plugs, the hub and the app meet on (not here): Moquette
 * (io.moquette:moquette-broker) on the setting's host, port 1883, in memory, anonymous. The
 * server stand-in's areas reach the devices through it too (publish, listen), as the app's cloud
 * does.
 */
package standin.broker;

import io.moquette.broker.Server;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Broker {
    public static final int PORT = 1883;

    private static Server running;
    private static MqttClient cloud;
    private static final Map<String, List<IMqttMessageListener>> listeners = new LinkedHashMap<String, List<IMqttMessageListener>>();

    private Broker() {
    }

    /** Starts the broker once on the setting's host; nothing when the setting is off. */
    public static synchronized void start() {
        String url = System.getProperty("icontrol.server");
        if (running != null || url == null) {
            return;
        }
        Properties config = new Properties();
        config.setProperty("host", URI.create(url).getHost());
        config.setProperty("port", String.valueOf(PORT));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        try {
            Server server = new Server();
            server.startServer(config);
            running = server;
            System.out.println("[broker] listening on " + url + ":" + PORT);
            cloud = new MqttClient(address(), "cloud", new MemoryPersistence());
            cloud.connect();
            for (String filter : listeners.keySet()) {
                subscribe(filter);
            }
        } catch (Exception e) {
            throw new IllegalStateException("broker: " + url + ":" + PORT, e);
        }
    }

    /** The broker's address as the devices and the app dial it: tcp://HOST:1883. */
    public static String address() {
        return "tcp://" + URI.create(System.getProperty("icontrol.server")).getHost() + ":" + PORT;
    }

    /** The servers hear the devices' reports on a topic filter, from when the broker runs. */
    public static synchronized void listen(String filter, IMqttMessageListener listener) {
        if (!listeners.containsKey(filter)) {
            listeners.put(filter, new CopyOnWriteArrayList<IMqttMessageListener>());
            if (cloud != null) {
                subscribe(filter);
            }
        }
        listeners.get(filter).add(listener);
    }

    private static void subscribe(String filter) {
        try {
            cloud.subscribe(filter, 1, (topic, message) -> {
                for (IMqttMessageListener listener : listeners.get(filter)) {
                    listener.messageArrived(topic, message);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException("listen " + filter, e);
        }
    }

    /** The servers send a device a message (not from a listener: Paho can't publish from its callback). */
    public static synchronized void publish(String topic, String payload) {
        try {
            cloud.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 0, false);
        } catch (Exception e) {
            throw new IllegalStateException("publish " + topic, e);
        }
    }
}
