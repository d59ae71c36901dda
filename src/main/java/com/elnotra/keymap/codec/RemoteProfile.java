/*
 * Describes one remote: identity, type, protocol, version, header and body sizes, and its code
 * groups. sortGroups orders the groups by rank, and categoryOf reduces a raw type to one of four
 * categories.
 */
package com.elnotra.keymap.codec;

import java.util.Arrays;

/**
 * 遥控器描述。
 *
 */
public class RemoteProfile {
    /**
     * 遥控器ID。
     */
    public String id;
    /**
     * 遥控器名称。
     */
    public String name;
    /**
     * 遥控器类型。
     */
    public int type;
    /**
     * 遥控器信号协议。
     */
    public int protocol;
    /**
     * 码组描述信息。
     */
    public CodeGroup[] groups;
    /**
     * 版本号。
     */
    public int version;
    /**
     * 码值数据开始的位置。
     */
    public int headerSize;
    /**
     * 数据体大小。
     */
    public int dataLength;

    /**
     * 将遥控器类型映射为分类号。
     *
     * @return 1、2、3 或 4
     */
    public static int categoryOf(int type) {
        // Example: type 2 gives 3, type 10 gives 2, and an unlisted type such as 7 falls to 4.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 5:
            case 10:
            case 11:
                return 2;
            default:
                return 4;
        }
    }

    public void sortGroups() {
        // Skips null or one-group arrays; ordering groups by rank leaves each group's entries
        // unsorted, which takes CodeGroup.sortEntries.
        if (null != groups && groups.length > 1) {
            Arrays.sort(groups);
        }
    }
}
