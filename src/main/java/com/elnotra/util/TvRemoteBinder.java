/*
 * Binds a TV remote to a set-top box remote. The box remote's first key of type 1800 receives
 * copies of the signals of the TV remote's type 800 key. Each TV key of type 809 or 810 is copied
 * into a new custom key of type -99, labelled TV vol+ or TV vol-, which is added to the box
 * remote. Every copied Infrared gets a fresh id from LocalIrDb.nextId and points at its new key,
 * and each changed or new key is saved through DataBaseManager. Nothing happens when either remote
 * or key list is null, or when the box remote has no type 1800 key.
 */
package com.elnotra.util;

import com.elnotra.db.DataBaseManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 多品类遥控器：电视机顶盒伴随首遥控器
 *
 */
public class TvRemoteBinder {

    private static final String TAG = TvRemoteBinder.class.getName();

    /**
     * 多品类遥控器：电视机顶盒伴随首遥控器，处理好电视机顶盒的首遥控器的绑定功能，包括生成两个自定义键：电视音量加、电视音量减
     * @param remote 电视机顶盒遥控器
     * @param tvRemote 电视遥控器
     */
    public static void boundTvRemote(Remote remote, Remote tvRemote) {

        if (remote == null || tvRemote == null || remote.getKeys() == null || tvRemote.getKeys() == null) {
            return;
        }

        //找出电视机顶盒的电源键
        RemoteKey tvPowerKey = null;
        // Only the first matching key is used; any later type 1800 keys are left as they are.
        for (RemoteKey rmtKey : remote.getKeys()) {
            if (rmtKey != null && rmtKey.getType() == 1800) {
                tvPowerKey = rmtKey;
                break;
            }
        }
        if (tvPowerKey == null) {
            return;
        }

        // Walks all TV keys, so if several type 800 keys are present, each one replaces the box
        // key's signals and saves it again, and the last one stays.
        for (RemoteKey rmtKey : tvRemote.getKeys()) {
            if (rmtKey != null && rmtKey.getType() == 800
                    && rmtKey.getInfrareds() != null && rmtKey.getInfrareds().size() > 0) {

                Logger.w(TAG, "boundTvRemote......找出此遥控器的电源键信号，付给“第二电源键”");
                // The new list replaces the box key's signals rather than adding to them.
                List<Infrared> infrareds = new ArrayList<Infrared>();

                for (Infrared infared : rmtKey.getInfrareds()) {

                    // Entries without data are skipped, so the list can end up empty and still
                    // replace the old signals.
                    if (infared == null || infared.getData() == null) {
                        continue;
                    }
                    // Each copy gets a new id and the box key's id, so it belongs to the box key
                    // rather than the TV key.
                    Infrared clone = infared.clone();
                    clone.setId(LocalIrDb.nextId());
                    clone.setKey_id(tvPowerKey.getId());
                    infrareds.add(clone);
                }

                tvPowerKey.setInfrareds(infrareds);
                // remote_src_id records which TV remote the signals came from.
                tvPowerKey.setRemote_id(remote.getId());
                tvPowerKey.setRemote_src_id(tvRemote.getId());
                //存入数据库
                DataBaseManager.getInstance().saveKey(tvPowerKey);
            }

            // Checked independently of the type 800 branch, and every call appends new keys, so
            // binding the same remotes again adds further custom keys.
            if (rmtKey != null && rmtKey.getInfrareds() != null && rmtKey.getInfrareds().size() > 0
                    && rmtKey.getType() == 809) {
                Logger.w(TAG, "boundTvRemote......组合音量+到当前遥控器中：生成一个自定义键");

                RemoteKey key = new RemoteKey();
                // The key id is taken first so that each cloned signal can point at it.
                key.setId(LocalIrDb.nextId());
                List<Infrared> infrareds = new ArrayList<Infrared>();
                for (Infrared infared : rmtKey.getInfrareds()) {

                    if (infared == null || infared.getData() == null) {
                        continue;
                    }

                    Infrared clone = infared.clone();
                    clone.setId(LocalIrDb.nextId());
                    clone.setKey_id(key.getId());
                    infrareds.add(clone);
                }

                //生成一个自定义键，对按键赋值
                key.setInfrareds(infrareds);
                key.setRemote_id(remote.getId());
                key.setRemote_src_id(tvRemote.getId());
                key.setType(-99);
                // Simplified Chinese gets the Chinese label; every other system language gets the
                // English one.
                if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
                    key.setRemarks("电视音量+");
                    key.setName("电视音量+");
                } else {
                    key.setRemarks("TV vol+");
                    key.setName("TV vol+");
                }
                key.setRemote_src_id(tvRemote.getId());
                // The new key goes into the box remote's key list in memory as well as into the
                // database.
                remote.getKeys().add(key);

                //存入数据库
                DataBaseManager.getInstance().saveKey(key);

            } else if (rmtKey != null && rmtKey.getInfrareds() != null && rmtKey.getInfrareds().size() > 0
                    && rmtKey.getType() == 810) {

                // Same steps as the 809 branch, but for type 810 with the volume-down label.
                Logger.w(TAG, "boundTvRemote......组合音量-到当前遥控器中：生成一个自定义键");
                RemoteKey key = new RemoteKey();
                key.setId(LocalIrDb.nextId());
                List<Infrared> infrareds = new ArrayList<Infrared>();
                for (Infrared infared : rmtKey.getInfrareds()) {

                    if (infared == null || infared.getData() == null) {
                        continue;
                    }

                    Infrared clone = infared.clone();
                    clone.setId(LocalIrDb.nextId());
                    clone.setKey_id(key.getId());
                    infrareds.add(clone);
                }

                //生成一个自定义键，对按键赋值
                key.setInfrareds(infrareds);
                key.setRemote_id(remote.getId());
                key.setRemote_src_id(tvRemote.getId());
                key.setType(-99);
                if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
                    key.setRemarks("电视音量-");
                    key.setName("电视音量-");
                } else {
                    key.setRemarks("TV vol-");
                    key.setName("TV vol-");
                }
                key.setRemote_src_id(tvRemote.getId());
                remote.getKeys().add(key);

                //存入数据库
                DataBaseManager.getInstance().saveKey(key);
            }
        }

    }

}
