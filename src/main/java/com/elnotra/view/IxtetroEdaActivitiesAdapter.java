/*
 * Feeds a list of FamilyActivity entries to a ListView as a timeline. Each row shows the entry's
 * time, its message and an icon and border chosen by type. A date header with a divider line
 * appears only on the first row or where the day differs from the row above. getView reuses rows
 * through a holder kept in the view tag and compares each entry with the one before it, so the
 * list must already be in display order.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.igenhao.wlokky.R;
import com.ixtetro.family.model.FamilyActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class IxtetroEdaActivitiesAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied; changes the caller makes show up after notifyDataSetChanged.
     */
    List<FamilyActivity> activities;
    SimpleDateFormat timeFormat;
    SimpleDateFormat dateFormat;

    public IxtetroEdaActivitiesAdapter(Context context, List<FamilyActivity> activities) {
        this.context = context;
        this.activities = activities;

        // Both formatters are built once per adapter and reused on every bind: HH:mm gives the row
        // time and yy/MM/dd gives the header date.
        timeFormat = new SimpleDateFormat("HH:mm");
        dateFormat = new SimpleDateFormat("yy/MM/dd");
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IxtetroEdaActivitiesAdapter$ViewHolder viewHolder;
        // With no view to recycle, inflate a new row, bind its holder and store the holder in the
        // tag so that later recycling can fetch it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_eda_activities, null);
            viewHolder = new IxtetroEdaActivitiesAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IxtetroEdaActivitiesAdapter$ViewHolder) convertView.getTag();

        }

        boolean showYear = false;
        // The first row always gets the date header, since there is no row above to compare with.
        if (position == 0) {
            showYear = true;
        }

        FamilyActivity activity = (FamilyActivity) getItem(position);

        if (position != 0) {
            FamilyActivity activity2 = (FamilyActivity) getItem(position - 1);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(activity.getTime());
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(activity2.getTime());
            // Only day-of-year is compared: an entry on day 46 after one on day 45 shows the
            // header, while two entries both on day 46 do not.
            if (calendar1.get(Calendar.DAY_OF_YEAR) != calendar2.get(Calendar.DAY_OF_YEAR)) {
                showYear = true;
            }

        }

        viewHolder.textTime.setText(timeFormat.format(activity.getTime()));
        // Visibility is set on every bind, both ways, because a recycled row may still carry the
        // previous row's state.
        viewHolder.textYear.setVisibility(showYear ? View.VISIBLE : View.GONE);
        viewHolder.viewLine.setVisibility(showYear ? View.VISIBLE : View.GONE);
        viewHolder.textYear.setText(dateFormat.format(activity.getTime()));
        viewHolder.textContent.setText(activity.getMsg());


        // These defaults apply when the type matches no case below, giving the music icon with the
        // family border.
        int blueCircleResId = R.drawable.img_acitivity_music;
        int bgResId = R.drawable.bg_family_border;

        switch (activity.getType()) {
            case 1:
                blueCircleResId = R.drawable.img_acitivity_music;
                bgResId = R.drawable.bg_music_border;
                break;
            case 2:
                blueCircleResId = R.drawable.img_activity_wether;
                bgResId = R.drawable.bg_weather_border;
                break;
            case 3:
                blueCircleResId = R.drawable.img_activity_remote;
                bgResId = R.drawable.bg_remote_border;
                break;

            case 4:
                blueCircleResId = R.drawable.img_acitivity_family;
                bgResId = R.drawable.bg_family_border;
                break;

            case 5:
                blueCircleResId = R.drawable.img_activity_memo;
                bgResId = R.drawable.bg_memo_border;
                break;

        }

        viewHolder.timeBlueCircle.setImageResource(blueCircleResId);
        viewHolder.textContent.setBackgroundResource(bgResId);
        
        return convertView;
    }

}
