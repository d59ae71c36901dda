/*
 * Backs a ListView of DeviceItem rows and renders each row's icon, text and action button from its
 * ConnectState. Callers push status changes through the update methods, and each of those calls
 * notifyDataSetChanged so getView runs again. getView records the row that is connecting or
 * uploading as selectedPosition. The RefreshThread started in the constructor then ticks the
 * handler, which calls blinkStatusIcon to toggle that row's icon. stopRefresh ends the thread.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.dev.BleDevice;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class StandardRemoteAdapter extends BaseAdapter {

	private RefreshThread refreshThread;
	private List<DeviceItem> items = new ArrayList<DeviceItem>();
	private LayoutInflater inflater;
	ItemActionListener listener;
	private ListView listView;
	/**
	 * -1 means no busy row yet. getView sets it when it draws a connecting or uploading row, and
	 * blinkStatusIcon reads it.
	 */
	private int selectedPosition = -1;

	/**
	 * The list passed in is held by reference, not copied, so later changes to it by either side
	 * are shared.
	 */
	public StandardRemoteAdapter(Context context, ListView listView,
			List<DeviceItem> items, ItemActionListener listener) {
		this.inflater = LayoutInflater.from(context);
		refreshThread = new RefreshThread(this);
		refreshThread.start();
		this.listView = listView;
		this.listener = listener;
		this.items = items;
	}

	/**
	 * Matches by device address, so items created only from a name are never updated here. Every
	 * matching item is updated, not just the first.
	 */
	public void updateStatusByDevice(BleDevice device,
			ConnectState status) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getDevice() != null
					&& items.get(i).getDevice().address
							.equals(device.address)) {
				items.get(i).setStatus(status);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Relies on DeviceItem.equals, so name-only items match by name and device items match by
	 * address.
	 */
	public void updateStatus(DeviceItem item, ConnectState status) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).equals(item)) {
				items.get(i).setStatus(status);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the first item whose device has the same address. Returns null when nothing matches,
	 * and name-only items never match.
	 */
	public DeviceItem findItem(BleDevice device) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getDevice() != null
					&& items.get(i).getDevice().address
							.equals(device.address)) {
				return items.get(i);
			}
		}
		return null;
	}

	/**
	 * Looks up by display name, not by address. An item added earlier by name gets the device
	 * attached, and getName then reads the device's name. A new item is appended only when no name
	 * matches.
	 */
	public void updateOrAddDevice(BleDevice device) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getName().equals(device.name)) {
				items.get(i).setDevice(device);
				notifyDataSetChanged();
				return;
			}
		}

		DeviceItem deviceItem = new DeviceItem(device);
		items.add(deviceItem);
		notifyDataSetChanged();
	}

	/**
	 * The no-argument Handler runs on the Looper of the thread that created the adapter. count
	 * grows by one per tick, so its parity alternates the icon.
	 */
	Handler handler = new Handler() {

		int count = 0;

		@Override
		public void handleMessage(Message msg) {
			++count;
			blinkStatusIcon(count);
		}

	};

	public ConnectState getItemStatus(int position) {
		return items.get(position).getStatus();
	}

	// Alternates the status icon of the busy item on each tick
	public void blinkStatusIcon(int count) {
		// Skips the blink when selectedPosition is past the end, for example after the items
		// shrink.
		if (getCount() > selectedPosition) {
			if (selectedPosition >= 0
					&& getItemStatus(selectedPosition) == ConnectState.CONTECTING) {
				// getChildAt returns null when no child sits at that index, and the next check
				// skips that case.
				View v = listView.getChildAt(selectedPosition);
				if (v != null) {
					ImageView statusIcon = (ImageView) v
							.findViewById(R.id.img_bt_status);
					if (statusIcon != null) {
						// For example, count 4 shows bt_contecting and count 5 shows
						// bt_not_contect, so the icon flips on each 600 ms tick.
						if (count % 2 == 0) {
							statusIcon
									.setImageResource(R.drawable.bt_contecting);
						} else {
							statusIcon
									.setImageResource(R.drawable.bt_not_contect);
						}
					}
				}
			}

			if (selectedPosition >= 0
					&& getItemStatus(selectedPosition) == ConnectState.UPLOADING) {
				View v = listView.getChildAt(selectedPosition);
				if (v != null) {
					ImageView statusIcon = (ImageView) v
							.findViewById(R.id.img_bt_status);
					if (statusIcon != null) {
						// Even ticks show the connected icon and odd ticks show the upload icon.
						if (count % 2 == 0) {
							statusIcon
									.setImageResource(R.drawable.bt_contected);
						} else {
							statusIcon
									.setImageResource(R.drawable.bt_upload);
						}
					}
				}
			}
		}
	}

	public DeviceItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the display name rather than the DeviceItem. Use getItemAt to get the item itself.
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position).getName();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final StandardItemViewHolder viewHolder;
		// Inflates the row and looks up its widgets only for a new view. A recycled view reuses
		// the holder stored in its tag.
		if (convertView == null) {
			viewHolder = new StandardItemViewHolder(this);
			convertView = inflater.inflate(R.layout.standard_remote_item,
					parent, false);
			viewHolder.statusIcon = (ImageView) convertView
					.findViewById(R.id.img_bt_status);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.txt_bt_name);
			viewHolder.infoLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_info);
			viewHolder.descriptionView = (TextView) convertView
					.findViewById(R.id.txt_bt_info);

			viewHolder.actionButton = (Button) convertView
					.findViewById(R.id.bt_button);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (StandardItemViewHolder) convertView.getTag();
		}

		// Resets to defaults first, because a recycled view still shows what the previous row set.
		viewHolder.nameView.setText(items.get(position).getName());
		viewHolder.statusIcon.setImageResource(R.drawable.bt_not_contect);
		viewHolder.infoLayout.setVisibility(View.GONE);
		viewHolder.descriptionView.setVisibility(View.GONE);

		// The state is compared against each case in turn. The connecting and uploading cases also
		// record this position so the handler can blink it.
		ConnectState cs = items.get(position).getStatus();
		if (cs == ConnectState.NONE) {
			viewHolder.statusIcon.setImageResource(R.drawable.bt_not_contect);
			viewHolder.actionButton.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setText(R.string.ixtetro_wifiplug_connect);
			viewHolder.actionButton.setVisibility(View.VISIBLE);
		}

		if (cs == ConnectState.CONTECTERROR) {
			viewHolder.statusIcon.setImageResource(R.drawable.bt_not_contect);
			viewHolder.infoLayout.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setText(R.string.ixtetro_wifiplug_connect);
			viewHolder.actionButton.setVisibility(View.VISIBLE);
		}

		if (cs == ConnectState.CONTECTING) {
			viewHolder.statusIcon.setImageResource(R.drawable.bt_contecting);
			viewHolder.descriptionView.setText(R.string.standard_contectng);
			viewHolder.descriptionView.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setVisibility(View.GONE);
			// Drawing the row is what marks it as busy, so blinking starts only after getView has
			// rendered it.
			selectedPosition = position;
		}

		if (cs == ConnectState.CONTECTED) {
			viewHolder.statusIcon.setImageResource(R.drawable.bt_contected);
			viewHolder.actionButton.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setText("下载");
		}

		if (cs == ConnectState.UPLOADING) {
			viewHolder.statusIcon.setImageResource(R.drawable.bt_upload);
			viewHolder.descriptionView.setText(R.string.standard_import_data);
			viewHolder.descriptionView.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setVisibility(View.GONE);
			selectedPosition = position;
			viewHolder.actionButton.setVisibility(View.GONE);
		}

		if (cs == ConnectState.UPOK) {
			viewHolder.statusIcon.setImageResource(R.drawable.checkbox_checked);
			viewHolder.actionButton.setVisibility(View.GONE);
		}

		if (cs == ConnectState.UPERROR) {
			viewHolder.statusIcon.setImageResource(R.drawable.bt_error);
			viewHolder.actionButton.setVisibility(View.VISIBLE);
			viewHolder.actionButton.setText("下载");
		}

		// A new listener is set on every bind, so a click reports this row's position rather than
		// the one the recycled view first held.
		viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemAction(position);
				}
			}
		});

		return convertView;
	}

	/**
	 * Builds a snapshot of statuses in list order. Later status changes do not appear in the
	 * returned list.
	 */
	public List<ConnectState> getStatusList() {
		List<ConnectState> statusList = new ArrayList<ConnectState>();
		for (DeviceItem item : items) {
			statusList.add(item.getStatus());
		}
		return statusList;
	}

	/**
	 * Puts every row back to NONE, which also stops blinking, since blinkStatusIcon only acts on
	 * connecting or uploading rows.
	 */
	public void resetStatuses() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setStatus(ConnectState.NONE);
		}
		notifyDataSetChanged();
	}

	/**
	 * Only clears the flag. The thread exits after its current sleep, up to about 600 ms later.
	 */
	public void stopRefresh() {
		if (refreshThread != null) {
			refreshThread.stopRunning();
		}
	}

	/**
	 * Empties the caller's list itself, since items refers to that same list.
	 */
	public void clearItems() {
		this.items.clear();
		notifyDataSetChanged();
	}
}
