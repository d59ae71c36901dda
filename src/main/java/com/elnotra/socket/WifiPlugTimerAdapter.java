/*
 * Shows a plug's timers as list rows. rows() regroups the whole timer list by id_seq on every
 * adapter call, so getCount, getItem, getItemId, getItemViewType and getView always agree with the
 * list as it is at that moment. The first timer of a row decides the row's view type, shown time,
 * repeat text and toggle state. getView creates a holder when it inflates a row, then sets new
 * toggle and row click listeners on every bind, each given the adapter and the row's timers.
 */
package com.elnotra.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.igenhao.wlokky.R;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.wifi.plug.WifiPlugApi;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The timer list of a plug. Timers sharing an id_seq form one row; a row whose action is an
 * infrared key (1202) is a late-timer row, the others are power timer rows. The toggle switches a
 * row's timers on or off on the plug, a tap on the row opens its configuration.
 */
public class WifiPlugTimerAdapter extends BaseAdapter
{
    final Context mContext;
    final List<PlugTimer> timerTasks;
    final WifiPlugState plugEntity;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    List<PlugTaskPeriod> lateTaskPeriods;
    WifiPlugApi extraHelper;

    public WifiPlugTimerAdapter(Context context, List<PlugTimer> timers, WifiPlugState state)
    {
        mContext = context;
        timerTasks = timers;
        plugEntity = state;
        // A null state leaves the late periods null until setLatePeriods is called.
        lateTaskPeriods = state == null ? null : state.getLateTimerTaskPeriods();
    }

    public void setLatePeriods(List<PlugTaskPeriod> periods)
    {
        lateTaskPeriods = periods;
    }

    /** The rows: the timers grouped by id_seq, in list order. */
    List<List<PlugTimer>> rows()
    {
        // LinkedHashMap keeps the order in which each id_seq first appears: timers with id_seq 5,
        // 3, 5 give two rows, first [5, 5] and then [3].
        Map<Integer, List<PlugTimer>> groups = new LinkedHashMap<Integer, List<PlugTimer>>();
        if (timerTasks != null)
        {
            for (PlugTimer timer : timerTasks)
            {
                List<PlugTimer> group = groups.get(timer.getId_seq());
                if (group == null)
                {
                    group = new ArrayList<PlugTimer>();
                    groups.put(timer.getId_seq(), group);
                }
                group.add(timer);
            }
        }
        // A new list is built on each call, and a group is only created when a timer is added to
        // it, so no row is ever empty.
        return new ArrayList<List<PlugTimer>>(groups.values());
    }

    @Override
    public int getCount()
    {
        return rows().size();
    }

    @Override
    public Object getItem(int position)
    {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Uses the shared id_seq as the row id; get(0) cannot fail because every row holds at
        // least one timer.
        return rows().get(position).get(0).getId_seq();
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        PlugTimer first = rows().get(position).get(0);
        // Returns 1 or 0, which stays below the count of 2 given by getViewTypeCount. A null
        // action counts as a power timer row.
        return first.getAction() != null && first.getAction().getId() == 1202 ? 1 : 0;
    }

    /** The repeat of a timer: its date when once, every day, or the week days it runs on. */
    String repeatText(PlugTimer timer)
    {
        // getAt is in seconds and is multiplied by 1000 for Date's milliseconds; the date is
        // formatted in the default time zone.
        if (timer.getType() == TimerType.Once)
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timer.getAt() * 1000L));
        if (timer.getType() == TimerType.Day)
            return mContext.getString(R.string.wifiplug_every_day);
        String[] days = new DateFormatSymbols().getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++)
        {
            // Bit i of wkm selects days[i + 1], because the short weekday array starts at index 1
            // with Sunday. For example, wkm 33 sets bits 0 and 5 and gives the short names for
            // Sunday and Friday, joined by a space. A wkm of 0 gives an empty string.
            if ((timer.getWkm() & (1 << i)) != 0)
                sb.append(sb.length() == 0 ? "" : " ").append(days[i + 1]);
        }
        return sb.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        List<PlugTimer> row = rows().get(position);
        PlugTimer first = row.get(0);
        boolean late = getItemViewType(position) == 1;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_wifiplug_timer, parent, false);
            // The holder type is only chosen when the row is inflated. The two view types make the
            // ListView recycle a view only into a row of the same type, so the casts below match.
            convertView.setTag(late ? new LateTimerViewHolder() : new PowerTimerViewHolder());
        }
        TextView timeText = (TextView) convertView.findViewById(R.id.txtview_timer_time);
        TextView repeatText = (TextView) convertView.findViewById(R.id.txtview_timer_repeat);
        ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.togglebtn_timer_enable);
        timeText.setText(new SimpleDateFormat("HH:mm").format(new Date(first.getAt() * 1000L)));
        // The toggle shows only the first timer's enable flag, even if other timers in the row
        // differ.
        toggle.setChecked(first.getEnable() == 1);
        if (late)
        {
            LateTimerViewHolder holder = (LateTimerViewHolder) convertView.getTag();
            holder.timeText = timeText;
            holder.repeatText = repeatText;
            holder.enableToggle = toggle;
            repeatText.setText(mContext.getString(R.string.wifiplug_timer_infrared) + " " + repeatText(first));
            // Listeners are replaced on every bind, so a recycled view acts on the row it now
            // shows.
            toggle.setOnClickListener(new LateTimerToggleClickListener(this, row, holder));
            convertView.setOnClickListener(new LateTimerConfigClickListener(this, row));
        } else
        {
            PowerTimerViewHolder holder = (PowerTimerViewHolder) convertView.getTag();
            holder.timeText = timeText;
            holder.repeatText = repeatText;
            holder.enableToggle = toggle;
            repeatText.setText(repeatText(first));
            toggle.setOnClickListener(new TimerToggleClickListener(this, holder, row));
            convertView.setOnClickListener(new TimerConfigClickListener(this, row));
        }
        return convertView;
    }
}
