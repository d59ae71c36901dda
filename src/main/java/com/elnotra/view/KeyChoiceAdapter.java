/*
 * Presents a remote's keys as a single-choice list. The constructor filters keys into the parallel
 * lists keys and checkedList, and getView binds each row's name, checkbox and icon. A row tap
 * rewrites checkedList and calls notifyDataSetChanged, so every visible checkbox is rebound. Icons
 * come from drawableCache when the key type is preloaded there, and otherwise from KeyImageFetcher
 * asynchronously. getCheckedKey reads the selection back from checkedList.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageCallback;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.remotelayout.KeyShapes;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyChoiceAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Holds icons keyed by key type code. The constructor preloads five type codes with bundled
	 * drawables, and getView uses these directly instead of fetching.
	 */
	private Map<Integer, Drawable> drawableCache;

	private ListView listView;

	/**
	 * Runs parallel with checkedList: index i in both lists refers to the same row, so both lists
	 * are only ever appended to together.
	 */
	List<RemoteKey> keys;
	List<Boolean> checkedList;
	
	/**
	 * Keeps a key only if it is non-null, has at least one infrared entry, and its id is not in
	 * choseKeys. A null or empty defaultRemote gives an empty list, a null choseKeys excludes
	 * nothing, and every kept key starts unchecked.
	 */
	@SuppressWarnings("deprecation")
	public KeyChoiceAdapter(Context context, ListView listView, Remote defaultRemote, List<Long> choseKeys) {
		mInflater = LayoutInflater.from(context); // 视图容器
		drawableCache = new HashMap<Integer, Drawable>();
		drawableCache.put(817, context.getResources().getDrawable(R.drawable.menu_ok_white));
		drawableCache.put(818, context.getResources().getDrawable(R.drawable.menu_up_white));
		drawableCache.put(819, context.getResources().getDrawable(R.drawable.menu_down_white));
		drawableCache.put(820, context.getResources().getDrawable(R.drawable.menu_left_white));
		drawableCache.put(821, context.getResources().getDrawable(R.drawable.menu_right_white));

		this.listView = listView;
		keys = new ArrayList<RemoteKey>();
		checkedList = new ArrayList<Boolean>();
		if (defaultRemote != null
				&& defaultRemote.getKeys() != null
				&& defaultRemote.getKeys().size() > 0) {
			for (RemoteKey key : defaultRemote.getKeys()) {
				
				if (key == null || key.getInfrareds() == null || key.getInfrareds().isEmpty()) continue;

				if (choseKeys != null
						&& choseKeys.contains(key.getId())) continue;
								
				keys.add(key);
				checkedList.add(false);
			}
		}
	}
	
	/**
	 * Returns the key at the first true entry, or null when nothing is checked or the list is
	 * empty. The click handler keeps at most one entry true.
	 */
	public RemoteKey getCheckedKey() {
		for (int i=0; i<checkedList.size(); i++) {
			if (checkedList.get(i)) {
				return keys.get(i);
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}
	
	@Override
    public View getView(final int position, View view, ViewGroup parent) {
		
		KeyChoiceViewHolder viewHolder;
		// A new row inflates the layout and stores its holder in the tag, while a recycled row
		// gets its holder back from the tag. Every field below must therefore be reset on each
		// call.
		if(view == null){
			viewHolder = new KeyChoiceViewHolder(this);
			
			view = mInflater.inflate(R.layout.diy_chose_key_function_listview_items_layout, null);		
			viewHolder.iconView = (ImageView) view.findViewById(R.id.imgview_chose_key_function);
			viewHolder.nameView = (TextView) view.findViewById(R.id.textview_chose_key_function);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_chose_key_function);

			view.setTag(viewHolder);
			
		}else{
			viewHolder = (KeyChoiceViewHolder) view.getTag();
		}

		viewHolder.nameView.setText(KeyShapes.getKeyGroupName(keys.get(position)));
		viewHolder.checkBox.setChecked(checkedList.get(position));
		int keyType = keys.get(position).getType();
        // Single-group types get the round base background, except for the seven listed codes. All
        // others clear it, so a recycled row does not keep an earlier background.
        if (KeyShapes.getGroupTypeByCode(keyType) == KeyGroup.KEY_GROUP_SINGLE
        		&& keyType != -97 && keyType != -96 && keyType != -95 && keyType != -94 && keyType != -93 && keyType != -92 && keyType != -91) {
        	viewHolder.iconView.setBackgroundResource(R.drawable.new_air_base_round);
        } else {
        	ViewCompat.setBackground(viewHolder.iconView, null);
        }
		
        if (drawableCache.containsKey(keyType)) {
        	viewHolder.iconView.setImageDrawable(drawableCache.get(keyType));
        } else {
			KeyImageFetcher.getInstance().loadKeyImageDefault(
					viewHolder.iconView, keyType, Theme.white, new KeyImageCallback() {
						
						@Override
						public void onKeyImageLoaded(Bitmap keyImageBitmap, int keyType) {
							// A null or recycled result falls back to the base key bitmap, marked
							// with the type name.
							Bitmap bitmap = keyImageBitmap == null || keyImageBitmap.isRecycled() ? 
									BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), RemoteUtils.getKeyTypeName(keyType), Theme.white, keyType)
									: keyImageBitmap;
							
							// these key types are drawn with the key's own name
							if (keyType == -99 || keyType == -100 || keyType == -98 
									|| keyType == -90 || keyType == 815 || keyType == 816) {
								bitmap = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(keys.get(position)), Theme.white, keyType);
							}
							
							if (viewHolder.iconView != null)
								viewHolder.iconView.setImageBitmap(bitmap);
						}
					});
        }
		
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears every entry, then sets this one only if it was unchecked. With [false,
				// true, false], tapping row 1 gives all false, and tapping row 0 gives [true,
				// false, false].
				boolean checked = checkedList.get(position);
				for (int i=0; i<checkedList.size(); i++) checkedList.set(i, false);
				if (!checked) {
					checkedList.set(position, true);
				}
				notifyDataSetChanged();
			}
		});
		
        return view;
    }
	
}
