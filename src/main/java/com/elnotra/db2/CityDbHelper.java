/*
 * Looks up provinces, cities and their service providers. getLocateCity matches a located province
 * name and city name loosely. Each non-space character of a name must appear somewhere in the
 * stored name, in any order. The city must also belong to a province that matches in the same way,
 * and its providers are loaded.
 */
package com.elnotra.db2;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.City;
import com.ixtetro.star.model.Province;
import com.ixtetro.star.model.Provider;

import java.util.List;

public class CityDbHelper {
	private static final String TAG = null;

	public List<Provider> getProviders(int city_id){
		return DataBaseManager.getInstance().getProvidersByCityId(city_id);
	}
	
	public Province getProvinceById(int province_id){
		Selector selector = Selector.from(Province.class);
		selector.where(WhereBuilder.b("province_id", "=", province_id));
		List<Province> provinces = DataBaseManager.getInstance().queryRecords(selector);
		
		// Returns the first row for the id, or null when none matches.
		return (provinces != null && provinces.size() > 0 ? provinces.get(0) : null);
	}
	
	/**
	 * 描述：获取定位城市...模糊查询.
	 * @param province_name
	 * @param city_name
	 * @return
	 */
    public City getLocateCity( String province_name, String city_name){
		Logger.d(TAG, "getLocateCity.......#######......................");
    	// Null or empty names return null before any query; otherwise an empty name would add no
    	// filters and match every row.
    	if (province_name == null || "".equals(province_name) || city_name == null || "".equals(city_name)){
    		return null;
    	}
    	char province_chars[] = province_name.toCharArray();
    	char city_chars[] = city_name.toCharArray();
    	Cursor	mCursor = null;
		String sql = "";

		// 单引号转义后再拼接进SQL
		String like_province_sql = "";
    	for (char province_char : province_chars){
			if (province_char == ' '){
				continue;
			}
			// Each character becomes its own contains-test, so a two-character name adds two like
			// clauses. Neither order nor adjacency is checked, so the same characters in reverse
			// also match.
			like_province_sql  += " and province_name like '%"+String.valueOf(province_char).replace("'", "''")+"%'";
    	}
		String like_city_sql = "";
    	for (char city_char : city_chars){
			if (city_char == ' '){
				continue;
			}
			like_city_sql  += " and city_name like '%"+String.valueOf(city_char).replace("'", "''")+"%'";
    	}
    	// where 1=1 lets every built clause begin with and. The province filter runs as a subquery
    	// on tb_province that yields the allowed province ids.
    	sql = "select * from tb_city where 1=1 " + like_city_sql + " and "
    			+ "province_id in ("
    			+"select province_id from tb_province where 1=1 " + like_province_sql + ")"
    			;
		Logger.d(TAG, "getLocateCity.........根据定位获取城市...sql="+sql);
		City city = null;
		mCursor = DataBaseManager.getInstance().execQuery(sql);
		if (mCursor != null){
			// Each row overwrites city, so the last row read is returned, and no order by is set.
			// getProviders runs for every matching row, not only for the one returned.
			while (mCursor.moveToNext()) {
				city = new City();
				city.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
				city.setCity_id(mCursor.getInt(mCursor.getColumnIndex("city_id")));
				city.setCity_name(mCursor.getString(mCursor.getColumnIndex("city_name")));
				city.setProvince_id(mCursor.getInt(mCursor.getColumnIndex("province_id")));
				
				city.setProviders(getProviders(city.getCity_id()));
			}
			
			mCursor.close();
		}

		return city;
	}
}
