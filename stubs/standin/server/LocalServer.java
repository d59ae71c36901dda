/*
 * Stand-in for the app's servers, which are not here: one small HTTP server on the local
 * server's address (the system property icontrol.server, e.g. http://127.0.0.1) and port 8080,
 * where the clients' test mode points. Each area of paths is a class beside this one; it keeps
 * what it is sent in the Store and answers from it. Each request and answer is logged.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class LocalServer {
    public static final String SETTING = "icontrol.server";
    public static final int PORT = 8080;

    private static LocalServer running;

    public final Store store = new Store();
    private final Map<String, Area> areas = new LinkedHashMap<String, Area>();
    private HttpServer server;

    private LocalServer() {
        // each area: its prefix and the class that answers it
        area("/tqir/tjtt/user/", new UserArea(store));
        area("/tqir/tjtt/suremote/", new FamilyArea(store));
        area("/tqir/tjtt/task/", new TaskArea(store));
        area("/tqir/tjtt/star/", new StarArea());
        area("/tqir/tjtt/support/", new SupportArea());
        area("/tqir/tjtt/common/", new CommonArea(store));
        area("/images/", new ImageArea(store));
        area("/tqir/tjtt/epg/", new EpgArea(store));
        area("/tqir/tjtt/settings/", new SettingsArea(store));
        area("/tqir/tjtt/ir_help/", new IrHelpArea(store));
        for (String path : SyncArea.PATHS) {
            area("/tqir/tjtt/remote/" + path, new SyncArea(store));
        }
        PlugArea plugs = new PlugArea(store);
        area("/smarthome/shtj/airplug/", plugs);
        area("/smarthome/shtj/ubar/", plugs);
        area("/video/", new VideoArea());
        area("/queryapp.php", new AppStoreArea(store));
        MallArea mall = new MallArea(store);
        area("/tqir/tjtt/mall/", mall);
        area("/mall/", mall);
        area("/tqir/tjtt/task/submit_address", mall);
        area("/tqir/tjtt/task/get_address", mall);
        area("/tqir/tjtt/remote/", new RemoteArea(store));
        area("/smarthome/shtj/smartScene/", new SceneArea(store));
        area("/smarthome/shtj/balance/", new BalanceArea(store));
        area("/smarthome/shtj/bp/", new BpArea(store));
        area("/smarthome/shtj/health/", new HealthArea(store));
        area("/tqir/tjtt/smart/", new DefenceArea(store));
    }

    /** Starts the server once, on the setting's host; null when the setting is off. */
    public static synchronized LocalServer start() {
        String url = System.getProperty(SETTING);
        if (running == null && url != null) {
            try {
                LocalServer local = new LocalServer();
                local.server = HttpServer.create(new InetSocketAddress(URI.create(url).getHost(), PORT), 50);
                local.server.createContext("/", local::handle);
                local.server.setExecutor(Executors.newFixedThreadPool(4));
                local.server.start();
                running = local;
                log("listening on " + url + ":" + PORT);
            } catch (Exception e) {
                throw new IllegalStateException("local server: " + url + ":" + PORT, e);
            }
        }
        return running;
    }

    public static synchronized LocalServer get() {
        return running;
    }

    public void area(String prefix, Area area) {
        areas.put(prefix, area);
    }

    /** The answer the clients read as success: errcode 10000 and the data. */
    public static JSONObject ok(Object data) {
        JSONObject answer = error(10000);
        answer.put("data", data);
        return answer;
    }

    public static JSONObject error(int errcode) {
        JSONObject answer = new JSONObject();
        answer.put("errcode", errcode);
        return answer;
    }

    public static void log(String text) {
        System.out.println("[server] " + text);
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        byte[] reply;
        try {
            Request request = new Request(exchange);
            Object answer = null;
            String best = null;
            for (String prefix : areas.keySet()) {
                // a prefix that does not end in "/" is one whole path
                if (request.path.startsWith(prefix) && (prefix.endsWith("/") || request.path.equals(prefix)) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            if (best != null) {
                synchronized (store) {
                    answer = areas.get(best).answer(request.path.substring(best.length()), request);
                }
            }
            if (answer == null) {
                status = 404;
                reply = new byte[0];
            } else if (answer instanceof byte[]) {
                reply = (byte[]) answer;
            } else {
                reply = (answer instanceof String ? (String) answer : JSON.toJSONString(answer))
                        .getBytes(StandardCharsets.UTF_8);
            }
            log(request.path + " " + request.json() + " -> " + status + " "
                    + (answer instanceof byte[] ? reply.length + " bytes" : new String(reply, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            log(exchange.getRequestURI() + " -> 500 " + e);
            e.printStackTrace();
        }
        try {
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        } catch (Exception e) {
            log("reply failed: " + e);
        }
    }
}
