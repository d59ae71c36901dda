/*
 * Tests the sign-up screen's account detection and a full email sign-up against a local HttpServer
 * started once for the class. The handler records every request path in paths and answers loginv2
 * with a user record, complete_task with a gold count, and anything else with a bare success code.
 * The sign-up test clicks through two steps, using await to idle the main looper until each
 * network answer has been handled. It then checks the order of requests, the result code set on
 * the screen and the user now logged in.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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
@Config(instrumentedPackages = "com.ixtetro.client.RegisterCallback")
public class TiQiaRegistActivityTest {

    private static HttpServer server;
    /**
     * Appended to by the server thread while the test thread reads it, hence the copy-on-write
     * list.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            // The user id 8 in the login answer is what the final assertion checks against the
            // current user.
            String body = path.endsWith("/loginv2")
                    ? "{\"errcode\":10000,\"data\":{\"id\":8,\"name\":\"Li Lei\",\"email\":\"li@example.com\"}}"
                    : path.endsWith("/complete_task") ? "{\"errcode\":10000,\"data\":{\"gold\":20}}"
                    : "{\"errcode\":10000}";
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
     * Polls the condition, idling the main looper every 10 ms for up to 5 seconds. It returns
     * quietly on timeout, leaving the following assertions to fail.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Eleven digits count as a phone number and ten do not; empty and null give None rather than
     * throwing.
     */
    @Test
    public void signUpTakesAnEmailOrAPhoneNumber() {
        TiQiaRegistActivity signUp = new TiQiaRegistActivity();
        assertEquals(AccountType.Email, signUp.detectAccountType("a.b@example.com"));
        assertEquals(AccountType.Phone, signUp.detectAccountType("13800138000"));
        assertEquals(AccountType.None, signUp.detectAccountType("1380013800"));
        assertEquals(AccountType.None, signUp.detectAccountType(""));
        assertEquals(AccountType.None, signUp.detectAccountType(null));
    }

    /**
     * The email-only subclass still accepts an email address but returns None for the same
     * eleven-digit number the base screen takes.
     */
    @Test
    public void emailOnlySignUpRefusesPhoneNumbers() {
        TiQiaRegistActivity signUp = new TiQiaRegistOnlyEmailActivity();
        assertEquals(AccountType.Email, signUp.detectAccountType("a.b@example.com"));
        assertEquals(AccountType.None, signUp.detectAccountType("13800138000"));
    }

    @Test
    public void anEmailSignsUpThenLogsInAndAnswersTheLoginScreen() throws Exception {
        VariableManager.getInstance().setLoginFlag(false);
        final TiQiaRegistActivity signUp = Robolectric.buildActivity(TiQiaRegistActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.editUserName)).setText("li@example.com");
        signUp.findViewById(R.id.btnFirst).performClick();
        // The second step only appears once the email_verify answer has been handled on the main
        // looper.
        await(() -> signUp.secondStepLayout.getVisibility() == View.VISIBLE);
        // Comparing the whole list proves email_verify was the one and only request sent by the
        // first step.
        assertEquals("[/tqir/tjtt/user/email_verify]", paths.toString());

        // a password of five characters is refused before anything is sent
        ((EditText) signUp.findViewById(R.id.editNickName)).setText("Li Lei");
        ((EditText) signUp.findViewById(R.id.editPassword)).setText("12345");
        signUp.findViewById(R.id.butRegist).performClick();
        assertEquals(signUp.getString(R.string.TiQiaRegistActivity_notice_register_password_length_incorrect),
                ShadowToast.getTextOfLatestToast());
        // A five-character password is refused on the screen, so register never reaches the
        // server.
        assertFalse(paths.contains("/tqir/tjtt/user/register"));

        ((EditText) signUp.findViewById(R.id.editPassword)).setText("secret1");
        signUp.findViewById(R.id.butRegist).performClick();
        await(signUp::isFinishing);

        // Index 0 is email_verify. The register answer leads on its own to loginv2, so these two
        // come next, and any complete_task request can only follow them.
        assertEquals("/tqir/tjtt/user/register", paths.get(1));
        assertEquals("/tqir/tjtt/user/loginv2", paths.get(2));
        // The test expects the screen to finish with result code 1011 and the user logged in with
        // the server's id.
        assertEquals(1011, shadowOf(signUp).getResultCode());
        assertTrue(VariableManager.getInstance().isLogin());
        assertEquals(8, VariableManager.getInstance().getCurrentUser().getId());
    }
}
