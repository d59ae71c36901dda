/*
 * Describes a single remote key as a bean that both fastjson and the tb_key table map, linked to
 * its remote by the string in remoteId. clone is its only logic: it copies the scalars and gives
 * the copy fresh lists of cloned Infrared and KeyPosition entries, which Remote.clone relies on
 * for every key.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One key of a remote: its type, its IR codes and where it sits on each screen. Stored in tb_key
 * under the remote's id (column remoteId).
 */
@Table(name = "tb_key")
public class RemoteKey implements IJsonable, Serializable {

	/**
	 * The id is set by the caller rather than generated, and clone carries it over unchanged, so a
	 * copy saved as is would have the same row id.
	 */
	@Id
	@NoAutoIncrement
	@JSONField(name = "id")
	long id;

	/** Stored as column remoteId; JSON name remote_id. */
	String remoteId;

	@JSONField(name = "remote_src_id")
	String remote_src_id;

	@JSONField(name = "type")
	int type;

	@JSONField(name = "key_function")
	int key_function;

	@JSONField(name = "name")
	String name;

	@JSONField(name = "remarks")
	String remarks;

	@JSONField(name = "protocol")
	int protocol;

	@JSONField(name = "infrareds")
	List<Infrared> infrareds;

	@JSONField(name = "positions")
	List<KeyPosition> positions;

	/**
	 * The copy gets its own lists of cloned codes and positions, so editing them leaves this key
	 * as it was.
	 */
	@Override
	public RemoteKey clone() {
		RemoteKey key = new RemoteKey();
		key.setId(id);
		// The remoteId field is read and written through the remote_id accessors, so the copy
		// stays under the same remote.
		key.setRemote_id(remoteId);
		key.setRemote_src_id(remote_src_id);
		key.setType(type);
		key.setKey_function(key_function);
		key.setName(name);
		key.setRemarks(remarks);
		key.setProtocol(protocol);
		// A null list stays null in the copy. A null entry is kept as null at its index, so the
		// codes line up with the original.
		if (infrareds != null) {
			List<Infrared> irs = new ArrayList<Infrared>();
			for (Infrared ir : infrareds) {
				irs.add(ir == null ? null : ir.clone());
			}
			key.setInfrareds(irs);
		}
		// Positions are cloned one by one like the codes, so moving the copy on a screen leaves
		// the original layout unchanged.
		if (positions != null) {
			List<KeyPosition> pos = new ArrayList<KeyPosition>();
			for (KeyPosition p : positions) {
				pos.add(p == null ? null : p.clone());
			}
			key.setPositions(pos);
		}
		return key;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getRemote_id() {
		return remoteId;
	}

	public void setRemote_id(String remote_id) {
		this.remoteId = remote_id;
	}

	public String getRemote_src_id() {
		return remote_src_id;
	}

	public void setRemote_src_id(String remote_src_id) {
		this.remote_src_id = remote_src_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getKey_function() {
		return key_function;
	}

	public void setKey_function(int key_function) {
		this.key_function = key_function;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	public List<Infrared> getInfrareds() {
		return infrareds;
	}

	public void setInfrareds(List<Infrared> infrareds) {
		this.infrareds = infrareds;
	}

	public List<KeyPosition> getPositions() {
		return positions;
	}

	public void setPositions(List<KeyPosition> positions) {
		this.positions = positions;
	}
}
