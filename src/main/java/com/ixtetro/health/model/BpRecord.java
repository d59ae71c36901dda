/*
 * Holds one measurement record with integer readings, two float values, a measurement time, record
 * and family member ids and a user token. There is no logic: each field has a plain getter and
 * setter. Numeric fields default to 0, and measure_time and user_token stay null until set.
 */
package com.ixtetro.health.model;

import com.ixtetro.IJsonable;

import java.util.Date;

public class BpRecord implements IJsonable {
	int beats;
	int breath;
	int dp;
	long family_member_id;
	float health;
	long id;
	float lipidemia;
	Date measure_time;
	int sp;
	int spo2;
	String user_token;

	public int getBeats() {
		return beats;
	}

	public int getBreath() {
		return breath;
	}

	public int getDp() {
		return dp;
	}

	public long getFamily_member_id() {
		return family_member_id;
	}

	public float getHealth() {
		return health;
	}

	public long getId() {
		return id;
	}

	public float getLipidemia() {
		return lipidemia;
	}

	/**
	 * Returns the stored Date itself, so changing it changes this record.
	 */
	public Date getMeasure_time() {
		return measure_time;
	}

	public int getSp() {
		return sp;
	}

	public int getSpo2() {
		return spo2;
	}

	public String getUser_token() {
		return user_token;
	}

	public void setBeats(int beats) {
		this.beats = beats;
	}

	public void setBreath(int breath) {
		this.breath = breath;
	}

	public void setDp(int dp) {
		this.dp = dp;
	}

	public void setFamily_member_id(long family_member_id) {
		this.family_member_id = family_member_id;
	}

	public void setHealth(float health) {
		this.health = health;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLipidemia(float lipidemia) {
		this.lipidemia = lipidemia;
	}

	public void setMeasure_time(Date measure_time) {
		this.measure_time = measure_time;
	}

	public void setSp(int sp) {
		this.sp = sp;
	}

	public void setSpo2(int spo2) {
		this.spo2 = spo2;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

}
