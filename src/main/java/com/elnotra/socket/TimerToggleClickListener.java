/*
 * Handles a tap on a power timer's on/off toggle. The toggle has already flipped, so its checked
 * state is the one requested. Switching on moves one-shot timers to their next occurrence and
 * enables every timer in the row, while switching off disables them. Either way the toggle is
 * locked with an animation and a worker task sends the plug's timers, with TimerEnableResult or
 * TimerDisableResult unlocking it and undoing the change on error.
 */
package com.elnotra.socket;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class TimerToggleClickListener
    implements View.OnClickListener
{

    final WifiPlugTimerAdapter owner;
    final PowerTimerViewHolder holder;
    final List timerTasks;

    @Override
    public void onClick(View view)
    {
        if (holder.enableToggle.isChecked())
        {
            holder.enableToggle.setChecked(true);
            holder.enableToggle.setEnabled(false);
            holder.enableToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) holder.enableToggle.getBackground()).start();
            for (PlugTimer plugtimer : (List<PlugTimer>) timerTasks)
            {
                if (plugtimer.getType() == TimerType.Once)
                {
                    // Move a one-shot timer to today's time of day, or to tomorrow if that has passed
                    long l = plugtimer.getAt() * 1000L;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(l);
                    // Only the stored hour and minute are used, so the date the timer held is
                    // dropped.
                    int minute = calendar.get(Calendar.MINUTE);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String s = simpledateformat.format(date);
                    Calendar.getInstance().setTime(date);
                    String s1 = s.split(" ")[0] + " " + hour + ":" + minute + ":00";
                    try
                    {
                        Date date1 = simpledateformat.parse(s1);
                        long l1 = date.getTime() / 1000L;
                        long l2 = date1.getTime() / 1000L;
                        // Example: a timer at 08:30 tapped at 10:00 goes to 08:30 tomorrow, since
                        // 86400 seconds is one day, and tapped at 07:00 it goes to 08:30 today. An
                        // exactly equal time also moves to tomorrow.
                        if (l1 >= l2)
                        {
                            l2 += 86400L;
                        }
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
            new Thread(new TimerEnableTask(this)).start();
        } else
        {
            // Switching off clears each timer's flag without touching times, and
            // TimerDisableResult turns them back on if the device reports an error.
            holder.enableToggle.setChecked(false);
            holder.enableToggle.setEnabled(false);
            holder.enableToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) holder.enableToggle.getBackground()).start();
            for (PlugTimer plugtimer : (List<PlugTimer>) timerTasks)
            {
                plugtimer.setEnable(0);
            }
            new Thread(new TimerDisableTask(this)).start();
        }
    }

    TimerToggleClickListener(WifiPlugTimerAdapter owner, PowerTimerViewHolder holder, List timerTasks)
    {
        this.owner = owner;
        this.holder = holder;
        this.timerTasks = timerTasks;
    }
}
