/*
 * Keeps one alert as a plain bean. The factory copies four values from an AlarmMessage, and the
 * getters and setters expose each of them to code that stores or restores alerts.
 */
package com.elnotra.rfdevice;

import com.ixtetro.icontrol.entity.AlarmMessage;

import java.util.Date;

/**
 * One alert a door sensor raised: the message id, when it happened, its text and its raw content.
 * RfDoorSensor keeps the latest ones, newest first, and stores them as JSON.
 */
public class DoorSensorAlert {

	private String id;
	private Date date;
	private String alertTxt;
	private String content;

	/**
	 * Nothing is checked or copied here: each field takes exactly what the message's getter
	 * returns, null included, so the Date object is the one the message returned.
	 */
	public static DoorSensorAlert createRfAlert(AlarmMessage msg) {
		DoorSensorAlert alert = new DoorSensorAlert();
		alert.id = msg.getId();
		alert.date = msg.getTime();
		alert.alertTxt = msg.getMsg();
		alert.content = msg.getContent();
		return alert;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getAlertTxt() {
		return alertTxt;
	}

	public void setAlertTxt(String alertTxt) {
		this.alertTxt = alertTxt;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
