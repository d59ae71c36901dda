/*
 * Stand-in for the Wi-Fi TV boxes on the phone's network (devices, not here): two boxes, each on a
 * loopback address of its own made from the setting's host (127.0.0.N: 127.0.N.1 and 127.0.N.2),
 * and their network's discovery: the app's "IxtetroTv" datagram on port 7771, which reaches the
 * setting's host when the setting is on, makes each box connect back to the sender's port 7770
 * with its name#version.
 */
package standin.tvbox;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class TvBoxes {
    public static final int DISCOVERY_PORT = 7771;
    public static final int PHONE_PORT = 7770;

    private static final List<TvBox> boxes = new ArrayList<TvBox>();

    private TvBoxes() {
    }

    /** Starts the boxes once, when the setting names a loopback host. */
    public static synchronized List<TvBox> start() {
        String url = System.getProperty("icontrol.server");
        if (!boxes.isEmpty() || url == null) {
            return boxes;
        }
        try {
            InetAddress host = InetAddress.getByName(URI.create(url).getHost());
            if (!host.isLoopbackAddress()) {
                return boxes;
            }
            byte[] a = host.getAddress();
            for (int n = 1; n <= 2; n++) {
                String address = "127." + (a[1] & 0xFF) + "." + (a[3] & 0xFF) + "." + n;
                TvBox box = new TvBox(address, "TV box " + n, String.format("02:00:00:00:%02x:%02x", a[3] & 0xFF, n));
                box.start();
                boxes.add(box);
            }
            final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(host, DISCOVERY_PORT));
            Thread t = new Thread(new Runnable() {
                public void run() {
                    byte[] buffer = new byte[256];
                    while (true) {
                        try {
                            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                            socket.receive(packet);
                            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                            System.out.println("[tvbox] discovery " + text + " from " + packet.getAddress());
                            if ("IxtetroTv".equals(text)) {
                                for (TvBox box : boxes) {
                                    box.announce(packet.getAddress(), PHONE_PORT);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("[tvbox] discovery failed: " + e);
                        }
                    }
                }
            }, "tvbox discovery");
            t.setDaemon(true);
            t.start();
        } catch (Exception e) {
            throw new IllegalStateException("tv boxes: " + url, e);
        }
        return boxes;
    }

    /** The box on an address, or null. */
    public static synchronized TvBox get(String address) {
        for (TvBox box : boxes) {
            if (box.address.equals(address)) {
                return box;
            }
        }
        return null;
    }
}
