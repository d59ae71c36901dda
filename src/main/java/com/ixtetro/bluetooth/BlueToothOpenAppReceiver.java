/*
 * Handles a broadcast carrying a device address in "MAC" and a package name in "PACKAGENAME",
 * either of which may be absent. With an address it connects the device, first switching Bluetooth
 * on and waiting for the state change if needed. With a package name it opens that app, going
 * through JumpHelpActivity when the screen is locked. At most one tracking event is recorded per
 * broadcast.
 */
package com.ixtetro.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.elnotra.util.AppUtils;
import com.elnotra.util.TrackingEvents;
import com.ixtetro.bluetooth.connect.BluetoothConnectManager;
import com.ixtetro.bluetooth.helper.BluetoothReflector;
import com.ixtetro.icontrol.JumpHelpActivity;

public class BlueToothOpenAppReceiver extends BroadcastReceiver {
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		//蓝牙地址
		String bluetooh = intent.getStringExtra("MAC");
		//要打开的应用
		String pkgName = intent.getStringExtra("PACKAGENAME");
		
		if(bluetooh != null) {
			//1.打开蓝牙
			if(!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				// A receiver's own context cannot register receivers, and the listener must
				// outlive this call, so the application context is used.
				final Context appContext = context.getApplicationContext();
				final String address = bluetooh;
				BroadcastReceiver stateReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context c, Intent i) {
						int state = i.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
						// Only settled states end the wait: ON connects and OFF gives up, while
						// intermediate turning states keep listening.
						if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
							appContext.unregisterReceiver(this);
							if (state == BluetoothAdapter.STATE_ON) {
								connectDevice(appContext, address);
							}
						}
					}
				};
				appContext.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
				// If enable() refuses the request, no state change will follow, so the listener is
				// removed at once.
				if (!BluetoothAdapter.getDefaultAdapter().enable()) {
					appContext.unregisterReceiver(stateReceiver);
				}
			} else {
				connectDevice(context, bluetooh);
			}
		}
		if (pkgName != null) {
			try {
				if (AppUtils.isKeyguardLocked(context)) {
					//锁屏处理
					Intent jumpIntent = new Intent(context, JumpHelpActivity.class);
					jumpIntent.putExtra("PACKAGENAME", pkgName);
					// Needed because the context here is not an Activity.
					jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(jumpIntent);
				} else {
					//3. 发广播清除其他弹窗
					context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
					//4. jump
					AppUtils.launchApp(context,pkgName);
					
				}
				// An address plus a package records connect-and-open and a package alone records a
				// pure app link. No package at all records a plain connection.
				if(bluetooh != null) {
					TrackingEvents.trackBluetoothConnectAndOpenApp();
				} else {
					TrackingEvents.trackPureAppLinkLaunchClicked();
				}
			} catch (Exception e) {
				Log.e("打开app", e.getMessage());
			}
		} else {
			TrackingEvents.trackBluetoothConnected();
		}
	}
	
	/**
	 * Tries bonding first; a direct connection is attempted only when bondDevice reports false.
	 */
	private static void connectDevice(Context context, String address) {
		//2. 链接蓝牙
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		if(!BluetoothReflector.getInstance().bondDevice(device)) {
			//尝试直接连接
			BluetoothConnectManager.getInstance(context).connect(device);
		}
	}
	
}
