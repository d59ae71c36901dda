/*
 * Handles a tap on a late timer's on/off toggle. The toggle has already flipped when onClick runs,
 * so its checked state is the state the user asked for. If the first timer's time has passed, the
 * tap goes ahead only when a late task period with the same id_seq supplies a delay; otherwise the
 * config screen opens. When it goes ahead, the row's timers are changed in memory, the toggle is
 * locked with an animation, and a worker task sends the timers, with its result runnable unlocking
 * the toggle.
 */
package com.elnotra.socket;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.igenhao.wlokky.R;
import com.elnotra.entity.PlugTaskPeriod;
import com.ixtetro.icontrol.IxtetroWifiPlugLateTimerTaskConfigActivity;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class LateTimerToggleClickListener
    implements View.OnClickListener
{

    final WifiPlugTimerAdapter owner;
    final List timerTasks;
    final LateTimerViewHolder holder;

    @Override
    public void onClick(View view)
    {
        // flag records whether a matching late period was found. minutes holds that period's delay
        // and stays 0 when the timer is still due.
        boolean flag = false;
        int minutes = 0;
        // An expired timer takes its delay from the matching late task period
        if (((PlugTimer) timerTasks.get(0)).getAt() - new Date().getTime() / 1000L <= 0L && owner.lateTaskPeriods != null)
        {
            Iterator iterator = owner.lateTaskPeriods.iterator();
            while (iterator.hasNext())
            {
                PlugTaskPeriod plugtaskperiod = (PlugTaskPeriod) iterator.next();
                // Only the first timer's id_seq is matched, and the first matching period wins.
                if (plugtaskperiod.getId_seq() == ((PlugTimer) timerTasks.get(0)).getId_seq())
                {
                    minutes = plugtaskperiod.getMinutes();
                    flag = true;
                    break;
                }
            }
        }
        // This branch is also taken when lateTaskPeriods is null, since flag then stays false.
        if (((PlugTimer) timerTasks.get(0)).getAt() - new Date().getTime() / 1000L <= 0L && !flag)
        {
            // No known delay: undo the toggle and open the configuration screen
            holder.enableToggle.setChecked(!holder.enableToggle.isChecked());
            Intent intent = new Intent(owner.mContext, IxtetroWifiPlugLateTimerTaskConfigActivity.class);
            intent.putExtra("id_seq", ((PlugTimer) timerTasks.get(0)).getId_seq());
            owner.mContext.startActivity(intent);
        } else if (holder.enableToggle.isChecked())
        {
            // Lock the toggle against further taps until LateTimerEnableResult re-enables it, and
            // show the busy animation meanwhile.
            holder.enableToggle.setChecked(true);
            holder.enableToggle.setEnabled(false);
            holder.enableToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) holder.enableToggle.getBackground()).start();
            for (PlugTimer plugtimer : (List<PlugTimer>) timerTasks)
            {
                if (plugtimer.getType() == TimerType.Once)
                {
                    // Move a one-shot timer to today's time of day, or to now plus the delay if that has passed
                    long l = plugtimer.getAt() * 1000L;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(l);
                    int minute = calendar.get(Calendar.MINUTE);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String s = simpledateformat.format(date);
                    Calendar.getInstance().setTime(date);
                    // Only the stored hour and minute survive, joined to today's date without
                    // padding, e.g. 8:5:00 for 08:05.
                    String s1 = s.split(" ")[0] + " " + hour + ":" + minute + ":00";
                    try
                    {
                        Date date1 = simpledateformat.parse(s1);
                        long l1 = date.getTime() / 1000L;
                        long l2 = date1.getTime() / 1000L;
                        // If today's slot is now or past, a timer still due keeps its time, else
                        // it moves to now plus the delay.
                        // For example, 30 minutes gives now + 1800 s, and with no delay it gives
                        // now.
                        if (l1 >= l2)
                        {
                            // For example, at 10:00 a timer stored for 09:00 tomorrow stays there,
                            // while one stored for 09:00 today moves to 10:00 plus the delay.
                            l2 = plugtimer.getAt() > l1 ? plugtimer.getAt() : minutes * 60 + l1;
                        }
                        // If today's slot is still ahead, e.g. 09:00 when it is 08:00, the timer
                        // moves to today 09:00 whatever date it held.
                        plugtimer.setAt(l2);
                        plugtimer.setEnable(1);
                        continue;
                    }
                    catch (Exception exception)
                    {
                        // A parse failure leaves this timer's time and enable flag as they were.
                        continue;
                    }
                }
                // Timers of other types keep their time and are only switched on.
                plugtimer.setEnable(1);
            }
            new Thread(new LateTimerEnableTask(this)).start();
        } else
        {
            // Switching off clears each timer's flag without touching times, and
            // LateTimerDisableResult turns them back on if the device reports an error.
            holder.enableToggle.setChecked(false);
            holder.enableToggle.setEnabled(false);
            holder.enableToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) holder.enableToggle.getBackground()).start();
            for (PlugTimer plugtimer : (List<PlugTimer>) timerTasks)
            {
                plugtimer.setEnable(0);
            }
            new Thread(new LateTimerDisableTask(this)).start();
        }
    }

    LateTimerToggleClickListener(WifiPlugTimerAdapter owner, List timerTasks, LateTimerViewHolder holder)
    {
        this.owner = owner;
        this.timerTasks = timerTasks;
        this.holder = holder;
    }
}
