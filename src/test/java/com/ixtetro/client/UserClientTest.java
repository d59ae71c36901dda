/*
 * Checks UserClient's login, logout and push-token upload against a local server. The server
 * answers the login path with whatever loginAnswer holds and every other path with errcode 10000.
 * A successful login leads to a setPushToken request. Once that upload is accepted, the tokens are
 * stored as JSON under tokens_SAVING in the preferences. The tests poll that entry, not the
 * request list, to know the upload has finished.
 */
package com.ixtetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.push.PushTokenManager;
import com.ixtetro.remote.entity.User;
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
// A sandbox of its own: UserClient fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.client.UserClient")
public class UserClientTest {

    private static HttpServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * The test thread writes this before each login and the server's handler thread reads it, so
     * it is volatile.
     */
    private static volatile String loginAnswer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            String body = path.endsWith("/loginv2") ? loginAnswer : "{\"errcode\":10000}";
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

    @Before
    public void clear() {
        paths.clear();
    }

    /**
     * Polls the main looper for up to five seconds until the callback fills box[0]. On timeout it
     * returns, and the assertions after it fail instead.
     */
    private static void await(Object[] box) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Reads the JSON stored after an accepted upload; it is null until the first one.
     */
    private static String savedTokens() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tokens_SAVING", Context.MODE_PRIVATE)
                .getString("tokens_SAVING", null);
    }

    /** Waits until the accepted upload has recorded the tokens, the one given among them. */
    private static void awaitSaved(String token) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // The preferences are read again on every pass, so a write made by the upload's callback
        // is seen as soon as the looper has run it.
        while ((savedTokens() == null || !savedTokens().contains(token)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginGivesTheUserAndUploadsThePushTokens() throws Exception {
        loginAnswer = "{\"errcode\":10000,\"data\":{\"id\":7,\"name\":\"Li Lei\",\"token\":\"t7\"}}";
        final Object[] result = new Object[2];
        new UserClient(RuntimeEnvironment.getApplication()).login("13800000000", null, "secret",
                (resultCode, user) -> {
                    result[1] = user;
                    result[0] = resultCode;
                });
        await(result);
        // Waiting until the stored JSON contains save_time ensures the setPushToken request has
        // finished before paths is compared.
        awaitSaved("save_time");

        assertEquals(0, result[0]);
        assertEquals(7, ((User) result[1]).getId());
        assertEquals("t7", ((User) result[1]).getToken());
        // the accepted upload is recorded, so the next checked upload can skip it
        assertEquals("[/tqir/tjtt/user/loginv2, /tqir/tjtt/user/setPushToken]", paths.toString());
    }

    @Test
    public void loginErrcodesMapToTheListenersCodes() throws Exception {
        UserClient client = new UserClient(RuntimeEnvironment.getApplication());
        // Each pair is the server errcode and the code the listener must get. The errcode 10999,
        // outside the others, gives 1, and no failure carries a user.
        int[][] cases = {{10101, 2001}, {10202, 2002}, {10003, 3}, {10005, 4}, {10004, 5}, {10999, 1}};
        for (int[] c : cases) {
            loginAnswer = "{\"errcode\":" + c[0] + "}";
            final Object[] result = new Object[2];
            // The same client serves every case; only loginAnswer changes between calls.
            client.login(null, "a@b.c", "wrong", (resultCode, user) -> {
                result[1] = user;
                result[0] = resultCode;
            });
            await(result);
            assertEquals("errcode " + c[0], c[1], result[0]);
            assertNull(result[1]);
        }
    }

    @Test
    public void loggingOutForgetsTheUser() {
        Context context = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(7);
        UserClient.saveCurrentUser(user, context);

        // No wait follows, so the saved user is already gone when logout returns.
        new UserClient(context).logout(user);

        assertNull(UserClient.getCurrentUser(context));
    }

    @Test
    public void aNewPushTokenIsUploadedOnceAndThenSkippedWhileUnchanged() throws Exception {
        UserClient client = new UserClient(RuntimeEnvironment.getApplication());
        // The first upload, with false, is sent and recorded. The wait ensures the record exists
        // before the checked call below compares against it.
        client.uploadPushTokens(7, false);
        awaitSaved("save_time");
        // the same tokens within seven days: nothing is sent
        client.uploadPushTokens(7, true);

        // a new token from the push service is sent, and recorded once the server accepts it
        PushTokenManager.setUmengToken("umeng-2");
        awaitSaved("umeng-2");
        assertEquals("[/tqir/tjtt/user/setPushToken, /tqir/tjtt/user/setPushToken]", paths.toString());
        // push_token in the stored JSON now holds the new token rather than the one the first
        // upload recorded.
        assertEquals("umeng-2", JSON.parseObject(savedTokens()).getString("push_token"));
    }
}
