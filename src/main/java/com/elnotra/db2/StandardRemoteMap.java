/*
 * Row of tb_standard_remote linking a standard id, a controller id and a map id; the id annotated
 * with @Id is its primary key.
 */
package com.elnotra.db2;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

@Table(name = "tb_standard_remote")
public class StandardRemoteMap implements IJsonable {

	@Id
	int id;

	/**
	 * Read back as StandardRemote.codeIndex by StandardRemoteDbHelper.
	 */
	int map_id;
	String standard_id;
	String controller_id;

	public String getController_id() {
		return controller_id;
	}

	public int getId() {
		return id;
	}

	public int getMap_id() {
		return map_id;
	}

	public String getStandard_id() {
		return standard_id;
	}

	public void setController_id(String controller_id) {
		this.controller_id = controller_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMap_id(int map_id) {
		this.map_id = map_id;
	}

	public void setStandard_id(String standard_id) {
		this.standard_id = standard_id;
	}

}
