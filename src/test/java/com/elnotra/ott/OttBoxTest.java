/*
 * Checks the network client of an OTT box against a one-shot server on loopback port 7772. Every
 * message in both directions is a frame of a command int, a payload length int and the payload,
 * with ints written by StbSocketClient.intToBytes. A key press and a rename succeed only when the
 * reply carries the same command and a zero state. The app list is read from a run of app frames,
 * closed here by a frame carrying "OK".
 */
package com.elnotra.ott;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

// OttBox is still outside the build (the knot); this test is listed in build-excludes.txt until it joins
@RunWith(RobolectricTestRunner.class)
public class OttBoxTest {

    /** A box server on this machine's port 7772 that answers one request with the given reply. */
    private ServerSocket server;
    /**
     * Holds the bytes the server thread read from the request, for the test to compare after join.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    @Before
    public void startBox() throws Exception {
        // Accepts at most one pending connection, on loopback only. Each test gets a fresh server,
        // closed after it so the port is free for the next test.
        server = new ServerSocket(7772, 1, InetAddress.getLoopbackAddress());
    }

    @After
    public void stopBox() throws Exception {
        server.close();
    }

    /**
     * Accepts one connection, reads exactly requestLength bytes, then writes each reply int as 4
     * bytes. For example, answer(12, 5, 4, 0) expects a 12-byte request and replies with a frame
     * of command 5, length 4 and value 0.
     */
    private Thread answer(final int requestLength, final int... reply) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket s = server.accept()) {
                    byte[] request = new byte[requestLength];
                    new DataInputStream(s.getInputStream()).readFully(request);
                    received.write(request);
                    OutputStream out = s.getOutputStream();
                    for (int v : reply)
                        out.write(StbSocketClient.intToBytes(v));
                    out.flush();
                } catch (Exception e) {
                    // the test sees what arrived
                }
            }
        });
        t.start();
        return t;
    }

    /** One app as the box lists it: flags, package, label, name, icon (none here). */
    private static byte[] app(int flags, String pkg, String name) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(StbSocketClient.intToBytes(flags));
        // Each length is the Java string length, which equals the byte count for the ASCII text
        // used here. The two zero ints give an empty label and no icon.
        b.write(StbSocketClient.intToBytes(pkg.length()));
        b.write(pkg.getBytes());
        b.write(StbSocketClient.intToBytes(0));
        b.write(StbSocketClient.intToBytes(name.length()));
        b.write(name.getBytes());
        b.write(StbSocketClient.intToBytes(0));
        return frame(1, b.toByteArray());
    }

    /**
     * Puts the command and the payload length in front of the payload, the framing both the box
     * and the client use.
     */
    private static byte[] frame(int cmd, byte[] payload) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(StbSocketClient.intToBytes(cmd));
        b.write(StbSocketClient.intToBytes(payload.length));
        b.write(payload);
        return b.toByteArray();
    }

    @Test
    public void aKeyGoesToTheBoxServerAndItsStateIsTheResult() throws Exception {
        OttBox box = new OttBox("127.0.0.1", "box");
        Thread t = answer(12, 5, 4, 0);
        // Pressing key 66 sends a 12-byte frame: command 5, length 4, then the key code.
        assertTrue(box.pressKey(66));
        t.join(5000);
        assertArrayEquals(frame(5, StbSocketClient.intToBytes(66)), received.toByteArray());
    }

    @Test
    public void aReplyToAnotherCommandOrAFailedStateIsAFailure() throws Exception {
        OttBox box = new OttBox("127.0.0.1", "box");
        // The first reply names command 9 instead of 5, and the second has command 5 but state 1;
        // both count as failure.
        Thread t = answer(12, 9, 4, 0);
        assertFalse(box.pressKey(66));
        t.join(5000);
        // Resets the captured bytes so the second exchange is recorded on its own.
        received.reset();
        t = answer(12, 5, 4, 1);
        assertFalse(box.pressKey(66));
        t.join(5000);
    }

    @Test
    public void aBoxThatClosesWithoutAReplyIsAFailure() throws Exception {
        OttBox box = new OttBox("127.0.0.1", "box");
        // The server reads the request and closes without writing anything, so pressKey must
        // return false.
        Thread t = answer(12);
        assertFalse(box.pressKey(66));
        t.join(5000);
    }

    @Test
    public void theBoxsAppsAreListedOnceEachWithTheirNamesAndWhichArePreset() throws Exception {
        final ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // Flag 0 marks a preset app and flag 1 a non-preset one. The second "Live TV" entry is a
        // duplicate.
        reply.write(app(0, "com.box.settings", "Settings"));
        reply.write(app(1, "com.tv.live", "Live TV"));
        reply.write(app(1, "com.tv.live", "Live TV"));
        reply.write(frame(1, "OK".getBytes()));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket s = server.accept()) {
                    // The request is frame(1, "getAppList"): 8 header bytes plus 10 payload bytes.
                    byte[] request = new byte[18];
                    new DataInputStream(s.getInputStream()).readFully(request);
                    received.write(request);
                    s.getOutputStream().write(reply.toByteArray());
                } catch (Exception e) {
                    // the test sees what arrived
                }
            }
        });
        t.start();

        List<AppEntry> apps = new OttBox("127.0.0.1", "box").refreshApps();
        t.join(5000);
        assertArrayEquals(frame(1, "getAppList".getBytes()), received.toByteArray());
        // The duplicate "Live TV" is listed once, so two apps remain, in the order sent.
        assertEquals(2, apps.size());
        assertEquals("com.box.settings", apps.get(0).getPackageName());
        assertEquals("Settings", apps.get(0).getDescription());
        assertTrue(apps.get(0).isPreset());
        assertEquals("Live TV", apps.get(1).getDescription());
        assertFalse(apps.get(1).isPreset());
    }

    @Test
    public void renamingSendsTheNewNameToTheBox() throws Exception {
        OttBox box = new OttBox("127.0.0.1", "box");
        byte[] payload = "setOttName:Living room".getBytes();
        // The request is 8 header bytes plus the "setOttName:" payload, and the box answers
        // command 12 with state 0.
        Thread t = answer(8 + payload.length, 12, 4, 0);
        assertTrue(box.rename("Living room"));
        t.join(5000);
        assertArrayEquals(frame(12, payload), received.toByteArray());
    }
}
