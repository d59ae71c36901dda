/*
 * Combines HTCIRDevice and MixedIRDevice under the HTC_MIXED type: sends go through MixedIRDevice,
 * while cancel and code capture go through HTCIRDevice. isConnected requires both parts to be
 * connected. close nulls both fields, and sendData, cancel, getIrData and open each refetch and
 * open any nulled part, so use after close reopens lazily.
 */
package com.elnotra.dev;

import android.content.Context;

public final class HtcMixedIRDevice extends BaseIRDevice {
	
	private static HtcMixedIRDevice instance = null;
	private HTCIRDevice htcIrDevice = null;
	private MixedIRDevice mixedIrDevice = null;
	
	private HtcMixedIRDevice(Context context) {
		super(context, DeviceType.HTC_MIXED);
		htcIrDevice = HTCIRDevice.getInstance(mContext);
		mixedIrDevice = MixedIRDevice.getInstance(mContext);
		open();
	}
	
	public static synchronized HtcMixedIRDevice getInstance(Context context) {
		if(instance == null) {
			instance = new HtcMixedIRDevice(context);
		}
		return instance;
	}

	@Override
	public boolean sendData(int type, byte[] data) {
		if(mixedIrDevice == null ) {
			mixedIrDevice = MixedIRDevice.getInstance(mContext);
			mixedIrDevice.open();
		}
		return mixedIrDevice.sendData(type, data);
	}

	@Override
	public void cancel() {
		if(htcIrDevice == null ) {
			htcIrDevice = HTCIRDevice.getInstance(mContext);
			htcIrDevice.open();
		}
		htcIrDevice.cancel();
	}

	public void close() {
		if(htcIrDevice != null) {
			htcIrDevice.close();
			htcIrDevice = null;
		}
		
		if(mixedIrDevice != null) {
			mixedIrDevice.close();
			mixedIrDevice = null;
		}
	}

	@Override
	public void destory() {
		close();
		instance = null;
	}

	@Override
	public boolean isConnected() {
		return isOpen();
	}
	
	/**
	 * Requires both parts, so a connected MixedIRDevice on its own still reports disconnected.
	 */
	public boolean isOpen() {
		return (htcIrDevice != null && htcIrDevice.isConnected() 
				&& mixedIrDevice != null && mixedIrDevice.isConnected());
	}

	/**
	 * Only parts whose field is null are opened. A part that is set but disconnected is not
	 * reopened and simply makes this return false.
	 */
	public synchronized boolean open() {
		if(htcIrDevice == null ) {
			htcIrDevice = HTCIRDevice.getInstance(mContext);
			htcIrDevice.open();
		}
		if(mixedIrDevice == null ) {
			mixedIrDevice = MixedIRDevice.getInstance(mContext);
			mixedIrDevice.open();
		}
		return isOpen();
	}

	@Override
	public IControlIRData getIrData() {
		if(htcIrDevice == null ) {
			htcIrDevice = HTCIRDevice.getInstance(mContext);
			htcIrDevice.open();
		}
		return htcIrDevice.getIrData();
	}
}
