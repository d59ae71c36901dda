/*
 * Stand-in for the smart-home server's device paths (not here): /smarthome/shtj/airplug/ (plugs
 * and hubs: binding a device to a user, its name, remote, version, sharing it by code, its
 * users, the user's devices, the records of its switches, the newest firmware of a kind of device:
 * none is published here, table "firmwares" is empty) and /smarthome/shtj/ubar/ (the RF
 * devices a hub has caught), as PlugClient calls them. It keeps devices, who may use them, share
 * codes, RF devices, and the switch reports the plugs publish on the broker
 * (v1/feeds/TOKEN/streams/ID).
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.broker.Broker;

/**
 * Each request is answered from rows in the shared Store, chosen by the path, and a path it does
 * not know gives null. The device's row in plugs is looked up by device_token before the switch. A
 * user's devices are found by joining their plug_users rows to plugs, each with its rf_devices.
 * The broker listener set up in the constructor turns each entry of a published message's streams
 * array into a plug_records row. It takes the token from the topic's third segment and multiplies
 * the seconds in at by 1000, so loadSensorData compares start and end against milliseconds.
 */
public class PlugArea implements Area {
    private final Store store;

    public PlugArea(Store store) {
        this.store = store;
        Broker.listen("v1/feeds/+/streams/+", (topic, message) -> {
            for (Object stream : JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8)).getJSONArray("streams")) {
                JSONObject record = new JSONObject();
                record.put("device_token", topic.split("/")[2]);
                record.put("type", ((JSONObject) stream).getIntValue("id"));
                record.put("value", ((JSONObject) stream).getIntValue("value"));
                record.put("at", ((JSONObject) stream).getLongValue("at") * 1000);
                synchronized (store) {
                    store.table("plug_records").add(record);
                }
            }
        });
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject in = request.json();
        String device = in.getString("device_token");
        JSONObject plug = store.first("plugs", "device_token", device);
        switch (path) {
            case "auth": { // a user binds a device, as its host (group 1) or one it is shared with
                if (plug == null) {
                    plug = new JSONObject();
                    plug.put("device_token", device);
                    plug.put("host_token", in.getString("user_token"));
                    store.table("plugs").add(plug);
                }
                for (String field : new String[]{"mac", "device_type", "sub_type", "device_name", "version", "wifi_name"}) {
                    if (in.get(field) != null && (!plug.containsKey(field) || in.getIntValue("group") == 1)) {
                        plug.put(field, in.get(field));
                    }
                }
                if (in.getIntValue("group") == 1) {
                    plug.put("host_token", in.getString("user_token"));
                }
                store.table("plug_users").removeIf(u -> device.equals(u.getString("device_token"))
                        && in.getString("user_token").equals(u.getString("user_token")));
                JSONObject user = new JSONObject();
                user.put("device_token", device);
                user.put("user_token", in.getString("user_token"));
                user.put("user_name", in.getString("user_name"));
                user.put("group", in.getIntValue("group"));
                store.table("plug_users").add(user);
                return LocalServer.ok(null);
            }
            case "loadSensorData": { // a device's records between two times
                List<JSONObject> records = new ArrayList<JSONObject>();
                for (JSONObject record : store.find("plug_records", "device_token", device)) {
                    if (record.getLongValue("at") >= in.getLongValue("start") && record.getLongValue("at") <= in.getLongValue("end")) {
                        records.add(record);
                    }
                }
                return LocalServer.ok(records);
            }
            case "get_smart_devices": { // the user's devices with their RF devices; families are not kept here
                JSONObject data = new JSONObject();
                data.put("plugs", devicesOf(in.getString("user_token"), null));
                data.put("edas", new JSONArray());
                return LocalServer.ok(data);
            }
            case "loadAuthedDevices":
                return LocalServer.ok(devicesOf(in.getString("user_token"), in.getInteger("device_type")));
            case "loadDeviceAuthInfo": {
                JSONArray bindings = new JSONArray();
                for (JSONObject one : devicesOf(in.getString("user_token"), null)) {
                    JSONObject binding = new JSONObject();
                    binding.put("device_token", one.get("device_token"));
                    binding.put("host_token", one.get("host_token"));
                    binding.put("remote_id", one.get("remote_id"));
                    bindings.add(binding);
                }
                return LocalServer.ok(bindings);
            }
            case "modifyDeviceName":
            case "saveDeviceRemote":
            case "fwversion": {
                if (plug == null) {
                    return LocalServer.error(10001);
                }
                String field = path.equals("modifyDeviceName") ? "device_name" : path.equals("fwversion") ? "version" : "remote_id";
                plug.put(field, in.get(field));
                return LocalServer.ok(null);
            }
            case "device_upgrade": { // the newest firmware of the kind of device asked for, or none
                JSONObject newest = null;
                for (JSONObject firmware : store.find("firmwares", "device_type", in.get("device_type"))) {
                    if (firmware.getIntValue("sub_type") == in.getIntValue("sub_type")
                            && (newest == null || firmware.getIntValue("version") > newest.getIntValue("version"))) {
                        newest = firmware;
                    }
                }
                return LocalServer.ok(newest);
            }
            case "savelocation": {
                JSONObject located = store.first("plugs", "mac", in.getString("mac"));
                if (located == null) {
                    return LocalServer.error(10001);
                }
                located.put("longitude", in.get("longitude"));
                located.put("latitude", in.get("latitude"));
                return LocalServer.ok(null);
            }
            case "buildAuthCode": { // the host shares a device: a code another user scans
                if (plug == null) {
                    return LocalServer.error(10001);
                }
                JSONObject code = new JSONObject();
                code.put("code", String.valueOf(300000 + store.nextId())); // a code the scanner reads as a plug's (numeric, "3...")
                code.put("device_token", device);
                code.put("host_token", plug.get("host_token"));
                code.put("level", in.getIntValue("level"));
                store.table("plug_codes").add(code);
                JSONObject data = code.clone();
                data.put("remote_id", plug.get("remote_id"));
                data.put("wifi_name", plug.get("wifi_name"));
                data.put("device_type", plug.get("device_type"));
                return LocalServer.ok(data);
            }
            case "grantByCode":
            case "get_socket_by_code": {
                JSONObject code = store.first("plug_codes", "code", in.getString("code"));
                if (code == null || (device != null && !device.equals(code.getString("device_token")))) {
                    return LocalServer.error(10001);
                }
                JSONObject shared = store.first("plugs", "device_token", code.getString("device_token"));
                JSONObject data = code.clone();
                data.put("remote_id", shared.get("remote_id"));
                data.put("wifi_name", shared.get("wifi_name"));
                data.put("device_type", shared.get("device_type"));
                return LocalServer.ok(data);
            }
            case "loadDeviceUsers":
                return LocalServer.ok(store.find("plug_users", "device_token", device));
            case "deleteUser":
                store.table("plug_users").removeIf(u -> device.equals(u.getString("device_token"))
                        && in.getString("user_token").equals(u.getString("user_token")));
                return LocalServer.ok(null);
            case "add_rfdevice": { // a hub's RF device, kept as PlugCode reads it
                JSONObject rf = new JSONObject();
                rf.put("device_token", device);
                rf.put("rf_device_type", in.get("type"));
                rf.put("sub_type", in.get("sub_type"));
                rf.put("pic", in.get("pic"));
                rf.put("name", in.get("name"));
                rf.put("rf_device", in.get("rf_device"));
                rf.put("freq", in.get("freq"));
                rf.put("code", in.get("code"));
                rf.put("time", System.currentTimeMillis());
                store.table("rf_devices").removeIf(r -> device.equals(r.getString("device_token"))
                        && String.valueOf(rf.get("rf_device")).equals(r.getString("rf_device")));
                store.table("rf_devices").add(rf);
                return LocalServer.ok(null);
            }
            case "get_rfdevices":
                return LocalServer.ok(store.find("rf_devices", "device_token", device));
            case "delete_rfdevice":
                store.table("rf_devices").removeIf(r -> device.equals(r.getString("device_token"))
                        && in.getString("rf_device").equals(r.getString("rf_device")));
                return LocalServer.ok(null);
            case "set_rfdevice_name":
            case "set_rfdevice_pic": {
                String field = path.equals("set_rfdevice_name") ? "name" : "pic";
                List<JSONObject> found = store.find("rf_devices", "rf_device", in.getString("rfdevice"));
                for (JSONObject rf : found) {
                    rf.put(field, in.get(field));
                }
                return found.isEmpty() ? LocalServer.error(10001) : LocalServer.ok(null);
            }
            case "rf_cmd": // the commands sent to RF devices, uploaded 20 at a time
                for (Object cmd : JSON.parseArray(request.params.get("params"))) {
                    store.table("rf_cmds").add((JSONObject) cmd);
                }
                return LocalServer.ok(null);
            default:
                return null;
        }
    }

    /** The devices a user may use (of one type, or all), as PlugDeviceInfo reads them. */
    private List<JSONObject> devicesOf(String userToken, Integer type) {
        List<JSONObject> devices = new ArrayList<JSONObject>();
        for (JSONObject user : store.find("plug_users", "user_token", userToken)) {
            JSONObject plug = store.first("plugs", "device_token", user.getString("device_token"));
            if (plug != null && (type == null || type == plug.getIntValue("device_type"))) {
                JSONObject one = plug.clone();
                one.put("group", user.get("group"));
                one.put("rf_devices", store.find("rf_devices", "device_token", plug.getString("device_token")));
                devices.add(one);
            }
        }
        return devices;
    }
}
