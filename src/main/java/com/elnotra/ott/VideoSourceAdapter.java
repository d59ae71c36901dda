/*
 * List adapter offering one row per VideoSource constant, marking the selected source with a blue
 * dot and the others with a white one. The selection lives in the static
 * BaseRemoteActivity.currentVideoSource; a row click updates it and posts the chosen source on the
 * default EventBus.
 */
package com.elnotra.ott;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.elnotra.tuzi.entity.VideoSource;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.log.DeviceUtil;

import de.greenrobot.event.EventBus;

public class VideoSourceAdapter extends BaseAdapter {

	private Context context;

	private Drawable dotWhite;
	private Drawable dotBlue;

	public VideoSourceAdapter(Context context) {
		super();
		this.context = context;
		dotWhite = this.context.getResources().getDrawable(R.drawable.guide_dot_white);
		dotBlue = this.context.getResources().getDrawable(R.drawable.guide_dot_blue);

		// setCompoundDrawables draws with each drawable's own bounds, so they are set once here to
		// the minimum size.
		dotWhite.setBounds(0, 0, dotWhite.getMinimumWidth(), dotWhite.getMinimumHeight());
		dotBlue.setBounds(0, 0, dotBlue.getMinimumWidth(), dotBlue.getMinimumHeight());
	}

	@Override
	public int getCount() {
		return VideoSource.values().length;
	}

	@Override
	public Object getItem(int position) {
		// Positions go straight to getByValue, so rows follow whatever that method returns for 0
		// to getCount() - 1.
		return VideoSource.getByValue(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Recycled rows reuse the CheckedTextView found once and kept in the view's tag.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item_ott, null);
			viewHolder.checkedText = (CheckedTextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.checkedText.setText(VideoSource.getByValue(position).toString());
		if (BaseRemoteActivity.currentVideoSource == VideoSource.getByValue(position))
			viewHolder.checkedText.setCompoundDrawables(dotBlue, null, null, null);
		else
			viewHolder.checkedText.setCompoundDrawables(dotWhite, null, null, null);

		// setBackground exists from Jelly Bean on; older versions use setBackgroundDrawable.
		if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN)
			convertView.setBackground(context.getResources().getDrawable(R.drawable.selector_list_item));
		else
			convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_list_item));
		// A new listener is set on every bind because a recycled row may now stand for another
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// SEARCH is posted like any other source but never becomes the current selection.
				if (VideoSource.SEARCH != VideoSource.getByValue(position))
					BaseRemoteActivity.currentVideoSource = VideoSource.getByValue(position);
				EventBus.getDefault().post(VideoSource.getByValue(position));
			}
		});
		return convertView;
	}
}
