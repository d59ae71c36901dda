/*
 * Tests the nickname editor against a local HTTP server that is started once per class. The server
 * records every request path in paths and always answers errcode 10000. IxtetroSdk.irdnaServerUrl
 * is pointed at the server before any activity is built. A stored logged-in user seeds the
 * editor's text field. The confirm handler then refuses bad text with a toast, finishes without a
 * request when the name is unchanged, or sends the new name and, on the server's answer, stores it
 * and returns RESULT_OK.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.client.UserClient;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.remote.entity.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: UserClient fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.callback.NameResetCallback")
public class UserNickNameActivityTest {

    private static HttpServer server;
    /**
     * Filled from the server's handler thread and read from the test thread, which is why a
     * copy-on-write list is used; it is static and shared by both tests.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the server
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // Every path gets the same body; the test expects errcode 10000 to be treated as
            // success.
            byte[] bytes = "{\"errcode\":10000}".getBytes(StandardCharsets.UTF_8);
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
    public void aNewNameIsRefusedWithBadCharactersAndElseSentAndStored() throws Exception {
        User user = new User();
        user.setId(7);
        user.setName("Li Lei");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        UserNickNameActivity editor = Robolectric.buildActivity(UserNickNameActivity.class).setup().get();
        assertEquals("Li Lei", editor.editName.getText());

        // An '@' in the name is refused locally with the nickname-incorrect toast, and no request
        // reaches the server.
        editor.editName.setText("Li@Lei");
        editor.onViewClicked(editor.findViewById(R.id.btn_confirm));
        assertEquals(editor.getString(R.string.TiQiaRegistActivity_notice_register_nickname_incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(paths.isEmpty());

        editor.editName.setText("Han Meimei");
        editor.onViewClicked(editor.findViewById(R.id.btn_confirm));
        // The reply comes back on another thread, so the loop keeps draining the main looper for
        // up to five seconds until the editor finishes.
        long end = System.currentTimeMillis() + 5000;
        while (!editor.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Exactly one request, to the reset-name path; the refused name before it added none.
        assertEquals("[/tqir/tjtt/user/reset_name]", paths.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The new name is read back through UserClient.getCurrentUser with the application
        // context.
        assertEquals("Han Meimei", UserClient.getCurrentUser(RuntimeEnvironment.getApplication()).getName());
    }

    @Test
    public void anUnchangedNameClosesTheScreenWithoutSending() {
        User user = new User();
        user.setId(7);
        user.setName("Li Lei");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        // Cleared here because the other test in this class may already have left its request path
        // in the shared list.
        paths.clear();
        UserNickNameActivity editor = Robolectric.buildActivity(UserNickNameActivity.class).setup().get();
        editor.onViewClicked(editor.findViewById(R.id.btn_confirm));
        assertTrue(editor.isFinishing());
        assertTrue(paths.isEmpty());
        // Closing with an unchanged name must not report RESULT_OK to the caller.
        assertFalse(Activity.RESULT_OK == shadowOf(editor).getResultCode());
    }
}
