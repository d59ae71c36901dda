/*
 * Lists the activity's air remotes by display name, each with a check image. It reads
 * airRemoteList, selectedAirIndex and wifiPlug directly from WifiPlugTempActivity. Tapping a check
 * image stores that row's position as selectedAirIndex and redraws the list, so the check follows
 * the tap.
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

class WifiPlugAirRemoteAdapter extends BaseAdapter {

	final WifiPlugTempActivity activity;



	WifiPlugAirRemoteAdapter(WifiPlugTempActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.airRemoteList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.airRemoteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AirRemoteViewHolder holder = null;
		// A row is inflated only when there is no view to recycle, and its views are cached in a
		// holder stored as the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.popup_item_list_wifiplug_airremote, null);
			holder = new AirRemoteViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.txtview_name_air);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.imgview_choose);
			convertView.setTag(holder);
		} else {
			holder = (AirRemoteViewHolder) convertView.getTag();
		}

		String showName = RemoteUtils.getRemoteName(activity.airRemoteList.get(position));

		holder.nameText.setText(showName);

		// checked when selected, or when nothing is selected yet and this is the plug's bound remote
		if ((activity.selectedAirIndex == position) || (activity.wifiPlug.getRemote_id().equals(activity.airRemoteList.get(position).getId()) && activity.selectedAirIndex == -1)) {
			holder.checkImage.setImageResource(R.drawable.checkbox_checked);

		} else {
			holder.checkImage.setImageResource(R.drawable.checkbox_uncheck);
		}

		// A new listener is attached on every bind, so a recycled view always selects the position
		// it currently shows.
		holder.checkImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.selectedAirIndex = position;
				// Redraws every row so the previously checked row turns unchecked.
				notifyDataSetChanged();

			}
		});

		return convertView;
	}

}
