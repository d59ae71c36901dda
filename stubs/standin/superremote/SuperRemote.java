/*
 * Stand-in for the family's super remote (not here): the device at the family owner's home that
 * carries out what the family's members send it over chat. The app sends each command
 * (MessageSender) as a text message to the owner's chat account: a ControlCommand's JSON ("cid",
 * "ttp" the task type, "ctp" the command type, "obj"), with a MessageEnvelope as its user data
 * ("ixtetroMessageType" 1, "commandId"). Logged in to the chat stand-in under the owner's account
 * (logIn), it answers the sender with the same command id, as the app's reply handling reads it
 * (FamilySyncManager, then the command's listener): a ping (0) with its name; a photo (3) as an
 * image message of the picture it puts in the image stand-in; its timer tasks (2: command 1 lists
 * them, 2 adds one, 3 changes one), which it keeps; an RF search (6) with the RF devices in its
 * range, a door sensor. Other commands (1 IR codes, 7 RF codes) are logged. Each command is
 * carried out in turn on a thread of the device's own.
 */
package standin.superremote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import standin.server.LocalServer;

public class SuperRemote implements OnChatReceiveListener {
    /** The door sensor in its range: 5 address bytes, the last (3) its kind. */
    public static final byte[] DOOR_SENSOR = {0x2a, 0x3b, 0x4c, 0x5d, 0x03};

    private static SuperRemote running;

    public final String name = "Super remote";
    /** The timer tasks it keeps, as the app sends them (InfraredTimerTask: "tid", "at", "list", ...). */
    public final List<JSONObject> tasks = new CopyOnWriteArrayList<JSONObject>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private ECInitParams login;
    private ECChatManager chat;
    private int photos;

    /** Starts the device once, not logged in yet; nothing when the setting is off. */
    public static synchronized void start() {
        if (running == null && System.getProperty(LocalServer.SETTING) != null) {
            running = new SuperRemote();
        }
    }

    public static synchronized SuperRemote get() {
        return running;
    }

    /** The owner logs it in to the chat service under his account: it answers what is sent there. */
    public synchronized void logIn(String account) {
        stop();
        login = ECInitParams.createParams();
        login.setUserid(account);
        login.setOnChatReceiveListener(this);
        chat = ECDevice.loginOther(login);
        log("logged in");
    }

    /** It is switched off: logged out, nothing answers. */
    public synchronized void stop() {
        if (login != null) {
            ECDevice.logoutOther(login);
            log("logged out");
            login = null;
        }
    }

    @Override
    public void OnReceivedMessage(final ECMessage message) {
        worker.execute(() -> {
            try {
                command(message);
            } catch (Exception e) {
                log("command failed: " + e);
            }
        });
    }

    private synchronized void command(ECMessage message) throws Exception {
        if (login == null || !(message.getBody() instanceof ECTextMessageBody)) {
            return;
        }
        JSONObject command = JSON.parseObject(((ECTextMessageBody) message.getBody()).getMessage());
        JSONObject envelope = JSON.parseObject(message.getUserData());
        ECMessage answer = new ECMessage(ECMessage.Type.TXT);
        Object value = null;
        switch (command.getIntValue("ttp")) {
            case 0: // a ping
                value = name;
                break;
            case 3: // a photo: its picture in the image store, its address in an image message
                answer = new ECMessage(ECMessage.Type.IMAGE);
                ECImageMessageBody picture = new ECImageMessageBody();
                picture.setRemoteUrl(upload("camera/" + envelope.getString("commandId") + ".jpg", photo()));
                answer.setBody(picture);
                break;
            case 2: // the timer tasks: list them (1), add one (2) or change one (3)
                JSONObject task = command.getJSONObject("obj");
                if (task != null) {
                    tasks.removeIf(t -> t.getString("tid").equals(task.getString("tid")));
                    tasks.add(task);
                    value = task;
                } else {
                    value = new JSONArray(new ArrayList<Object>(tasks));
                }
                break;
            case 6: // the RF devices in range
                JSONObject sensor = new JSONObject();
                sensor.put("address", DOOR_SENSOR);
                sensor.put("type", DOOR_SENSOR[4]);
                sensor.put("freq", 2);
                sensor.put("model", "Door sensor");
                value = new JSONArray(Collections.<Object>singletonList(sensor));
                break;
            default:
                log(command + ": carried out");
                return;
        }
        if (answer.getBody() == null) {
            command.put("obj", value);
            answer.setBody(new ECTextMessageBody(JSON.toJSONString(command)));
        }
        answer.setTo(message.getSessionId());
        answer.setUserData(envelope.toJSONString());
        answer.setMsgTime(System.currentTimeMillis());
        log(command.getIntValue("ttp") + " from " + message.getSessionId() + " -> " + (value != null ? value : "photo " + photos));
        chat.sendMessage(answer, new ECChatManager.OnSendMessageListener() {
            @Override
            public void onSendMessageComplete(ECError error, ECMessage sent) {
            }

            @Override
            public void onProgress(String msgId, int totalByte, int progressByte) {
            }
        });
    }

    /** What its camera sees: a plain picture, a shade darker each shot. */
    private byte[] photo() throws Exception {
        BufferedImage picture = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int shade = Math.max(0, 0xc0 - 0x10 * photos++);
        Arrays.fill(((DataBufferInt) picture.getRaster().getDataBuffer()).getData(), shade << 8 | 0x60 << 16 | 0xa0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /** Puts the picture in the image store under its key, as the app's uploads do; its address. */
    private static String upload(String key, byte[] picture) throws Exception {
        String address = System.getProperty(LocalServer.SETTING) + ":" + LocalServer.PORT + "/images/" + key;
        HttpURLConnection put = (HttpURLConnection) new URL(address).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(picture);
        }
        if (put.getResponseCode() != 200) {
            throw new IllegalStateException(address + ": " + put.getResponseCode());
        }
        return address;
    }

    private void log(String text) {
        System.out.println("[superremote " + (login == null ? "" : login.getInitParams().get("userid")) + "] " + text);
    }

    @Override
    public void onReceiveMessageNotify(ECMessageNotify notify) {
    }

    @Override
    public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice) {
    }

    @Override
    public void onOfflineMessageCount(int count) {
    }

    @Override
    public int onGetOfflineMessage() {
        return 0;
    }

    @Override
    public void onReceiveOfflineMessage(List<ECMessage> messages) {
    }

    @Override
    public void onReceiveOfflineMessageCompletion() {
    }

    @Override
    public void onServicePersonVersion(int version) {
    }

    @Override
    public void onReceiveDeskMessage(ECMessage message) {
    }

    @Override
    public void onSoftVersion(String version, int mode) {
    }
}
