/*
 * Turns insert and detach signals into connected and disconnected broadcasts, sent only when the
 * presence of any USB device flips. The receiver is registered in onCreate and removed in
 * onDestroy, so it lives exactly as long as the service. onBind returns null, so clients start the
 * service rather than bind to it.
 */
package com.elnotra.netservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.IBinder;

import com.ixtetro.icontrol.log.Logger;

/**
 * Watches the USB port for the emitter dongle: USBMonActivity tells it of an insertion
 * (usb_inserted), the system of a removal. Each time it looks at the devices attached, through
 * UsbManager, and broadcasts ACTION_USB_CONNECTED when a device is there, ACTION_USB_DISCONNECTED
 * when it is gone; the device manager then checks the devices again.
 */
public class USBService extends Service {

    public static final String ACTION_USB_INSERTED = "com.elnotra.netservice.intent.action.usb_inserted";
    public static final String ACTION_USB_CONNECTED = "com.elnotra.netservice.USBService.action.USB_CONNECTED";
    public static final String ACTION_USB_DISCONNECTED = "com.elnotra.netservice.USBService.action.USB_DISCONNECTED";

    /**
     * The last state broadcast; it starts false, so the first check that finds a device reports a
     * connection.
     */
    boolean connected;

    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
            // Any attached device counts, not one in particular; a detach while another device is
            // still attached leaves attached true and sends nothing.
            boolean attached = !usbManager.getDeviceList().isEmpty();
            Logger.d("USBService", "onReceive......" + intent.getAction() + ", attached = " + usbManager.getDeviceList().keySet());
            // Repeated signals with no change, such as two insertions in a row, produce only one
            // broadcast.
            if (attached != connected) {
                connected = attached;
                sendBroadcast(new Intent(attached ? ACTION_USB_CONNECTED : ACTION_USB_DISCONNECTED));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_USB_INSERTED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(usbReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
