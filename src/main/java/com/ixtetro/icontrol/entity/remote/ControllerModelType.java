/*
 * Names the remote layout types with int codes. fromValue turns a stored code back into a
 * constant.
 */
package com.ixtetro.icontrol.entity.remote;

import android.content.res.Resources;

/**
 * 遥控器版型（1: 可视、2: 自由、-1: 短型号、0：默认）
 */
public enum ControllerModelType {
    _default(0), // 默认
    optional(1), // 可视
    free(2), // 自由
    navigate_model(3), // 导航型，
    short_model(-1); // short short model

    /**
     * This code is set but no method reads it, since fromValue matches on literal cases. Changing
     * a constant's code therefore means editing the switch too.
     */
    private final int value;

    ControllerModelType(int value) {
        this.value = value;
    }

    /**
     * Unlike Theme and RemoteSource, this method has no fallback. Any code other than 0, 1, 2, 3
     * or -1 throws Android's Resources.NotFoundException, which is a runtime exception.
     */
    public static ControllerModelType fromValue(int value) {
        ControllerModelType controllerModelType;
        switch (value) {
            case 0:
                controllerModelType = _default;
                break;
            case 1:
                controllerModelType = optional;
                break;
            case 2:
                controllerModelType = free;
                break;
            case 3:
                controllerModelType = navigate_model;
                break;
            case -1:
                controllerModelType = short_model;
                break;
            default:
                throw new Resources.NotFoundException("ControllerModelType : 不支持值为 " + value + " 的遥控器模板类型枚举!");
        }
        return controllerModelType;
    }
}
