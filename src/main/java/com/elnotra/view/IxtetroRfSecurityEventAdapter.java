/*
 * Supplies a list widget with one row per AlarmMessage, in list order. It formats each alarm's
 * time and asks RfDeviceManager for the alarm's text, icon, border and device name. getView
 * inflates the security-event row only when no recycled view is given, and keeps its holder in the
 * view's tag. A date header with a separator line shows on the first row and wherever an alarm's
 * day of the year differs from the row above. Headers therefore group days only when the list is
 * kept in time order.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.elnotra.rfdevice.RfDeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.AlarmMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class IxtetroRfSecurityEventAdapter extends BaseAdapter {

    /**
     * The caller's list itself is stored, so later changes to it are seen by the next getCount or
     * getView call.
     */
    List<AlarmMessage> list;

    /**
     * All three formats use the default locale and time zone: a time of 14:07:09 gives 14:07 and
     * :09, and the date format puts the two-digit year first.
     */
    SimpleDateFormat timeFormat;
    SimpleDateFormat yearFormat;
    SimpleDateFormat secondsFormat;

    Context context;

    public IxtetroRfSecurityEventAdapter(Context context, List<AlarmMessage> list) {
        this.context = context;
        this.list = list;

        timeFormat = new SimpleDateFormat("HH:mm");
        yearFormat = new SimpleDateFormat("yy/MM/dd");
        secondsFormat = new SimpleDateFormat(":ss");
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was constructed with a null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        IxtetroRfSecurityEventAdapter$ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_eda_security_events, viewGroup, false);
            ButterKnife.bind(view);

            viewHolder = new IxtetroRfSecurityEventAdapter$ViewHolder(view);
            // The tag is how later calls find the holder of a recycled row without new lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (IxtetroRfSecurityEventAdapter$ViewHolder) view.getTag();
        }

        AlarmMessage alarmMessage = (AlarmMessage) getItem(i);

        boolean displayYear = false;

        // The first row always gets a header. Every other row compares its day with the alarm
        // directly above it.
        if (i == 0) {
            displayYear = true;
        } else {
            AlarmMessage preAlarmMessage = (AlarmMessage) getItem(i - 1);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(alarmMessage.getTime());

            Calendar preCalendar = Calendar.getInstance();
            preCalendar.setTime(preAlarmMessage.getTime());
            // Only the day of the year is compared: 10:00 and 23:59 on one day share a header,
            // while 23:59 and 00:01 the next day split it.
            if (calendar.get(Calendar.DAY_OF_YEAR) != preCalendar.get(Calendar.DAY_OF_YEAR)) {
                displayYear = true;
            }
        }

        viewHolder.textTime.setText(timeFormat.format(alarmMessage.getTime()));


        // Visibility is set on every call because a recycled view may still carry the previous
        // row's header state.
        viewHolder.textYear.setVisibility(displayYear ? View.VISIBLE : View.GONE);
        viewHolder.viewLine.setVisibility(displayYear ? View.VISIBLE : View.GONE);

        viewHolder.textYear.setText(yearFormat.format(alarmMessage.getTime()));
        viewHolder.textSeconds.setText(secondsFormat.format(alarmMessage.getTime()));

        // The text, icon, border and device name all come from RfDeviceManager, with the icon and
        // border keyed by this alarm's own type.
        viewHolder.textContent.setText(RfDeviceManager.getInstance().getAlarmText(alarmMessage));

        viewHolder.timeBlueCircle.setImageResource(RfDeviceManager.getInstance().getEventIcon(alarmMessage.getType()));
        viewHolder.textContent.setBackgroundResource(RfDeviceManager.getInstance().getEventBorderColor(alarmMessage.getType()));
        viewHolder.textDevice.setText(RfDeviceManager.getInstance().getDeviceName(alarmMessage));

        return view;
    }

}
