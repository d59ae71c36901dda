/*
 * Shows remotes as single-choice rows, each with a type icon, a title, an optional model line and
 * a radio button. The selection lives in checkedStates, keyed by list position. The constructor
 * checks position 0, setCheckedPosition rewrites every entry and redraws, and getCheckedRemote
 * returns the remote whose entry is true. getView reads the checked flag for its position from
 * that map.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.User;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class RemoteSimpleAdapter extends BaseAdapter {
	private List<Remote> remotes;
	private LayoutInflater inflater;
	Language brandStore = Language.getSystemDefault();
	// 用于保存checkBox的选择状态
	private Map<Integer, Boolean> checkedStates;

	/**
	 * remotes must not be null. checkedStates belongs to this adapter and starts a fresh selection
	 * here. It gets one entry per remote that exists at this point.
	 */
	public RemoteSimpleAdapter(Context context, List<Remote> remotes) {
		Logger.d("RemoteSimpleAdapter", "RemoteListAdapter...............remotes = " + remotes);
		this.remotes = remotes;
		this.inflater = LayoutInflater.from(context);
		checkedStates = new HashMap<Integer, Boolean>();
		// Example: three remotes give {0=true, 1=false, 2=false}; an empty list leaves the map
		// empty.
		for (int i = 0; i < this.remotes.size(); i++) {
			if (i == 0)
				checkedStates.put(i, true);
			else
				checkedStates.put(i, false);
		}
	}

	/**
	 * Joins the brand name in the system default language with the type name. Types -1 and 0 join
	 * them with no space and any other type with one, so brand B and type name T give "BT" or "B
	 * T".
	 */
	private String getRemoteTitle(Remote remote) {
		String title = "";
		Logger.d("RemoteSimpleAdapter", "ITEM_NAME.....ctr.name=" + remote.getName() + ".....ctr.getMachine().getMachineType()" + ".="
				+ remote.getType());
		if (remote.getType() == -1 || remote.getType() == 0) {
			title = BrandUtils.getBrandName(remote.getBrand(), Language.getSystemDefault()) + RemoteUtils.getRemoteTypeName(remote);
		} else
			title = BrandUtils.getBrandName(remote.getBrand(), Language.getSystemDefault()) + " " + RemoteUtils.getRemoteTypeName(remote);
		return title;
	}

	public Remote getCheckedRemote() {
		Set<Entry<Integer, Boolean>> entrys = checkedStates.entrySet();
		Iterator<Entry<Integer, Boolean>> it = entrys.iterator();
		Remote remote = null;
		while (it.hasNext()) {
			Entry<Integer, Boolean> entry = it.next();
			// The reference comparison works because autoboxed true is Boolean.TRUE. The
			// constructor and setCheckedPosition each set at most one true entry, so the first
			// match is the selection.
			if (entry != null && entry.getValue() == Boolean.TRUE) {
				int position = entry.getKey() == null ? 0 : entry.getKey();
				remote = remotes.get(position);
				return remote;
			}
		}
		// Null when no entry is true, e.g. for an empty list or after setCheckedPosition with a
		// position that matches no remote.
		return remote;
	}
	
	public Remote getRemoteAt(int position) {
		// A position past the end gives null instead of throwing, but a negative position still
		// reaches List.get.
		if (remotes == null || position > remotes.size() - 1)
			return null;
		return remotes.get(position);
	}
	
	/**
	 * 设置选定遥控器
	 * @param checkPosiont
	 * 遥控器位置
	 */
	public void setCheckedPosition(int checkPosiont) {
		Logger.w("RemoteSimpleAdapter", "refrashChecked.....########..........checkPosiont = " + checkPosiont);
		// Rebuilds one entry per current remote, so remotes added since construction gain entries;
		// an out-of-range position leaves none checked.
		for (int i = 0; i < remotes.size(); i++) {
			if (i == checkPosiont)
				checkedStates.put(i, true);
			else
				checkedStates.put(i, false);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return remotes != null ? remotes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getRemoteAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.w("RemoteSimpleAdapter", "getView......position=" + position);
		RemoteSimpleViewHolder holder = null;
		if (convertView == null) {
			holder = new RemoteSimpleViewHolder(this);
			convertView = inflater.inflate(R.layout.item_remote_simple, null);
			convertView.setTag(holder);
			holder.typeImage = (ImageView) convertView.findViewById(R.id.imgview_item_machine_type_img);
			holder.brandAndType = (TextView) convertView.findViewById(R.id.txtview_item_machine_brand_and_type);
			holder.serialNumber = (TextView) convertView.findViewById(R.id.txtview_item_machine_serialnumber);
			holder.selectFlag = (RadioButton) convertView.findViewById(R.id.rdbtn_select_flag);

		} else {
			holder = (RemoteSimpleViewHolder) convertView.getTag();
		}
		
		final Remote remote = remotes.get(position);

		// typeImage
		holder.typeImage.setImageResource(RemoteIcons.getTypeIcon(remote));

		// A null or empty name falls back to the brand-and-type title and shows the model line, or
		// "N/A" when there is no model. Visibility is set on both branches because recycled rows
		// keep their last state.
		if (remote.getName()==null || remote.getName().equals("")) {
			holder.brandAndType.setText(getRemoteTitle(remote));
			holder.serialNumber.setVisibility(View.VISIBLE);
			if (remote.getModel() != null)
				holder.serialNumber.setText(remote.getModel());
			else
				holder.serialNumber.setText("N/A");
		}else {
			holder.brandAndType.setText(remote.getName());
			holder.serialNumber.setVisibility(View.GONE);
		}
		// Sets the default user as author on the remote object itself, only when it has none and
		// its author id equals User.IXTETRO_ID.
		if (remote.getAuthor() == null) {
			if (remote.getAuthor_id() == User.IXTETRO_ID)
				remote.setAuthor(User.getDefaultUser());
		}

		Logger.w("RemoteSimpleAdapter", "getView.....########..........position = " + position + ", isSelected = "
				+ checkedStates.get(position));
		// Unboxes the stored value, so every position shown needs an entry in checkedStates.
		holder.selectFlag.setChecked(checkedStates.get(position));
		return convertView;
	}

}
