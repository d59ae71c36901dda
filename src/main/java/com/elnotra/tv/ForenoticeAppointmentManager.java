/*
 * Turns appointments into alarms: each one is stored through TvForenoticeCacheHelper and gets an
 * RTC_WAKEUP alarm at its start time that broadcasts the forenotice as JSON to
 * AppointAlarmReceiver. The forenotice id is the PendingIntent request code, which is what lets
 * cancelAlarm find the alarm scheduleAlarm created. rescheduleAllAlarms re-arms every stored
 * appointment whose start time is still ahead.
 */
package com.elnotra.tv;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.TvForenotice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 预约管理控制器
 * 单例模式
 */
public class ForenoticeAppointmentManager {

    /**
     * Created lazily by getInstance.
     */
    private static ForenoticeAppointmentManager instance;
    
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private ForenoticeAppointmentManager() {}

    /**
     * Does nothing when the forenotice or its start time is null.
     */
    private void scheduleAlarm(TvForenotice fore) {
        if (fore == null || fore.getPt() == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) IControlApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarm_intent = new Intent("intent_action_appoint_tv_forenoitce");

        // The whole forenotice travels in the intent, so the receiver needs no lookup to build its
        // notification.
        alarm_intent.putExtra("intent_param_forenotice_json", JSON.toJSONString(fore));

        // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same id so the new extras
        // are used, and set() on an equal PendingIntent replaces its earlier alarm.
        PendingIntent sender = PendingIntent.getBroadcast(IControlApplication.getAppContext(), getAppointRequestCode(fore), alarm_intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, fore.getPt().getTime(), sender);
    }

    private void cancelAlarm(TvForenotice fore) {
        // No extras are needed here, since PendingIntent matching ignores extras; the action and
        // the id request code are enough to find the scheduled one.
        Intent appoint_intent = new Intent("intent_action_appoint_tv_forenoitce");
        PendingIntent sender = PendingIntent.getBroadcast(IControlApplication.getAppContext(), getAppointRequestCode(fore), appoint_intent, PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE yields null when no alarm was ever scheduled
        if (sender == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) IControlApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * Returns the forenotice id as request code, or -1 for a null forenotice.
     */
    private int getAppointRequestCode(TvForenotice fore) {
        int request_code = -1;
        if (fore == null) {
            Logger.e("ForenoticeAppointmentManager", "getAppointRequestCode.........fore==null");
            return request_code;
        }
        Logger.i("ForenoticeAppointmentManager", "getAppointRequestCode.........fore.id = " + fore.getId());
        request_code = fore.getId();
        return request_code;
    }

    public static ForenoticeAppointmentManager getInstance() {
        if (instance == null) {
            instance = new ForenoticeAppointmentManager();
        }
        return instance;
    }

    /**
     * Stores the appointment first, then arms its alarm; removeAppointment undoes both in the same
     * order.
     */
    public void addAppointment(TvForenotice fore) {
        TvForenoticeCacheHelper.getInstance().saveAppointment(fore);
        scheduleAlarm(fore);
    }

    public void removeAppointment(TvForenotice fore) {
        TvForenoticeCacheHelper.getInstance().deleteAppointment(fore);
        cancelAlarm(fore);
    }

    /**
     * The list comes back without forenotices that have already ended, or null when none were ever
     * stored.
     */
    public List<TvForenotice> getAppointments() {
        List<TvForenotice> appointed_forenotices = TvForenoticeCacheHelper.getInstance().getAppointments();

        return appointed_forenotices;
    }

    /**
     * Skips null entries, ids of zero or below, missing start times and start times that are not
     * after now.
     */
    public void rescheduleAllAlarms() {
        List<TvForenotice> forenotices = getAppointments();
        if (forenotices == null || forenotices.size() <= 0) {
            return;
        }
        Date now = new Date();
        for (TvForenotice fore : forenotices) {
            if (fore == null || fore.getId() <= 0 || fore.getPt() == null) {
                continue;
            }
            if (fore.getPt().after(now)) {//若是预约时间还没到，则重新设置监听预约时间
                scheduleAlarm(fore);
            }
        }
    }
}
