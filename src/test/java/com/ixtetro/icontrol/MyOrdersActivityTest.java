/*
 * Checks MyOrdersActivity against a local HTTP server that answers every path with the same two
 * orders: 31 unpaid and 32 paid. With a user logged in, the screen must request the orders, show
 * them in its list, and send a tap on the unpaid order's pay button to PayInfoActivity with that
 * order as JSON. With nobody logged in, it must make no request and show the empty page. Requested
 * paths are recorded so a test can see which endpoint was hit.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.VariableManager;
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
@Config(instrumentedPackages = "com.ixtetro.client.MyOrdersCallback")
public class MyOrdersActivityTest {

    /**
     * One server is shared by both tests; it is started once before the class and stopped once
     * after it.
     */
    private static HttpServer server;
    /**
     * This is a copy-on-write list because the server handler appends from its own thread while
     * the test thread reads.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The reply has errcode 10000 and a data array of orders; the assertions below rely on
            // pay_status 0 being the unpaid order and 1 the paid one.
            String body = "{\"errcode\":10000,\"data\":["
                    + "{\"order_id\":31,\"pay_status\":0,\"time\":1700000000000,\"goods\":[]},"
                    + "{\"order_id\":32,\"pay_status\":1,\"time\":1700000000000,\"goods\":[]}]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Set in @BeforeClass so the address is in place before the first activity of the class is
        // built.
        IxtetroSdk.irdnaServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void theUsersOrdersAreListedAndAnUnpaidOneGoesToPayment() throws Exception {
        User user = new User();
        user.setId(7);
        // Marks user 7 as logged in, which is what makes the screen fetch orders at all.
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);

        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        // The reply arrives asynchronously. The main looper is idled repeatedly, for up to five
        // seconds, until orders is filled. The extra idle afterwards runs anything posted along
        // with it.
        long end = System.currentTimeMillis() + 5000;
        while (activity.orders == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // The last recorded path shows which endpoint the list was loaded from.
        assertEquals("/tqir/tjtt/mall/myorder_v2", paths.get(paths.size() - 1));
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.listviewMyorders.getVisibility());
        assertEquals(View.GONE, activity.mLayoutNoOrder.getVisibility());

        // The list is measured and laid out at a fixed 1080 by 1920 so it creates view holders for
        // both rows; without a layout, findViewHolderForAdapterPosition would find none.
        activity.listviewMyorders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.listviewMyorders.layout(0, 0, 1080, 1920);
        OrdersAdapter$CommonViewHolder unpaid = (OrdersAdapter$CommonViewHolder)
                activity.listviewMyorders.findViewHolderForAdapterPosition(0);
        OrdersAdapter$CommonViewHolder paid = (OrdersAdapter$CommonViewHolder)
                activity.listviewMyorders.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, paid.btnPay.getVisibility());
        // Position 0 is order 31, which is unpaid, so only its pay button is visible.
        assertEquals(View.VISIBLE, unpaid.btnPay.getVisibility());

        unpaid.btnPay.performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayInfoActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the order as fastjson text under order_info.
        assertEquals(31, JSON.parseObject(pay.getStringExtra("order_info"), OrderSnapshot.class).getOrder_id());
    }

    @Test
    public void withNobodyLoggedInNoOrderIsAskedForAndTheEmptyPageShows() {
        VariableManager.getInstance().setLoginFlag(false);
        // The path list is cleared so any request this test makes would show up, since the server
        // is shared with the other test.
        paths.clear();

        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(paths.isEmpty());
        // orders stays null because nothing was fetched, and the empty-order layout takes the
        // list's place.
        assertNull(activity.orders);
        assertEquals(View.VISIBLE, activity.mLayoutNoOrder.getVisibility());
        assertEquals(View.GONE, activity.listviewMyorders.getVisibility());
    }
}
