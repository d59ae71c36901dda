/*
 * Lists TvForenotice entries with start time and name, colouring each row by whether it has ended,
 * has not started or is on now. The constructor builds row maps once in initData, keeping name,
 * start time, repeat text and the entry itself, and sizes a StarPhotoLoader from screen metrics.
 * getView reads those maps and compares the entry's start and end with the current time on every
 * bind. findCurrentIndex returns the first row not yet ended, and a row that is on now gets a
 * button that calls ForenoticeDao.switchChannel.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.PhotoSize;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.tv.StarPhotoLoader;
import com.elnotra.tv.RepeatType;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.star.model.TvForenotice;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvForenoticeAdapter extends BaseAdapter {

    Context mContext;

    private LayoutInflater inflater;

    /**
     * Formats start times as 24-hour hours and minutes in the default time zone; getView compares
     * the raw dates, not this text.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Row maps built by initData; entries missing a name, start or end time are left out, so
     * positions here need not match programs.
     */
    private List<Map<String, Object>> items;

    private List<TvForenotice> programs;

    StarPhotoLoader imageConfig;

    int sdkVersion = android.os.Build.VERSION.SDK_INT;

    private Activity activity;

    private int selectedPosition = -1;

    /**
     * activity must be an Activity because it is cast here and its requested orientation is read
     * in initImageConfig; listView must be non-null since get() is called on it.
     */
    public TvForenoticeAdapter(Context context, SoftReference<ListView> listView, List<TvForenotice> programs, Context activity) {
        ListView listV = listView.get();

        mContext = context;
        this.activity = (Activity) activity;
        inflater = LayoutInflater.from(mContext);
        this.programs = programs;
        initData();
        initImageConfig();
    }

    /**
     * 初始化item所显示的数据
     */
    private void initData() {
        // Reuses the list if present, so a repeated call replaces rows instead of adding them.
        if (items == null) {
            items = new ArrayList<Map<String, Object>>();
        } else {
            items.clear();
        }
        // A null programs list becomes an empty one, giving zero rows.
        if(programs==null){
            programs=new ArrayList<>();
        }
        for (TvForenotice forenotice : programs) {
            Map<String, Object> itemMap = new HashMap<String, Object>();
            // Rows need name, start and end because getView calls getEt() and getPt() without null
            // checks.
            if (forenotice.getPn() == null || forenotice.getPt() == null || forenotice.getEt() == null) {
                continue;
            }
            String program_Name = forenotice.getPn();
            //节目名称含有分隔符且恰好分为两段时，取分隔符后的部分
            if (program_Name.contains("：")) {
                // The full-width colon is tried first. Example: "Movie：Night" gives "Night";
                // "A:B:C" splits into three and keeps the whole name; "A: " splits into two but
                // the blank second part keeps the whole name.
                String[] spliteds = forenotice.getPn().split("：");
                if (spliteds.length == 2) {
                    String realName = spliteds[1];
                    if (realName != null && !realName.trim().equals("")) {
                        program_Name = realName.trim();
                    }
                }
            } else if (program_Name.contains(":")) {
                // The ASCII colon is escaped for the regex split and is tried only when no
                // full-width colon is present.
                String[] spliteds = forenotice.getPn().split("\\:");
                if (spliteds.length == 2) {
                    String realName = spliteds[1];
                    if (realName != null && !realName.trim().equals("")) {
                        program_Name = realName.trim();
                    }
                }
            }

            int index = items.size();
            // getPp() must be non-null, as contains is called on it directly.
            String repeatTypes = forenotice.getPp();
            StringBuilder repeatTypesBuilder = new StringBuilder("");

            // Each RepeatType whose value followed by a comma occurs in the string adds its name
            // and a space, in enum declaration order.
            for (RepeatType repeatType : RepeatType.values()) {
                if (repeatTypes.contains(repeatType.getValue() + ",")) {
                    repeatTypesBuilder.append(repeatType.toString() + " ");
                }
            }

            itemMap.put("forenotice_list_item_forenotice_pp", repeatTypesBuilder.toString());
            itemMap.put("forenotice_list_item_forenotice_pn", program_Name);
            // Only the start time is formatted; getView reads the end time from the TvForenotice
            // itself.
            itemMap.put("forenotice_list_item_forenotice_pt",
                    timeFormat.format(forenotice.getPt()));
            // getView reads only the name, the time text and the TvForenotice; the repeat text and
            // tvshow are stored but not read there.
            itemMap.put("tvshow", forenotice.getTvshow());
            itemMap.put("forenotice", forenotice);
            items.add(itemMap);
        }
    }

    private void initImageConfig() {
        // Starts from the screen width; when the requested (not current) orientation is landscape,
        // an eighth of the shorter side is subtracted. Example: 1920x1080 landscape phone gives
        // 1920 - 135 = 1785, then 1785*3/8 = 669 and a photo width of 669*4/5 = 535.
        int size = 0;
        if((activity.getRequestedOrientation() ==  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) || (activity.getRequestedOrientation() ==  ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)){
            int shorterSide = ScreenUtil.screenWidth > ScreenUtil.screenHeight ? ScreenUtil.screenHeight : ScreenUtil.screenWidth ;
            size = ScreenUtil.screenWidth - (shorterSide / 8);
        }else{
            size = ScreenUtil.screenWidth;
        }
        int longerSide = ScreenUtil.screenWidth > ScreenUtil.screenHeight ? ScreenUtil.screenWidth : ScreenUtil.screenHeight;
        // A longer side under 900 takes a quarter (tablet) or a third (phone); larger screens take
        // 3/10 or 3/8. Example: 480x800 portrait phone gives 480/3 = 160 and a photo width of 128.
        if (longerSide < 900) {
            if (ScreenUtil.getInstance(activity.getApplicationContext()).isTablet()) {
                size = size / 4;
            } else {
                size = size / 3;
            }
        } else {
            if (ScreenUtil.getInstance(activity.getApplicationContext()).isTablet()) {
                size = size * 3 / 10;
            } else {
                size = size * 3 / 8;
            }
        }
        // 获取一个图片尺寸配置对象
        PhotoSize photoSize = new PhotoSize(size * 4 / 5, (float) 1.4);
        imageConfig = new StarPhotoLoader(photoSize);
    }

    /**
     * Returns an index into items, the shown rows. It is the first row whose getEt() is after
     * now, or 0 when none is found.
     */
    public int findCurrentIndex() {
        if (items != null) {
            Date current = new Date();
            for (int i = 0; i < items.size(); i++) {
                TvForenotice tvForenotice = (TvForenotice) items.get(i).get("forenotice");
                // An end time equal to now is not after it, so that row is passed over.
                if (tvForenotice.getEt() != null && tvForenotice.getEt().after(current)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * programs is untouched and initData is not rerun, so the list stays empty for the life of
     * this adapter.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Returns the TvForenotice of the row, not the row map built by initData.
     */
    public Object getItem(int position) {
        return items.get(position).get("forenotice");
    }


    /**
     * Position serves as id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        TvForenoticeViewHolder viewHolder;
        // The holder is created once per inflated view and stored as its tag; recycled views reuse
        // it.
        if (convertView == null) {
            viewHolder = new TvForenoticeViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_tv_forenotice_now_time, null);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.playingText = (TextView) convertView.findViewById(R.id.txtview_playing);
            viewHolder.remoteButton = (TextView) convertView.findViewById(R.id.imgbtn_remote);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TvForenoticeViewHolder) convertView.getTag();
        }
        // Text is reset on every bind since recycled views keep the previous row's content.
        Map<String, Object> item = items.get(position);
        viewHolder.time.setText((String) item.get("forenotice_list_item_forenotice_pt"));

        viewHolder.contentText.setText((String) item.get("forenotice_list_item_forenotice_pn"));

        final TvForenotice forenotice = (TvForenotice) item.get("forenotice");
        // now is taken per bind, so a row changes state only when the list rebinds it. Example:
        // start 20:00, end 21:00, now 20:30 falls to the playing branch; an end equal to now is
        // not before it, so that row also shows as playing.
        Date now = new Date();
        if (forenotice != null) {
            // Each branch sets both visibilities and both colours, so a recycled view never keeps
            // the previous row's state.
            if (forenotice.getEt().before(now)) {
                viewHolder.playingText.setVisibility(View.GONE);
                viewHolder.remoteButton.setVisibility(View.GONE);
                viewHolder.time.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_text_normal));
                viewHolder.contentText.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_text_normal));
            } else if (forenotice.getPt().after(now)) {
                viewHolder.playingText.setVisibility(View.GONE);
                viewHolder.remoteButton.setVisibility(View.GONE);
                viewHolder.time.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
                viewHolder.contentText.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
            } else {
                viewHolder.playingText.setVisibility(View.VISIBLE);
                viewHolder.remoteButton.setVisibility(View.VISIBLE);
                viewHolder.time.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
                viewHolder.contentText.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
                // A new listener is set on each playing bind, capturing this row's TvForenotice;
                // in the other states an old listener may remain but the button is hidden.
                viewHolder.remoteButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ForenoticeDao.getInstance(mContext).switchChannel(mContext, forenotice,false);
                    }
                });
            }
        }
        return convertView;
    }

}
