/*
 * Checks that UserDataUploader sends a remote only when it has enough of its type's main keys, and
 * returns the server's stored copy. tv() builds a type-1 remote from key types, each key with one
 * infrared code. The local server answers every path with a stored remote whose id is srv-5. A
 * remote that passes is uploaded once, and the callback gets code 0 and the parsed copy. A remote
 * that fails gets code 1, no remote and no request at all.
 */
package com.ixtetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: UserDataUploader fixes its server address once, when its class loads, so
// the local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.client.UserDataUploader")
public class UserDataUploaderTest {

    private static HttpServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] bytes = "{\"errcode\":10000,\"data\":{\"id\":\"srv-5\",\"name\":\"Living room TV\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        IxtetroSdk.irdnaServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** A TV remote whose keys of the given types each carry one code. */
    private static Remote tv(int... keyTypes) {
        List<RemoteKey> keys = new ArrayList<>();
        for (int type : keyTypes) {
            RemoteKey key = new RemoteKey();
            key.setType(type);
            // Collections.singletonList cannot be changed, so it is copied into an ArrayList to
            // give each key a list it can modify.
            key.setInfrareds(new ArrayList<>(Collections.singletonList(new Infrared())));
            keys.add(key);
        }
        Remote remote = new Remote();
        remote.setType(1);
        remote.setName("TV");
        remote.setKeys(keys);
        return remote;
    }

    private static Object[] upload(Remote remote) throws InterruptedException {
        // Clearing per upload means an empty list after a refused remote proves the key check ran
        // before any request.
        paths.clear();
        final Object[] result = new Object[2];
        // A new uploader is made for each call. The item is stored before the code because the
        // wait below watches only result[0].
        new UserDataUploader(RuntimeEnvironment.getApplication()).uploadRemote(remote, (resultCode, stored) -> {
            result[1] = stored;
            result[0] = resultCode;
        });
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void aRemoteWithItsMainKeysIsUploadedAndTheServersCopyComesBack() throws Exception {
        // power, mute, channel up and volume up: four of the TV's six main keys
        Object[] result = upload(tv(800, 804, 807, 809));

        assertEquals(0, result[0]);
        // tv() sets no id, so srv-5 can only have come from the server's reply.
        assertEquals("srv-5", ((Remote) result[1]).getId());
        assertEquals("[/tqir/tjtt/remote/upload_remote]", paths.toString());
    }

    @Test
    public void aRemoteLackingItsMainKeysIsNotSent() throws Exception {
        // power and mute: two of the TV's six main keys, under the 60% (three) it needs
        Object[] result = upload(tv(800, 804, 900, 901));

        assertEquals(1, result[0]);
        assertNull(result[1]);
        assertEquals(0, paths.size());
    }
}
