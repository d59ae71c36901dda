/*
 * Stand-in for a Wi-Fi TV box running the app's TV helper (a device, not here): it listens on its
 * own loopback address, port 7772, for the app's control protocol, each request one connection of
 * [cmd int LE][len int LE][payload], and keeps its own state: its name, its apps, the app in front,
 * the keys pressed, the mouse, the text typed and the video playing. Each request is logged.
 * The mouse pad's moves come on port 7778; the box's adb daemon is AdbDaemon, port 5555.
 */
package standin.tvbox;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class TvBox {
    public static final int PORT = 7772;
    public static final int MOUSE_PORT = 7778;
    /** The helper version the app expects ("1.0.7"). */
    public static final String VERSION = "1.0.7";

    public final String address;
    public final String mac;
    public volatile String name;
    /** Installed apps, package to name; the box's own apps are preset. */
    public final Map<String, String> apps = new LinkedHashMap<String, String>();
    public final List<String> preset = new ArrayList<String>();
    public final List<Integer> keys = new ArrayList<Integer>();
    public volatile String foreground;
    public volatile String text = "";
    public volatile String playing;
    public volatile int mouseX, mouseY, taps;
    private ServerSocket server;

    public TvBox(String address, String name, String mac) {
        this.address = address;
        this.name = name;
        this.mac = mac;
        apps.put("com.box.settings", "Settings");
        apps.put("com.box.livetv", "Live TV");
        apps.put("com.box.player", "Player");
        preset.addAll(apps.keySet());
        apps.put("com.tv.weather", "Weather");
        apps.put("com.luxtone.tuzi3", "Tuzi Video");
    }

    public void start() throws Exception {
        server = new ServerSocket(PORT, 50, InetAddress.getByName(address));
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!server.isClosed()) {
                    try (Socket s = server.accept()) {
                        serve(s);
                    } catch (Exception e) {
                        log("request failed: " + e);
                    }
                }
            }
        }, "tvbox " + address);
        t.setDaemon(true);
        t.start();
        log("listening on " + address + ":" + PORT);
        startMouse();
        new AdbDaemon(this).start();
    }

    /** The mouse pad's port, 7778: a stream of moves [10][dx][dy], ints LE, on each connection. */
    private void startMouse() throws Exception {
        accept(MOUSE_PORT, "mouse", pad -> {
            DataInputStream in = new DataInputStream(pad.getInputStream());
            while (readInt(in) == 10) {
                int dx = readInt(in), dy = readInt(in);
                synchronized (TvBox.this) {
                    mouseX += dx;
                    mouseY += dy;
                }
                log("mouse move " + dx + "," + dy + " -> " + mouseX + "," + mouseY);
            }
        });
    }

    /** A connection to one of the box's ports, served till it closes. */
    interface Connection {
        void serve(Socket s) throws Exception;
    }

    /** Listens on one of the box's ports and serves each connection on a thread of its own. */
    void accept(int port, final String service, final Connection connection) throws Exception {
        final ServerSocket listening = new ServerSocket(port, 50, InetAddress.getByName(address));
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!listening.isClosed()) {
                    try {
                        final Socket s = listening.accept();
                        Thread c = new Thread(new Runnable() {
                            public void run() {
                                try (Socket each = s) {
                                    connection.serve(each);
                                } catch (java.io.EOFException e) {
                                    log(service + " disconnected");
                                } catch (Exception e) {
                                    log(service + ": " + e);
                                }
                            }
                        }, "tvbox " + service + " " + address);
                        c.setDaemon(true);
                        c.start();
                    } catch (Exception e) {
                        log(service + " accept failed: " + e);
                    }
                }
            }
        }, "tvbox " + service + " " + address);
        t.setDaemon(true);
        t.start();
    }

    /** Answers the phone's discovery: connects to its port 7770 from this box's address with name#version. */
    public void announce(InetAddress phone, int port) {
        try (Socket s = new Socket(phone, port, InetAddress.getByName(address), 0)) {
            OutputStream out = s.getOutputStream();
            out.write((name + "#" + VERSION + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (Exception e) {
            log("announce to " + phone + ":" + port + " failed: " + e);
        }
    }

    private void serve(Socket s) throws Exception {
        DataInputStream in = new DataInputStream(s.getInputStream());
        int cmd = readInt(in);
        byte[] payload = new byte[readInt(in)];
        in.readFully(payload);
        String text = new String(payload, StandardCharsets.UTF_8);
        String arg = text.contains(":") ? text.substring(text.indexOf(':') + 1) : text;
        OutputStream out = s.getOutputStream();
        int state = 0;
        synchronized (this) {
            switch (cmd) {
                case 1: // app list, one frame an app, then "OK"; the phone reads to the end
                    for (Map.Entry<String, String> app : apps.entrySet()) {
                        out.write(frame(1, app(app.getKey(), app.getValue())));
                    }
                    out.write(frame(1, "OK".getBytes(StandardCharsets.UTF_8)));
                    out.flush();
                    log("apps " + apps);
                    return;
                case 2: // install:URL,NAME: the package is the apk's file name
                    String url = arg.substring(0, arg.lastIndexOf(','));
                    String pkg = url.substring(url.lastIndexOf('/') + 1).replaceAll("\\.apk$", "");
                    apps.put(pkg, arg.substring(arg.lastIndexOf(',') + 1));
                    break;
                case 3: // uninstall:PACKAGE
                    state = preset.contains(arg) || apps.remove(arg) == null ? 1 : 0;
                    break;
                case 4: // open:PACKAGE
                case 20: // packagename:PACKAGE, opened if installed
                    state = apps.containsKey(arg) ? 0 : 1;
                    if (state == 0) {
                        foreground = arg;
                    }
                    break;
                case 5: // a key
                case 14: // a long press
                    keys.add(ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).getInt());
                    break;
                case 6: // name
                    out.write(frame(6, name.getBytes(StandardCharsets.UTF_8)));
                    out.flush();
                    return;
                case 8: // version#mac
                    out.write(frame(8, (VERSION + "#" + mac).getBytes(StandardCharsets.UTF_8)));
                    out.flush();
                    return;
                case 9: // the mouse's tap
                    taps++;
                    break;
                case 17: // the mouse's move by x, y
                    ByteBuffer move = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
                    mouseX += move.getInt();
                    mouseY += move.getInt();
                    break;
                case 12: // setOttName:NAME
                    name = arg;
                    break;
                case 18: // text typed into the box's focused field
                    this.text = text;
                    break;
                case 19: // openvideo:URL
                case 21:
                case 22: // source:N uri:URI
                    playing = text;
                    break;
                case 11: // alive: the app asks it only on the mouse pad's tap, which clicks
                    taps++;
                    break;
                default: // what the box does not know answers "done"
                    break;
            }
        }
        log("cmd " + cmd + " " + (cmd == 5 || cmd == 9 || cmd == 14 || cmd == 17 ? ints(payload) : text) + " -> " + state);
        out.write(frame(cmd, bytes(state)));
        out.flush();
    }

    /** One app as the phone parses it: flags (1: installed by the user), package, label, name, icon. */
    private byte[] app(String pkg, String appName) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] p = pkg.getBytes(StandardCharsets.UTF_8);
        byte[] n = appName.getBytes(StandardCharsets.UTF_8);
        byte[] icon = icon(pkg);
        b.write(bytes(preset.contains(pkg) ? 0 : 1));
        b.write(bytes(p.length));
        b.write(p);
        b.write(bytes(0));
        b.write(bytes(n.length));
        b.write(n);
        b.write(bytes(icon.length));
        b.write(icon);
        return b.toByteArray();
    }

    /** A plain icon: one colour made from the package name. */
    private static byte[] icon(String pkg) throws Exception {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, pkg.hashCode() & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static byte[] frame(int cmd, byte[] payload) {
        return ByteBuffer.allocate(8 + payload.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(cmd).putInt(payload.length).put(payload).array();
    }

    private static byte[] bytes(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private static String ints(byte[] payload) {
        ByteBuffer values = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        StringBuilder text = new StringBuilder();
        while (values.remaining() >= 4) {
            text.append(text.length() == 0 ? "" : ",").append(values.getInt());
        }
        return text.toString();
    }

    private static int readInt(DataInputStream in) throws Exception {
        byte[] b = new byte[4];
        in.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    void log(String text) {
        System.out.println("[tvbox " + address + "] " + text);
    }
}
