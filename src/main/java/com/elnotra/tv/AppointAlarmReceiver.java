/*
 * Receives two broadcasts: the appointment alarm, which carries a forenotice as JSON and posts a
 * status-bar notification for it, and the delete-button broadcast from that notification, which
 * removes it again. The notification id is a fixed base number plus the forenotice id, so
 * showTvShowPlayingNotice and cancelNotice must add the same base to reach the same notification.
 * The content intent and the delete intent both use the forenotice id as request code, so each
 * forenotice gets its own pair of PendingIntents, and FLAG_CANCEL_CURRENT replaces an earlier pair
 * for the same id.
 */
package com.elnotra.tv;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.util.ImageCacheManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.TvShowImage;

public class AppointAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This action string is the one ForenoticeAppointmentManager puts on its alarm intent, so
        // a fired appointment alarm lands in this branch.
        if (intent.getAction().equals("intent_action_appoint_tv_forenoitce")) {
            Logger.i("AppointAlarmReceiver", "AppointAlarmReceiver.....onReceive....ACTION_APPOINT_TV_FORENOTICE");
            String fore_json = intent.getStringExtra("intent_param_forenotice_json");
            // A null or empty payload is only logged; no notification is shown.
            if (fore_json != null && !fore_json.equals("")) {
                TvForenotice fore = JSON.parseObject(fore_json, TvForenotice.class);
                showTvShowPlayingNotice(context, fore);
            } else {
                Logger.e("AppointAlarmReceiver", "AppointAlarmReceiver.....onReceive....fore_json ERROR");
            }
        } else if (intent.getAction().equals("intent_aciont_cancel_appoint_notice")) {
            // The id defaults to -1 when the extra is absent, as it is when buildNoticeView had no
            // forenotice, so cancelNotice then targets the base number minus one.
            int fore_id = intent.getIntExtra("intent_aciont_params_fore_id", -1);
            Logger.w("AppointAlarmReceiver", "noticeTvShowPlaying..............fore_id = " + fore_id);
            cancelNotice(context, fore_id);
        }
    }

    /**
     * Fills the custom notification layout with a title, an optional cached image and a delete
     * button that broadcasts the cancel action for this forenotice.
     */
    private RemoteViews buildNoticeView(Context context, TvForenotice fore, TvShowImage img) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.statebar_appoint_notice);
        // The default text stays when the forenotice or its pn is null or empty; otherwise
        // ForenoticeDao extracts a name from pn and it is formatted into the notice template.
        String pn_text = context.getResources().getString(R.string.fore_appoint_notice_default);
        if (fore != null && fore.getPn() != null && !fore.getPn().equals("")) {
            pn_text = String.format(context.getResources().getString(R.string.fore_appoint_notice), ForenoticeDao.getInstance(context).extractForenoticeName(fore.getPn()));
        }
        remoteViews.setTextViewText(R.id.txtview_fore_appoint_notice, pn_text);

        // The image is only taken from the cache; nothing is fetched here, and when the bitmap is
        // missing or recycled the layout keeps its own image.
        Bitmap img_bitmap = ImageCacheManager.getInstance().getCachedBitmap(img);
        if (img_bitmap != null && !img_bitmap.isRecycled()) {
            Logger.i("AppointAlarmReceiver", "getNoticeView..###...缓存中取得图片..img = " + img_bitmap);
            remoteViews.setImageViewBitmap(R.id.imgview_fore, img_bitmap);
        }

        Intent cancel_intent = new Intent("intent_aciont_cancel_appoint_notice");
        if (fore != null) {
            cancel_intent.putExtra("intent_aciont_params_fore_id", fore.getId());
            Logger.v("AppointAlarmReceiver", "getNoticeView..................fore.getId() = " + fore.getId());
        }
        // Using the forenotice id as request code keeps delete intents of different notifications
        // apart; with no forenotice the code is 0.
        PendingIntent delper_pending_intent = PendingIntent.getBroadcast(context,
                fore == null ? 0 : fore.getId(),
                cancel_intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.imgbtn_appoint_delete, delper_pending_intent);

        return remoteViews;
    }

    /**
     * Posts the notification for one forenotice; the same id is used in the notification id, the
     * launch intent's request code and the delete button.
     */
    private void showTvShowPlayingNotice(Context context, TvForenotice fore) {
        if (fore == null) {
            Logger.e("AppointAlarmReceiver", "noticeTvShowPlaying..............fore = null");
            return;
        }
        Logger.d("AppointAlarmReceiver", "noticeTvShowPlaying.........在状态栏提示用户“节目”正在播放....fore.id = " + fore.getId());

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon =  R.drawable.notify_ico;
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击状态栏后，自动取消
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        // requires VIBRATE permission
        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        notification.ledARGB = Color.BLUE;
        notification.ledOnMS =5000; // 闪光时间，毫秒

        // Only editions other than IXTETRO override the default sound with the bundled one.
        if(IControlApplication.appOwner != AppEdition.IXTETRO) {
            // alarm sound bundled as a raw resource
            final String audio_file = "android.resource://" + context.getPackageName() + "/2131492866";
            // DEFAULT_SOUND is cleared right after, because while that default bit is set it takes
            // precedence over the sound field.
            notification.sound = Uri.parse(audio_file);
            notification.defaults &= ~Notification.DEFAULT_SOUND;
        }

        // The explicit component targets TvShowActivity; NEW_TASK is needed because the start
        // comes from a notification rather than an activity, and CLEAR_TASK drops whatever task
        // was already there.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(context.getPackageName(), "com.ixtetro.icontrol.TvShowActivity");
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The activity gets the whole forenotice as JSON plus a flag telling it the start came
        // from an appointment.
        intent.putExtra("intent_param_tvforenotice_json", JSON.toJSONString(fore));
        intent.putExtra("com.ixtetro.icontrol.intent_param_started_by_appointment", true);

        PendingIntent pi = PendingIntent.getActivity(context, fore.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notification.contentIntent = pi;
        // The first show image is passed when the list has any, otherwise null.
        notification.contentView = buildNoticeView(context, fore,
                fore.getTvshowImgs() == null || fore.getTvshowImgs().isEmpty() ? null : fore.getTvshowImgs().get(0));
        // Example: forenotice id 7 posts under the base number plus 7, and cancelNotice(context,
        // 7) computes the same sum to remove it.
        notificationManager.notify(2131296408 + fore.getId(), notification);

        Logger.v("AppointAlarmReceiver", "noticeTvShowPlaying..................notification id = " + (2131296408 + fore.getId()));
    }

    /**
     * Removes the notification posted by showTvShowPlayingNotice for this forenotice id; nothing
     * happens if none is showing.
     */
    protected void cancelNotice(Context context, int fore_id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.cancel(2131296408 + fore_id);
    }

}
