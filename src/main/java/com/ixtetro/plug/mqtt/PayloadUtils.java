/*
 * Builds the JSON command packets sent to the plug and returns them as bytes. Most builders pass a
 * stream id and a payload to buildRequest, which calls buildCommand to wrap the payload as the
 * value of one stream under a root carrying user_token and msg_id. buildStreamsPacket and
 * buildTaskStreams build their roots and stream arrays themselves. Every packet reads the stored
 * user token, and all but buildTaskStreams also take a message id from getMessageId. IR waves are
 * Base64 encoded with NO_WRAP, after being converted by IrData or having encrypt called on them,
 * depending on the builder.
 */
package com.ixtetro.plug.mqtt;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.dev.IrData;
import com.ixtetro.plug.bean.DeviceTypes;
import com.ixtetro.plug.bean.IrCode;
import com.ixtetro.plug.bean.IrDuration;
import com.ixtetro.plug.bean.IrPattern;
import com.ixtetro.plug.bean.TimedIrPattern;
import com.ixtetro.plug.bean.IrProfile;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.plug.type.PlugType;
import com.ixtetro.plug.type.TaskType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 负载/载荷
 */

public class PayloadUtils {

    /**
     * Zero means no fixed id is set, so getMessageId draws a fresh id from idGenerator on each
     * call.
     */
    private int messageId;

    /**
     * Written as user_token into the root of every packet built here.
     */
    private String userToken;

    /**
     * Seeded with the token given to the constructor; setUserToken does not create a new one.
     */
    private SequenceGenerator idGenerator;

    /**
     * Serialises timers into the array that buildTimerListPacket sends as the value of stream 210,
     * with the same per-timer layout as buildTimerPacket.
     */
    private JSONArray buildStreamArray(Context context, List<PlugTimer> timerList) {

        JSONArray array = new JSONArray();

        for (PlugTimer timer : timerList) {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", timer.getType().getValue());
            jsonObject.put("at", timer.getAt());
            /* id号*/
            jsonObject.put("id_seq", timer.getId_seq());
            // The weekday mask is sent only for timers whose type value is 2; other types carry no
            // wkm key.
            if (timer.getType().getValue() == 2) {
                /* 周*/
                jsonObject.put("wkm", timer.getWkm());
            }
            JSONObject action = new JSONObject();
            action.put("id", timer.getAction().getId());
            // For action 1202 the value must be a List of IrCode, or the cast fails with
            // ClassCastException when the loop reads it; any other action id passes its value
            // through unchanged.
            if (timer.getAction().getId() == 1202) {
                List<IrCode> irCodes = (List<IrCode>) timer.getAction().getValue();
                JSONArray array2 = new JSONArray();
                for (IrCode code : irCodes) {
                    JSONObject object2 = new JSONObject();
                   /* 加密*/
                    code.encrypt(context);
                    // The wave is read after encrypt has been called on the code, so the encrypted
                    // bytes are what get Base64 encoded.
                    object2.put("wave", Base64.encodeToString(code.getWave(), Base64.NO_WRAP));
                    if (code.getDescription() != null) {
                        object2.put("description", code.getDescription());
                    }

                    array2.add(object2);
                }

                action.put("value", array2);
            } else {
                action.put("value", timer.getAction().getValue());
            }

            jsonObject.put("action", action);
            jsonObject.put("enable", timer.getEnable());
            array.add(jsonObject);
        }
        return array;
    }


    /**
     * Compiles the pattern on every call and reports whether any character lies in U+4E00 to
     * U+9FA5; a null argument throws NullPointerException from matcher.
     */
    public static boolean containsChinese(String str) {
        Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = pat.matcher(str);
        return m.find();
    }

    /**
     * Drops every non-digit and parses the rest, so "v12a" yields 12; input with no digits, or too
     * many to fit an int, makes Integer.valueOf throw and 0 is returned.
     */
    private int parseDigits(String before) {
        int result = 0;
        try {
            String after = before.replaceAll("[^\\d]", "");
            result = Integer.valueOf(after);
        } catch (Exception e) {
        }
        return result;
    }

    public PayloadUtils(String userToken) {
        this.userToken = userToken;
        this.idGenerator = new SequenceGenerator(userToken);
    }

    /**
     * The method key is left out whenever method equals DeviceTypes.TYPE_USTICK, which is what
     * buildRequest passes, so only explicit callers such as buildPositionQuery send a method.
     */
    public byte[] buildCommand(int id, Object value, int method) {

        JSONObject root = new JSONObject();
        root.put("user_token", userToken);
        // With no fixed id set, each call here consumes a new id from the generator.
        root.put("msg_id", this.getMessageId());
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        if (method != DeviceTypes.TYPE_USTICK) {
            obj.put("method", method);
        }
        // A null value omits the key entirely, giving a stream that carries only id and, if
        // present, method.
        if (value != null) {
            obj.put("value", value);
        }
        array.add(obj);
        root.put("streams", array);
        // the payload carries the user token and may carry a wifi password, so only the stream id is logged
        Log.e("PayloadUtils", "stream id=" + id + ", method=" + method);
        return root.toJSONString().getBytes();
    }

    /**
     * Wrapped in a one-element array as the value of stream 1209; hasResp is always 1 here.
     */
    public byte[] buildSearchPacket(int searchMode, String pckt, int timeout, int sn,int total_timeout){
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("hasResp",1);
        obj.put("searchMode",searchMode);
        obj.put("pckt",pckt);
        obj.put("timeout", timeout);
        obj.put("SN", sn);
        obj.put("total_timeout",total_timeout);
        array.add(obj);

        return buildRequest(1209,array);
    }


    /**
     * Builds its own root and never adds msg_id, unlike buildCommand and buildStreamsPacket.
     */
    public byte[] buildTaskStreams(int index, String type, int page, TaskType taskType)
    {
        JSONObject root = new JSONObject();
        root.put("user_token", userToken);
        JSONArray streams = new JSONArray();

        if(taskType == TaskType.TIMER_TASK)
        {
            JSONObject obj = new JSONObject();
            // Type strings such as "v12" reduce to 12 here; a string with no digits gives 0.
            int value = parseDigits(type);

            // Index 0, or index 2 when the parsed value is at most 12, asks for the whole list
            // through 210; every other case pages through 212.
            if(index == 0 || (value <= 12 && index == 2))
            {
                obj.put("id", 210);
            }
            else
            {
                JSONObject obj2 = new JSONObject();
                // Pages hold eight entries, so page 2 requests from 16 to 24.
                obj2.put("from", page*8);
                obj2.put("to", (page+1)*8);
                obj.put("id", 212);
                obj.put("value", obj2);
            }

            obj.put("method", DeviceTypes.TYPE_PAD);
            streams.add(obj);
        }
        else if(taskType == TaskType.CONST_TEMP)
        {
            // Constant-temperature queries use stream 1200, and any other task type, including
            // null, falls to 1203 below.
            JSONObject obj = new JSONObject();
            obj.put("id", 1200);
            obj.put("method", DeviceTypes.TYPE_PAD);
            streams.add(obj);
        }
        else
        {
            JSONObject obj = new JSONObject();
            obj.put("id", 1203);
            obj.put("method", DeviceTypes.TYPE_PAD);
            streams.add(obj);
        }

        root.put("streams",streams);
        return root.toJSONString().getBytes();
    }


    /**
     * Patterns not yet marked encrypted are converted with IrData.getPlugPattern using their
     * frequency; already encrypted ones are Base64 encoded as stored.
     */
    public byte[] buildSetConfig(Context context, int position, int send_type, List<IrPattern> patterns, String desc) {
        JSONObject jsonObject = new JSONObject();
        if (patterns != null && patterns.size() > 0) {
            JSONArray objects = new JSONArray();
            for (IrPattern pattern : patterns) {

                if(!pattern.isEncrypted())
                {
                    objects.add(Base64.encodeToString(IrData.getPlugPattern(context,
                            pattern.getFreq(), pattern.getInfared()), Base64.NO_WRAP)
                    );
                }
                else
                {
                    objects.add(Base64.encodeToString(pattern.getInfared(), Base64.NO_WRAP));
                }

            }
            jsonObject.put("wave", objects);
        }
        jsonObject.put("position", position);
        jsonObject.put("send_type", send_type);
        jsonObject.put("desc", desc);

        // A negative position throws away the object built above, so stream 1206 goes out with no
        // value at all.
        if (position < 0) {
            jsonObject = null;
        }

        return buildRequest(1206, jsonObject);
    }

    /**
     * Calling device.length throws NullPointerException when device is null; the byte array itself
     * is handed to fastjson to serialise.
     */
    public byte[] buildRemoveDevice(Context context, final int index_id, byte[] device, final int freq)
    {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("type",index_id);
        object.put("device",device);
        object.put("freq",freq);
        object.put("dev_len",device.length);
        array.add(object);
        return buildRequest(1211,array);
    }


    public byte[] buildDeviceCodePacket(Context context, final int prbm, final byte[] device, final int freq, final byte[] code)
    {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("type",prbm);
        object.put("freq",freq);
        object.put("dev_len",device.length);
        object.put("device",device);
        // A null code is sent with code_len 0, while the code key still receives null.
        object.put("code_len",code == null?0:code.length);
        object.put("code",code);
        array.add(object);
        return buildRequest(1210,array);
    }

    /**
     * Index 0 means a timer query always takes the 210 branch of buildTaskStreams.
     */
    public byte[] buildTaskQuery(TaskType taskType)
    {
        return buildTaskStreams(0,"0",0,taskType);
    }


    /**
     * The DeviceType supplies the stream id and the PlugCode id becomes its value.
     */
    public byte[] buildDeviceTypeCommand(DeviceType type, PlugCode plugCode) {
        return this.buildRequest(type.getId(), plugCode.getId());
    }


    public byte[] buildIrProfile(IrProfile irProfile) {
        JSONObject root = new JSONObject();
        root.put("enable", irProfile.getEnable());

        JSONArray array = new JSONArray();
        // With no durations the data array is still sent, empty.
        if (irProfile.getInfaredDurations() != null) {
            for (IrDuration infaredDuration : irProfile.getInfaredDurations()) {
                JSONObject object = new JSONObject();
                object.put("duration", infaredDuration.getDuration());
                JSONObject value = new JSONObject();
                value.put("wave", Base64.encodeToString(infaredDuration.getInfared(), Base64.NO_WRAP));
                // The description bytes are Base64 encoded like the wave.
                value.put("description", Base64.encodeToString(infaredDuration.getDesc(), Base64.NO_WRAP));
                object.put("infrareds", value);
                array.add(object);
            }
        }
        root.put("data", array);
        return this.buildRequest(1200, root);
    }


    /**
     * Builds one timer as the value of stream 212, repeating the layout of buildStreamArray; a
     * change to one should be made to the other.
     */
    public byte[] buildTimerPacket(PlugTimer plugTimer, Context context) {
        JSONObject object = new JSONObject();
        object.put("type", plugTimer.getType().getValue());
        object.put("at", plugTimer.getAt());
        /* id号*/
        object.put("id_seq", plugTimer.getId_seq());

        if (plugTimer.getType().getValue() == 2) {
            /* 周*/
            object.put("wkm", plugTimer.getWkm());
        }
        JSONObject action = new JSONObject();
        action.put("id", plugTimer.getAction().getId());
        if (plugTimer.getAction().getId() == 1202) {
            List<IrCode> irCodes = (List<IrCode>) plugTimer.getAction().getValue();
            JSONArray array2 = new JSONArray();
            for (IrCode code : irCodes) {
                JSONObject object2 = new JSONObject();

                // Called on each code before its wave is read, so the packet carries the bytes
                // present after encryption.
                code.encrypt(context);

                object2.put("wave", Base64.encodeToString(code.getWave(), Base64.NO_WRAP));
                if (code.getDescription() != null) {
                    object2.put("description", code.getDescription());
                }

                array2.add(object2);
            }
            action.put("value", array2);
        } else {
            action.put("value", plugTimer.getAction().getValue());
        }


        object.put("action", action);
        object.put("enable", plugTimer.getEnable());
        return buildRequest(212, object);
    }


    /**
     * The token passed in is sent inside the group object, while the root still uses the stored
     * userToken.
     */
    public byte[] buildGroupPacket(String userToken, PlugType plugType) {
        JSONObject object = new JSONObject();
        object.put("user_token", userToken);
        object.put("group", plugType.getType());

        return this.buildRequest(1102, object);
    }


    /**
     * Each TimedIrPattern is encrypted in place before its wave is read. A null wave is only logged,
     * so that entry goes out without a "wave" key. The root object is wrapped in a one-element
     * array.
     */
    public byte[] buildTimersPacket(List<TimedIrPattern> irPatterns, int enable, Context context) {
        JSONObject root = new JSONObject();
        root.put("enable", enable);

        JSONArray array = new JSONArray();
        for (TimedIrPattern irPattern : irPatterns) {
            irPattern.encrypt(context);
            JSONObject object = new JSONObject();
            object.put("timestamp", irPattern.getTimestamp());
            JSONObject value = new JSONObject();
            if (irPattern.getWave() != null) {
                value.put("wave", Base64.encodeToString(irPattern.getWave(), Base64.NO_WRAP));
            } else {
                Log.e("PayloadUtils", "IrData transfer to plug pattern failed! sleepBeans is null!");
            }
            value.put("description", Base64.encodeToString(irPattern.getDesc(), Base64.NO_WRAP));
            object.put("infrared", value);
            array.add(object);
        }
        root.put("timers", array);

        JSONArray array2 = new JSONArray();
        array2.add(root);
        // The one-element array holding the root is the value of stream 1203.
        return buildRequest(1203, array2);
    }


    public byte[] buildStatusQuery() {
        return this.buildRequest(200, null);
    }

    public byte[] buildSyncPacket() {
        return this.buildRequest(1204, null);
    }

    /**
     * 设备列表查询
     */

    public byte[] buildDeviceListQuery() {

        // Three streams share one root and one msg_id, and each carries an explicit TYPE_PAD
        // method.
        List<PlugResponse> respList = new ArrayList<>();
        PlugResponse st = new PlugResponse();
        st.setId(DeviceType.STRONGCURRENT.getId());
        st.setMethod(DeviceTypes.TYPE_PAD);

        PlugResponse us = new PlugResponse();
        us.setId(DeviceType.USB.getId());
        us.setMethod(DeviceTypes.TYPE_PAD);


        PlugResponse we = new PlugResponse();
        we.setId(DeviceType.WIFI_RELAY.getId());
        we.setMethod(DeviceTypes.TYPE_PAD);


        respList.add(st);
        respList.add(us);
        respList.add(we);
        return buildStreamsPacket(respList);
    }


    /**
     * Stream 202 always carries url; ver is added only when it is neither null nor "".
     */
    public byte[] buildUpgradePacket(String url, String ver) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        if (ver != null && !ver.equals("")) {
            jsonObject.put("ver", ver);
        }
        return this.buildRequest(202, jsonObject);
    }

    /**
     * Unlike buildCommand, method is written for every entry, even if it equals TYPE_USTICK.
     */
    public byte[] buildStreamsPacket(List<PlugResponse> plugResponses) {
        JSONObject root = new JSONObject();
        root.put("user_token", userToken);
        root.put("msg_id", this.getMessageId());

        JSONArray array = new JSONArray();
        for (PlugResponse response : plugResponses) {
            JSONObject object = new JSONObject();
            object.put("id", response.getId());
            if (response.getValue() != null) {
                object.put("value", response.getValue());
            }
            object.put("method", response.getMethod());
            array.add(object);
        }

        root.put("streams", array);

        return root.toJSONString().getBytes();
    }


    public byte[] buildIdSeqPacket(int id, Context context) {
        JSONObject idSeqObject = new JSONObject();
        idSeqObject.put("id_seq", id);
        return this.buildRequest(213, idSeqObject);
    }

    /**
     * Passing TYPE_USTICK makes buildCommand drop the method key.
     */
    public byte[] buildRequest(int id, Object value) {
        return buildCommand(id, value, DeviceTypes.TYPE_USTICK);
    }

    public byte[] buildInfoQuery(Context context) {
        return this.buildRequest(1214, null);
    }

    public byte[] buildTimerListPacket(Context context, List<PlugTimer> timers) {
        return this.buildRequest(210, buildStreamArray(context, timers));
    }

    /**
     * Once setMessageId stores a nonzero value, every later packet reuses it; setting 0 returns to
     * generated ids.
     */
    public int getMessageId() {
        if (messageId == 0) {
            return idGenerator.next();
        }
        return messageId;
    }

    /**
     * Returns null for a null or empty list, so callers must check before sending.
     */
    public byte[] buildWaveListPacket(Context context, List<IrPattern> irPatterns) {
        if (irPatterns == null || irPatterns.size() == 0) {
            return null;
        }

        JSONArray array = new JSONArray();
        for (IrPattern pattern : irPatterns) {
            JSONObject object = new JSONObject();
            // Every pattern is converted with getPlugPattern; unlike buildSetConfig, no encrypted
            // flag is checked.
            object.put("wave", Base64.encodeToString(IrData.getPlugPattern(context,
                    pattern.getFreq(), pattern.getInfared()), Base64.NO_WRAP)
            );
            if (pattern.getDesc() != null) {
                object.put("description", Base64.encodeToString(pattern.getDesc(), Base64.NO_WRAP));
            }
            array.add(object);
        }

        return buildRequest(1202, array);
    }

    /**
     * Later packets carry the new token, but idGenerator keeps the one given to the constructor.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public byte[] buildSetMainAccount(final String val) {
        return this.buildRequest(1100, val);
    }

    public byte[] buildDelMainAccount(final String val) {
        return this.buildRequest(1101, val);
    }

    public byte[] buildSetDeviceName(final String val) {
        return this.buildRequest(201, val);
    }

    public byte[] buildDelAccount(final String val) {
        return this.buildRequest(1103, val);
    }

    public byte[] buildDelTempAccount(final String val) {
        return this.buildRequest(1104, val);
    }

    public byte[] buildSetSuperheatTemp(final int temperature) {
        return this.buildRequest(1205, temperature);
    }

    /**
     * Stream 1500 with the page number wrapped in an object.
     */
    public byte[] buildPageQuery(final int page) {
        JSONObject object = new JSONObject();
        object.put("page", page);
        return this.buildRequest(1500, object);
    }

    /**
     * Shares stream 1206 with buildSetConfig but sends the TYPE_PAD method, and a negative
     * position sends no value.
     */
    public byte[] buildPositionQuery(final int position) {
        JSONObject jsonObject = null;
        if (position >= 0) {
            jsonObject = new JSONObject();
            jsonObject.put("position", position);
        }
        return this.buildCommand(1206, jsonObject, DeviceTypes.TYPE_PAD);
    }

    public byte[] buildWifiConnect(String ssid, String bssid, String pass) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mode", "Station");
        JSONObject stObj = new JSONObject();
        JSONObject conn_obj = new JSONObject();
        conn_obj.put("ssid", ssid);
        // The bssid is sent only when the SSID contains a character in the range that
        // containsChinese checks.
        if (containsChinese(ssid))//ssid含有中文
        {
            conn_obj.put("bssid", bssid);
        }
        conn_obj.put("password", pass);
        stObj.put("Connect_Station", conn_obj);
        jsonObject.put("station", stObj);
        return this.buildRequest(402, jsonObject);
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    /**
     * A hasResponse of 1 is sent as hasResp 2000; any other input becomes 0.
     */
    public byte[] buildSendRfPacket(int hasResponse, String pckt) {
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("hasResp", hasResponse == 1 ? 2000 : 0);
        obj.put("pckt", pckt);
        array.add(obj);

        return buildRequest(1208, array);
    }


}
