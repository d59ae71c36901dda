/*
 * Stand-in for the IR/RF hub (not here): a plug stand-in of device type 2 that also catches the
 * RF devices in its range of the kind asked for (1209: a door sensor and a scale, answered as the
 * packets RfLightCommand reads), pairs the RF devices the app gives it (1210: the sensors it
 * caught, switches) and keeps what it last sent each (1211), sends the IR codes it is given (1202:
 * each logged and kept in sent), learns the IR codes given to it (1204 answers the code last given
 * with learn(), else waits for one), and reports its door sensor's openings and closings and its
 * scale's weighings on ustick/version1/TOKEN/streams/1400/ID, where UbangSecurityService listens
 * (and the server stand-in, for the weights).
 */
package standin.hub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.plug.Plug;

public class Hub extends Plug {
    public static final String TOKEN = "standin-hub-0001";
    public static final String MAC = "02:00:00:00:00:02";
    /** The door sensor in range: 5 address bytes, the last (3) its kind, as RfLightCommand reads it. */
    public static final byte[] DOOR_SENSOR = {0x1a, 0x2b, 0x3c, 0x4d, 0x03};
    /** The body scale in range (kind 9). */
    public static final byte[] SCALE = {0x1a, 0x2b, 0x3c, 0x6f, 0x09};
    /** The RF devices paired with it (1210) and the commands last sent them (1211). */
    public final List<JSONObject> paired = new ArrayList<JSONObject>();
    /** The IR codes it sent (1202), as "FREQ Hz [durations]". */
    public final List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<String>();

    private static Hub running;

    private final BlockingQueue<String> codes = new LinkedBlockingQueue<String>();
    private int alarms;

    public Hub() {
        super(TOKEN, MAC, "Hub");
        version = "IXTETRO_WM_V1_TJUB"; // a hub's firmware ends in "_TJUB"
    }

    /** Starts the hub once; nothing when the setting is off. */
    public static synchronized void start() {
        if (running == null && System.getProperty("icontrol.server") != null) {
            running = new Hub();
            running.connect();
        }
    }

    public static synchronized Hub get() {
        return running;
    }

    /** An IR code pointed at the hub (its wave as the plug sends it); the next 1204 reads it. */
    public void learn(byte[] wave) {
        codes.add(Base64.getEncoder().encodeToString(wave));
    }

    /** The door sensor opens (or closes): the hub reports it on its 1400 stream. */
    public void door(boolean open) throws Exception {
        // the sensor's report: its kind, battery low (1) or not, 5 opened or 4 closed
        report(DOOR_SENSOR, new byte[]{DOOR_SENSOR[4], 0, (byte) (open ? 5 : 4)});
        log("door " + (open ? "opened" : "closed"));
    }

    /** Someone steps on the scale: the hub reports the weight (in tenths of a kilogram). */
    public void weigh(double kilograms) throws Exception {
        int tenths = (int) Math.round(kilograms * 10);
        report(SCALE, new byte[]{SCALE[4], (byte) (tenths >> 8), (byte) tenths});
        log("weighed " + kilograms + " kg");
    }

    private void report(byte[] device, byte[] content) throws Exception {
        JSONObject alarm = new JSONObject();
        alarm.put("id", token + "-" + (++alarms));
        alarm.put("device", token);
        alarm.put("rf_device", device);
        alarm.put("device_type", device[4]);
        alarm.put("type", device[4]);
        alarm.put("alarm_type", 1);
        alarm.put("content", Base64.getEncoder().encodeToString(content));
        JSONObject stream = new JSONObject();
        stream.put("id", 1400);
        stream.put("value", new JSONArray(Collections.<Object>singletonList(alarm)));
        JSONObject report = new JSONObject();
        report.put("streams", new JSONArray(Collections.<Object>singletonList(stream)));
        publish("ustick/version1/" + token + "/streams/1400/" + alarms, report);
    }

    @Override
    protected List<JSONObject> answer(int id, Object value, JSONObject answer) throws Exception {
        if (id == 1209) { // catch the RF devices in range of the kind asked for (the frame's 7th byte)
            int kind = Integer.parseInt(((JSONArray) value).getJSONObject(0).getString("pckt").substring(12, 14), 16);
            JSONArray caught = new JSONArray();
            for (byte[] device : new byte[][]{DOOR_SENSOR, SCALE}) {
                StringBuilder pckt = new StringBuilder("0000");
                for (byte b : device) {
                    pckt.append(String.format("%02X", b));
                }
                JSONObject one = new JSONObject();
                one.put("pckt", pckt.append("00").toString());
                one.put("freq", 0);
                if (device[4] == kind) {
                    caught.add(one);
                }
            }
            answer.put("value", caught);
            return new ArrayList<JSONObject>(Collections.singletonList(answer));
        }
        if (id == 1210 || id == 1211) { // pair an RF device, or send it a command
            JSONObject device = ((JSONArray) value).getJSONObject(0);
            synchronized (paired) {
                paired.removeIf(s -> s.getString("device").equals(device.getString("device")));
                paired.add(device);
            }
            return new ArrayList<JSONObject>(Collections.singletonList(answer));
        }
        if (id == 1202) { // send IR codes: each wave is its frequency, then 16-bit durations
            for (Object one : (JSONArray) value) {
                ByteBuffer wave = ByteBuffer.wrap(Base64.getDecoder().decode(((JSONObject) one).getString("wave")));
                int freq = wave.getInt();
                List<Integer> pattern = new ArrayList<Integer>();
                while (wave.remaining() >= 2) {
                    pattern.add(wave.getShort() & 0xffff);
                }
                sent.add(freq + " Hz " + pattern);
                log("sent " + freq + " Hz " + pattern);
            }
            return new ArrayList<JSONObject>(Collections.singletonList(answer));
        }
        if (id == 1204) { // learn an IR code: the one given, within the app's wait
            String wave = codes.poll(50, TimeUnit.SECONDS);
            if (wave == null) {
                answer.put("errorcode", 3);
            } else {
                answer.put("value", new JSONObject(Collections.<String, Object>singletonMap("wave", wave)));
            }
            return new ArrayList<JSONObject>(Collections.singletonList(answer));
        }
        return super.answer(id, value, answer);
    }
}
