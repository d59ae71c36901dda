/*
 * Stand-in for the MQTT brokers the plugs, the hub and the app meet on (not here): Moquette
 * (io.moquette:moquette-broker) on the setting's host, port 1883, in memory, anonymous.
 */
package standin.broker;

import io.moquette.broker.Server;

import java.net.URI;
import java.util.Properties;

public final class Broker {
    public static final int PORT = 1883;

    private static Server running;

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
        } catch (Exception e) {
            throw new IllegalStateException("broker: " + url + ":" + PORT, e);
        }
    }

    /** The broker's address as the devices and the app dial it: tcp://HOST:1883. */
    public static String address() {
        return "tcp://" + URI.create(System.getProperty("icontrol.server")).getHost() + ":" + PORT;
    }
}
