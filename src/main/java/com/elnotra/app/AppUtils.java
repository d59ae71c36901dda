/*
 * Connects push messaging to the app and holds the handlers that push listeners call. register
 * adds a MultiTypePushListener and a ScenePushListener to the static listeners list and starts
 * PushTokenManager with a PushForwarder. The listeners route each PushMessage by type code to the
 * static handlers here. Each handler parses the payload into a model class, then posts a
 * notification, updates a cache or preference, or sends an Event. Tag requests run as Runnables on
 * the shared cached executor.
 */
package com.elnotra.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.manager.FreeGoodsPrefs;
import com.ixtetro.freegoods.model.DuobaoWin;
import com.ixtetro.icontrol.WantRemoteResponseActivity;
import com.ixtetro.icontrol.entity.AlarmMessage;
import com.ixtetro.irhelp.IrHelpReward;
import com.ixtetro.irhelp.IrHelpWithResponse;
import com.ixtetro.member.BmiWeightRecord;
import com.ixtetro.push.PushMessage;
import com.ixtetro.push.PushTokenManager;
import com.ixtetro.scale.assign.AssignWeightActivity;
import com.ixtetro.scale.main.ScaleMainActivity;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.weight.WeightUtils;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SceneResult;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtils {
    /**
     * The null guards mean repeated calls, such as from refresh, add each built-in listener only
     * once. PushTokenManager.start still runs with a new PushForwarder on every call.
     */
    public static void register(final Context context) {
        if(pushTypeListener == null) {
            pushTypeListener = new MultiTypePushListener();
            addListener(pushTypeListener);
        }
        if(sceneListener == null) {
            sceneListener = new ScenePushListener();
            addListener(sceneListener);
        }
        PushTokenManager.start(context, new PushForwarder(context));
    }

    /**
     * Parses the payload as IrHelpWithResponse and posts a notification unless the current user
     * already has a confirmed reward. Tapping it opens WantRemoteResponseActivity with the whole
     * payload as JSON under the extra IrHelpWithResponse. getHelpInfo must not return null, or the
     * check throws.
     */
    static void showRewardNotification(Context context, PushMessage pushMessage) {
        IrHelpWithResponse irHelpWithResponse = pushMessage.getData(IrHelpWithResponse.class);
        // A null or empty reward list skips the scan, so the notification is shown.
        if(irHelpWithResponse.getHelpInfo().getReward_users() != null && irHelpWithResponse.getHelpInfo().getReward_users().size() > 0){
            List<IrHelpReward> rewards = irHelpWithResponse.getHelpInfo().getReward_users();
            // A single matching entry anywhere in the list ends the method.
            for (Iterator<IrHelpReward> iterator = rewards.iterator(); iterator.hasNext(); ) {
                IrHelpReward reward = iterator.next();
                // The current user's reward was already confirmed: nothing to show
                if(reward.getConfirm_response_id() != 0 && reward.getUser_id() == VariableManager.getInstance().getCurrentUser().getId()) {
                    return;
                }
            }
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_wanting_remote_has);
        builder.setContent(views);
        Intent responseIntent = new Intent(context, WantRemoteResponseActivity.class);
        responseIntent.putExtra("IrHelpWithResponse", JSON.toJSONString(irHelpWithResponse));
        // FLAG_UPDATE_CURRENT puts the newest extras into an existing matching PendingIntent with
        // request code 1. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0x1, responseIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(false);
        Notification noti = builder.build();
        noti.vibrate = new long[]{0, 300, 500, 700};
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setSmallIcon(R.drawable.logo_135);
        Notification notification = builder.build();
        // Auto-cancel removes the notification when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentView = views;
        // showWeightNotification also uses id 1, so either kind replaces whichever one is showing.
        manager.notify(0x1, notification);

    }

    static void handlePush1001(Context context, PushMessage push) {
    }

    static void handlePush1050(Context context, PushMessage pushMessage) {

    }

    /**
     * Parses the payload as AlarmMessage and passes it to RfSecurityHelper.processAlarm.
     */
    static void syncRemoteData(Context context, PushMessage push) {
        AlarmMessage alarm = push.getData(AlarmMessage.class);
        RfSecurityHelper.processAlarm(alarm);
    }

    /**
     * Parses the payload as BmiWeightRecord; isAuto_match picks the text and the tap target. A
     * matched record names the member and shows weight, BMI and body state; an unmatched one shows
     * weight only.
     */
    static void showWeightNotification(Context context, PushMessage push) {
        BmiWeightRecord weight = push.getData(BmiWeightRecord.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String title = "";
        String text = "";
        if(weight.isAuto_match()) {
            title = weight.getMemberName() + context.getString(R.string.weight_push_title);
            // Numbers get one decimal in the default locale: weight 65.04 and BMI 22.36 become
            // 65.0 and 22.4.
            text = context.getString(R.string.weight_push_content, String.format("%.1f", weight.getWeight()), String.format("%.1f", weight.getBmi()), WeightUtils.getBodyStateText(context, weight.getBmi()));
        } else {
            title = context.getString(R.string.weight_push_title);
            text = context.getString(R.string.weight_push_content_not_assign, String.format("%.1f", weight.getWeight()));
        }
        builder.setSmallIcon(R.drawable.desk_ico_ixtetro)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text);
        Intent responseIntent;
        // Unmatched records open AssignWeightActivity with the record as JSON under
        // intent_param_point. Matched records open ScaleMainActivity with it under WEIGHT_RECORD.
        if(!weight.isAuto_match()) {
            responseIntent = new Intent(context, AssignWeightActivity.class);
            responseIntent.putExtra("intent_param_point", JSON.toJSONString(weight));
        } else {
            responseIntent = new Intent(context, ScaleMainActivity.class);
            responseIntent.putExtra("WEIGHT_RECORD", JSON.toJSONString(weight));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0x1, responseIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(false);
        Notification noti = builder.build();
        noti.vibrate = new long[]{0, 300, 500, 700};
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setSmallIcon(R.drawable.logo_135);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(0x1, notification);
        // After posting, the unread weight count goes up by one and Event 22002 is sent.
        FamilyMemberCache.getInstance().incrementUnreadWeight();
        Event event = new Event(22002);
        event.send();
    }

    /**
     * Parses the payload as SceneResult and hands it to the scene manager to show.
     */
    static void syncSmartScene(Context context, PushMessage push) {
        SceneResult result = push.getData(SceneResult.class);
        SceneManager.getSceneManager().showSceneNotification(result);
    }

    /**
     * The win is stored in FreeGoodsPrefs before Event 410001 is sent with the same object
     * attached.
     */
    static void syncFreeGoods(Context context, PushMessage push) {
        DuobaoWin win = push.getData(DuobaoWin.class);
        FreeGoodsPrefs.getInstance().saveDuobaoWin(win);
        Event event = new Event(410001);
        event.setObject(win);
        event.send();
    }

    /**
     * Each tag call queues a new task and returns at once; the push SDK call then runs on the
     * executor's thread.
     */
    public static void addTag(String tag) {
        TaskExecutor.getInstance().getCachedExecutor().execute(new AddTagTask(tag));
    }

    public static void updateTag(String tag) {
        TaskExecutor.getInstance().getCachedExecutor().execute(new UpdateTagTask(tag));
    }

    public static void deleteTag(String tag) {
        TaskExecutor.getInstance().getCachedExecutor().execute(new DeleteTagTask(tag));
    }

    public static void init(Context context) {
        PushTokenManager.init(context);
    }

    /** Registers for push again, as on start. */
    public static void refresh(Context context) {
        // Listeners are not added twice here because of the guards in register; only
        // PushTokenManager.start repeats.
        register(context);
    }

    /** The push token, by which the server reaches this app. */
    public static String getAppKey() {
        // Returns the same value as getPushToken.
        return getPushToken();
    }

    public static String getPushToken() {
        // Reads the registration id from PushAgent for the application context, not the caller's.
        return PushAgent.getInstance(IControlApplication.getAppContext()).getRegistrationId();
    }

    /**
     * addListener appends to this static list without a duplicate check or locking, so a listener
     * added twice is held twice.
     */
    static List<PushListener> listeners = new ArrayList<>();

    public static void addListener(PushListener listener) {
        listeners.add(listener);
    }

    /**
     * Kept so that register creates each built-in listener only once.
     */
    private static PushListener pushTypeListener;
    private static PushListener sceneListener;
}
