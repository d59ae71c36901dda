/*
 * Holds a star's profile as plain strings for JSON, with getters and setters and no logic or table
 * mapping.
 */
package com.ixtetro.star.model;

import com.ixtetro.common.IJsonable;

/**
 * A star's profile, as the star server returns it.
 */
public class StarInfo implements IJsonable {

	String name;

	String sex;

	/**
	 * Kept as the text it arrives in; nothing here parses or checks the date.
	 */
	String birthday;

	String file;

	String photo;

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getFile() {
		return file;
	}

	public String getPhoto() {
		return photo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
