/*
 * Routes infrared sends between IEUartDevice and IEUart2Device under the IE_UART0 type, opening
 * both parts on every nonempty send. Connection state and code capture depend only on
 * IEUartDevice, and the device reports itself as exclusive.
 */
package com.elnotra.dev;

import android.content.Context;

public final class IeUart0IRDevice extends BaseIRDevice {

	private static IeUart0IRDevice instance = null;
	private IEUartDevice ieUartDevice  = null;
	private IEUart2Device ieUart2Device = null;
	
	private IeUart0IRDevice(Context context) {
		super(context, DeviceType.IE_UART0);
		ieUartDevice = IEUartDevice.getInstance(mContext);
		ieUart2Device = IEUart2Device.getInstance(mContext);
		open();
	}
	
	public static synchronized IeUart0IRDevice getInstance(Context context) {
		if(instance == null) {
			instance = new IeUart0IRDevice(context);
		}
		return instance;
	}

	@Override
	public boolean sendData(int type, byte[] data) {
		boolean res = false;
		// Null or empty data returns false without opening either part.
		if(data != null && data.length != 0) {//指令有效才会去启动设备并尝试发送
			open();
			// An 8-byte code starting 0x00 0x02 goes to IEUart2Device. The same prefix with 9
			// bytes, or any other code, goes to IEUartDevice.
			if (data.length == 8 && data[0] == 0x00 && data[1] == 0x02) {//新的遥控器红外组织
				res = ieUart2Device.sendData(type, data);
			} else {
				res = ieUartDevice.sendData(type, data);
			}
		}
		
		return res;
	}

	@Override
	public void cancel() {
		if(ieUartDevice == null ) {
			ieUartDevice = IEUartDevice.getInstance(mContext);
			ieUartDevice.open();
		}
		ieUartDevice.cancel();
	}

	public void close() {
		if(ieUartDevice != null) {
			ieUartDevice.close();
			ieUartDevice = null;
		}
		if(ieUart2Device != null) {
			ieUart2Device.close();
			ieUart2Device = null;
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
		return (ieUartDevice != null && ieUartDevice.isConnected());
	}

	/**
	 * Unlike the HTC composites, both parts are opened on each call even when already set, and
	 * only IEUartDevice's state decides the result.
	 */
	public synchronized boolean open() {
		if(ieUart2Device == null) {
			ieUart2Device = IEUart2Device.getInstance(mContext);
		}
		ieUart2Device.open();
		if(ieUartDevice == null) {
			ieUartDevice = IEUartDevice.getInstance(mContext);
		}
		ieUartDevice.open();
		return isOpen();
	}

	@Override
	public IControlIRData getIrData() {
		if(ieUartDevice == null ) {
			ieUartDevice = IEUartDevice.getInstance(mContext);
			ieUartDevice.open();
		}
		return ieUartDevice.getIrData();
	}

	@Override
	public boolean isExclusive() {
		return true;
	}
}
