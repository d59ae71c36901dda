/*
 * Reads TV channels, either every stored one or the set that counts as enabled.
 */
package com.elnotra.db2;

import android.database.Cursor;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class TvChannelDbHelper {

	public List<Channel> getAllChannels() {
		return DataBaseManager.getInstance().getAllRecords(Channel.class);
	}

	/**
	 * Returns channels that are enabled themselves or are referenced by a channel number of an
	 * enabled room config. They are sorted by priority from high to low, then by sort_key, then by
	 * id. Rows are mapped column by column, with an enable value of 1 read as true, and the cursor
	 * is closed before returning.
	 */
	public List<Channel> loadEnabledChannels() {
		Logger.d("TvChannelDbHelper","loadAllChannels.......#######......................");
		List<Channel> channels = new ArrayList<Channel>();
		
		String sql = "select * from tb_channel where enable=1 or id in (select channel_id from tb_channel_num where cfg_id in (select id from tb_room_config where enable=1)) order by priority desc,sort_key,id";
		Cursor cursor = DataBaseManager.getInstance().execQuery(sql);
		while (cursor.moveToNext()) {
			Channel ch = new Channel();
			ch.setId(cursor.getInt(cursor.getColumnIndex("id")));
			ch.setName(cursor.getString(cursor.getColumnIndex("name")));
			ch.setEn_name(cursor.getString(cursor.getColumnIndex("en_name")));
			ch.setOther_name(cursor.getString(cursor.getColumnIndex("other_name")));
			ch.setLogo_url(cursor.getString(cursor.getColumnIndex("logo_url")));
			ch.setTv_id(cursor.getInt(cursor.getColumnIndex("tv_id")));
			ch.setSort_key(cursor.getString(cursor.getColumnIndex("sort_key")));
			ch.setEnable(cursor.getInt(cursor.getColumnIndex("enable")) == 1 ? true : false);
			ch.setCountry_codes(cursor.getString(cursor.getColumnIndex("country_codes")));
			ch.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
			
			channels.add(ch);
		}
		
		cursor.close();
		return channels;
	}

	
}
