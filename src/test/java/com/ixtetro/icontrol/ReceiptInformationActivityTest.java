/*
 * Runs the receipt address screen against a local HTTP server that records each request path and
 * answers every request with the same success body carrying id 55. A saved address is loaded into
 * the form, an incomplete submit is refused by a toast, and a complete one is confirmed, sent as a
 * single request, returned to the caller as JSON in the result intent and kept as the saved
 * address. The server is started once for the class and the SDK's base URL pointed at it before
 * any test runs.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.elnotra.pay.PayManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.remote.entity.User;
import com.ixtetro.task.data.ReceiptInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: TaskHttpApi fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.callback.LongCallback")
public class ReceiptInformationActivityTest {

    private static HttpServer server;
    /**
     * Appended from the server's handler thread and read by the test thread, hence a list that
     * takes concurrent adds.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the address read back after start gives that
        // port for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] bytes = "{\"errcode\":10000,\"data\":{\"id\":55}}".getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, declared before the body is
            // written; close ends the exchange so the client's read completes.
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
    public void theSavedAddressIsShownAndTheSubmittedOneGoesBackToTheCaller() throws Exception {
        User user = new User();
        user.setId(7);
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        ReceiptInfo saved = new ReceiptInfo();
        saved.setName("Li Lei");
        saved.setProvince("Zhejiang");
        saved.setCity("Hangzhou");
        // The address is saved through PayManager before the screen starts, so the screen's load
        // finds it and fills the name and the area, which is province and city joined by a space.
        PayManager.getInstance(RuntimeEnvironment.getApplication()).saveAddress(saved);

        ReceiptInformationActivity screen = Robolectric.buildActivity(ReceiptInformationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Li Lei", screen.txtviewUserName.getText().toString());
        assertEquals("Zhejiang Hangzhou", screen.txtviewArea.getText().toString());

        // no phone or street: refused
        screen.btnOk.performClick();
        assertEquals(screen.getString(R.string.ixtetro_address_null), ShadowToast.getTextOfLatestToast());

        screen.txtviewTelephone.setText("13800000000");
        screen.txtviewDetailAddress.setText("1 West Lake Road");
        screen.btnOk.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (!screen.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("[/tqir/tjtt/task/submit_address]", paths.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ReceiptInfo back = JSON.parseObject(shadowOf(screen).getResultIntent()
                .getStringExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO), ReceiptInfo.class);
        // The id comes from the server's answer, the user id from the stored current user, and the
        // street from the form.
        assertEquals(55, back.getId());
        assertEquals(7, back.getUser_id());
        assertEquals("1 West Lake Road", back.getAddress());
        // and it is the saved address now
        final ReceiptInfo[] kept = new ReceiptInfo[1];
        // kept is read right after the call, so this check relies on loadReceipt calling back
        // before it returns.
        PayManager.getInstance(RuntimeEnvironment.getApplication()).loadReceipt((code, info) -> kept[0] = info);
        assertEquals(55, kept[0].getId());
    }
}
