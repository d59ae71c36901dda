/*
 * Validates the save form for a countdown timer and builds the timer to send. It reads the target
 * type from three radio buttons and checks the type, the infrared keys and the minutes. For a
 * one-time timer it then makes a PlugTimer due that many minutes from now, with an on/off value or
 * infrared keys as its action. The new timer either joins the stored list under a fresh id or
 * replaces every entry carrying the edited taskIdSeq. After the limit checks, it shows progress
 * and starts the upload runnable with a PlugTaskPeriod holding the plug token, the id and the
 * minutes.
 */
package com.ixtetro.icontrol;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elnotra.entity.PlugTaskPeriod;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class IxtetroWifiPlugLateTimerTaskConfigActivity$9 implements View.OnClickListener {
    final IxtetroWifiPlugLateTimerTaskConfigActivity activity;

    IxtetroWifiPlugLateTimerTaskConfigActivity$9(IxtetroWifiPlugLateTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (DeviceUtil.isNetworkAvailable()) {
            int deviceType;
            // Radio order sets priority: strong current, then USB, then infrared; with none
            // checked the type stays 0, which is rejected below.
            if (this.activity.strongCurrentRadio.isChecked()) {
                deviceType = DeviceType.STRONGCURRENT.getId();
            } else if (this.activity.usbRadio.isChecked()) {
                deviceType = DeviceType.USB.getId();
            } else if (this.activity.infraredRadio.isChecked()) {
                // 1202: infrared key target
                deviceType = 1202;
            } else {
                deviceType = 0;
            }
            if (deviceType == 0) {
                Toast.makeText(this.activity, this.activity.getString(R.string.ixtetro_wifiplug_timertask_tip_targettype), Toast.LENGTH_SHORT).show();
            } else if (this.activity.timerType == null) {
                Toast.makeText(this.activity, this.activity.getString(R.string.ixtetro_wifiplug_timetask_type), Toast.LENGTH_SHORT).show();
            } else if (deviceType == 1202 && (this.activity.infraredKeys == null || this.activity.infraredKeys.size() == 0)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.select_key_infrared), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(this.activity.minutesEdit.getText())) {
                Toast.makeText(this.activity, "请设置正确的时间", Toast.LENGTH_SHORT).show();
            } else {
                // Integer.valueOf throws NumberFormatException on non-numeric or too large text;
                // the check above rules out only empty input.
                this.activity.minutes = Integer.valueOf(this.activity.minutesEdit.getText().toString());
                // Zero or negative minutes get the same message as empty input.
                if (this.activity.minutes <= 0) {
                    Toast.makeText(this.activity, "请设置正确的时间", Toast.LENGTH_SHORT).show();
                } else {
                    List<PlugTimer> newTimers = new ArrayList<>();
                    // Only TimerType.Once produces a timer; any other type leaves newTimers empty
                    // and falls through to the use-time tip at the end.
                    if (this.activity.timerType == TimerType.Once) {
                        Date date = new Date();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // Field 12 is Calendar.MINUTE, so 30 minutes entered at 10:00 gives a due
                        // time of 10:30, which setAt stores in whole epoch seconds.
                        calendar.add(12, this.activity.minutes);
                        PlugTimer timer = new PlugTimer();
                        timer.setType(this.activity.timerType);
                        timer.setAt(calendar.getTimeInMillis() / 1000);
                        PlugResponse plugResponse = new PlugResponse();
                        plugResponse.setId(deviceType);
                        timer.setEnable(1);
                        if (deviceType == 1202) {
                            plugResponse.setValue(this.activity.infraredKeys);
                        } else if (deviceType == DeviceType.USB.getId()) {
                            if (this.activity.usbOnRadio.isChecked()) {
                                plugResponse.setValue(1);
                            } else {
                                plugResponse.setValue(0);
                            }
                        } else if (deviceType == DeviceType.STRONGCURRENT.getId()) {
                            if (this.activity.strongCurrentOnRadio.isChecked()) {
                                plugResponse.setValue(1);
                            } else {
                                plugResponse.setValue(0);
                            }
                        } else {
                            plugResponse.setValue(0);
                        }
                        timer.setAction(plugResponse);
                        newTimers.add(timer);
                    }
                    if (newTimers.size() > 0) {
                        if (this.activity.taskIdSeq < 0) {
                            // New task: timerTasks is replaced by copyTimerTasks applied to the
                            // config's stored list, and the success path later writes timerTasks
                            // back into the config.
                            this.activity.timerTasks = this.activity.copyTimerTasks(WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans());
                            // new tasks get a sequence id derived from the current time
                            int time = (int) ((System.currentTimeMillis() / 1000) % 100000000);
                            for (PlugTimer t : newTimers) {
                                // Epoch seconds modulo 100000000, plus 2000000000: at 1700000123
                                // seconds the remainder is 123, so the id is 2000000123; the sum
                                // tops out at 2099999999, within int range.
                                t.setId_seq(time + 2000000000);
                            }
                            this.activity.timerTasks.addAll(newTimers);
                        } else {
                            // Edit: the new timer takes the edited id, every old entry with that
                            // id is removed, and the new one is appended, so the list ends with
                            // one timer for that id.
                            for (PlugTimer t2 : newTimers) {
                                t2.setId_seq(this.activity.taskIdSeq);
                            }
                            Iterator it = this.activity.timerTasks.iterator();
                            while (it.hasNext()) {
                                if (((PlugTimer) it.next()).getId_seq() == this.activity.taskIdSeq) {
                                    it.remove();
                                }
                            }
                            this.activity.timerTasks.addAll(newTimers);
                        }
                        // Counts infrared-key actions across the whole list, the new timer
                        // included.
                        int cnt = 0;
                        Iterator it2 = this.activity.timerTasks.iterator();
                        while (it2.hasNext()) {
                            if (((PlugTimer) it2.next()).getAction().getId() == 1202) {
                                cnt++;
                            }
                        }
                        // More than 5 infrared timers, or more than 28 timers in all, stops here
                        // with a toast, and nothing is sent.
                        if (cnt > 5) {
                            Toast.makeText(this.activity.getApplicationContext(), R.string.ixtetro_wifiplug_timetask_too_many_infrared_timer, Toast.LENGTH_LONG).show();
                        } else if (this.activity.timerTasks != null && this.activity.timerTasks.size() > 28) {
                            Toast.makeText(this.activity.getApplicationContext(), R.string.ixtetro_wifiplug_timetask_too_many_timer, Toast.LENGTH_LONG).show();
                        } else {
                            if (this.activity.progressDialog != null) {
                                this.activity.progressDialog.show();
                            }
                            // The period ties the plug token to the new timer's id_seq and the
                            // minutes; the success path records it in the config.
                            PlugTaskPeriod period = new PlugTaskPeriod(this.activity.wifiPlug.getToken(), newTimers.get(0).getId_seq(), this.activity.minutes);
                            new Thread(new IxtetroWifiPlugLateTimerTaskConfigActivity$9$1(this, period)).start();
                        }
                    } else {
                        // Reached when the timer type is not Once, so no timer was built.
                        Toast.makeText(this.activity, this.activity.getString(R.string.ixtetro_wifiplug_timertask_tip_use_time), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
        }
    }
}
