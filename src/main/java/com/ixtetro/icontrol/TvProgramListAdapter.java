/*
 * Backs the TV channel list: each row shows an entry from the activity's channelNums, with its
 * name taken from the activity's map by channel id. The list, the map, selectedPosition and
 * changedChannels all live on the activity and are shared with the row and dialog listeners, which
 * change them and then call saveChannelList and notifyDataSetChanged. Edits and deletes go through
 * the two dialog builders, whose confirm listeners call back into updateChannelNum and
 * saveChannelList. selectChannelByKeyword only scrolls the list and changes no data.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.Event;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomConfigDbHelper;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.Map;

class TvProgramListAdapter extends BaseAdapter {
    final TvProgramActivity activity;

    public TvProgramListAdapter(TvProgramActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the number-edit sheet for the entry at position; the current number is set only as a
     * hint, so an untouched field counts as blank and EditConfirmListener rejects it.
     */
    final void showEditChannelNumDialog(final int position) {
        ChannelNum channelNum = activity.channelNums.get(position);
        // The channel id must have a Channel in the map, since its name goes into the title.
        Channel channel = activity.map.get(channelNum.getChannel_id());
        SheetDialogBuilder builder = new SheetDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.what_channel_config, channel.getName()));

        LayoutInflater inflater = LayoutInflater.from(activity);
        View editView = inflater.inflate(R.layout.channel_num_edit, null);

        final EditText editText = (EditText) editView.findViewById(R.id.edittxt_channel_edit);
        editText.setHint(channelNum.getNum() + "");

        builder.setCustomView(editView);
        builder.setPositiveButton(R.string.public_ok, new EditConfirmListener(this, editText, position));
        builder.setNegativeButton(R.string.public_cancel, new EditCancelListener(this));
        builder.create().show();
    }

    /**
     * Builds the delete sheet for the entry at position; the checkbox created here is handed to
     * DeleteConfirmListener, which reads its state only when OK is tapped.
     */
    final void showDeleteChannelDialog(final int position) {
        ChannelNum channelNum = activity.channelNums.get(position);
        Channel channel = activity.map.get(channelNum.getChannel_id());
        SheetDialogBuilder builder = new SheetDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.delete_channel_title));

        LayoutInflater inflater = LayoutInflater.from(activity);
        View deleteView = inflater.inflate(R.layout.delete_channel_dialog, null);

        TextView delChannel = (TextView) deleteView.findViewById(R.id.confirm_delete_channel);
        delChannel.setText(activity.getString(R.string.confirm_deleting_channel, channel.getName()));

        final CheckBox checkBox = (CheckBox) deleteView.findViewById(R.id.checkbox_decrease_channel);
        checkBox.setText(activity.getString(R.string.want_to_decrease_channel, channelNum.getNum()));

        builder.setCustomView(deleteView);
        builder.setPositiveButton(R.string.public_ok, new DeleteConfirmListener(this, checkBox, position));
        builder.setNegativeButton(R.string.public_cancel, new DeleteCancelListener(this));
        builder.create().show();
    }

    /**
     * Persists the TV configuration held on the activity and announces the change; nothing happens
     * when tvInfo is null.
     */
    public void saveChannelList() {
        if (activity.tvInfo != null) {
            activity.tvInfo.setEnable(true);
            Room room = RemoteStateManager.getInstance().getCurrentScene();
            // Requires a current scene, whose name becomes the configuration name.
            activity.tvInfo.setConfig_name(room.getName());

            // The activity's list is attached only when tvInfo has no entries yet; otherwise
            // tvInfo keeps the list it already holds.
            if (activity.tvInfo.getChannelNums() == null || activity.tvInfo.getChannelNums().size() == 0) {
                activity.tvInfo.setChannelNums(activity.channelNums);
            }
            DataBaseManager.getInstance().saveRoomConfig(activity.tvInfo);
            DataBaseManager.getInstance().updateRoomConfig(activity.tvInfo);

            Event event = new Event();
            event.setId(30002);
            EventBus.getDefault().post(event);

            // Only entries that updateChannelNum recorded in changedChannels are uploaded, keyed
            // by the city, provider and remote ids of tvInfo.
            RoomConfigDbHelper.uploadChannelNums(activity.changedChannels, activity.tvInfo.getCity_id(),
                    activity.tvInfo.getProvider_id(), activity.tvInfo.getRemote_id());
        }
    }

    @Override
    public int getCount() {
        return activity.channelNums.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.channelNums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TvProgramViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_tv_program, null);

            viewHolder = new TvProgramViewHolder(this);
            viewHolder.channelNum = (TextView) convertView.findViewById(R.id.channel_num);
            viewHolder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
            viewHolder.showIcon = (ImageView) convertView.findViewById(R.id.imgview_show);
            viewHolder.editShowIcon = (ImageView) convertView.findViewById(R.id.imgview_edit_show);
            viewHolder.mainEditLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_main_edit);
            viewHolder.editLayout = (LinearLayout) convertView.findViewById(R.id.llayout_edit);
            viewHolder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.llayout_delete);
            viewHolder.showLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_show);
            viewHolder.editShowLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_edit_show);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TvProgramViewHolder) convertView.getTag();
        }

        ChannelNum channelNum = activity.channelNums.get(position);
        // Each entry's channel id must have a Channel in the map, whose name is read below.
        Channel channel = activity.map.get(channelNum.getChannel_id());

        viewHolder.channelNum.setText(channelNum.getNum() + "");
        viewHolder.channelName.setText(channel.getName());

        if (activity.channelNums.get(position).isEnable()) {
            viewHolder.showIcon.setImageResource(R.drawable.epg_list_eyes_s);
        } else {
            viewHolder.showIcon.setImageResource(R.drawable.epg_list_eyes_n);
        }
        // Listeners are created on each bind so each captures the current position; one kept from
        // an earlier bind would act on the wrong entry.
        viewHolder.showLayout.setOnClickListener(new ChannelEnableClickListener(this, position, viewHolder));

        // Only the row at selectedPosition shows its edit and delete area; -1 hides it on every
        // row.
        if (activity.selectedPosition == position) {
            viewHolder.editShowIcon.setImageResource(R.drawable.epg_list_more_s);
            viewHolder.mainEditLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.editShowIcon.setImageResource(R.drawable.epg_list_more_n);
            viewHolder.mainEditLayout.setVisibility(View.GONE);
        }

        viewHolder.editShowLayout.setOnClickListener(new MoreToggleClickListener(this, position));
        viewHolder.editLayout.setOnClickListener(new EditClickListener(this, position));
        viewHolder.deleteLayout.setOnClickListener(new DeleteClickListener(this, position));

        // A tap on the row itself goes to ChannelInfoClickListener with the Channel looked up
        // above.
        convertView.setOnClickListener(new ChannelInfoClickListener(this, channel));

        return convertView;
    }

    /**
     * Scrolls to the first entry whose number contains the keyword as text, e.g. keyword 1 matches
     * number 12; failing that, to the entry of the first channel, in map iteration order, whose
     * name contains it. With no match the list does not move.
     */
    public void selectChannelByKeyword(String keyword) {
        for (int i = 0; i < activity.channelNums.size(); i++) {
            if ((Integer.toString(activity.channelNums.get(i).getNum())).contains(keyword)) {
                activity.channelListView.setSelection(i);
                return;
            }
        }
        Iterator<Map.Entry<Integer, Channel>> iterator = activity.map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Channel> entry = iterator.next();
            Channel channel = entry.getValue();
            if (channel.getName().contains(keyword)) {
                int channel_id = entry.getKey();
                // A name match whose channel has no entry in the list is passed over and the
                // search goes on.
                for (int i = 0; i < activity.channelNums.size(); i++) {
                    if (activity.channelNums.get(i).getChannel_id() == channel_id) {
                        activity.channelListView.setSelection(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sets the number of the entry at position from text; input that does not parse, e.g. abc, or
     * is zero or negative leaves it unchanged, and so does the same number again.
     */
    public void updateChannelNum(String chNum, int position) {
        try {
            int num = Integer.parseInt(chNum);
            ChannelNum channelNum = activity.channelNums.get(position);
            Channel channel = activity.map.get(channelNum.getChannel_id());
            String name = "";
            // The name feeds only the log line, so a missing Channel is tolerated here.
            if (channel != null) name = channel.getName();

            if (num > 0) {
                if (channelNum.getNum() != num) {
                    channelNum.setNum(num);
                    Logger.v("TvProgramListAdapter", "频道 -> " + name + " 的号码配置已经改变 ：" + channelNum.getNum());

                    // Each changed entry is recorded once, however often it is edited, for upload
                    // by saveChannelList.
                    if (!activity.changedChannels.contains(channelNum)) {
                        activity.changedChannels.add(channelNum);
                    }

                    // Event 30001 is posted only when the number really changed.
                    Event event = new Event();
                    event.setId(30001);
                    EventBus.getDefault().post(event);
                }
            }
        } catch (NumberFormatException e) {
        }
    }
}
