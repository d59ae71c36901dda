/*
 * Holds an enable value and a list of infrared segments, and encrypts those segments in place
 * once, returning itself so the call can be chained.
 */
package com.ixtetro.plug.bean;

import android.content.Context;

import com.elnotra.dev.IrData;
import com.ixtetro.IJsonable;

import java.util.List;

public class IrProfile implements IJsonable {
	
	int enable;
	
	List<IrDuration> infaredDurations;
	
	boolean isEncrypted = false;

	/**
	 * Each segment's signal is replaced by IrData.getPlugPattern over that segment's own freq, and
	 * then its freq is set to 0. The flag is set only after the whole list is done. A null list
	 * returns at once and leaves the flag unset, so a later call made after the list is set still
	 * encrypts it.
	 */
	public IrProfile encrypted(Context context) {
		if (isEncrypted || infaredDurations == null) {
			return this;	// 已加密或没有数据
		}
		for (IrDuration irDuration : infaredDurations) {
			irDuration.setInfared(IrData.getPlugPattern(context, irDuration.getFreq(), irDuration.getInfared()));
			irDuration.setFreq(0);
		}
		// 设置为true
		setEncrypted(true);
		return this;
	}
	
	public int getEnable() {
		return enable;
	}
	public List<IrDuration> getInfaredDurations() {
		return infaredDurations;
	}
	public boolean isEncrypted() {
		return isEncrypted;
	}
	public void setEnable(int enable) {
		this.enable = enable;
	}
	public void setEncrypted(boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
	}
	public void setInfaredDurations(List<IrDuration> infaredDurations) {
		this.infaredDurations = infaredDurations;
	}

}
