/*
 * Runs the goods info screens against a JDK HttpServer on a free local port. The server records
 * each request path and answers with canned JSON: a payment list for paths ending in
 * get_payed_list and a single comment for every other path. GoodsInfoActivity is checked for its
 * comments fragment and its buy button. GoodsExchangeHistoryFragment, hosted in a bare
 * FragmentActivity, is checked for its exchange list. Both tests poll the main looper until the
 * fragment's data field is filled or five seconds pass.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: MallClient fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.client.CommentListCallback")
public class GoodsInfoActivityTest {

    private static HttpServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The payment list body serves the exchange-history fragment; every other path, the
            // comments request included, gets the comments body.
            byte[] bytes = (exchange.getRequestURI().getPath().endsWith("/get_payed_list")
                    ? "{\"errcode\":10000,\"data\":[{\"name\":\"Han Mei\",\"phone\":\"138******00\",\"address\":\"Capital City\",\"time\":1700000000000}]}"
                    : "{\"errcode\":10000,\"data\":{\"count\":1,\"comments\":[{\"id\":1,\"user_name\":\"Li Lei\","
                    + "\"comment\":\"Works well\",\"rank\":5,\"time\":1700000000000,\"pics\":[]}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is sent first, so the client reads a fixed-length body; close ends the
            // exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The port is known only after start, so the server URL is set here, before any test
        // builds an activity.
        IxtetroSdk.irdnaServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void theGoodsCommentsAreListedAndBuyingOpensTheOrderPage() throws Exception {
        GoodsInfoActivity goods = Robolectric.buildActivity(GoodsInfoActivity.class,
                new Intent().putExtra("orger_type", 100003)).setup().get();
        GoodsRemarkFragment remarks = null;
        // If several GoodsRemarkFragment instances are attached, the last one found is kept.
        for (Fragment fragment : goods.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsRemarkFragment) remarks = (GoodsRemarkFragment) fragment;
        }
        long end = System.currentTimeMillis() + 5000;
        // Idles the main looper on each round so that callbacks posted from the request can run,
        // and sleeps 10 ms to give the request thread time to progress.
        while (remarks.comments == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The comments request must be the first path recorded, so no other request may reach the
        // server before it.
        assertEquals("/tqir/tjtt/mall/get_comments_v2", paths.get(0));
        assertEquals("Works well", remarks.comments.get(0).getComment());
        // The count label is formatted from the count of 1 that the server returns.
        assertEquals(goods.getString(R.string.goods_comments, 1), remarks.remarkCountText.getText().toString());

        goods.onClick(goods.btnBuy);
        Intent order = shadowOf(goods).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        // When the page is opened with orger_type 100003, the order page is expected to get 3.
        assertEquals(3, order.getIntExtra("orger_type", -1));
        assertTrue(goods.isFinishing());
    }

    @Test
    public void theGoodsExchangeRecordsAreListed() throws Exception {
        GoodsExchangeHistoryFragment history = new GoodsExchangeHistoryFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        long end = System.currentTimeMillis() + 5000;
        while (history.orderList == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ListView list = history.mListviewHistory;
        // Header and footer rows are taken off the count, leaving the one record from the payment
        // list body.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first data row sits after the headers, because the list's adapter counts them in its
        // positions.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Han Mei", ((TextView) row.findViewById(R.id.txtview_name)).getText().toString());
    }
}
