/*
 * Gathers the live state of one Wi-Fi plug: its on/off flag, two sleep-timer results, its timer
 * list, a constant-temperature IR profile, a list of delayed task periods and a task time, all
 * tied to the plug object they describe. Every field is public and also has a getter and a setter;
 * both paths read and write the same storage. Two states count as the same plug when their plugs
 * share a token.
 */
package com.elnotra.entity;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.common.IJsonable;
import com.ixtetro.plug.bean.IrProfile;
import com.ixtetro.plug.bean.PlugTimer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WifiPlugState implements IJsonable {
	
	public boolean wifiplugopen = false;	        //插座开启状态

	/**
	 * The two sleep results and the timer list start as empty objects, so callers can read them
	 * without a null check until a setter replaces them.
	 */
	public SleepTaskResult sleepTaskResult = new SleepTaskResult();//睡眠定时
	public SleepTaskResult sleepTaskResult_hot = new SleepTaskResult();//睡眠定时
	public List<PlugTimer> timerTaskBeans = new ArrayList<PlugTimer>(); //定时任务
	
	/**
	 * The profile, plug, delayed periods and task time start as null and stay so until set.
	 */
	public IrProfile constTempBean;
	public com.ixtetro.wifi.plug.WifiPlug wifiPlug;
	
	/**
	 * Element equality here follows PlugTaskPeriod.equals, so token and sequence id decide list
	 * lookups and removals.
	 */
	public List<PlugTaskPeriod> lateTimerTaskPeriods;
	
	public Date tasktime;
	
	
	@Override
	public boolean equals(Object otherObj) {
		if(otherObj == null) return false;
		
		if(otherObj instanceof WifiPlugState) {
			WifiPlugState other = (WifiPlugState) otherObj;
			// Both plugs must be present and the other's token non-null before the tokens are
			// compared; a null plug on either side leaves only identity equality.
			if(other.getWifiPlug() != null && other.getWifiPlug().getToken() != null 
							&& this.getWifiPlug() != null
							&& other.getWifiPlug().getToken().equals(this.getWifiPlug().getToken()))
				return true;
		}
		
		// Reached when the tokens differ or cannot be compared, so two distinct objects without
		// plugs are never equal.
		return super.equals(otherObj);
	}

	public IrProfile getConstTempBean() {
		return constTempBean;
	}

	public List<PlugTaskPeriod> getLateTimerTaskPeriods() {
		return lateTimerTaskPeriods;
	}

	public SleepTaskResult getSleepTaskResult() {
		return sleepTaskResult;
	}

	public SleepTaskResult getSleepTaskResult_hot() {
		return sleepTaskResult_hot;
	}

	public Date getTasktime() {
		return tasktime;
	}

	public List<PlugTimer> getTimerTaskBeans() {
		return timerTaskBeans;
	}

	public com.ixtetro.wifi.plug.WifiPlug getWifiPlug() {
		return wifiPlug;
	}

	public boolean isWifiplugopen() {
		return wifiplugopen;
	}

	public void setConstTempBean(IrProfile constTempBean) {
		this.constTempBean = constTempBean;
	}

	public void setLateTimerTaskPeriods(List<PlugTaskPeriod> lateTimerTaskPeriods) {
		this.lateTimerTaskPeriods = lateTimerTaskPeriods;
	}

	public void setSleepTaskResult(SleepTaskResult sleepTaskResult) {
		this.sleepTaskResult = sleepTaskResult;
	}

	public void setSleepTaskResult_hot(SleepTaskResult sleepTaskResult_hot) {
		this.sleepTaskResult_hot = sleepTaskResult_hot;
	}

	public void setTasktime(Date tasktime) {
		this.tasktime = tasktime;
	}

	public void setTimerTaskBeans(List<PlugTimer> timerTaskBeans) {
		this.timerTaskBeans = timerTaskBeans;
	}

	public void setWifiPlug(com.ixtetro.wifi.plug.WifiPlug wifiPlug) {
		this.wifiPlug = wifiPlug;
	}

	public void setWifiplugopen(boolean wifiplugopen) {
		this.wifiplugopen = wifiplugopen;
	}
	
	
}
