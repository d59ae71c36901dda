/*
 * Checks the detail screen of an unpaid order against a small HTTP server on a free loopback port.
 * The server records each request path and answers every request with errcode 10000. It starts
 * once for the class, and its address is put into IxtetroSdk.irdnaServerUrl before any screen is
 * built. The test logs a user in, opens the screen with order JSON, checks that paying passes the
 * same order on, then cancels and polls until the status text changes.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.mall.model.OrderSnapshot;
import com.ixtetro.remote.entity.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: MallClient fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.client.CancelOrderCallback")
public class GeneratedOrderInfoActivityTest {

    /**
     * One server serves every test in the class and is stopped only after the last one.
     */
    private static HttpServer server;
    /**
     * The server's threads add to this list while the test thread reads it, hence a copy-on-write
     * list.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 makes the system pick a free port, read back below; a backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // Every path gets the same reply, so the recorded paths are the only record of which
            // calls were made.
            byte[] bytes = "{\"errcode\":10000}".getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the reply is fixed-length and ends when the
            // exchange closes.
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
    public void anUnpaidOrderCanGoToPaymentOrBeCancelled() throws Exception {
        User user = new User();
        user.setId(7);
        // The login flag and the saved user together make the screen see user 7 as logged in.
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        // From this JSON the screen must show the paying status and the pay button, as asserted
        // below for pay_status 0.
        Intent intent = new Intent().putExtra("order_info", "{\"order_id\":31,\"pay_status\":0,\"money\":12.5,"
                + "\"time\":1700000000000,\"goods\":[],\"express\":{\"name\":\"Li Lei\",\"city\":\"Hangzhou\"}}");
        GeneratedOrderInfoActivity info = Robolectric.buildActivity(GeneratedOrderInfoActivity.class, intent).setup().get();
        assertEquals(info.getString(R.string.order_status_pay_ing), info.txtviewOrderStatus.getText().toString());
        assertEquals(View.VISIBLE, info.btnGoPay.getVisibility());

        info.onClick(info.btnGoPay);
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(PayInfoActivity.class.getName(), pay.getComponent().getClassName());
        // The order is passed on as JSON text; parsing it back shows order 31 survived the trip.
        assertEquals(31, JSON.parseObject(pay.getStringExtra("order_info"), OrderSnapshot.class).getOrder_id());

        // Cancelling sends a request, and its result reaches the screen through the main looper,
        // so it has to be pumped.
        info.onClick(info.findViewById(R.id.btn_order_status_cancel));
        String canceled = info.getString(R.string.order_status_canceled);
        long end = System.currentTimeMillis() + 5000;
        // The loop runs for at most 5 s; idle runs queued tasks without moving the clock on.
        while (!canceled.equals(info.txtviewOrderStatus.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one request is expected, the cancel call; any other or repeated request changes
        // the list and fails this.
        assertEquals("[/tqir/tjtt/mall/cancel_order]", paths.toString());
        assertEquals(canceled, info.txtviewOrderStatus.getText().toString());
        // Once cancelled, the pay button is gone and the right-hand title button shows instead.
        assertEquals(View.GONE, info.btnGoPay.getVisibility());
        assertEquals(View.VISIBLE, info.rlayoutRightBtn.getVisibility());
    }
}
