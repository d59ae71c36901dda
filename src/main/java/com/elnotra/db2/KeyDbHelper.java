/*
 * Works with remote keys in the database. getNextExactMatchingKeyType picks, from tb_match_key,
 * the key type with the lowest seq for an appliance type that the remote does not already have.
 * saveRemote and deleteRemote keep a key's infrared and layout-position rows in step with the key
 * record. Both remove the old infrared and position rows by key id, and saving then writes the
 * key's current lists.
 */
package com.elnotra.db2;

import android.database.Cursor;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.List;

public class KeyDbHelper {
	
	/**
	 * 描述：获取不在当前遥控器按键中的，下一匹配的按键类型.
	 * @param type
	 * @param exist_keys
	 * @return -1表示后台数据库不存在其他按键
	 */
    public int getNextExactMatchingKeyType(int type, List<Integer> exist_keys){
		String not_in_keys = null;
		if (exist_keys != null && exist_keys.size() >0){
			for (Integer key : exist_keys){
				// Each key gets a leading comma, so [3, 7] gives ",3,7", and replaceFirst below
				// drops the first comma to give "3,7". A null or empty list leaves not_in_keys
				// null, so no not-in clause is added.
				not_in_keys = (not_in_keys == null ? "" : not_in_keys) + "," + key.intValue();
			}
		}
		
		// limit 1 returns at most one row, so the loop below reads at most one value, and -1
		// remains when no row matches or the cursor is null.
		String sql = "select key_type from tb_match_key"
			+" where appliance_type = " + type 
			+ (not_in_keys == null ? "" : (" and key_type not in (" + not_in_keys.replaceFirst(",", "") + ")"))
			+ " order by seq limit 1";

		Logger.w("KeyDbHelper", "getNextExactMatchingKeyType.............sql = " + sql);
		Cursor mCursor = DataBaseManager.getInstance().execQuery(sql);
		int next_key = -1;
		if (mCursor != null){
			Logger.d("KeyDbHelper", "getNextMatchingKeyType.............mCursor.count = " + mCursor.getCount());
			while (mCursor.moveToNext()){
				next_key = mCursor.getInt(mCursor.getColumnIndex("key_type"));
			}
			
			mCursor.close();
		}

		Logger.d("KeyDbHelper", "getNextMatchingKeyType.............next_key = " + next_key);
		return next_key;
	}

	public void deleteRemote(RemoteKey remoteKey){
		if (remoteKey != null){
	        DataBaseManager.getInstance().deleteRecord(remoteKey);
	        // 清空对应的Key的红外数据
	        DataBaseManager.getInstance().deleteInfraredsByKeyId(remoteKey.getId());
	        // 删除原先的遥控器Key在布局坐标表中的位置
	        DataBaseManager.getInstance().deletePositionsByKeyId(remoteKey.getId());
		}
	}

    /**
     * 描述：保存一个按键及其红外码数据.
     * @param remoteKey
     */
    public void saveRemote(RemoteKey remoteKey){
    	if (remoteKey != null){
            // The key is saved or updated first. Its old infrared and position rows are then
            // cleared by id, so saving the same key again replaces those rows instead of adding to
            // them.
            DataBaseManager.getInstance().saveOrUpdateRecord(remoteKey);
            // 清空对应的Key的红外数据
            DataBaseManager.getInstance().deleteInfraredsByKeyId(remoteKey.getId());
            // 删除原先的遥控器Key在布局坐标表中的位置
            DataBaseManager.getInstance().deletePositionsByKeyId(remoteKey.getId());

            // A null or empty list is skipped, so the key ends up with no infrared or position
            // rows at all.
            if (remoteKey.getInfrareds() != null && remoteKey.getInfrareds().size()>0){
                DataBaseManager.getInstance().saveInfrareds(remoteKey.getInfrareds());
            }
            if (remoteKey.getPositions() != null && remoteKey.getPositions().size() > 0){
                DataBaseManager.getInstance().savePositions(remoteKey.getPositions());
            }
    	}
	}
}
