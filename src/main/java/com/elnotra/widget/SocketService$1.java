/*
 * Listens to heartbeat events of one WifiPlug. onPlugEvent copies each converted record's value
 * into the plug and builds a label and on/off text from it, then posts an app event. While the
 * plug manager reports its server as not ready, it also posts a custom-layout status notification.
 * onPlugData ignores its input.
 */
package com.elnotra.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.DeviceListAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.plug.bean.PlugRecord;
import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.plug.mqtt.HeartBeatListener;
import com.ixtetro.wifi.plug.IxtetroSocketStatusReceiver;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

class SocketService$1 implements HeartBeatListener {
    final SocketService service;
    final WifiPlug plug;

    SocketService$1(SocketService service, WifiPlug wifiPlug) {
        this.service = service;
        this.plug = wifiPlug;
    }

    @Override
    public void onPlugData(int socketno, List<PlugRecord> plugRecords, String token) {
    }

    @Override
    public void onPlugEvent(int socketno, List<PlugRecord> plugRecords, String token) {
        String socketStr = null;
        // This is read before the records are applied, and the notification below is built only
        // when it is false.
        boolean isServerReady = WifiPlugManager.getInstance().isServerReady();
        String socketValue = null;
        String plugName = null;
        // Each record overwrites socketStr, socketValue and plugName, so the notification
        // describes the last record only. With no records, all three stay null and still go into
        // the notification.
        for (PlugSensorRecord data : DeviceListAdapter.convertRecords(this.plug, plugRecords)) {
            plugName = this.plug.getName();
            // A value of 1 maps to the open text; any other value maps to the close text.
            socketValue = data.getValue() == 1 ? this.service.getApplicationContext().getString(R.string.ixtetro_wifiplug_open) : this.service.getApplicationContext().getString(R.string.exact_match_notice_no_net_dialog_close);
            // Types 1301, 1302 and 1303 set the plug's USB, power and wifi fields and pick the
            // matching label. Other types change neither, leaving socketStr from an earlier
            // record.
            if (data.getType() == 1301) {
                this.plug.setUsb(data.getValue());
                socketStr = "USB";
            } else if (data.getType() == 1302) {
                socketStr = this.service.getApplicationContext().getString(R.string.wifiplug_plug_power);
                this.plug.setPower(data.getValue());
            } else if (data.getType() == 1303) {
                socketStr = this.service.getApplicationContext().getString(R.string.ixtetro_wifiplug_wifi_relay);
                this.plug.setWifi(data.getValue());
            }
        }
        // Posted for every event, whether or not a notification follows.
        new Event(32216).send();
        if (!isServerReady) {
            // Notifies when auto select is off, or when it is on and a configured plug exists
            // whose token differs from this plug's. With auto select on and no configured plug,
            // nothing is shown.
            if (!WifiPlugManager.getInstance().autoSelect || (WifiPlugManager.getInstance().autoSelect && WifiPlugManager.getInstance().getPlugConfig() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null && !WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(this.plug.getToken()))) {
                RemoteViews view;
                Intent intentNotify;
                NotificationManager notificationManager = (NotificationManager) this.service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service.getApplicationContext());
                RemoteViews remoteViews = new RemoteViews(this.service.getApplicationContext().getPackageName(), R.layout.notification_wifiplug_status);


                view = remoteViews;
                remoteViews.setTextViewText(R.id.txt_wifiplugstatus_title, String.format(this.service.getApplicationContext().getString(R.string.notify_socket_status_get), new Object[]{socketStr, socketValue}));
                view.setTextViewText(R.id.txt_wifiplut_name, plugName);
                // The title color follows the service's white-or-black text decision.
                if (this.service.shouldUseWhiteText()) {
                    view.setTextColor(R.id.txt_wifiplugstatus_title, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
                } else {
                    view.setTextColor(R.id.txt_wifiplugstatus_title, ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
                }
                intentNotify = new Intent(this.service.getApplicationContext(), IxtetroSocketStatusReceiver.class);


                // The button fires a broadcast to IxtetroSocketStatusReceiver with request code 1.
                view.setOnClickPendingIntent(R.id.btn_no_more_notify, PendingIntent.getBroadcast(this.service.getApplicationContext(), 1, intentNotify, 1073741824));
                builder.setContent(view);


                // Tapping the notification opens BaseRemoteActivity with isShowingWifiPlug set to
                // true and notify_wifiplug_status_never set to false.
                Intent intent = new Intent(this.service.getApplicationContext(), BaseRemoteActivity.class);
                intent.putExtra("isShowingWifiPlug", true);
                intent.putExtra("notify_wifiplug_status_never", false);


                builder.setContentIntent(PendingIntent.getActivity(this.service.getApplicationContext(), 1, intent, 134217728));
                builder.setPriority(0);
                builder.setOngoing(false);


                long[] vibrate = new long[]{0, 300, 500, 700};
                builder.build().vibrate = vibrate;
                builder.setDefaults(1);
                builder.setSmallIcon(R.drawable.logo_135);
                Notification notification = builder.build();
                notification.flags |= 16;
                // The layout is assigned again on the built notification, in addition to
                // setContent.
                notification.contentView = view;
                // The fixed id 1001 makes each new status notice replace the previous one rather
                // than stack.
                notificationManager.notify(1001, notification);
            }
        }
    }
}
