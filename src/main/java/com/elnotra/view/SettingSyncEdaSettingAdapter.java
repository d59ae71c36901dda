/*
 * List adapter that shows one row per entity: a state icon chosen from its load state, its name
 * and, when one is set, its add time formatted into a localized string. Rows are recycled through
 * the holder kept in each view's tag. The one date formatter built in the constructor is reused
 * for every row.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.EdaEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class SettingSyncEdaSettingAdapter extends BaseAdapter {


    private Context mContext;
    private List<EdaEntity> list;
    private LayoutInflater inflater;
    private SimpleDateFormat dateFormat;


    public SettingSyncEdaSettingAdapter(Context context, List<EdaEntity> list) {

        this.list = list;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // The pattern keeps minute precision on a 24-hour clock and uses the default locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SettingSyncEdaSettingAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_setting_sync_eda_setting, parent, false);

            holder = new SettingSyncEdaSettingAdapter$ViewHolder(convertView);

            // The holder has already bound its own fields through its constructor before it is
            // stored in the tag.
            ButterKnife.bind(this, convertView);

            convertView.setTag(holder);

        } else {
            holder = (SettingSyncEdaSettingAdapter$ViewHolder) convertView.getTag();
        }

        final EdaEntity remote = list.get(position);

        // Codes 0, -1, 2, 1 and 3 map to hidden, error, download, ok and wait. Code 0 uses
        // INVISIBLE, so the icon still keeps its space in the row. Any other code leaves the icon
        // as the recycled row last set it.
        if (remote.getLoadState() == 0) {

            holder.imgState.setVisibility(View.INVISIBLE);
        } else if (remote.getLoadState() == -1) {
            holder.imgState.setVisibility(View.VISIBLE);
            holder.imgState.setImageResource(R.drawable.img_remote_state_error);
        } else if (remote.getLoadState() == 2) {
            holder.imgState.setVisibility(View.VISIBLE);
            holder.imgState.setImageResource(R.drawable.img_remote_state_download);
        } else if (remote.getLoadState() == 1) {
            holder.imgState.setVisibility(View.VISIBLE);
            holder.imgState.setImageResource(R.drawable.img_remote_state_ok);
        } else if (remote.getLoadState() == 3) {
            holder.imgState.setVisibility(View.VISIBLE);
            holder.imgState.setImageResource(R.drawable.img_remote_state_wait);
        }

        holder.textEdaName.setText(remote.getEdaName());

        // When there is no add time, the date text is not set at all.
        if(remote.getAdd_time() != null){
            // The formatted time fills the placeholder of the string resource through
            // String.format.
            holder.textDate.setText(String.format(mContext.getString(R.string.ixtetro_join_eda_time), dateFormat.format(remote.getAdd_time())));
        }

        return convertView;
    }

}
