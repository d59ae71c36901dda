/*
 * Keeps the links between a standard id and the controllers and map ids behind it, stored as
 * StandardRemoteMap rows. Lookups query rows by standard_id and turn them into StandardRemote
 * objects or plain map ids. Adds write single rows, and deletes remove filtered sets.
 */
package com.elnotra.db2;

import com.elnotra.standardremote.StandardRemote;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.ixtetro.database.DataBaseManager;

import java.util.ArrayList;
import java.util.List;

public class StandardRemoteDbHelper {

	/**
	 * Each row becomes a StandardRemote with codeIndex from map_id and remoteId from
	 * controller_id. The list is created before the try, so a failed query returns an empty or
	 * partly filled list, never null.
	 */
	public List<StandardRemote> getRemotesByStandardId(String standard_id) {
		List<StandardRemote> remotes = new ArrayList<StandardRemote>();
		try {
			Selector selector = Selector.from(StandardRemoteMap.class);
			selector.where(WhereBuilder.b("standard_id", "=", standard_id));
			List<StandardRemoteMap> localMap = DataBaseManager.getInstance().queryRecords(selector);
			if (localMap != null && localMap.size() > 0) {
				for (StandardRemoteMap map : localMap) {
					StandardRemote r = new StandardRemote();
					r.codeIndex = map.getMap_id();
					r.remoteId = map.getController_id();
					remotes.add(r);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return remotes;

	}

	/**
	 * Runs the same query as getRemotesByStandardId but returns only the map ids, in the order
	 * returned; on failure the trace is printed and the list built so far is returned.
	 */
	public List<Integer> getMapIdsByStandardId(String standard_id) {
		List<Integer> mapIds = new ArrayList<Integer>();
		try {
			Selector selector = Selector.from(StandardRemoteMap.class);
			selector.where(WhereBuilder.b("standard_id", "=", standard_id));
			List<StandardRemoteMap> localMap = DataBaseManager.getInstance().queryRecords(selector);
			if (localMap != null) {
				for (StandardRemoteMap map : localMap) {
					mapIds.add(map.getMap_id());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mapIds;

	}

	public void addStandardRemoteMap(String standard_id, String controller_id, int map_id) {
		StandardRemoteMap map = new StandardRemoteMap();
		map.setController_id(controller_id);
		map.setStandard_id(standard_id);
		map.setMap_id(map_id);
		DataBaseManager.getInstance().saveRecord(map);
	}

	/**
	 * Deletes every row with this standard id and map id, whatever its controller.
	 */
	public void deleteStandardRemoteMap(String standard_id, int map_id) {
		WhereBuilder where = WhereBuilder.b("standard_id", "=", standard_id);
		where.and("map_id", "=", map_id);
		DataBaseManager.getInstance().deleteRecords(StandardRemoteMap.class, where);
	}

	/**
	 * Narrows the delete to rows of one controller as well.
	 */
	public void deleteStandardRemoteMapByController(String standard_id, String controller_id, int map_id) {
		WhereBuilder where = WhereBuilder.b("standard_id", "=", standard_id);
		where.and("controller_id", "=", controller_id);
		where.and("map_id", "=", map_id);
		DataBaseManager.getInstance().deleteRecords(StandardRemoteMap.class, where);
	}
}
