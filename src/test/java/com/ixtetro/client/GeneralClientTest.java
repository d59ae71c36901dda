/*
 * Checks GeneralClient against a local HTTP server that records every request path and chooses its
 * reply only by how the path ends. A province request gets a one-item list with errcode 10000, a
 * USB activation gets 10000, and anything else gets 10021. Each test starts a call, polls until
 * its callback fills a one-slot box, and then compares the parsed result and the recorded paths,
 * which also shows the request order and that nothing was sent twice.
 */
package com.ixtetro.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.model.Province;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: GeneralClient fixes its server address once, when its class loads.
@Config(instrumentedPackages = "com.ixtetro.client")
public class GeneralClientTest {

    private static HttpServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            String body = path.endsWith("/province")
                    ? "{\"errcode\":10000,\"data\":[{\"provinceID\":3,\"pname\":\"Hubei\"}]}"
                    : path.endsWith("/usbActive") ? "{\"errcode\":10000}" : "{\"errcode\":10021}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // This is set before any client is built, so the clients send their requests to this
        // server.
        IxtetroSdk.irdnaServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void clear() {
        paths.clear();
    }

    /**
     * Each pass idles the main looper so callbacks posted there run, then sleeps briefly. After
     * five seconds it gives up without failing, and the null box then makes the assertions fail.
     */
    private static void await(Object[] box) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void provincesParseOnSuccessAndVersionPassesServerErrcode() throws Exception {
        GeneralClient client = new GeneralClient(RuntimeEnvironment.getApplication());
        final Object[] provinces = new Object[1];
        final Object[] code = new Object[1];
        // On success the list is stored, otherwise the code itself, so the cast below fails
        // visibly on any error.
        client.getProvinces((resultCode, items) -> provinces[0] = resultCode == 0 ? items : resultCode);
        await(provinces);
        client.getNewestVersion((resultCode, info) -> code[0] = resultCode);
        await(code);

        Province province = ((List<Province>) provinces[0]).get(0);
        assertEquals(3, province.getProvinceID());
        assertEquals("Hubei", province.getPname());
        // The version call does reach the server, and its refusal code reaches the callback
        // unchanged.
        assertEquals(10021, code[0]);
        assertEquals("[/tqir/tjtt/common/province, /tqir/tjtt/common/get_newest_version]", paths.toString());
    }

    @Test
    public void aUsbDriverIsReportedOnceTheServerAcceptsIt() throws Exception {
        GeneralClient client = new GeneralClient(RuntimeEnvironment.getApplication());
        final Object[] first = new Object[1];
        final Object[] second = new Object[1];
        client.activateUsb("cp210x", code -> first[0] = code);
        await(first);
        // The second activation of the same driver returns 0 without a request, as the single
        // usbActive path below shows.
        client.activateUsb("cp210x", code -> second[0] = code);
        await(second);

        assertEquals(0, first[0]);
        assertEquals(0, second[0]);
        assertEquals("[/tqir/tjtt/common/usbActive]", paths.toString());
    }
}
