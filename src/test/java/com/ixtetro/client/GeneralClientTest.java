package com.ixtetro.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.model.Province;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: GeneralClient fixes its server address once, when its class loads.
@Config(instrumentedPackages = "com.ixtetro.client")
public class GeneralClientTest {

    private HttpServer server;
    private final List<String> paths = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            String body = path.endsWith("/province")
                    ? "{\"errcode\":10000,\"data\":[{\"provinceID\":3,\"pname\":\"Hubei\"}]}"
                    : "{\"errcode\":10021}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        IxtetroSdk.irdnaServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(Object[] box) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void provincesParseOnSuccessAndVersionPassesServerErrcode() throws Exception {
        GeneralClient client = new GeneralClient(RuntimeEnvironment.getApplication());
        final Object[] provinces = new Object[1];
        final Object[] code = new Object[1];
        client.getProvinces((resultCode, items) -> provinces[0] = resultCode == 0 ? items : resultCode);
        await(provinces);
        client.getNewestVersion((resultCode, info) -> code[0] = resultCode);
        await(code);

        Province province = ((List<Province>) provinces[0]).get(0);
        assertEquals(3, province.getProvinceID());
        assertEquals("Hubei", province.getPname());
        assertEquals(10021, code[0]);
        assertEquals("[/tqir/tjtt/common/province, /tqir/tjtt/common/get_newest_version]", paths.toString());
    }
}
