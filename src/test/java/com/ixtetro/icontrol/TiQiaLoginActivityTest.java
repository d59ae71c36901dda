/*
 * Tests the account login screen against a local HttpServer that is started once for the class and
 * stopped after it. IxtetroSdk.irdnaServerUrl is pointed at that server before any activity is
 * built. The handler records each request path in paths and answers loginv2 with a user record and
 * every other path with a bare success code. The first test checks that a missing password sends
 * nothing and then waits for a real login to finish the screen. The second calls onLogin directly
 * with a failure code, so no request is made.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: UserClient fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.callback.AuthDataCallback")
public class TiQiaLoginActivityTest {

    private static HttpServer server;
    /**
     * The server thread appends while the test thread reads, hence a CopyOnWriteArrayList.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default;
        // the chosen port is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            // Only a path ending in /loginv2 gets the user record with id 7 that the later
            // assertions expect.
            String body = path.endsWith("/loginv2")
                    ? "{\"errcode\":10000,\"data\":{\"id\":7,\"name\":\"Li Lei\",\"token\":\"t7\"}}"
                    : "{\"errcode\":10000}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the string length, so the client reads
            // the whole body; close() ends the exchange.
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

    @Test
    public void anAccountAndPasswordLogInAndOpenThePageAskedFor() throws Exception {
        // Clearing the flag first means the isLogin assertion below can only pass if this login
        // set it.
        VariableManager.getInstance().setLoginFlag(false);
        // The extra's value is the one the final assertion expects to open MyOrdersActivity.
        Intent intent = new Intent().putExtra("where_going_after_login", 2117);
        TiQiaLoginActivity login = Robolectric.buildActivity(TiQiaLoginActivity_.class, intent).setup().get();

        // no password: refused before anything is sent
        ((EditText) login.findViewById(R.id.editUserName)).setText("13800000000");
        login.findViewById(R.id.butLogin).performClick();
        assertEquals(login.getString(R.string.TiQiaLoginActivity_notice_login_password_null), ShadowToast.getTextOfLatestToast());
        // paths is shared by the class, and the other test never reaches the server, so an empty
        // list here means this click sent nothing.
        assertTrue(paths.isEmpty());

        ((EditText) login.findViewById(R.id.editPassword)).setText("secret");
        login.findViewById(R.id.butLogin).performClick();
        // The reply arrives on another thread and its callback is posted to the main looper, so
        // the loop idles that looper every 10 ms for up to 5 seconds until the screen finishes. On
        // timeout, the assertions below fail.
        long end = System.currentTimeMillis() + 5000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("/tqir/tjtt/user/loginv2", paths.get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(VariableManager.getInstance().isLogin());
        assertEquals(7, VariableManager.getInstance().getCurrentUser().getId());
        assertEquals(MyOrdersActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordKeepsTheScreenOpen() {
        TiQiaLoginActivity login = Robolectric.buildActivity(TiQiaLoginActivity_.class).setup().get();
        // Feeds the screen the failure code directly; the expected toast is the incorrect-input
        // notice, and the screen must stay open.
        login.onLogin(2002, null);
        assertEquals(login.getString(R.string.TiQiaLoginActivity_notice_login_input_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
