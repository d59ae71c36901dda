/*
 * Combines two singleton parts under the HTC_MIXED2 type: sending goes to GoogleIRDevice, while
 * cancel and code capture go to HTCIRDevice. It counts as connected only when both parts report
 * connected. Each entry point refetches and opens a part whose field close has nulled, so the
 * object stays usable after close.
 */
package com.elnotra.dev;

import android.content.Context;

public final class HtcMixed2IRDevice extends BaseIRDevice {
	
	private static HtcMixed2IRDevice instance = null;
	private HTCIRDevice htcIrDevice = null;
	private GoogleIRDevice googleIrDevice = null;
	
	private HtcMixed2IRDevice(Context context) {
		super(context, DeviceType.HTC_MIXED2);
		htcIrDevice = HTCIRDevice.getInstance(mContext);
		googleIrDevice = GoogleIRDevice.getInstance(mContext);
		open();
	}
	
	public static synchronized HtcMixed2IRDevice getInstance(Context context) {
		if(instance == null) {
			instance = new HtcMixed2IRDevice(context);
		}
		return instance;
	}

	@Override
	public boolean sendData(int type, byte[] data) {
		if(googleIrDevice == null ) {
			googleIrDevice = GoogleIRDevice.getInstance(mContext);
			googleIrDevice.open();
		}
		return googleIrDevice.sendData(type, data);
	}

	@Override
	public void cancel() {
		if(htcIrDevice == null ) {
			htcIrDevice = HTCIRDevice.getInstance(mContext);
			htcIrDevice.open();
		}
		htcIrDevice.cancel();
	}

	/**
	 * googleIrDevice is the shared GoogleIRDevice singleton, so closing it here also closes it for
	 * every other holder of that instance.
	 */
	public void close() {
		if(htcIrDevice != null) {
			htcIrDevice.close();
			htcIrDevice = null;
		}
		
		if(googleIrDevice != null) {
			googleIrDevice.close();
			googleIrDevice = null;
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
	
	public boolean isOpen() {
		return (htcIrDevice != null && htcIrDevice.isConnected() 
				&& googleIrDevice != null && googleIrDevice.isConnected());
	}

	public synchronized boolean open() {
		if(htcIrDevice == null ) {
			htcIrDevice = HTCIRDevice.getInstance(mContext);
			htcIrDevice.open();
		}
		if(googleIrDevice == null ) {
			googleIrDevice = GoogleIRDevice.getInstance(mContext);
			googleIrDevice.open();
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
