/*
 * Checks how TaskHttpApi.completeTask turns the server's reply into a result code and a gold
 * amount for its callback. Each test puts the whole reply body in answer before the call, and the
 * local server returns that body for any path. A success with gold data gives code 0 and its gold.
 * A success without data gives 1 and 0. Each refusal errcode maps to its own code with gold 0.
 */
package com.ixtetro.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.task.data.TaskRecord;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: TaskHttpApi fixes its server address once, when its class loads, so the
// local server is set before the app starts.
@Config(instrumentedPackages = "com.ixtetro.client.TaskHttpApi")
public class TaskHttpApiTest {

    private static HttpServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * The test thread writes this field and the server's handler thread reads it, so it is
     * volatile.
     */
    private static volatile String answer;

    @BeforeClass
    public static void startServer() throws Exception {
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
     * Builds a record for user 7 and task 2, calls completeTask on a fresh TaskHttpApi, and polls
     * the main looper for up to five seconds. Both slots start at -1, a code these tests never
     * expect, so -1 left in result[0] means no answer arrived.
     */
    private static int[] complete(String serverAnswer) throws InterruptedException {
        answer = serverAnswer;
        TaskRecord record = new TaskRecord();
        record.setUser_id(7);
        record.setTask_id(2);
        final int[] result = {-1, -1};
        new TaskHttpApi(RuntimeEnvironment.getApplication()).completeTask(record, (resultCode, gold) -> {
            // Gold is stored before the code because the loop watches only result[0].
            result[1] = gold;
            result[0] = resultCode;
        });
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == -1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void aCompletedTaskReportsItsGold() throws Exception {
        int[] result = complete("{\"errcode\":10000,\"data\":{\"gold\":30}}");

        assertEquals(0, result[0]);
        assertEquals(30, result[1]);
        assertEquals("/tqir/tjtt/task/complete_task", paths.get(0));
    }

    @Test
    public void aSuccessReplyWithNoDataStillAnswersTheScreen() throws Exception {
        int[] result = complete("{\"errcode\":10000}");

        assertEquals(1, result[0]);
        assertEquals(0, result[1]);
    }

    @Test
    public void refusedTasksMapToTheScreensCodes() throws Exception {
        // Each pair is the server errcode and the code expected at the callback. The last pair
        // shows that an errcode outside the first four gives 1.
        int[][] cases = {{16002, 1001}, {16003, 1002}, {16004, 1003}, {17005, 1004}, {10001, 1}};
        for (int[] c : cases) {
            int[] result = complete("{\"errcode\":" + c[0] + "}");
            assertEquals("errcode " + c[0], c[1], result[0]);
            assertEquals(0, result[1]);
        }
    }
}
