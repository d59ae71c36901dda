/*
 * Extends RfDevice with a door sensor's alert history, kept newest first and capped at 70 entries
 * by addDoorOpenTime, plus a warning count, the last check time and notification text.
 */
package com.elnotra.rfdevice;

import com.ixtetro.common.IJsonable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RfDoorSensor extends RfDevice implements IJsonable{

	List<DoorSensorAlert> doorOpenTimes= new ArrayList<DoorSensorAlert>();
	
	
	int  warningCount;
	
	/**
	 * 最新监测时间
	 */
	Date lastDate;

	/**
	 * 通知内容
	 */
	String noticeContent;

	public void addDoorOpenTime(DoorSensorAlert time){
		// Dropping the last, oldest entry first keeps a list of 70 at 70 after the insert.
		if(doorOpenTimes.size()>=70){
			doorOpenTimes.remove(doorOpenTimes.size()-1);
		}
		if(doorOpenTimes.size()==0||time.getDate().after(doorOpenTimes.get(0).getDate())){
			doorOpenTimes.add(0, time);
		}else{
			// Inserts before the first older entry or at the end, so equal dates go after existing
			// ones: inserting 7 into 10, 8, 5 gives 10, 8, 7, 5.
			for(int i=0;i<=doorOpenTimes.size();i++){
				if(i==doorOpenTimes.size()||time.getDate().after(doorOpenTimes.get(i).getDate())){
					doorOpenTimes.add(i, time);
					break;
				}
			}
			
		}
	}

	public List<DoorSensorAlert> getDoorOpenTimes() {
		return doorOpenTimes;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public int getWarningCount() {
		return warningCount;
	}

	/**
	 * 判断doorOpenTimes的id是否含所传id
	 */
	public boolean hasAlertMsg(String id) {
		if(doorOpenTimes == null || doorOpenTimes.size() == 0) {
			return false;
		}

		// Linear scan by id; each stored alert must have a non-null id.
		Iterator<DoorSensorAlert> iterator = doorOpenTimes.iterator();
		while(iterator.hasNext()) {
			if(iterator.next().getId().equals(id)) {
				return true;
			}
		}

		return false;
	}

	public void setDoorOpenTime(List<DoorSensorAlert> doorOpenTime) {
		this.doorOpenTimes = doorOpenTime;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public void setWarningCount(int warningCount) {
		this.warningCount = warningCount;
	}
}
