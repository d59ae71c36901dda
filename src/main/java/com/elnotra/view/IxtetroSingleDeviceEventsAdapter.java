/*
 * Lists the alarm events of one RfDevice, in list order, using the security-event row layout and
 * holder. Unlike the security list, the icon, border and time colours come from the device's type
 * rather than each alarm's type, and the device name text is hidden. A read time set through
 * setReadTime splits rows into read and unread styles. getView reads that time on each call, so a
 * new value affects only rows drawn after it is set.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.AlarmMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IxtetroSingleDeviceEventsAdapter extends BaseAdapter {

    List<AlarmMessage> list;
    /**
     * Null until setReadTime is called. While it is null, every row gets the unread,
     * device-coloured style.
     */
    Date readTime;

    SimpleDateFormat timeFormat;
    SimpleDateFormat yearFormat;
    SimpleDateFormat secondsFormat;

    Context context;

    /**
     * Must be non-null whenever an unread row is drawn, because its type picks the icon, border
     * and colours.
     */
    RfDevice device = null;

    public IxtetroSingleDeviceEventsAdapter(Context context, RfDevice device, List<AlarmMessage> list) {
        this.context = context;
        this.list = list;
        this.device = device;

        // The same patterns as the security list: 14:07:09 is shown as 14:07 plus :09.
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // This reuses IxtetroRfSecurityEventAdapter's holder and row layout, so both lists depend
        // on the same view ids.
        IxtetroRfSecurityEventAdapter$ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_eda_security_events, viewGroup, false);
            ButterKnife.bind(view);

            viewHolder = new IxtetroRfSecurityEventAdapter$ViewHolder(view);
            // Storing the holder in the tag lets recycled rows skip the lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (IxtetroRfSecurityEventAdapter$ViewHolder) view.getTag();
        }

        AlarmMessage alarmMessage = (AlarmMessage) getItem(i);

        boolean displayYear = false;

        // The header rule is the same as in IxtetroRfSecurityEventAdapter: the first row, or any
        // day change from the row above.
        if (i == 0) {
            displayYear = true;
        } else {
            AlarmMessage preAlarmMessage = (AlarmMessage) getItem(i - 1);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(alarmMessage.getTime());

            Calendar preCalendar = Calendar.getInstance();
            preCalendar.setTime(preAlarmMessage.getTime());
            // Only the day of the year is compared, so two alarms an hour apart on one day share a
            // header.
            if (calendar.get(Calendar.DAY_OF_YEAR) != preCalendar.get(Calendar.DAY_OF_YEAR)) {
                displayYear = true;
            }
        }

        viewHolder.textTime.setText(timeFormat.format(alarmMessage.getTime()));

        // Set on every call so a recycled row does not keep another row's header.
        viewHolder.textYear.setVisibility(displayYear ? View.VISIBLE : View.GONE);
        viewHolder.viewLine.setVisibility(displayYear ? View.VISIBLE : View.GONE);

        viewHolder.textYear.setText(yearFormat.format(alarmMessage.getTime()));
        viewHolder.textSeconds.setText(secondsFormat.format(alarmMessage.getTime()));

        viewHolder.textContent.setText(RfDeviceManager.getInstance().getAlarmText(alarmMessage));

        // events at or before the read time are shown greyed out
        if (readTime != null && readTime.compareTo(alarmMessage.getTime()) >= 0) {
            // Example: with readTime at 10:00, alarms at 09:59 and 10:00 take this branch and an
            // alarm at 10:01 takes the other one.
            viewHolder.timeBlueCircle.setImageResource(R.drawable.img_rf_event_read);
            viewHolder.textContent.setBackgroundResource(R.drawable.bg_border_color_959595);
            // Both branches set the text colours, because a recycled row may have been drawn in
            // the other style.
            viewHolder.textTime.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_text_normal));
            viewHolder.textSeconds.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_text_normal));
        } else {
            // The icon, border and colours are keyed by the device's type, not by the alarm's.
            viewHolder.timeBlueCircle.setImageResource(RfDeviceManager.getInstance().getEventIcon(device.getType()));
            viewHolder.textContent.setBackgroundResource(RfDeviceManager.getInstance().getEventBorderColor(device.getType()));
            viewHolder.textTime.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), RfDeviceManager.getInstance().getEventColor(device.getType())));
            viewHolder.textSeconds.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), RfDeviceManager.getInstance().getEventColor(device.getType())));
        }
        // Hidden on every row, and this adapter never sets its text.
        viewHolder.textDevice.setVisibility(View.GONE);

        return view;
    }


    /**
     * Does not redraw anything itself: rows already on screen keep their style until getView runs
     * for them again.
     */
    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }
}
