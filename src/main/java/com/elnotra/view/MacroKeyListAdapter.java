/*
 * List adapter for the keys chosen for a macro, where each row shows the key image, the name of
 * its remote and a delete button. Keys are added with addKey and removed by the row's button.
 * collectInfrareds turns the list, in order, into new Infrared records bound to the macro key.
 * Five key types use fixed drawables; the rest load through KeyImageFetcher with
 * MacroKeyListAdapter$1 as the callback.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.view.remotelayout.KeyShapes;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.icontrol.log.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MacroKeyListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	List<RemoteKey> keyList;

	private Map<Integer, Drawable> keyDrawables;

	private Map<String, String> remoteNames;

	private ListView listView;

	/**
	 * remoteNames maps a remote id to its display name, looked up by key.getRemote_id() in
	 * getView. The ListView is read from the SoftReference once, so an already cleared reference
	 * leaves the field null.
	 */
	public MacroKeyListAdapter(Context context, SoftReference<ListView> listView, Map<String, String> remoteNames) {

		this.mInflater = LayoutInflater.from(context);

		DataBaseManager.getInstance();

		keyDrawables = new HashMap<Integer, Drawable>();
		// Keys whose type is one of these five codes show a fixed white drawable instead of a
		// loaded image.
		keyDrawables.put(817, context.getResources().getDrawable(R.drawable.menu_ok_white));
		keyDrawables.put(818, context.getResources().getDrawable(R.drawable.menu_up_white));
		keyDrawables.put(819, context.getResources().getDrawable(R.drawable.menu_down_white));
		keyDrawables.put(820, context.getResources().getDrawable(R.drawable.menu_left_white));
		keyDrawables.put(821, context.getResources().getDrawable(R.drawable.menu_right_white));

		this.listView = listView.get();

		keyList = new ArrayList<RemoteKey>();

		List<Integer> removeCodes = new ArrayList<Integer>();
		removeCodes.add(-99);
		removeCodes.add(-93);
		removeCodes.add(-92);
		removeCodes.add(-94);
		removeCodes.add(-96);
		removeCodes.add(-91);
		removeCodes.add(-97);
		removeCodes.add(-95);
		removeCodes.add(-98);
		removeCodes.add(-100);

		Map<String, Integer> posMap = new HashMap<String, Integer>();

		this.remoteNames = remoteNames;
	}

	@Override
	public int getCount() {
		return this.keyList == null ? 0 : keyList.size();
	}

	@Override
	public Object getItem(int i) {
		return getKey(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MacroKeyViewHolder holder;

		// Rows are recycled through the holder stored in the view tag, so each branch below resets
		// the image or starts a new load for the current key.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_macro_key_setting, null);
			holder = new MacroKeyViewHolder(MacroKeyListAdapter.this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgview_macro_key_setting);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtview_macro_key_setting_name);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.imgbtn_macro_key_setting_delete);

			convertView.setTag(holder);
		} else {
			holder = (MacroKeyViewHolder) convertView.getTag();
		}
		
		RemoteKey key = keyList.get(position);
		
		holder.imageView.setTag(key.getId());
		
		int keyType = key.getType();
		Logger.e("ListAdapterMacroKeySetting", "keyType:" + keyType);
		if (keyDrawables.containsKey(keyType)) {
			holder.imageView.setImageDrawable(keyDrawables.get(keyType));
		} else {

			ImageView imgView = holder.imageView;

			// Single-group keys, except the seven codes listed, get a round base background; all
			// others have it removed, which clears a background left on a recycled row.
			if (KeyShapes.getGroupTypeByCode(keyType) == KeyGroup.KEY_GROUP_SINGLE && keyType != -97 && keyType != -96
					&& keyType != -95 && keyType != -94 && keyType != -93 && keyType != -92
					&& keyType != -91) {
				imgView.setBackgroundResource(R.drawable.new_air_base_round);

			} else {
				ViewCompat.setBackground(imgView, null);
			}
			
			// The callback receives this key, its type and this holder, and writes into
			// holder.imageView when the load completes.
			KeyImageFetcher.getInstance().loadRemoteKeyImage(holder.imageView, key, Theme.white, new MacroKeyListAdapter$1(this, key, keyType, holder));
		}
		holder.nameView.setText(remoteNames.get(key.getRemote_id()));

		// A new listener is set on every bind, so the button deletes the key shown now and not the
		// one from a recycled row.
		holder.deleteButton.setOnClickListener(new MacroKeyListAdapter$2(this, key));
		return convertView;
	}

	public RemoteKey getKey(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list.
		return keyList == null ? null : keyList.get(position);
	}

	/**
	 * Duplicates are accepted; callers can check containsKey first.
	 */
	public void addKey(RemoteKey key) {
		if (keyList == null) {
			keyList = new ArrayList<RemoteKey>();
		}
		this.keyList.add(key);
		notifyDataSetChanged();
	}

	public boolean containsKey(RemoteKey key) {
		return keyList != null && keyList.contains(key) ? true : false;
	}

	/**
	 * Clones every non-null infrared of every key in list order, skipping null keys and keys with
	 * no infrared list. Each clone gets a new id from LocalIrDb, the macro key's id and a priority
	 * counting up from 0; for example, keys with 2 and 1 infrareds give priorities 0, 1 and 2.
	 */
	public List<Infrared> collectInfrareds(RemoteKey macroKey) {

		List<Infrared> infrareds = new ArrayList<Infrared>();
		int priority = 0;
		RemoteKey key = null;
		for (Iterator<RemoteKey> it = keyList.iterator(); it.hasNext();) {
			key = it.next();
			if (key == null || key.getInfrareds() == null)
				continue;

			for (Iterator<Infrared> ir = key.getInfrareds().iterator(); ir.hasNext();) {
				Infrared infrared = ir.next();
				if (infrared == null)
					continue;

				infrared = infrared.clone();
				infrared.setId(LocalIrDb.nextId());
				infrared.setKey_id(macroKey.getId());
				infrared.setPriority(priority++);

				infrareds.add(infrared);
			}
		}

		return infrareds;
	}

}
