/*
 * Runs acceptance checks on a Remote. checkQuality counts infrared codes flagged with quality 2
 * across all keys. checkMinKeyCollection compares the remote's usable key types against a required
 * list for its appliance type, and for type 2 remotes that RemoteHelper.hasScreen accepts it also
 * requires checkKeyTypes to pass. Results are booleans plus log lines, and nothing on the remote
 * is modified.
 */
package com.ixtetro.client;

import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.RemoteHelper;
import com.ixtetro.icontrol.log.RemoteMinKeyConfig;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RemoteChecker {
    /**
     * Maps an appliance type to the key types it must mostly provide. It stays null until
     * checkMinKeyCollection first needs it, then is reused for later calls on this instance.
     */
    private Map<Integer, List<Integer>> minKeyCollections;

    final UserDataUploader client;

    RemoteChecker(UserDataUploader client) {
        this.client = client;
    }

    /**
     * 按钮质量检测
     *
     * @param remote 要检测的{@link Remote 遥控器}
     * @return 是否通过质量检测
     */
    final boolean checkQuality(Remote remote) {
        // A null key list is treated as a caller error and thrown, whereas null keys or null
        // infrared lists inside it are simply skipped below.
        if (remote.getKeys() == null)
            throw new NullPointerException("checkRmoteQuality------参数 remote 所包含按钮集合为null");

        int errCount = 0;
        int count = 0;

        for (RemoteKey key : remote.getKeys()) {
            if (key == null || key.getInfrareds() == null) continue;

            // count totals every infrared entry, including null ones, while errCount counts only
            // non-null entries whose quality is 2.
            count += key.getInfrareds().size();
            for (Infrared infrared : key.getInfrareds()) {
                if (infrared != null && infrared.getQuality() == 2)
                    errCount++;
            }
        }

        if (errCount == 0 || errCount >= (count * 80 / 100)) {//质量正常
            Logger.i("RemoteClient", "checkRmoteQuality...............遥控器 --> " + remote.getName() + " quality = true");
            return true;
        }
        Logger.e("RemoteClient", "checkRmoteQuality...............遥控器 --> " + remote.getName() + " quality = false");
        return false;
    }

    /**
     * 按钮最小集合检测
     * 除了风扇、相机、红外开关和其他，其他电器类型的有效按钮中属于最小集合的个数不得少于最小集合按钮个数的60%
     */
    final boolean checkMinKeyCollection(Remote remote) {
        Logger.e("RemoteClient", "checkRemoteMinKeyCollection.....................start!");

        if (remote.getKeys() == null || remote.getKeys().size() == 0) {
            Logger.e("RemoteClient", "checkRemoteMinKeyCollection.....................按钮集合为空");
            return false;
        }

        // The comparisons below unbox this Integer, so getType must not return null here.
        Integer type = remote.getType();

        if ((type == 3 || type == 7 || type == 8 || type == -1)) { //风扇 ， 相机 ， 红外开关
            Logger.i("RemoteClient", "checkRemoteMinKeyCollection.....................“风扇”，“相机”，“红外开关”，“其他” 不进行最小按钮集合检查");
            return true;
        }

        if (minKeyCollections == null) {
            minKeyCollections = RemoteMinKeyConfig.getMinKeyCollections();
        }

        // A type with no configured list gets an empty one, which gives a threshold of 0 and so
        // always passes the count test.
        List<Integer> min_colloection = minKeyCollections.get(type);

        Logger.e("RemoteClient", "checkRemoteMinKeyCollection.....................min_colloection=" + min_colloection);

        if (min_colloection == null) {
            min_colloection = new ArrayList<>();
        }

        int count = 0;
        // Only keys with at least one infrared code are counted. Each such key adds one if its
        // type is in the list, so two keys of the same type both count.
        for (RemoteKey key : remote.getKeys()) {
            if (null == key || key.getInfrareds() == null || key.getInfrareds().size() == 0)
                continue;

            if (min_colloection.contains(key.getType()))
                count++;
        }

        Logger.w("RemoteClient", "checkRemoteMinKeyCollection...当前电器类型的最小集合个数为 --> " + min_colloection.size() + ",.此遥控器的 在最小集合按钮中的按钮个数为 " + count + ",最低标准为 " + ((min_colloection.size() * 60) / 100));

        // The threshold is 60 percent with integer division: a list of 7 types gives 7*60/100 = 4,
        // so 4 matching keys pass and 3 fail.
        if (count < (min_colloection.size() * 60) / 100) {
            Logger.e("RemoteClient", "checkRemoteMinKeyCollection...............遥控器 --> " + remote.getName() + " 按钮最小集合检测不通过");
            return false;
        }

        // Only type 2 remotes with a screen go through checkKeyTypes; every other type has already
        // passed at this point.
        if (remote.getType() == 2) {
            if (RemoteHelper.hasScreen(remote)) {
                if (checkKeyTypes(remote.getKeys())) {
                    Logger.i("RemoteClient", "checkRemoteMinKeyCollection...............有屏空调遥控器 --> " + remote.getName() + " 按钮最小集合检测通过");
                    return true;
                }

                Logger.e("RemoteClient", "checkRemoteMinKeyCollection...............有屏空调遥控器 --> " + remote.getName() + " 按钮最小集合检测不通过");
                Logger.e("RemoteClient", "checkRemoteMinKeyCollection...............遥控器 --> " + remote.getName() + " 按钮最小集合检测不通过");
                return false;
            }
        }

        Logger.i("RemoteClient", "checkRemoteMinKeyCollection...............遥控器 --> " + remote.getName() + " 按钮最小集合检测通过");
        return true;
    }

    /**
     * 有屏空调遥控器的按钮检测：任一相关按钮的红外码不满足要求即不通过
     */
    private boolean checkKeyTypes(List<RemoteKey> keys) {
        // Checks keys by type code. Types 800 and 832 need at least two infrared codes. Types 811
        // and 812 need seven or more codes in HOT mode or seven or more in COOL mode, counted per
        // key. Type 832 also needs at least one code in HOT or COOL mode. Other types are ignored,
        // and the first failing key ends the scan with false.
        for (RemoteKey key : keys) {
            int hot = 0, cool = 0;
            switch (key.getType()) {
                case 800:
                    if (key.getInfrareds() == null || key.getInfrareds().size() < 2)
                        return false;
                    break;
                case 811:
                case 812:

                    for (Infrared infrared : key.getInfrareds()) {
                        if (infrared.getFunc() == AcMode.HOT.value())
                            hot++;
                        else if (infrared.getFunc() == AcMode.COOL.value())
                            cool++;
                    }
                    if (hot < 7 && cool < 7)
                        return false;
                    break;

                case 832:
                    if (key.getInfrareds() == null || key.getInfrareds().size() < 2)
                        return false;

                    boolean boo = false;

                    for (Infrared infrared : key.getInfrareds()) {
                        if (infrared.getFunc() == AcMode.HOT.value() || infrared.getFunc() == AcMode.COOL.value())
                            boo = true;
                    }
                    if (!boo)
                        return false;
                    break;
            }
        }

        return true;
    }
}
