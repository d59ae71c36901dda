/*
 * Holds one family member's profile as plain mutable fields with getters and setters, implementing
 * IJsonable without any validation or conversion.
 */
package com.ixtetro.member;

import com.ixtetro.IJsonable;

import java.util.Date;

public class FamilyMember implements IJsonable {

	/**
	 * Every field except user_token is package-private, so code in com.ixtetro.member can read or
	 * change it without the setters.
	 */
	long id;
	private String user_token;
	Date birthday;
	String name;
	String portrait;
	int sex;
	int stature;
	/**
	 * Until set, the numeric fields stay at Java's zero defaults.
	 */
	float weight;

	public Date getBirthday() {
		return birthday;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPortrait() {
		return portrait;
	}

	public int getSex() {
		return sex;
	}

	public int getStature() {
		return stature;
	}

	public String getUser_token() {
		return user_token;
	}

	public float getWeight() {
		return weight;
	}

	/**
	 * The Date is kept by reference, so later changes to the caller's Date object show through
	 * getBirthday.
	 */
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setStature(int stature) {
		this.stature = stature;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}
}
