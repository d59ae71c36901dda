/*
 * Loads a model's stored key positions for one screen resolution and groups them by key type.
 */
package com.elnotra.db2;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.ModelPosition;
import com.ixtetro.remote.entity.KeyPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyLayoutDbHelper {
	
	/**
	 * 描述：根据型号Id与分辨率来获取遥控器布局.
	 * @param model_id
	 * @param resolution
	 * @return
	 */
	public Map<Integer, List<KeyPosition>> getKeyLayoutsByModel(int model_id, String resolution) {
		Selector selector = Selector.from(ModelPosition.class);
		selector.where(WhereBuilder.b("model_id", "=", model_id));
		// Both conditions must hold, and the resolution is compared as exact text.
		selector.and(WhereBuilder.b("resolution", "=", resolution));
		
		List<ModelPosition> keyLayouts = DataBaseManager.getInstance().queryRecords(selector);
		
		Map<Integer, List<KeyPosition>> layouts = null;
		
		// Returns null rather than an empty map when nothing matches, so callers must check for
		// null.
		if (keyLayouts == null || keyLayouts.size() == 0){
			return null;
		}
		layouts = new HashMap<Integer, List<KeyPosition>>();
		for (ModelPosition keyLayout : keyLayouts){
			Integer key_type = keyLayout.getKeyType();
			KeyPosition keyPosition = new KeyPosition();
			keyPosition.setColumn(keyLayout.getColumn());
			keyPosition.setKey_size(keyLayout.getSize());
			keyPosition.setOrientation(keyLayout.getVerOrHoz());
			keyPosition.setRow(keyLayout.getRow());
			keyPosition.setScreen_num(keyLayout.getScreenNum());
			
			// Each key type's list is created the first time that type appears. A key type with
			// several rows therefore keeps all of its positions, in query order.
			if (layouts.get(key_type) == null){
				layouts.put(key_type, new ArrayList<KeyPosition>());
			}
			layouts.get(key_type).add(keyPosition);
		}
		
		return layouts;
    }

}
