/*
 * Enumerates remote-control templates. Each has an id, a category, a protocol, a subcategory, a
 * mode, and display names in simplified Chinese, English and traditional Chinese. fromId and
 * listByCategory scan the constants in declaration order, so that order decides which constant
 * wins a tie.
 */
package com.elnotra.util;

import com.ixtetro.icontrol.entity.remote.ControllerModelType;

import java.util.ArrayList;
import java.util.List;

public enum RemoteTemplateType {
    Other(1, -1, 2, 0, 0,"其他电器模板", "Other Electric Temp.", "其他電器範本"),

    TV(10, 1, 1, 0, 0,"电视模板", "TV Temp.", "電視範本"),

    SCREEN_AC(20, 2, 0, 1, 0,"带显示屏模板", "With Screen AC Temp.", "帶顯示幕範本"),
    NOSCREEN_AC(21, 2, 1, 0, 0,"无显示屏模板", "Without Screen AC Temp.", "無顯示幕範本"),

    FAN(30, 3, 0, 0, 0,"风扇模板", "Fan Temp.", "風扇範本"),

    PROJECTOR(40, 4, 0, 0, 0,"投影仪模板", "Projector Temp.", "投影儀範本"),

    STB(50, 5, 1, 0, 0,"机顶盒模板", "STB Temp.", "機上盒範本"),
    STB_PROGRAM(51, 5, 0, 0, 0,"机顶盒节目模板", "STB Program Temp.", "機上盒節目範本"),

    DVD(60, 6, 0, 0, 0,"DVD模板", "DVD Temp.", "DVD範本"),

    SLR(70, 7, 0, 0, 0,"单反相机模板", "SLR Temp.", "單反相機範本"),

    CAMERA(71, 7, 1, 0, 0,"相机模板", "CAMERA Temp.", "相機範本"),

    /**
     * LIGHT and SWITCH share id 80, and LIGHT_NEW and SWITCH_NEW share id 81; within each pair the
     * two differ by category, 81 or 82.
     */
    LIGHT(80,81, 0, 0, 0,"红外灯模板", "IR Light Temp.", "紅外燈範本"),
    SWITCH(80,82, 0, 0, 0,"红外开关模板", "IR Swith Temp.", "紅外開關範本"),

    LIGHT_NEW(81,81, 0, 0, 0,"红外灯模板2", "IR Light Temp2.", "紅外燈範本2"),
    SWITCH_NEW(81,82, 0, 0, 0,"红外开关模板2", "IR Swith Temp2.", "紅外開關範本2"),

    AMPLIFIER(90, 9, 0, 0, 0,"功放模板", "Amplifier Template", "功放範本"),

    IPTV(100, 10, 0, 0, 0,"IPTV模板", "IPTV Template", "IPTV範本"),

    OTT(110, 11, 0, 0, 0,"盒子模板", "Ott Box Template", "盒子範本"),

    WATER_HEATER(120, 12, 0, 0, 0,"热水器模板", "Water Heater Temp.", "熱水器範本"),

    AIR_CLEANER(130, 13, 0, 0, 0,"空气净化器模板", "Air Cleaner Temp.", "空氣凈化器範本");

    /**
     * The int protocol is converted through ControllerModelType.fromValue when each constant is
     * built.
     */
    RemoteTemplateType(int id, int category, int protocol, int subCategory, int remoteMode, String name, String name_en, String nameTraditional) {
        this.id = id;
        this.category = category;
        this.protocol = ControllerModelType.fromValue(protocol);
        this.subCategory = subCategory;
        this.remoteMode = remoteMode;
        this.name = name;
        this.name_en = name_en;
        this.nameTraditional = nameTraditional;
    }

    /**
     * A linear scan that returns the first constant with this id, or null if none has it. For
     * example, fromId(80) yields LIGHT because it is declared before SWITCH, and fromId(81) yields
     * LIGHT_NEW.
     */
    public static RemoteTemplateType fromId(int id) {
        for (RemoteTemplateType t : values()) {
            if (id == t.getId()) {
                return t;
            }
        }
        return null;
    }

    /**
     * Collects every constant with this category in declaration order, and returns an empty list
     * when none match. For example, category 2 gives SCREEN_AC then NOSCREEN_AC, and category 81
     * gives LIGHT then LIGHT_NEW.
     */
    public static List<RemoteTemplateType> listByCategory(int category) {
        List<RemoteTemplateType> list = new ArrayList<>();
        for (RemoteTemplateType t : values()) {
            if (category == t.getCategory()) {
                list.add(t);
            }
        }
        return list;
    }

    int id;
    String name;
    String name_en;
    String nameTraditional;
    int category;
    int subCategory;
    int remoteMode;
    ControllerModelType protocol;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public int getCategory() {
        return category;
    }

    public ControllerModelType getProtocol() {
        return protocol;
    }

    public String getNameTraditional() {
        return nameTraditional;
    }
}
