/*
 * Lists the activity's remotes by name with a check image, reading remoteList, selectedRemoteIndex
 * and wifiPlug straight from the activity. A tap on the check image records that row as the
 * selected index and redraws the list.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;

class SleepTimerAdapter extends BaseAdapter {

	final IxtetroSocketSleepActivity activity;

	SleepTimerAdapter(IxtetroSocketSleepActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.remoteList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.remoteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		SleepTimerViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.popup_item_list_wifiplug_airremote, null);

			holder = new SleepTimerViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.txtview_name_air);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.imgview_choose);
			convertView.setTag(holder);
		} else {

			holder = (SleepTimerViewHolder) convertView.getTag();
		}

		String airName = RemoteUtils.getRemoteName(activity.remoteList.get(position));
		holder.nameText.setText(airName);
		// With no choice made, selectedRemoteIndex is -1, and the row whose id matches the plug's
		// remote_id shows as checked; after a tap, only the tapped row matches. Example: with
		// index -1 and the plug's remote id equal to row 2's id, row 2 is checked.
		if (activity.selectedRemoteIndex == position || (activity.wifiPlug.getRemote_id().equals(activity.remoteList.get(position).getId()) && activity.selectedRemoteIndex == -1)) {
			holder.checkImage.setImageResource(R.drawable.checkbox_checked);
		} else {
			holder.checkImage.setImageResource(R.drawable.checkbox_uncheck);
		}

		holder.checkImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final, so each handler keeps the position of its latest bind.
				activity.selectedRemoteIndex = position;
				SleepTimerAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

}
