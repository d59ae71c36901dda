/*
 * Checks that MallClient sends an order again after renewing an expired login token. The local
 * server answers reset_login with a fresh token, the first gen_order of each order() call with
 * errcode 10703, and a repeated gen_order with an order summary. With no saved user the order
 * fails at once. With a saved user holding a stale token, the client calls reset_login, stores the
 * new token in the saved user and sends the order again.
 */
package com.ixtetro.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;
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
// A sandbox of its own: MallClient and UserClient fix their server address once, when their
// classes load, so the local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.client.MallClient")
public class MallClientTest {

    private static HttpServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            // The path was just appended, so indexOf equals the last position only on its first
            // appearance since order() cleared the list. After [gen_order], indexOf is 0 and size
            // - 1 is 0, which gives 10703. After [gen_order, reset_login, gen_order], indexOf is 0
            // and size - 1 is 2, which gives success.
            String body;
            if (path.endsWith("/reset_login")) {
                body = "{\"errcode\":10000,\"data\":{\"login_token\":\"fresh\"}}";
            } else if (paths.indexOf(path) == paths.size() - 1) {
                // the first order of a test: the login token has expired
                body = "{\"errcode\":10703}";
            } else {
                body = "{\"errcode\":10000,\"data\":{\"order_id\":88,\"money\":12.5}}";
            }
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

    private static Object[] order(MallClient client) throws InterruptedException {
        // Clearing per order makes the first gen_order of each call be refused again, which the
        // handler's first-appearance rule depends on.
        paths.clear();
        final Object[] result = new Object[2];
        // The item is stored before the code because the wait below watches only result[0].
        client.genOrder(100, 0, 12.5, 7, 3, 1, 9, "", (resultCode, item) -> {
            result[1] = item;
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
    public void anOrderRefusedForAnExpiredTokenIsSentAgainWithANewToken() throws Exception {
        MallClient client = new MallClient(RuntimeEnvironment.getApplication());

        // nobody is logged in: there is no token to reset, the order fails at once
        Object[] result = order(client);
        assertEquals(1, result[0]);
        assertEquals("[/tqir/tjtt/mall/gen_order]", paths.toString());

        User user = new User();
        user.setId(7);
        user.setLoginToken("stale");
        // Saving a user with a stale token makes the next order take the renewal path.
        UserClient.saveCurrentUser(user, RuntimeEnvironment.getApplication());
        result = order(client);

        assertEquals(0, result[0]);
        assertEquals(88, ((OrderSummary) result[1]).getOrder_id());
        assertEquals("[/tqir/tjtt/mall/gen_order, /tqir/tjtt/user/reset_login, /tqir/tjtt/mall/gen_order]",
                paths.toString());
        // The renewed token replaces the stale one in the saved user itself, not only in the
        // request that was sent again.
        assertEquals("fresh", UserClient.getCurrentUser(RuntimeEnvironment.getApplication()).getLoginToken());
    }
}
