/*
 * Runs CommentActivity against an in-process HTTP server that records each request path and always
 * answers with errcode 10000 and a gold balance. An empty comment must be refused with a toast and
 * no request. A rated, written comment must go to the comment path and finish the screen with that
 * errcode as its result code. The server starts once for the class, and its address is put into
 * IxtetroSdk before any activity is built.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
@Config(instrumentedPackages = "com.ixtetro.client.GoldBalanceCallback")
public class CommentActivityTest {

    private static HttpServer server;
    /**
     * The list is copy-on-write because the server's handler thread adds paths while the test
     * thread reads them.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] bytes = "{\"errcode\":10000,\"data\":{\"gold\":5}}".getBytes(StandardCharsets.UTF_8);
            // The content length must be the byte count of the body, sent before the body is
            // written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // This is set in @BeforeClass, so the address is in place before the app starts in each
        // test.
        IxtetroSdk.irdnaServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneIsSentAndAnswered() throws Exception {
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("order_id", 31L)).setup().get();

        comment.findViewById(R.id.btn_ok).performClick();
        assertEquals(comment.getString(R.string.ControllerActivity_notice_comment_bad), ShadowToast.getTextOfLatestToast());
        assertTrue(paths.isEmpty());

        comment.ratingBar.setRating(4);
        comment.commentEdit.setText("Works well");
        comment.findViewById(R.id.btn_ok).performClick();
        // The reply arrives asynchronously, so the loop idles the main looper until the screen
        // finishes or five seconds pass.
        long end = System.currentTimeMillis() + 5000;
        while (!comment.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Exactly one recorded path shows that the refused empty comment sent nothing and the
        // written one was sent once.
        assertEquals("[/tqir/tjtt/mall/comment]", paths.toString());
        // The result code equals the errcode of 10000 in the server's reply.
        assertEquals(10000, shadowOf(comment).getResultCode());
    }
}
