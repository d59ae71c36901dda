/*
 * Classifies remote keys by their int type: which combined key group a key belongs to, which
 * outline a single key gets, and which title it shows. getRoundType builds on getKeyGroupType,
 * while getGroupTypeByCode applies the same code table without looking at the remote. Any code not
 * listed falls back to a single key.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public class KeyShapes {

    public static KeyShape getRoundType(RemoteKey key, Remote remote) {

        // Keys that belong to any combined group keep NoRound; only single keys reach the shape
        // checks below.
        KeyGroup groupType = KeyShapes.getKeyGroupType(key, remote);

        KeyShape keyShape = KeyShape.NoRound;
        if (groupType == KeyGroup.KEY_GROUP_SINGLE) {

            // The codes -97 through -90 stay unrounded, and -99 and -98 get the long round shape.
            // 828 and 829 are long round only for the remote types tested, and a null remote
            // leaves them round. Any other single key is round.
            if (key.getType() == -97
                    || key.getType() == -96
                    || key.getType() == -95
                    || key.getType() == -94
                    || key.getType() == -93
                    || key.getType() == -92
                    || key.getType() == -91
                    || key.getType() == -90
                    || key.getType() == 815
                    || key.getType() == 816) {
                keyShape = KeyShape.NoRound;
            } else if (key.getType() == -99
                    || key.getType() == -98) {
                keyShape = KeyShape.BaseLongRound;
            } else if (remote != null
                    && (remote.getType() == 5 || remote.getType() == 10)
                    && (key.getType() == 828 || key.getType() == 829)) {
                keyShape = KeyShape.BaseLongRound;/** 界面长椭圆键值*/
            } else {
                keyShape = KeyShape.BaseRound;
            }

        }

        return keyShape;
    }

    /**
     * 判断键值组合类型
     */
    public static KeyGroup getKeyGroupType(RemoteKey k, Remote remote) {

        KeyGroup keyGroupT = KeyGroup.KEY_GROUP_SINGLE;

        // Switching on the boxed type unboxes it. Codes come in pairs or sets that share one
        // group, e.g. 809 and 810 both give KEY_GROUP_VER_VOICE.
        switch (Integer.valueOf(k.getType())) {
            case 824:
            case 825:
                keyGroupT = KeyGroup.KEY_GROUP_HOZ_REWIND_FORWARD;
                break;
            case 830:
            case 831:
                keyGroupT = KeyGroup.KEY_GROUP_HOZ_TOP_BOTTOM;
                break;
            case 826:
            case 827:
                keyGroupT = KeyGroup.KEY_GROUP_HOZ_PLAY_STOP;
                break;
            /** 垂直组合方向按键*/
            case 809:
            case 810:
                keyGroupT = KeyGroup.KEY_GROUP_VER_VOICE;
                break;
            case 807:
            case 808:
                keyGroupT = KeyGroup.KEY_GROUP_VER_CHANNEL;
                break;
            case 811:
            case 812:
                keyGroupT = KeyGroup.KEY_GROUP_VER_TEMP;
                break;
            case 813:
            case 814:
                keyGroupT = KeyGroup.KEY_GROUP_VER_ZOOM;
                break;
            case 828:
            case 829:
                // 828 and 829 form a zoom pair only on a remote of type 10; anywhere else, a null
                // remote included, they are single keys.
                if (remote != null && remote.getType() == 10) {
                    keyGroupT = KeyGroup.KEY_GROUP_VER_ZOOM;
                } else {
                    keyGroupT = KeyGroup.KEY_GROUP_SINGLE;
                }

                break;
            case 817:
            case 818:
            case 819:
            case 820:
            case 821:
                keyGroupT = KeyGroup.KEY_GROUP_MENU;
                break;
            case 815:
            case 816:
                keyGroupT = KeyGroup.KEY_GROUP_MEMORY_KEY;
                break;

            case 852:
                // 852 counts as a camera key only for a remote of type 7 with a non-null model;
                // otherwise it stays single.
                if (remote != null && remote.getType() == 7 && remote.getModel() != null) {
                    keyGroupT = KeyGroup.KEY_GROUP_CAMERA;
                } else {
                    keyGroupT = KeyGroup.KEY_GROUP_SINGLE;
                }

                break;

        }
        return keyGroupT;
    }

    /**
     * 判断键值组合类型
     */
    public static KeyGroup getGroupTypeByCode(Integer keyCode) {

        KeyGroup keyGroupT = KeyGroup.KEY_GROUP_SINGLE;

        // Same table with the remote conditions removed: 828 and 829 always map to zoom and 852
        // always to camera. A null keyCode throws NullPointerException when the switch unboxes it.
        switch (keyCode) {
            case 824:
            case 825:
                keyGroupT = KeyGroup.KEY_GROUP_HOZ_REWIND_FORWARD;
                break;
            case 830:
            case 831:
                keyGroupT = KeyGroup.KEY_GROUP_HOZ_TOP_BOTTOM;
                break;
            case 826:
            case 827:
                keyGroupT = KeyGroup.KEY_GROUP_HOZ_PLAY_STOP;
                break;
            /** 垂直组合方向按键*/
            case 809:
            case 810:
                keyGroupT = KeyGroup.KEY_GROUP_VER_VOICE;
                break;
            case 807:
            case 808:
                keyGroupT = KeyGroup.KEY_GROUP_VER_CHANNEL;
                break;
            case 811:
            case 812:
                keyGroupT = KeyGroup.KEY_GROUP_VER_TEMP;
                break;
            case 813:
            case 814:
            case 828:
            case 829:
                keyGroupT = KeyGroup.KEY_GROUP_VER_ZOOM;
                break;
            case 817:
            case 818:
            case 819:
            case 820:
            case 821:
                keyGroupT = KeyGroup.KEY_GROUP_MENU;
                break;
            case 815:
            case 816:
                keyGroupT = KeyGroup.KEY_GROUP_MEMORY_KEY;
                break;

            case 852:

                keyGroupT = KeyGroup.KEY_GROUP_CAMERA;


                break;

        }
        return keyGroupT;
    }

    public static String getKeyGroupName(RemoteKey key) {
        String title = "";

        // A null key gives an empty title instead of throwing.
        if (key == null) {
            return title;
        }

        Integer ktype = key.getType();
        // For -100 through -90 and for 815 and 816 the title is the key's own name; every other
        // type gets a name looked up from the type by RemoteUtils.
        if (ktype == -99
                || ktype == -100
                || ktype == -98
                || ktype == -97 || ktype == -96
                || ktype == -95 || ktype == -94
                || ktype == -93
                || ktype == -92 || ktype == -91
                || ktype == -90
                || ktype == 815 || ktype == 816
                ) {
            title = key.getName();

        } else {
            title = RemoteUtils.getKeyTypeName(ktype);
        }
        return title;
    }


}
