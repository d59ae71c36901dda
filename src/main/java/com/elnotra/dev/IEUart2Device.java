/*
 * Runs an infrared device through two bound Android services. open passes two ServiceConnection
 * objects to native o, and their callbacks later store uartBinder and deviceBinder on this object.
 * sendData hands deviceBinder to native t, while handlePacket turns an 8-byte control packet into
 * a Binder call with code 1 followed by a status call with code 4. close unbinds both services,
 * clears both binders and the connected flag, then calls native x; destory also drops the
 * singleton.
 */
package com.elnotra.dev;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

public final class IEUart2Device extends BaseIRDevice {
	private static IEUart2Device instance = null;
	/**
	 * Stays empty until open assigns the result of cd(). Every transaction writes this token
	 * first.
	 */
	private String interfaceToken = "";
	boolean connected;
	private final ServiceConnection firstConnection = new IEUart2DeviceUartConnection(
			this);
	private final ServiceConnection secondConnection = new IEUart2DeviceDeviceConnection(
			this);
	IBinder deviceBinder;
	IBinder uartBinder;

	private IEUart2Device(Context context) {
		super(context, DeviceType.IE_UART2);
		// Opening from the constructor means getInstance already attempts the service setup.
		open();
	}

	private native String cd();

	private native boolean o(Context context,
			ServiceConnection firstListener, ServiceConnection secondListener);

	final native boolean i(Context context, IBinder binder);

	private native boolean t(Context context, IBinder binder,
			int carrier_frequency, byte[] pattern);

	public static synchronized IEUart2Device getInstance(Context context) {
		if (instance == null)
			instance = new IEUart2Device(context);
		return instance;
	}

	private native void x();

	private void unbindServices() {
		try {
			mContext.unbindService(secondConnection);
		} catch (Throwable t) {

		}
		try {
			mContext.unbindService(firstConnection);
		} catch (Throwable t) {
		}
		connected = false;
	}

	final void notifyDevicesChanged() {
		Intent intent = new Intent("intent_action_check_devices_request");
		mContext.sendBroadcast(intent);
	}

	int sendCommand(int addr, int data) {
		if (deviceBinder != null) {
			int result = -1;
			final Parcel send = Parcel.obtain();
			final Parcel reply = Parcel.obtain();
			try {
				// After the token, the request body is four ints: 1, addr, data, then 0.
				send.writeInterfaceToken(interfaceToken);
				send.writeInt(1);
				send.writeInt(addr);
				send.writeInt(data);
				send.writeInt(0);
				deviceBinder.transact(1, send, reply, 0);
				// readException rethrows any exception the service wrote into the reply, and the
				// catch turns that into result 1.
				reply.readException();
				result = reply.readInt();
			} catch (Throwable t) {
				t.printStackTrace();
				result = 1;
			}
			send.recycle();
			reply.recycle();
			return result;
		} else {
			return -1;
		}
	}

	int queryStatus() {
		if (deviceBinder != null) {
			int result = -1;
			final Parcel send = Parcel.obtain();
			final Parcel reply = Parcel.obtain();
			try {
				send.writeInterfaceToken(interfaceToken);
				deviceBinder.transact(4, send, reply, 0);
				reply.readException();
				result = reply.readInt();
			} catch (Throwable t) {
				t.printStackTrace();
				result = 1;
			}
			send.recycle();
			reply.recycle();
			return result;
		} else {
			return -1;
		}
	}

	@Override
	public boolean sendData(int carrier_frequency, byte[] pattern) {
		if (deviceBinder != null) {
			return t(mContext, deviceBinder, carrier_frequency, pattern);
		} else {
			return false;
		}
	}

	public synchronized void close() {
		unbindServices();
		uartBinder = null;
		deviceBinder = null;
		connected = false;
		x();
	}

	@Override
	public void destory() {
		close();
		instance = null;
	}

	boolean handlePacket(byte[] pattern) {
		if (pattern != null && pattern.length == 8 && pattern[0] == 0x00
				&& pattern[1] == 0x02) {
			// Bytes 2 to 5 form a big-endian address and bytes 6 and 7 a 16-bit value, each masked
			// with 0xff to stop sign extension. For example, 00 02 12 34 56 78 9A BC gives addr
			// 0x12345678 and data 0x9ABC.
			int addr = (pattern[2] & 0xff) << 24 | (pattern[3] & 0xff) << 16
					| (pattern[4] & 0xff) << 8 | (pattern[5] & 0xff);
			int data = (pattern[6] & 0xff) << 8 | (pattern[7] & 0xff);
			int result = sendCommand(addr, data);
			queryStatus();
			// The status query's return value does not affect the result. Success means
			// sendCommand returned exactly 0, so -1 without a binder and 1 on an exception both
			// give false.
			return result == 0;
		} else {
			return false;
		}
	}

	@Override
	public boolean isConnected() {
		return isOpen();
	}

	public boolean isOpen() {
		return connected && deviceBinder != null && uartBinder != null;
	}

	public synchronized boolean open() {
		if (!connected) {
			connected = o(mContext, firstConnection, secondConnection);
			// cd is read before the success check, so the token is replaced even on an attempt
			// that then closes.
			interfaceToken = cd();
			if (!connected) {
				close();
				return false;
			}
		}
		return connected;
	}

	@Override
	public boolean isSupportedModel() {
		return false;
	}

	@Override
	public boolean isExclusive() {
		return true;
	}
}
