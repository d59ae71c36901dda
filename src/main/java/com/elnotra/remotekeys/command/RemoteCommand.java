package com.elnotra.remotekeys.command;

import com.elnotra.keymap.codec.RemoteProfile;

/**
 * A remote as it is written to a Bluetooth standard remote: the profile, its slot and its keys.
 */
public class RemoteCommand extends RemoteProfile {
    /**
     * 遥控器在设备中的位置。
     */
    public int position;
    /**
     * 空调等的状态类型。
     */
    public int stateType;
    /**
     * 按键。
     */
    public KeyCommand[] keys;
}
