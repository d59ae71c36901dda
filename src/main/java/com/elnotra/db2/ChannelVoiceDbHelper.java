/*
 * Searches tb_channel_voice for channels whose name, other name or English name contains the given
 * text, and maps each matching row to a Channel.
 */
package com.elnotra.db2;

import android.database.Cursor;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelVoiceDbHelper {
	
	/**
	 * 描述：根据频道名称模糊查找频道.
	 * @param channel_name
	 * @return
	 */
	public List<Channel> searchChannels(String channel_name){
		Logger.d("ChannelForVoiceDbHelper", "loadAllChannels.......#######......................");
    	List<Channel> channels = new ArrayList<Channel>();
    	Cursor	mCursor = null;
		// Locking on this helper instance serialises searches made through the same object;
		// separate instances do not block each other.
		synchronized (this) {
			// 转义单引号，避免拼接进SQL
			String keyword = String.valueOf(channel_name).replace("'", "''");
			String sql = "select * from tb_channel_voice" 
					+ "  where name like '%"+keyword+"%'"
					+ " or other_name like '%"+keyword+"%'"
					+ " or en_name like '%"+keyword+"%'"
					+ " ;";
			mCursor = DataBaseManager.getInstance().execQuery(sql);
			while (mCursor.moveToNext()) {
				Channel channel = new Channel();
				channel.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
				channel.setName(mCursor.getString(mCursor.getColumnIndex("name")));
				channel.setEn_name(mCursor.getString(mCursor.getColumnIndex("en_name")));
				channel.setOther_name(mCursor.getString(mCursor.getColumnIndex("other_name")));
				channel.setLogo_url(mCursor.getString(mCursor.getColumnIndex("logo_url")));
				channel.setTv_id(mCursor.getInt(mCursor.getColumnIndex("tv_id")));
				channel.setSort_key(mCursor.getString(mCursor.getColumnIndex("sort_key")));
				// The enable column is stored as an integer, and only 1 counts as enabled.
				channel.setEnable(mCursor.getInt(mCursor.getColumnIndex("enable")) == 1);
				channel.setCountry_codes(mCursor.getString(mCursor.getColumnIndex("country_codes")));
				channel.setPriority(mCursor.getInt(mCursor.getColumnIndex("priority")));
				
				channels.add(channel);
			}
			mCursor.close();
			
			return channels;
		}
	}
}
