/*
 * Stand-in for a TV box's adb daemon (adbd; the box is a device, not here): it listens on the
 * box's own loopback address, port 5555, where `adb connect HOST` (Debian's adb, which the app
 * runs as the phone runs its own) reaches it, and speaks adb's wire protocol as far as the app's
 * commands need it, written from the protocol's public description: each message a 24-byte
 * header of six little-endian ints (command, arg0, arg1, data length, data checksum, command ^
 * 0xffffffff) and its data. CNXN is answered by CNXN "device::", with no AUTH and no features,
 * so adb 29 uses the plain "shell:" service (not shell_v2) and uninstalls by "shell:pm 'uninstall'
 * 'PKG'" (not "exec:cmd package"); OPEN "shell:CMD" is answered by OKAY, a WRTE of the command's
 * output and CLSE. It carries the commands out on the box's own state: input keyevent N (a key), input
 * text T, pm uninstall PKG, am start / startservice -n PKG/CLASS; others answer as a shell does
 * to a command it doesn't have. Each command is logged.
 */
package standin.tvbox;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class AdbDaemon {
    public static final int PORT = 5555;
    static final int CNXN = 0x4e584e43, OPEN = 0x4e45504f, OKAY = 0x59414b4f, CLSE = 0x45534c43, WRTE = 0x45545257;
    static final int VERSION = 0x01000000, MAX_DATA = 256 * 1024;

    private final TvBox box;

    public AdbDaemon(TvBox box) {
        this.box = box;
    }

    public void start() throws Exception {
        box.accept(PORT, "adb host", this::serve);
        box.log("adb listening on " + box.address + ":" + PORT);
    }

    /** One host connection (the adb server's transport): its messages, till it closes. */
    private void serve(Socket s) throws Exception {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        byte[] header = new byte[24];
        int nextId = 1; // this side's stream ids
        while (true) {
            in.readFully(header);
            ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            int command = h.getInt(), arg0 = h.getInt(), arg1 = h.getInt(), length = h.getInt();
            byte[] data = new byte[length];
            in.readFully(data);
            String text = new String(data, StandardCharsets.UTF_8).replace("\0", "");
            if (command == CNXN) {
                box.log("adb host connected: " + text);
                send(out, CNXN, Math.min(arg0, VERSION), MAX_DATA, "device::".getBytes(StandardCharsets.UTF_8));
            } else if (command == OPEN) {
                int local = nextId++;
                send(out, OKAY, local, arg0, new byte[0]);
                String output = text.startsWith("shell:") ? shell(text.substring(6)) : null;
                if (output == null) {
                    box.log("adb: no service " + text);
                } else if (!output.isEmpty()) {
                    // Adbd splits output into WRTEs no longer than the max payload the host gave
                    // in its CNXN and sends each after the host's OKAY for the last; this stub
                    // sends it all in one WRTE and ignores both.
                    send(out, WRTE, local, arg0, output.getBytes(StandardCharsets.UTF_8));
                }
                send(out, CLSE, local, arg0, new byte[0]);
            }
            // OKAY (the host took a write) and CLSE (the host closed a stream) need no answer.
        }
    }

    /** Runs a shell command on the box's state; its output, as the box's shell prints it. */
    String shell(String command) {
        // adb quotes each word of a command it builds itself (pm 'uninstall' 'PKG')
        command = command.replace("'", "").trim();
        String[] words = command.split("\\s+");
        String output;
        synchronized (box) {
            // Android's input keyevent also takes several codes or names such as KEYCODE_HOME;
            // this stub takes one numeric code only and answers anything else as if input did not
            // exist.
            if (command.startsWith("input keyevent ") && words.length == 3 && words[2].matches("\\d+")) {
                box.keys.add(Integer.parseInt(words[2]));
                output = "";
            } else if (command.startsWith("input text ")) {
                // Android's input text turns %s into a space; this stub keeps the text as sent.
                box.text = command.substring("input text ".length());
                output = "";
            } else if (command.startsWith("pm uninstall ") && words.length == 3) {
                boolean removed = !box.preset.contains(words[2]) && box.apps.remove(words[2]) != null;
                output = removed ? "Success\n" : "Failure [DELETE_FAILED_INTERNAL_ERROR]\n";
            } else if ((command.startsWith("am start ") || command.startsWith("am startservice "))
                    && command.contains("-n ")) {
                String component = command.substring(command.indexOf("-n ") + 3).trim().split("\\s+")[0];
                String pkg = component.split("/")[0];
                if (!box.apps.containsKey(pkg)) {
                    output = "Error: Not found; no " + (words[1].equals("start") ? "activity" : "service") + " started.\n";
                } else {
                    if (words[1].equals("start")) {
                        box.foreground = pkg;
                    }
                    output = (words[1].equals("start") ? "Starting: " : "Starting service: ") + "Intent { cmp=" + component + " }\n";
                }
            } else {
                output = "/system/bin/sh: " + words[0] + ": not found\n";
            }
        }
        box.log("adb shell " + command + (output.isEmpty() ? "" : " -> " + output.trim()));
        return output;
    }

    private static void send(OutputStream out, int command, int arg0, int arg1, byte[] data) throws Exception {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        out.write(ByteBuffer.allocate(24 + data.length).order(ByteOrder.LITTLE_ENDIAN).putInt(command).putInt(arg0)
                .putInt(arg1).putInt(data.length).putInt(sum).putInt(~command).put(data).array());
        out.flush();
    }
}
