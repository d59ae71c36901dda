/*
 * Tests the password editor against a local HTTP server that logs each request path and replies
 * with whatever JSON the test last put in answer. This lets one test walk through several server
 * outcomes in order. submit fills the old, new and confirm fields and presses confirm. awaitToast
 * and the finish loop drain the main looper while the reply comes back from another thread. The
 * sequence checks a local mismatch check, a wrong old password reported by the server, and a
 * success that stores the new password and returns RESULT_OK.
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
@Config(instrumentedPackages = "com.ixtetro.client.EditPasswordCallback")
public class UserPasswordActivityTest {

    private static HttpServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the server thread reads it while the test thread changes it between
     * submissions; it must be set before any request reaches the server.
     */
    private static volatile String answer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the server
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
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
     * All three fields are set before the click, and onViewClicked is called directly with the
     * confirm view instead of performing a click.
     */
    private static void submit(UserPasswordActivity editor, String old, String fresh, String confirm) {
        editor.editOld.setText(old);
        editor.editNew.setText(fresh);
        editor.editConfirm.setText(confirm);
        editor.onViewClicked(editor.findViewById(R.id.btn_confirm));
    }

    /**
     * Returns as soon as any toast exists, or after five seconds. The caller resets ShadowToast
     * first so that an older toast does not end the wait at once.
     */
    private static void awaitToast() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aNewPasswordIsCheckedSentAndStoredAndAWrongOldOneIsSaid() throws Exception {
        User user = new User();
        user.setId(7);
        user.setPassword("oldpass");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        UserPasswordActivity editor = Robolectric.buildActivity(UserPasswordActivity.class).setup().get();

        // newpass1 against newpass2: the mismatch is caught locally with the confirm-error toast,
        // and no request is sent.
        submit(editor, "oldpass", "newpass1", "newpass2");
        assertEquals(editor.getString(R.string.password_confirm_error), ShadowToast.getTextOfLatestToast());
        assertTrue(paths.isEmpty());

        // The server is made to answer 10202, which the test expects to produce the
        // old-password-error toast.
        answer = "{\"errcode\":10202}";
        ShadowToast.reset();
        submit(editor, "wrong", "newpass1", "newpass1");
        awaitToast();
        assertEquals(editor.getString(R.string.txt_user_update_user_info_old_pw_error), ShadowToast.getTextOfLatestToast());
        // A refused change keeps the screen open for another try.
        assertFalse(editor.isFinishing());

        answer = "{\"errcode\":10000}";
        submit(editor, "oldpass", "newpass1", "newpass1");
        long end = System.currentTimeMillis() + 5000;
        while (!editor.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Two edit requests, the refused one and the accepted one; the local mismatch sent
        // nothing.
        assertEquals("[/tqir/tjtt/user/edit, /tqir/tjtt/user/edit]", paths.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The stored user now carries the new password.
        assertEquals("newpass1", UserClient.getCurrentUser(RuntimeEnvironment.getApplication()).getPassword());
    }
}
