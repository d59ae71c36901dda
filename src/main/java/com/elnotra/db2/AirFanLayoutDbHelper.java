/*
 * Converts a remote's air-conditioner and fan layout rows to and from LayoutItem objects, keyed by
 * controller id. Loading queries every AirFanLayout row for a controller and maps each one to a
 * LayoutItem. Saving first deletes that controller's rows, then builds AirFanLayout records from
 * the items. It also rebuilds each RemoteKey's positions on the given Remote to match the items,
 * and then stores the records in one batch. Exceptions are caught, so callers get an empty list or
 * false instead of an error.
 */
package com.elnotra.db2;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.elnotra.view.remotelayout.LayoutItem;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.AirFanLayout;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：空调粗布局的Db帮助类.
 */
public class AirFanLayoutDbHelper {

	/**
	 * 描述：根据设备id获取其布局数据.
	 * @param controller_id
	 * @return
	 */
	public List<LayoutItem> loadAirFanLayout(String controller_id) {
		// Created before the try, so the caller always gets a non-null list, which is empty when
		// no rows match or the query throws.
		List<LayoutItem> air_layouts = new ArrayList<LayoutItem>();
		try {
			Selector selector = Selector.from(AirFanLayout.class);
			selector.where(WhereBuilder.b("controller_id", "=", controller_id));
					
			List<AirFanLayout> air_fan_layouts = DataBaseManager.getInstance().queryRecords(selector);
			if (air_fan_layouts == null || air_fan_layouts.size() == 0){
				return air_layouts;
			}
			for (AirFanLayout air_fan_layout : air_fan_layouts){
				// Each stored row yields one LayoutItem with the same key type, row, column, size
				// and key id. The list keeps the order of the query result, because no orderBy is
				// set.
				LayoutItem layoutItem = new LayoutItem(air_fan_layout.getKey_type(), air_fan_layout.getRow()
						, air_fan_layout.getColumn(), air_fan_layout.getSize(), air_fan_layout.getKey_id());
				
				air_layouts.add(layoutItem);
			}
			
		} catch (Exception e) {
			Logger.f(e);
		}
		
		return air_layouts;
	}

    /**
     * 描述：根据设备ID删除其历史空调粗布局数据...覆盖原数据.
     * @param controller_id
     * @return
     */
    public boolean deleteAirFanLayout(String controller_id) {
    	boolean b = false;
    	
    	try {
    		// 单引号转义后再拼接进SQL
    		String escaped_id = String.valueOf(controller_id).replace("'", "''");
			String sql = "delete from tb_air_fan_layout"
        	+" where controller_id = '"+ escaped_id + "'";
    		DataBaseManager.getInstance().execNonQuery(sql);
    		// True only means execNonQuery returned without throwing; it says nothing about how
    		// many rows were removed.
    		b = true;
		} catch (Exception e) {
		}

		return b;
	}
	
	/**
	 * 描述：保存遥控器空调粗布局到数据库.
	 * @param remote
	 * @return
	 */
	public boolean saveAirFanLayout(Remote remote, List<LayoutItem> items){
		boolean b = false;
		
		try {
			// The old rows are deleted before the empty check, so saving a null or empty list
			// still clears the controller's layout and then returns false.
			deleteAirFanLayout(remote.getId());
			if (items == null || items.size() == 0){
				return false;
			}
			List<AirFanLayout> layout_items = new ArrayList<AirFanLayout>();
			for (LayoutItem layoutItem : items){
				AirFanLayout item = new AirFanLayout();
				item.setColumn(layoutItem.getEntity().getColumn());
				item.setController_id(remote.getId());
				item.setKey_id(layoutItem.getKeyId());
				item.setKey_type(layoutItem.getType());
				item.setRow(layoutItem.getEntity().getRow());
				item.setSize(layoutItem.getEntity().getSize());
				
				layout_items.add(item);
			}
			
			//　再改写遥控器中按键的详细布局数据
			if (remote.getKeys() != null){
				for (RemoteKey remoteKey : remote.getKeys()){
					// 构造初始位置
					List<KeyPosition> poss = new ArrayList<KeyPosition>();
					// Every item whose key id matches this key adds one position, so a key placed
					// twice gets two positions and a key absent from items gets an empty list.
					for (LayoutItem item : items){
						if (item.getKeyId() == remoteKey.getId()){
							KeyPosition position = new KeyPosition();
							position.setColumn(item.getEntity().getColumn());
							position.setRow(item.getEntity().getRow());
							position.setKey_size(item.getEntity().getSize());
							position.setId(item.getKeyId());
							poss.add(position);
						}
					}

					// No database call in this method stores these positions;
					// KeyDbHelper.saveRemote is one method that writes a key's positions.
					remoteKey.setPositions(poss);
				}
			}

			// If this batch save throws, the old rows are already deleted and the method returns
			// false.
			DataBaseManager.getInstance().saveAllRecords(layout_items);
			
			b = true;
		} catch (Exception e) {
		}
		
		return b;
	}

	
}
