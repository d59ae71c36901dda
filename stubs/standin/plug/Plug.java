/*
 * Stand-in for a smart plug (not here): a device on the MQTT broker stand-in. It answers the
 * requests the app publishes on v1/feeds/TOKEN/request on v1/feeds/TOKEN/response, one stream
 * each ({"id", "errorcode", "value"}, as PlugResponse reads them), keeping its own state: its
 * switches (1301 USB, 1302 power, 1303 relay), name (201), timers (210/212/213), sleep (1203),
 * constant temperature (1200), superheat protection (1205) and the accounts it is shared with
 * (1100-1104). Each switch change is reported on v1/feeds/TOKEN/streams/ID, as the plug's
 * heartbeat. The scene server's commands (marked "cloud") are carried out without an answer,
 * which the app's requests would take.
 */
package standin.plug;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Plug {
    /** The plug that Standins.start() runs. */
    public static final String TOKEN = "standin-plug-0001";
    public static final String MAC = "02:00:00:00:00:01";

    private static Plug running;

    public final String token;
    public final String mac;
    public String name;
    /** Its firmware's name, of the form the app reads its number from (the "V" field, the third). */
    protected String version = "IXTETRO_WM_V1";
    /** Stream id to the value last set: switches, timers, sleep, constant temperature, superheat. */
    public final Map<Integer, Object> state = new HashMap<Integer, Object>();
    public final List<String> accounts = new ArrayList<String>();
    protected MqttClient client;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public Plug(String token, String mac, String name) {
        this.token = token;
        this.mac = mac;
        this.name = name;
        state.put(1301, 0);
        state.put(1302, 0);
        state.put(1303, 0);
        state.put(210, new JSONArray());
    }

    /** Starts the plug once; nothing when the setting is off. */
    public static synchronized void start() {
        if (running == null && System.getProperty("icontrol.server") != null) {
            running = new Plug(TOKEN, MAC, "Plug");
            running.connect();
        }
    }

    public static synchronized Plug get() {
        return running;
    }

    /** Connects to the broker and answers the requests on the plug's request topic. */
    public void connect() {
        try {
            client = new MqttClient(standin.broker.Broker.address(), "device-" + token, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            client.connect(options);
            // answered in turn on a thread of the device's own: Paho can't publish from its callback
            client.subscribe("v1/feeds/" + token + "/request", 1, (topic, message) -> worker.execute(() -> {
                try {
                    request(new String(message.getPayload(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    log("request failed: " + e);
                }
            }));
            log("on " + standin.broker.Broker.address());
        } catch (Exception e) {
            throw new IllegalStateException("plug " + token, e);
        }
    }

    /** Answers one request: each of its streams, in one response. */
    private void request(String text) throws Exception {
        JSONObject request = JSON.parseObject(text);
        JSONArray answers = new JSONArray();
        for (Object stream : request.getJSONArray("streams")) {
            JSONObject one = (JSONObject) stream;
            JSONObject answer = new JSONObject();
            answer.put("id", one.getIntValue("id"));
            answer.put("errorcode", 0);
            answers.addAll(answer(one.getIntValue("id"), one.get("value"), answer));
        }
        JSONObject response = new JSONObject();
        response.put("msg_id", request.get("msg_id"));
        response.put("streams", answers);
        log(text + " -> " + response);
        // the scene server's commands (marked "cloud") want no answer
        if (!request.getBooleanValue("cloud")) {
            publish("v1/feeds/" + token + "/response", response);
        }
    }

    /** The answer streams to one request stream; answer holds its id and errorcode 0. */
    protected synchronized List<JSONObject> answer(int id, Object value, JSONObject answer) throws Exception {
        List<JSONObject> answers = new ArrayList<JSONObject>();
        answers.add(answer);
        switch (id) {
            case 200: // the switches' state
                answers.clear();
                for (int port = 1301; port <= 1303; port++) {
                    JSONObject sw = new JSONObject();
                    sw.put("id", port);
                    sw.put("errorcode", 0);
                    sw.put("value", state.get(port));
                    answers.add(sw);
                }
                break;
            case 1301:
            case 1302:
            case 1303:
                state.put(id, value);
                JSONObject event = new JSONObject();
                event.put("id", id);
                event.put("value", value);
                event.put("at", System.currentTimeMillis() / 1000);
                JSONObject beat = new JSONObject();
                beat.put("streams", new JSONArray(java.util.Collections.<Object>singletonList(event)));
                publish("v1/feeds/" + token + "/streams/" + id, beat);
                break;
            case 201:
                name = String.valueOf(value);
                break;
            case 1214: {
                JSONObject info = new JSONObject();
                info.put("name", name);
                info.put("mac", mac);
                info.put("version", version);
                info.put("sub_type", 0);
                answer.put("value", info);
                break;
            }
            case 210: // the timer list: set it, or read it
            case 212: // one timer, or a page of them
                JSONArray timers = (JSONArray) state.get(210);
                if (value instanceof JSONArray) {
                    state.put(210, value);
                } else if (value instanceof JSONObject && ((JSONObject) value).containsKey("action")) {
                    JSONObject timer = (JSONObject) value;
                    if (timer.getIntValue("id_seq") == 0) {
                        timer.put("id_seq", nextSeq(timers));
                    }
                    timers.removeIf(t -> ((JSONObject) t).getIntValue("id_seq") == timer.getIntValue("id_seq"));
                    timers.add(timer);
                    answer.put("value", new JSONObject(java.util.Collections.<String, Object>singletonMap("id_seq", timer.get("id_seq"))));
                } else {
                    int from = value == null ? 0 : ((JSONObject) value).getIntValue("from");
                    int to = value == null ? timers.size() : Math.min(timers.size(), ((JSONObject) value).getIntValue("to"));
                    JSONObject page = new JSONObject();
                    page.put("streams", from < to ? new JSONArray(timers.subList(from, to)) : new JSONArray());
                    answer.put("value", page);
                }
                break;
            case 213: // a free timer id
                answer.put("value", new JSONObject(java.util.Collections.<String, Object>singletonMap("id_seq", nextSeq((JSONArray) state.get(210)))));
                break;
            case 1200: // constant temperature
            case 1205: // superheat protection, in tenths of a degree
            case 1203: // sleep
                if (value != null) {
                    state.put(id, value);
                } else {
                    answer.put("value", state.get(id));
                }
                break;
            case 1100: // main account
            case 1102: // shared with
                String account = value instanceof JSONObject ? ((JSONObject) value).getString("user_token") : String.valueOf(value);
                if (!accounts.contains(account)) {
                    accounts.add(account);
                }
                break;
            case 1101:
            case 1103:
            case 1104:
                accounts.remove(String.valueOf(value));
                break;
            default:
                answer.put("errorcode", 1);
        }
        return answers;
    }

    private static int nextSeq(JSONArray timers) {
        int seq = 1;
        for (Object t : timers) {
            seq = Math.max(seq, ((JSONObject) t).getIntValue("id_seq") + 1);
        }
        return seq;
    }

    protected void publish(String topic, Object json) throws Exception {
        client.publish(topic, JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8), 0, false);
    }

    protected void log(String text) {
        System.out.println("[" + getClass().getSimpleName().toLowerCase() + " " + token + "] " + text);
    }
}
