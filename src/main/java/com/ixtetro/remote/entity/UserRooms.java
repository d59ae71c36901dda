/*
 * Carries, as JSON, a user_id together with a list of Room objects. It has no table annotation,
 * and getRooms returns null while rooms has never been set.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class UserRooms implements IJsonable {
	@JSONField(name = "user_id")
	long user_id;

	@JSONField(name = "rooms")
	List<Room> rooms;

	public List<Room> getRooms() {
		return rooms;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setRooms(List<Room> rooms) {
		this.rooms = rooms;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
}
