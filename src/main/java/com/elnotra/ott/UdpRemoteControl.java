/*
 * Turns button names into small JSON control strings and sends each one as a single UDP datagram
 * to port 9900 of the current box's host. A single-thread executor keeps sends off the caller's
 * thread and makes them go out one at a time, in the order sendKey was called. No reply is read.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UdpRemoteControl implements RemoteControl {
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Maps a button name to its JSON command by exact string match. Some names differ from the
     * command: "back" becomes return, "enter" becomes ok, and "vol_up" becomes volume_up. Any
     * unlisted name, or null, falls through to the home command. For example, "vol_down" gives
     * {"CONTROL_ACTION":"volume_down"}.
     */
    final String toControlJson(String cmd) {
        return "menu".equals(cmd) ? "{\"CONTROL_ACTION\":\"menu\"}" :
                "back".equals(cmd) ? "{\"CONTROL_ACTION\":\"return\"}" :
                        "power".equals(cmd) ? "{\"CONTROL_ACTION\":\"power\"}" :
                                "home".equals(cmd) ? "{\"CONTROL_ACTION\":\"home\"}" :
                                        "mute".equals(cmd) ? "{\"CONTROL_ACTION\":\"mute\"}" :
                                                "vol_up".equals(cmd) ? "{\"CONTROL_ACTION\":\"volume_up\"}" :
                                                        "vol_down".equals(cmd) ? "{\"CONTROL_ACTION\":\"volume_down\"}" :
                                                                "enter".equals(cmd) ? "{\"CONTROL_ACTION\":\"ok\"}" :
                                                                        "up".equals(cmd) ? "{\"CONTROL_ACTION\":\"up\"}" :
                                                                                "down".equals(cmd) ? "{\"CONTROL_ACTION\":\"down\"}" :
                                                                                        "right".equals(cmd) ? "{\"CONTROL_ACTION\":\"right\"}" :
                                                                                                "left".equals(cmd) ? "{\"CONTROL_ACTION\":\"left\"}" :
                                                                                                        "{\"CONTROL_ACTION\":\"home\"}";
    }

    @Override
    public void sendKey(final String buttonName) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                String json = toControlJson(buttonName);
                // With no current box, this throws a NullPointerException inside the task. submit
                // stores that exception in the returned Future, which is discarded here, so
                // nothing is logged.
                String server = IControlApplication.getCurrentOtt().getHost();
                try {
                    // A new socket is opened for each key, on any free local port.
                    DatagramSocket client = new DatagramSocket();
                    InetAddress addr = InetAddress.getByName(server);

                    // The JSON is encoded with the platform default charset.
                    byte[] outPacketBuff = json.getBytes();
                    DatagramPacket outPacket = new DatagramPacket(outPacketBuff, outPacketBuff.length, addr, 9900);
                    client.send(outPacket);
                    client.close();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        );

    }

}
