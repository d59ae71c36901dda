/*
 * Lists channel settings with their sync status. Each row shows the provider name (or the config
 * name when there is no provider), the count of enabled channel numbers, the remote's name when
 * one is set, and a state icon. syncMode decides whether state 2 shows an upload or a download
 * icon. The retry button appears only for state -1 and passes the whole channel list to the
 * OnSyncRetryListener.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.elnotra.db.DataBaseManager;
import com.elnotra.tv.model.ChannelSetting;
import com.ixtetro.icontrol.StorageMode;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;

import java.util.List;

public class SyncChannelAdapter extends BaseAdapter {
	List<ChannelSetting> channels;
	private Context mContext;
	private LayoutInflater inflater;

	OnSyncRetryListener listener;

	StorageMode syncMode;

	public SyncChannelAdapter(Context context, List<ChannelSetting> channels, StorageMode syncMode) {
		mContext = context;
		this.channels = channels;
		this.syncMode = syncMode;

		inflater = LayoutInflater.from(mContext); // 视图容器
	}
	
	public void setOnSyncRetryListener(OnSyncRetryListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never reached for it.
		return channels != null ? channels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	@Override
	public long getItemId(int position) {

		// Uses the position itself as the row id.
		return position;
	}

	@Override
    public View getView(final int position, View view, ViewGroup parent) {
		
		SyncChannelViewHolder viewHolder;
		// New rows inflate and tag a holder, while recycled rows reuse it, so each view below is
		// rebound on every call.
		if (view == null) {
			viewHolder = new SyncChannelViewHolder(this);
			view = inflater.inflate(R.layout.list_item_setting_sync_channel_setting, null);
			viewHolder.channelNameView = (TextView) view.findViewById(R.id.text_channel);
			viewHolder.channelCountView = (TextView) view.findViewById(R.id.txtview_setting_sync_item_count);
			viewHolder.remoteNameView = (TextView) view.findViewById(R.id.txtview_setting_sync_item_remote);
			viewHolder.stateView = (ImageView) view.findViewById(R.id.img_state);
			viewHolder.retryButton = (Button) view.findViewById(R.id.btn_state_retry);
			view.setTag(viewHolder);

		}else{
			viewHolder = (SyncChannelViewHolder) view.getTag();
		}
		
		ChannelSetting syncChannel = channels.get(position);
		if (syncChannel.getProvider() != null) {
			viewHolder.channelNameView.setText(syncChannel.getProvider().getName());
		} else {
			viewHolder.channelNameView.setText(syncChannel.getConfig_name());
		}
		
		// Counts only enabled entries: three ChannelNums with two enabled show "2" followed by the
		// label text.
		int count = 0;
		if (syncChannel.getChannelNums() != null) {
			for (ChannelNum channelNum : syncChannel.getChannelNums()) {
				if (channelNum.isEnable()) count++;
			}
		}
		viewHolder.channelCountView.setText(count + " " + mContext.getString(R.string.room_setting_valid_channels));
		
		Remote remote = syncChannel.getRemote();
		// Hides the remote line entirely when no remote is attached, so a recycled row does not
		// show an old name.
		if (remote != null) {
			viewHolder.remoteNameView.setVisibility(View.VISIBLE);
			viewHolder.remoteNameView.setText(DataBaseManager.getInstance().buildRemoteName(remote));
		} else {
			viewHolder.remoteNameView.setVisibility(View.GONE);
		}
		// State codes: 0 hides the icon, -1 shows an error, 1 shows ok, 2 shows upload in LOCAL
		// mode or download otherwise, and 3 shows wait.
		if (syncChannel.getState() == 0) {
			viewHolder.stateView.setVisibility(View.GONE);
		} else if (syncChannel.getState() == -1) {
			viewHolder.stateView.setVisibility(View.VISIBLE);
			viewHolder.stateView.setImageResource(R.drawable.img_remote_state_error);
		} else if (syncChannel.getState() == 2) {
			viewHolder.stateView.setVisibility(View.VISIBLE);
			if (syncMode == StorageMode.LOCAL) {
				viewHolder.stateView.setImageResource(R.drawable.img_remote_state_upload);
			} else {
				viewHolder.stateView.setImageResource(R.drawable.img_remote_state_download);
			}
		} else if (syncChannel.getState() == 1) {
			viewHolder.stateView.setVisibility(View.VISIBLE);
			viewHolder.stateView.setImageResource(R.drawable.img_remote_state_ok);
		} else if (syncChannel.getState() == 3) {
			viewHolder.stateView.setVisibility(View.VISIBLE);
			viewHolder.stateView.setImageResource(R.drawable.img_remote_state_wait);
		}

		viewHolder.retryButton.setVisibility(syncChannel.getState() == -1 ? View.VISIBLE : View.GONE);
		viewHolder.retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Passes the full channel list, not only this row's channel.
					listener.onRetry(channels);
				}
			}
		});

        return view;
	}

	/**
	 * ChannelSetting is returned through its RoomConfig type. Returns null only when the list
	 * itself is null.
	 */
	public RoomConfig getChannel(int position) {
		return channels != null ? channels.get(position) : null;
	}

}
