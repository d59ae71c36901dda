/*
 * Reads and writes remotes, their keys, infrared codes and key positions through the shared
 * DataBaseManager singleton, mixing raw SQL on tb_remote, tb_key, tb_key_position and
 * tb_keytype_ctrtype with xUtils Selector and WhereBuilder queries. A full load goes through
 * getRemoteById, which fetches the basic row with brand and author, after which loadRemoteKeys
 * attaches each key's infrared codes and positions. String values placed into raw SQL are passed
 * through sqlString first. Appliance types 81 and 82 are folded into 8 before key-type lookups,
 * and remotes with author_id -10 are the ones refreshEmptyUserDiys hands over to the signed-in
 * user.
 */
package com.elnotra.db2;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.RemoteHelper;
import com.ixtetro.remote.entity.ApplianceKeyType;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteDbHelper {

    /**
     * 机型82和81按机型8处理
     */
    public static Integer normalizeApplianceType(Integer type) {
        // The argument is unboxed for the comparison, so a null type throws NullPointerException.
        // Any value other than 81 or 82, including 0 or -1, is returned unchanged.
        if ((type == 82)
                || (type == 81))
            return 8;
        else
            return type;
    }

    /**
     * These counters only feed the TestTime log lines in getRemoteById and getBasicRemoteById.
     * They belong to each instance and are never reset.
     */
    int remoteByIdCounter = 0;
    int basicRemoteByIdCounter = 0;


    /**
     * 清除所有本地遥控器按键的位置记录
     */
    public static void clearDiyKeyPositions() {

        // Key ids are collected only from remotes that RemoteUtils.isLocalOnly accepts, and their
        // KeyPosition rows are then removed with one IN query.
        List<Remote> remotes = DataBaseManager.getInstance().getAllBasicRemotes();
        if (remotes != null && remotes.size() > 0) {
            List<Long> keyIds = new ArrayList<Long>();
            for (Remote remote : remotes) {
                if (RemoteUtils.isLocalOnly(remote)) {
                    List<RemoteKey> keys = DataBaseManager.getInstance().getKeysByRemoteId(remote.getId());
                    if (keys != null) {
                        for (RemoteKey key : keys) {
                            keyIds.add(key.getId());
                        }
                    }
                }
            }
            // When no local-only keys are found, the delete is skipped, so no query runs with an
            // empty IN list.
            if (keyIds.size() > 0) {
                WhereBuilder b = WhereBuilder.b("key_id", "in", keyIds);
                DataBaseManager.getInstance().deleteRecords(KeyPosition.class, b);
            }
        }
    }

    /**
     * 检查从云数据库恢复时，是否需要下载此remote
     *
     * @param remote_id
     * @return true需要下载；false不需要下载
     */
    public boolean checkNeedDownloadRemote(String remote_id) {
        boolean need_download = true;
        Logger.e("RemoteDbHelper", "checkNeedDowloadRemote......同步云侧配置时检查指定遥控器是需要下载....remote_id=" + remote_id);

        // Finds the id only if the row is a default remote, a downloaded remote, or a local DIY
        // remote with uploaded=1. For example, a local DIY row with uploaded=0 matches nothing, so
        // need_download stays true.
        String strSQL = "select id from tb_remote where id=" + sqlString(remote_id) + " and ( ctr_source_type=" +
                RemoteSource._default.value() + " or ctr_source_type=" + RemoteSource.download.value() + " or ( ctr_source_type=" +
                RemoteSource.local_diy.value() + " and uploaded=1))";

        Cursor cursor = DataBaseManager.getInstance().execQuery(strSQL);
        // If execQuery returns null, the method keeps its initial true, so a failed query leads to
        // a download.
        if (cursor != null) {
            need_download = cursor.getCount() > 0 ? false : true;
            cursor.close();

            // A row that matches but has no keys in tb_key counts as incomplete, and the remote is
            // downloaded again.
            if (!need_download) {
                if (this.isRemoteWithoutKeys(remote_id)) {
                    need_download = true;
                }
            }
            Logger.i("RemoteDbHelper", "checkNeedDowloadRemote......同步云侧配置时检查指定遥控器是需要下载....need_download=" + need_download);
        }
        return need_download;
    }

    public synchronized Remote getRemoteById(String id) {

        Logger.e("TestTime", "getRemoteById:" + id + "time:" + (remoteByIdCounter++));

        Remote remote = null;

        // Both reads run in one transaction, and endTransaction runs in finally on success and
        // failure alike. Any exception makes the method return null. This includes the
        // NullPointerException that loadRemoteKeys raises when getBasicRemoteById found no row.
        try {
            DataBaseManager.getInstance().beginTransaction();
            remote = getBasicRemoteById(id);
            loadRemoteKeys(remote);
        } catch (Exception e) {
            Logger.printException(e);
            return null;
        } finally {
            DataBaseManager.getInstance().endTransaction();
        }
        return remote;
    }

    public Remote getBasicRemoteById(String id) {

        Logger.e("TestTime", "getBasicRemoteById:" + id + "time:" + (basicRemoteByIdCounter++));

        Remote remote = null;
        try {

            // Brand and author are looked up separately by their ids. Any exception is logged and
            // reported as null, the same as a missing row.
            remote = DataBaseManager.getInstance().getBasicRemoteById(id);
            if (remote != null) {
                remote.setBrand(DataBaseManager.getInstance().getBrandById(remote.getBrand_id()));
                remote.setAuthor(DataBaseManager.getInstance().getAuthorById(remote.getAuthor_id()));
            }

        } catch (Exception e) {
            remote = null;
            Logger.e("RemoteDbHelper", "getBasicRemoteById failed!" + e);
        }
        return remote;
    }

    public String getRemoteRemark(String ctr_id) {
        return null;
    }

    public void deleteRemoteById(String remote_id) {
        DataBaseManager.getInstance().deleteRemote(remote_id);
    }

    public boolean isRemoteWithoutKeys(String remote_id) {
        boolean is = false;
        // Returns true only when the remote row exists and tb_key holds no row for it. A null or
        // empty id, a missing remote, or a null cursor all give false.
        if (remote_id != null && !remote_id.equals("")) {
            {
                String strSQL = "select id from tb_remote where id=" + sqlString(remote_id);
                Cursor cursor = DataBaseManager.getInstance().execQuery(strSQL);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        strSQL = "select id from tb_key where remoteId=" + sqlString(remote_id);
                        Cursor keyCursor = DataBaseManager.getInstance().execQuery(strSQL);
                        if (keyCursor == null) {
                            return is;
                        }
                        if (!keyCursor.moveToFirst()) {
                            is = true;
                        }
                        keyCursor.close();
                    }
                    cursor.close();
                }
            }
        }
        return is;
    }

    /**
     * 该用户是否已经DIY过了一个完全相同的遥控器，根据机型、品牌和型号来判断
     *
     * @param brand  品牌
     * @param type   机型
     * @param model  型号
     * @param remark 备注
     */
    public boolean hasDiyedMachine(Brand brand, Integer type, String model, String remark) {

        // The profile, if one exists, widens the author match from the local id -10 to that user's
        // id as well.
        User user = new RemoteProfileDbHelper().getRemoteProfile();

        Selector selector = Selector.from(Remote.class);
        selector.where(WhereBuilder.b("ctr_source_type", "=", RemoteSource.local_diy.value()));

        // For type -1 or 0 the remark must also match. For any other type, the type, brand and
        // model are enough. For example, type 0 with remark "A" does not match a stored row with
        // remark "B". Neither branch normalizes the type, and brand must be non-null.
        if (type == -1 || type == 0) {
            if (user != null) {
                selector.and(WhereBuilder.b("author_id", "=", -10L).or("author_id", "=", user.getId()));
            } else {
                selector.and(WhereBuilder.b("author_id", "=", -10L));
            }
            selector.and(WhereBuilder.b("type", "=", type))
                    .and(WhereBuilder.b("brand_id", "=", brand.getId()))
                    .and(WhereBuilder.b("model", "=", model))
                    .and(WhereBuilder.b("remarks", "=", remark));
        } else {
            if (user != null) {
                selector.and(WhereBuilder.b("author_id", "=", -10L).or("author_id", "=", user.getId()));
            } else {
                selector.and(WhereBuilder.b("author_id", "=", -10L));
            }
            selector.and(WhereBuilder.b("type", "=", type))
                    .and(WhereBuilder.b("brand_id", "=", brand.getId()))
                    .and(WhereBuilder.b("model", "=", model));

        }


        long count = DataBaseManager.getInstance().countRecords(selector);

        Logger.i("RemoteDbHelper", "existDiyedMachine............sql=" + selector.toString());
        Logger.e("RemoteDbHelper", "existDiyedMachine............mCursor.count=" + count);
        // Any count above zero, including duplicates, means the machine was already DIYed.
        return count > 0;
    }


    public void markRemoteUploaded(Remote remote) {
        // Only the flag changes in memory, but the whole object is written back through
        // saveRemote.
        remote.setUploaded(true);
        this.saveRemote(remote);
    }

    public List<Integer> getMachineKeyTypes(Integer apptype) {
        // Types 81 and 82 read the key types stored under 8.
        apptype = RemoteDbHelper.normalizeApplianceType(apptype);

        Selector selector = Selector.from(ApplianceKeyType.class);
        selector.where(WhereBuilder.b("ctrType", "=", apptype));
        List<ApplianceKeyType> applianceKeyTypes = DataBaseManager.getInstance().queryRecords(selector);

        // A null query result gives null rather than an empty list, so callers must handle both
        // cases.
        if (applianceKeyTypes == null) {
            return null;
        }
        List<Integer> keytypes = new ArrayList<Integer>();
        for (ApplianceKeyType applianceKeyType : applianceKeyTypes) {
            if (applianceKeyType.getCtrType() == apptype) {
                keytypes.add(applianceKeyType.getKeyType());
            }
        }
        Logger.e("RemoteDbHelper", "getMachineKeyTypes:applianceType=" + apptype + ",keyTypes=" + keytypes.size());
        return keytypes;
    }


    public void saveRemoteDetails(Remote remote) {
        final int dpi = ScreenUtil.getInstance(IControlApplication.getAppContext()).getDpi();
        //将遥控器的dpi设置为本机的dpi
        remote.setDpi(dpi);
        // The remote row is saved before any positions are touched.
        saveRemote(remote);
        //先删除所有按键位置
        String sql = "delete from tb_key_position where key_id in (select id from tb_key where remoteId=" + sqlString(remote.getId()) + ")";
        DataBaseManager.getInstance().execNonQuery(sql);
        // Only positions held on the in-memory keys are written back, so a key whose position list
        // is null or empty ends up with no stored positions.
        if (remote.getKeys() != null && remote.getKeys().size() > 0) {
            for (RemoteKey key : remote.getKeys()) {

                if (key.getPositions() != null && key.getPositions().size() > 0) {
                    DataBaseManager.getInstance().savePositions(key.getPositions());
                }
            }
        }
    }

    public void updateRemoteModel(String remoteId, String model) {
        // Both values go through sqlString. A null model is stored as the text null, not as SQL
        // NULL.
        String sql = "update tb_remote set model=" + sqlString(model) + " where id=" + sqlString(remoteId);

        DataBaseManager.getInstance().execNonQuery(sql);
    }

    public void loadRemoteKeys(Remote remote) {
        // The remote must be non-null. Infrared codes and positions are loaded per key id and the
        // list is attached before fillKeyPositions from com.elnotra.db.DataBaseManager runs on the
        // whole remote. A null key list leaves the remote's keys untouched.
        List<RemoteKey> keys = DataBaseManager.getInstance().getKeysByRemoteId(remote.getId());
        if (keys != null) {
            for (RemoteKey key : keys) {
                key.setInfrareds(DataBaseManager.getInstance().getInfraredsByKeyId(key.getId()));
                key.setPositions(DataBaseManager.getInstance().getPositionsByKeyId(key.getId()));
            }
            remote.setKeys(keys);
            com.elnotra.db.DataBaseManager.getInstance().fillKeyPositions(remote);
        }
    }

    /**
     * 将红外码集合写入数据库
     */
    public boolean insertRemote(Remote remote) {
        // Returns whatever saveRemoteWithKeys reports.
        return DataBaseManager.getInstance().saveRemoteWithKeys(remote);
    }

    /**
     * 删掉相关遥控器的按键位置信息，再重新保存
     *
     * @param remote
     */
    public void deleteRemoteKeys(Remote remote) {
        // Old positions are replaced, not just removed: for each key, the stored positions are
        // deleted by key id and the key's current positions are saved.
        if (remote == null || remote.getKeys() == null || remote.getKeys().size() == 0) {
            Logger.e("RemoteDbHelper", "remote NUll!");
            return;
        }
        for (RemoteKey key : remote.getKeys()) {
            DataBaseManager.getInstance().deletePositionsByKeyId(key.getId());
            DataBaseManager.getInstance().savePositions(key.getPositions());
        }
    }


    public void replaceRemote(Remote remote) {
        DataBaseManager.getInstance().saveOrUpdateRemote(remote);
    }

    public int getRemoteTotal() {
        int total = 0;

        // The count from getRemoteCount is narrowed to int.
        total = (int) DataBaseManager.getInstance().getRemoteCount();

        return total;
    }

    public List<Integer> getKeyTypes() {
        List<Integer> ctrKeyTypes = new ArrayList<Integer>();
        List<Integer> earKeyTypes = new ArrayList<Integer>();

        // Distinct key types arrive in ascending order. The ten values from -100 to -91 are moved
        // to the end, -90 is dropped, and the rest keep their order. For example, -98, -90, 3, 5
        // come back as 3, 5, -98. A null cursor gives null.
        String sql = "select distinct keyType from tb_keytype_ctrtype order by keyType";
        Cursor cursor = DataBaseManager.getInstance().execQuery(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Integer keyType = cursor.getInt(cursor.getColumnIndex("keyType"));
                if (keyType == -99 || keyType == -93 ||
                        keyType == -92 || keyType == -94 ||
                        keyType == -96 || keyType == -91 ||
                        keyType == -97 || keyType == -95 ||
                        keyType == -100 || keyType == -98
                        //保持耳机键的值不要修改！
                        ) {
                    earKeyTypes.add(keyType);
                } else if (keyType == -90) {
                    //不加入列表
                } else {
                    ctrKeyTypes.add(keyType);
                }
            }
            ctrKeyTypes.addAll(earKeyTypes);
            cursor.close();
        } else {
            ctrKeyTypes = null;
        }

        return ctrKeyTypes;
    }

    /**
     * 获取当前用户未上传的DIY遥控器
     *
     * @return 未上传的DIY遥控器
     */
    public List<Remote> getUnuploadedUserRemotes() {
        List<Remote> remotes = null;

        User user = null;
        // Returns null unless a user is signed in.
        if (VariableManager.getInstance().isLogin()) {
            user = VariableManager.getInstance().getCurrentUser();
        }
        if (user == null) {
            return null;
        }

        Selector selector = Selector.from(Remote.class);
        selector.where(WhereBuilder.b("ctr_source_type", "=", RemoteSource.local_diy.value()));
        selector.and(WhereBuilder.b("uploaded", "=", 0));
        selector.and(WhereBuilder.b("author_id", "=", (user.getId())).and("modifier_id", "=", 0).or("modifier_id", "=", (user.getId())));
        remotes = DataBaseManager.getInstance().queryRecords(selector);
        if (remotes != null && remotes.size() > 0) {
            // Every matching remote gets its keys, infrared codes and positions loaded before it
            // is returned.
            for (Remote remote : remotes) {
                loadRemoteKeys(remote);
            }
        }
        return remotes;
    }


    public void saveRemote(Remote remote) {
        // Saving goes through updateRecord on the existing row.
        DataBaseManager.getInstance().updateRecord(remote);
    }


    public List<String> getLearnableRemoteIds() {
        List<String> learnableRemoteIds = new ArrayList<String>();
        // A remote is learnable when its type is 2 or any of its keys has a protocol above 0.
        // DISTINCT keeps each id once. A null cursor gives null, and no rows give an empty list.
        String selectSQLStr = "select distinct id from tb_remote where type=2 or id in (select remoteId from tb_key where protocol>0)";
        Cursor cursor = DataBaseManager.getInstance().execQuery(selectSQLStr);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String remoteId = cursor.getString(cursor.getColumnIndex("id"));
                if (remoteId != null) {
                    learnableRemoteIds.add(remoteId);
                }
            }
            cursor.close();
        } else {
            learnableRemoteIds = null;
        }
        return learnableRemoteIds;
    }

    public List<Remote> getAllBasicRemotes() {
        Logger.e("TestTime", "getAllBasicRemotes");
        return DataBaseManager.getInstance().getAllBasicRemotes();
    }

    public Map<Integer, List<Integer>> getApplianceKeyTypeMap() {
        // Key types are grouped by appliance type in the order the records come back. Types 81 and
        // 82 are not folded here, unlike in getMachineKeyTypes. The result is never null: an empty
        // or null record list gives an empty map.
        List<ApplianceKeyType> applianceKeyTypes = DataBaseManager.getInstance().getAllRecords(ApplianceKeyType.class);
        Map<Integer, List<Integer>> applianceKeyTypeMap = new HashMap<Integer, List<Integer>>();
        if (applianceKeyTypes != null && applianceKeyTypes.size() > 0) {
            for (ApplianceKeyType applianceKeyType : applianceKeyTypes) {
                if (applianceKeyTypeMap.get(applianceKeyType.getCtrType()) == null) {
                    applianceKeyTypeMap.put(applianceKeyType.getCtrType(), new ArrayList<Integer>());
                }
                applianceKeyTypeMap.get(applianceKeyType.getCtrType()).add(applianceKeyType.getKeyType());
            }
        }
        return applianceKeyTypeMap;
    }


    public void refreshEmptyUserDiys() {
        User user = null;
        if (VariableManager.getInstance().isLogin()) {
            user = VariableManager.getInstance().getCurrentUser();
        }
        // Does nothing when no user is signed in.
        if (user == null)
            return;
        {
            Logger.i("RemoteDbHelper", "refrashEmptyUserDIYs..............");
            List<Remote> emptyDIYCtrs = getEmptyDiyRemotes();
            if (emptyDIYCtrs != null) {
                Logger.i("RemoteDbHelper", "refrashEmptyUserDIYs..............emptyDIYCtrs.size=" + emptyDIYCtrs.size());
                // Each remote with author_id -10 becomes owned by the current user with
                // modifier_id 0 and is written back. The computed name is only used for logging.
                for (Remote ctr : emptyDIYCtrs) {
                    ctr.setAuthor_id(user.getId());
                    ctr.setAuthor(user);
                    ctr.setModifier_id(0L);
                    String ctr_device_name = RemoteHelper.getRemoteName(ctr);
                    DataBaseManager.getInstance().updateRecord(ctr);
                    Logger.d("RemoteDbHelper", "refrashEmptyUserDIYs..............ctr.name=" + ctr_device_name);
                }
            }
        }
    }

    /**
     * 获取作者为本地用户(author_id=-10)的遥控器
     */
    public List<Remote> getEmptyDiyRemotes() {

        // Filters on author only, so remotes of every source type are returned.
        Selector selector = Selector.from(Remote.class);
        selector.where(WhereBuilder.b("author_id", "=", -10L));
        return DataBaseManager.getInstance().queryRecords(selector);
    }

    public List<Remote> getRemotesNotModifiedByMe() {
        List<Remote> remotes = null;

        Selector selector = Selector.from(Remote.class);
        selector.where(WhereBuilder.b("ctr_source_type", "=", RemoteSource.local_diy.value()));
        // getCurrentUser is dereferenced directly, so a current user must be set before calling.
        selector.and(WhereBuilder.b("modifier_id", "!=", VariableManager.getInstance().getCurrentUser().getId()));

        remotes = DataBaseManager.getInstance().queryRecords(selector);
        if (remotes != null && remotes.size() > 0) {
            for (Remote remote : remotes) {
                loadRemoteKeys(remote);
            }
        }
        return remotes;
    }

    public int getRemoteCount() {
        // Counts the Remote records through getRecordCount, a different call from the
        // getRemoteCount that getRemoteTotal uses.
        return (int) DataBaseManager.getInstance().getRecordCount(Remote.class);
    }

    public boolean containsRemote(String remote_id) {
        // Uses the basic lookup, so brand and author are not loaded.
        return DataBaseManager.getInstance().getBasicRemoteById(remote_id) != null;
    }

    /**
     * 按名称查找遥控器，返回其id；没有时返回null
     */
    public String queryRemoteName(String name) {
        List<Remote> remotes = DataBaseManager.getInstance().queryRecords(Selector.from(Remote.class).where(WhereBuilder.b("name", "=", name)));
        // When several remotes share the name, the id of the first one returned by the query is
        // given.
        return remotes != null && remotes.size() > 0 ? remotes.get(0).getId() : null;
    }

    public void updateRemoteName(String remoteId, String name) {
        // An unknown id is ignored and nothing is saved.
        Remote remote = DataBaseManager.getInstance().getBasicRemoteById(remoteId);
        if (remote != null) {
            remote.setName(name);
            saveRemote(remote);
        }
    }

    public List<String> getRemoteIds() {
        // The list is never null: a null remote list gives an empty one.
        List<String> ids = new ArrayList<String>();
        List<Remote> remotes = getAllBasicRemotes();
        if (remotes != null) {
            for (Remote remote : remotes) {
                ids.add(remote.getId());
            }
        }
        return ids;
    }

    public void updateRemoteBasic(Remote remote) {
        // Delegates to the same call as insertRemote, discarding its result.
        DataBaseManager.getInstance().saveRemoteWithKeys(remote);
    }

    public void refreshRemote(Remote remote) {
        // Delegates to the same call as replaceRemote.
        DataBaseManager.getInstance().saveOrUpdateRemote(remote);
    }

    /**
     * 转成带引号并已转义的SQL字符串
     */
    private static String sqlString(Object value) {
        // String.valueOf turns null into the text null before escaping. sqlEscapeString wraps the
        // text in single quotes and doubles any inner quote, so a'b becomes 'a''b'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
