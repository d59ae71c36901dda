/*
 * Holds a room, stored in tb_room and mapped by fastjson, with its number as the primary key and a
 * list of Remote objects. Remote ids are kept in two forms: remote_ids_json holds a JSON array
 * string, and getRemote_ids parses it into a list the first time it is asked and keeps that list.
 * fastjson skips both remote id fields through the @JSONType ignores, so only the remotes list
 * travels as JSON.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.util.ArrayList;
import java.util.List;

@JSONType(ignores = { "remote_ids", "remote_ids_json" })
@Table(name = "tb_room")
public class Room implements IJsonable, Cloneable {
	
	// The caller assigns no; with @NoAutoIncrement the database does not generate it.
	@Id
	@NoAutoIncrement
	@JSONField(name = "no")
	int no;
	@JSONField(name = "name")
	String name;
	@JSONField(name = "img")
	protected String img;
	@JSONField(name = "remote_ids_json")
	String remote_ids_json;
	@JSONField(name = "remote_ids")
	List<String> remote_ids;
	
	@JSONField(name = "remotes")
	List<Remote> remotes;

	// The new room gets its own copy of the remotes list of this room, holding the same remotes;
	// img and the remote id fields are not carried over.
	@Override
	public Room clone() {
		Room room = new Room();
		room.setName(name);
		room.setNo(no);
		
		if (remotes != null) {
			List<Remote> rs = new ArrayList<Remote>();
			for (Remote remote : remotes) {
				rs.add(remote);
			}
			room.setRemotes(rs);
		}

		return room;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public int getNo() {
		return no;
	}

	public List<String> getRemote_ids() {
		// Parses only when no list has been set and a JSON string exists, so a list set through
		// setRemote_ids is never overwritten from the string.
		if (remote_ids == null && remote_ids_json != null) {
			try {
				// A parse failure is swallowed: remote_ids stays null, null is returned, and the
				// next call tries the parse again.
				remote_ids = JSON.parseObject(remote_ids_json, new TypeReference<List<String>>() {
				});
			} catch (Exception e) {
			}

		}
		return remote_ids;
	}

	public String getRemote_ids_json() {
		return remote_ids_json;
	}

	public List<Remote> getRemotes() {
		// Creates an empty list on demand, so this getter never returns null and callers can add
		// to the returned list directly.
		if (remotes == null)
			remotes = new ArrayList<Remote>();
		return remotes;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public void setRemote_ids(List<String> remote_ids) {
		this.remote_ids = remote_ids;
	}

	public void setRemote_ids_json(String remote_ids_json) {
		this.remote_ids_json = remote_ids_json;
	}

	public void setRemotes(List<Remote> remotes) {
		this.remotes = remotes;
	}
}
