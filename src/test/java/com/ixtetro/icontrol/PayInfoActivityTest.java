/*
 * Checks PayInfoActivity against a local HTTP server that answers every request with a signature.
 * Pressing OK on order 31 must request a sign from get_sign exactly once. With no payment app
 * present, the screen must then toast the pay-failure text and leave the order unpaid. The
 * purchase flag must stay false, and the screen must stay open without starting another one.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elnotra.util.AppPreferences;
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
// A sandbox of its own: MallClient fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.client.SignCallback")
public class PayInfoActivityTest {

    private static HttpServer server;
    /**
     * The server thread appends here while the test thread reads, hence the copy-on-write list.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The reply is errcode 10000 with a data.sign value, the shape of a successful sign
            // reply.
            byte[] bytes = "{\"errcode\":10000,\"data\":{\"sign\":\"signed\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Redirects the app's requests to this server before any activity of the class is built.
        IxtetroSdk.irdnaServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void aSignedOrderStillEndsUnpaidWithNoPaymentApp() throws Exception {
        // The order arrives as JSON text under order_info, giving only order_id, money and
        // pay_status.
        Intent intent = new Intent().putExtra("order_info", "{\"order_id\":31,\"money\":12.5,\"pay_status\":0}");
        PayInfoActivity pay = Robolectric.buildActivity(PayInfoActivity.class, intent).setup().get();
        // The order name field must show the order id, 31.
        assertEquals("31", pay.txtviewOrderName.getText().toString());

        pay.onClick(pay.btnOk);
        String fail = pay.getString(R.string.order_pay_fail);
        // The sign request and its reply are asynchronous. The main looper is idled for up to five
        // seconds until the failure toast appears.
        long end = System.currentTimeMillis() + 5000;
        while (!fail.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Exactly one request must be made, to get_sign; nothing else is asked for after the
        // signature returns.
        assertEquals("[/tqir/tjtt/mall/get_sign]", paths.toString());
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        // pay_status stays 0 and var_boolean_buyed stays unset, so a failed payment marks nothing
        // as bought.
        assertEquals(0, pay.order.getPay_status());
        assertFalse(AppPreferences.getInstance().getVarPrefs().getBoolean("var_boolean_buyed", false));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }
}
