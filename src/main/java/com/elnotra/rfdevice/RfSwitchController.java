/*
 * Sends commands to one RfSwitchDevice over the RfTransport that RfDeviceFinder returns in the
 * constructor. Each operation builds a frame from the device's control address, a command byte and
 * parameters through RfSecurityHelper, then sends it; only getSwitchStatus waits for and parses a
 * reply. Every method does nothing when the device or the transport is null.
 */
package com.elnotra.rfdevice;

import android.content.Context;
import android.util.Log;

import com.welraro.callback.ProgressListener;
import com.ixtetro.wifi.plug.WifiPlugApi;

import java.util.Arrays;

public class RfSwitchController {

	RfTransport transport;
	RfSwitchDevice switchDevice;
	Context mContext;

	public RfSwitchController(RfSwitchDevice device, Context context) {
		switchDevice = device;
		// Keeps the application context so the controller does not hold on to an activity.
		mContext = context.getApplicationContext();
		if (null != switchDevice) {
			transport = RfDeviceFinder.findDevice(switchDevice, context);
		}
	}

	public void sendWifiPlugCommand(int type, byte[] device, int freq, byte[] code, ProgressListener listener) {
		// Only a WifiPlugApi transport supports this; with any other transport the call is ignored
		// without notice.
		if (transport instanceof WifiPlugApi) {
			((WifiPlugApi)transport).sendCommand(type, device, freq, code, listener);
		}
	}

	public void getSwitchStatus(final RfBoolCallback callback) {
		if (null != switchDevice) {
			int cmd = -121;
			// Strong-box addressed devices use a different status command byte.
			if (switchDevice.isUsedByStrongBoxAddress()) {
				cmd = 0x90;
			}

			byte[] cmds = RfSecurityHelper.buildFrame(switchDevice.getControlAddress(), (byte)cmd, new byte[] {});
			Log.e("RFSwitchCommand", "getSwitchStatus cmd = " + Arrays.toString(cmds));

			if (null != transport) {
				transport.send(cmds, new RfDataCallback() {

					@Override
					public void onData(int resultCode, Object data) {
						// Result code 1 and any malformed reply are reported as failure (1,
						// false); a result other than 1 with null data never reaches the callback.
						if (resultCode == 1) {
							callback.onBoolResult(1, false);
						} else {
							if (null != data) {
								byte[] response = (byte[]) data;
								// A valid reply is 12 bytes with the state at index 9: 0x79 means
								// on, 0x78 off.
								if (response.length!= 12 ) {
									callback.onBoolResult(1, false);
								} else {
									// 第10个字节为开关状态
									if (response[9] == 0x79) {
										callback.onBoolResult(0, true);
									} else if (response[9] == 0x78) {
										callback.onBoolResult(0, false);
									} else {
										callback.onBoolResult(1, false);
									}
								}
							}
						}
					}
				});
			}
		}

	}

	public void setDefaultPower(boolean isOn) {
		if (null != switchDevice) {
			byte[] param = null;
			if (isOn) {
				param = new byte[] {1};
			} else {
				param = new byte[] {0};
			}
			byte[] cmds = RfSecurityHelper.buildFrame(switchDevice.getControlAddress(), (byte)0x93, param);

			if (null != transport) {
				transport.sendNoReply(cmds);
			}
		}
	}

	public void setPowerStatus(boolean isOn) {
		if (null != switchDevice) {
			// The local model is updated before sending, whether or not the frame is delivered.
			switchDevice.setPowerStatus(isOn);

			byte cmd  = 0x52;
			byte[] param = null;
			// Parameter 2 switches on and 4 off; strong-box addressed devices use command 0x89
			// instead of 0x52.
			if (isOn) {
				param = new byte[] {2};
			} else {
				param = new byte[] {4};
			}

			if (switchDevice.isUsedByStrongBoxAddress()) {
				cmd = (byte)0x89;
			}
			byte[] cmds = RfSecurityHelper.buildFrame(switchDevice.getControlAddress(), cmd, param);
			if (null != transport) {
				transport.sendNoReply(cmds);
			}
		}
	}

	public void sendStatusRequest() {
		if (null != switchDevice) {
			byte[] cmds = RfSecurityHelper.buildFrame(switchDevice.getControlAddress(), (byte) 0x91, new byte[] {});
			if (null != transport) {
				transport.sendNoReply(cmds);
			}
		}
	}

	public void sendReset() {
		if (null != switchDevice) {
			byte[] param = new byte[] {0};
			byte[] cmds = RfSecurityHelper.buildFrame(switchDevice.getControlAddress(), (byte)0x88, param);
			if (null != transport) {
				transport.sendNoReply(cmds);
			}
		}
	}

}
