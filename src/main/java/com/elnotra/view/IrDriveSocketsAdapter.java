/*
 * Lists Wi-Fi plugs so the user can pick one as the default infrared device, alongside an outside
 * checkbox that is checked when no plug is in effect. Each WifiPlug carries a default flag, set in
 * the constructor from the token saved in IrDriveSettings. Picking a row saves its token, turns
 * the IR drive setting off and refreshes the rows and the outside checkbox.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.List;

public class IrDriveSocketsAdapter extends RecyclerView.Adapter {

	List<WifiPlug> list;
	Context context;
	CheckBox defaultCheckBox;

	public IrDriveSocketsAdapter(List<WifiPlug> list, Context context, CheckBox defaultCheckBox) {
		super();
		// A null list is replaced with an empty one so getItemCount and the loops never see null.
		if(list==null){
			list= new ArrayList<>();
		}
		this.list = list;
		this.context = context;
		this.defaultCheckBox = defaultCheckBox;
		WifiPlug wifiPlug = IrDriveSettings.getSocketToken();

		// A plug is flagged when its token equals the saved one; with nothing saved, every flag is
		// cleared.
		for (WifiPlug w : list) {
			if (wifiPlug != null) {

				w.setSetDefaultInfaredDevice(w.getToken().equals(wifiPlug.getToken()));
			} else {
				w.setSetDefaultInfaredDevice(false);

			}
		}
	}

	/**
	 * 设置为默认遥控设备
	 **/
	private void setDefaultDevice(WifiPlug wifiPlug) {
		// Rows show as checked only while the IR drive setting is off, so it is switched off
		// before the token is stored.
		IrDriveSettings.setIrDriveEnabled(false);
		IrDriveSettings.setSocketDriveToken(wifiPlug.getToken());
		for (WifiPlug w : list) {
			w.setSetDefaultInfaredDevice(w.getToken().equals(wifiPlug.getToken()));
		}
		refreshDefaultCheckBox();

	}

	/**
	 * Checks the outside box when IR drive is enabled, the list is empty or no plug is flagged.
	 * For example, three plugs with none flagged and IR drive off leave b true, so the box is
	 * checked.
	 */
	public void refreshDefaultCheckBox() {
		notifyDataSetChanged();
		if (IrDriveSettings.isIrDriveEnabled()) {
			defaultCheckBox.setChecked(true);
		} else {
			if (list.size() == 0) {
				defaultCheckBox.setChecked(true);

			} else {
				boolean b = true;
				for (WifiPlug w : list) {
					if (w.isSetDefaultInfaredDevice()) {
						b = false;
					}
				}
				defaultCheckBox.setChecked(b);

			}
		}
	}

	public void bindViewHolder(final ViewHolder holder, int position) {
		final WifiPlug wifiPlug = list.get(position);

		holder.txtviewIrDrivePlug.setText(wifiPlug.getName());
		// A flagged plug still shows unchecked while IR drive is enabled.
		if (wifiPlug.isSetDefaultInfaredDevice()&&!IrDriveSettings.isIrDriveEnabled()) {
			holder.checkboxSelectIrDrivePlug.setChecked(true);
		}else {
			holder.checkboxSelectIrDrivePlug.setChecked(false);
		}

		holder.checkboxSelectIrDrivePlug.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {

				// The CheckBox toggles itself before this runs, so true means the user just
				// checked it; unchecking changes no setting.
				if (holder.checkboxSelectIrDrivePlug.isChecked()) {
					setDefaultDevice(wifiPlug);
				}
			}
		});
		holder.linearlayoutIrDrivePlug.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row acts only on an unchecked row, checking it and making this plug
				// the default.
				if (!holder.checkboxSelectIrDrivePlug.isChecked()) {
					holder.checkboxSelectIrDrivePlug.setChecked(true);
					setDefaultDevice(wifiPlug);
				}
			}
		});

	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


		bindViewHolder((ViewHolder) viewHolder, i);
	}

	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_drive_setting_sockets, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.txtview_ir_drive_plug)
		TextView txtviewIrDrivePlug;
		@BindView(R.id.checkbox_select_ir_drive_plug)
		CheckBox checkboxSelectIrDrivePlug;
		@BindView(R.id.linearlayout_ir_drive_plug)
		LinearLayout linearlayoutIrDrivePlug;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}


	}


}
