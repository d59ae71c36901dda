/*
 * Stores scene remote settings as a JSON string holding a list of Room. It uses fastjson for both
 * conversions: setSettings(List) turns rooms into the string, and analyzeSceneRemoteSettings turns
 * the string back into rooms.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.common.IJsonable;
import com.ixtetro.remote.entity.Room;

import java.util.List;

/**
 * Fixes the key order in the JSON output to app_version, user_id, settings.
 */
@JSONType(orders = {
        "app_version",
        "user_id",
        "settings"
})
public class SceneSettings implements IJsonable {


    @JSONField(name = "app_version")
    private int app_version;
    @JSONField(name = "settings")
    private String settings;//场景遥控器的设置信息 json的字符串
    @JSONField(name = "user_id")
    private Long user_id;


    /**
     * 解析JSON格式的场景遥控器，并且生成房间列表
     *
     * @return 房间列表
     */
    public List<Room> analyzeSceneRemoteSettings() {

        List<Room> rooms = null;

        // When settings was never set, the method returns null and does not parse.
        if (settings != null) {
            // The anonymous TypeReference keeps the List<Room> element type at runtime, so
            // fastjson builds Room objects and not generic maps. "[]" yields an empty list.
            rooms = JSON.parseObject(settings, new TypeReference<List<Room>>() {
            });
        }

        return rooms;
    }

    public int getApp_version() {
        return app_version;
    }

    public String getSettings() {
        return settings;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    /**
     * 根据房间数组设置 settings
     *
     * @param rooms 房间列表
     */
    public void setSettings(List<Room> rooms) {
        // Overloads the String setter: this one serializes the rooms, while setSettings(String)
        // stores the text as given.
        this.settings = JSON.toJSONString(rooms);
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

}
