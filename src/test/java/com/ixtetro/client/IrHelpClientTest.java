/*
 * Checks IrHelpClient against a local HTTP server that records request paths. It answers a raise
 * request with errcode 10901 and every other path with a one-item help list. The list call is
 * awaited before the raise call, so the recorded paths show both endpoints in that order.
 */
package com.ixtetro.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.irhelp.IrHelpInfo;
import com.ixtetro.irhelp.RemoteUserInfo;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: IrHelpClient fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.client.IrHelpClient")
public class IrHelpClientTest {

    private static HttpServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the path chooses the reply, and the request body is never read, so any request
        // content is accepted.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            String body = path.endsWith("/raise_irhelp") ? "{\"errcode\":10901}"
                    : "{\"errcode\":10000,\"data\":[{\"id\":12,\"appliance_type\":1,\"brand_id\":99,\"model\":\"RM-L1\","
                    + "\"reward_users\":[{\"umoney\":1.25},{\"umoney\":2.5}]}]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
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

    /**
     * Polls the main looper for up to five seconds until the callback fills the box. On timeout it
     * returns quietly, and the box stays null.
     */
    private static void await(Object[] box) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theHelpRequestsAreListedAndARefusedRequestGivesTheCallersCode() throws Exception {
        IrHelpClient client = new IrHelpClient(RuntimeEnvironment.getApplication());
        final Object[] list = new Object[1];
        final Object[] raised = new Object[1];
        // On success the items are stored, otherwise the result code, so the cast below fails on
        // any error.
        client.getOrderedIrHelpList(0, 1, (resultCode, items) -> list[0] = resultCode == 0 ? items : resultCode);
        await(list);
        // An empty RemoteUserInfo is enough because the server answers by path alone.
        client.raiseIrHelp(new RemoteUserInfo(), count -> raised[0] = count);
        await(raised);

        IrHelpInfo help = ((List<IrHelpInfo>) list[0]).get(0);
        assertEquals(12, help.getId());
        assertEquals("RM-L1", help.getModel());
        // The help's money is the sum of its reward users' umoney: 1.25 + 2.5 = 3.75. It is
        // compared within 0.001 to allow for floating-point rounding.
        assertEquals(3.75, help.getUmoney(), 0.001);
        // the server's 10901 reaches the help screen as 10101
        assertEquals(10101, raised[0]);
        assertEquals("[/tqir/tjtt/ir_help/get_ordered_irhelp_list, /tqir/tjtt/ir_help/raise_irhelp]", paths.toString());
    }
}
