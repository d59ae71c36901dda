/*
 * Backs a two-level list in which each group is a key of the given remote and each child is one of
 * that key's recorded infrared signals. Keys are sorted in place by type, ascending and stable, in
 * the constructor and again on every notifyDataSetChanged, so group positions follow that order.
 * Group rows show the key image, name, signal count and highest quality code. Child rows show a
 * quality tag, data length, a note and a delete button; deleting triggers the re-sort. Bitmaps
 * drawn for named keys are kept so that recycle() can free them together with the icon map.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.control.AirConditionMode;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.entity.control.PowerState;
import com.elnotra.entity.control.WindAmount;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteImageCallback;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.remotelayout.KeyShapes;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class RemoteKeyExpandableAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private Remote remote;
	private ExpandableListView expandableListView;
	/**
	 * Fixed icons for type codes 817 to 821; keys with these types skip the image load in
	 * getGroupView.
	 */
	private Map<Integer, Drawable> iconDrawables;

	/**
	 * Types whose group row shows the key's own name, both as text and drawn onto the key image,
	 * instead of the generic type name.
	 */
	List<Integer> specialKeyTypes;

	/**
	 * Holds the name-marked bitmaps built in the image callback, keyed by type and name, until
	 * recycle() recycles them and sets the field to null; after that the callback stops early.
	 */
	Map<String, Bitmap> bitmapCache;
	/**
	 * Rejects a null remote; the list view is read from the soft reference once, so it may already
	 * be null here.
	 */
	public RemoteKeyExpandableAdapter(Context context, SoftReference<ExpandableListView> expandableListViewSoftReference, Remote remote) {
		Logger.d("DiyRecExpandableListViewAdapter", "DiyRecExpandableListViewAdapter......................");
		if (remote == null) {
			throw new NullPointerException("....DiyRecExpandableListViewAdapter(Context context,Remote remote).........遥控器对象不能为null");
		}
		Logger.v("DiyRecExpandableListViewAdapter", "DiyRecExpandableListViewAdapter......................remote.keys.size = " + (remote.getKeys() != null ? remote.getKeys().size() : 0));
		this.remote = remote;
		this.mContext = context;
		expandableListView = expandableListViewSoftReference.get();
		mInflater = LayoutInflater.from(this.mContext);
		iconDrawables = new HashMap<Integer,Drawable>();
		iconDrawables.put(817, context.getResources().getDrawable(R.drawable.menu_ok_white));
		iconDrawables.put(818, context.getResources().getDrawable(R.drawable.menu_up_white));
		iconDrawables.put(819, context.getResources().getDrawable(R.drawable.menu_down_white));
		iconDrawables.put(820, context.getResources().getDrawable(R.drawable.menu_left_white));
		iconDrawables.put(821, context.getResources().getDrawable(R.drawable.menu_right_white));
		specialKeyTypes = new ArrayList<Integer>();
		specialKeyTypes.add(-99);
		specialKeyTypes.add(-93);
		specialKeyTypes.add(-92);
		specialKeyTypes.add(-94);
		specialKeyTypes.add(-96);
		specialKeyTypes.add(-91);
		specialKeyTypes.add(-97);
		specialKeyTypes.add(-95);
		specialKeyTypes.add(-98);
		specialKeyTypes.add(-100);

        this.bitmapCache=new HashMap<>();
        if (remote.getKeys() != null) {
            // Sorting reorders the remote's own key list, so any other holder of that list sees
            // the new order.
            sortKeys(this.remote.getKeys());
        }
	}
	
	/**
	 * Stable ascending sort by type, done in place. The list is first emptied into tempKeys in
	 * reverse order. Each pass then appends the last minimum found by the >= scan, which after the
	 * reversal is the earliest original among equal types. Example: [A5, B3, C3] reversed is [C3,
	 * B3, A5]; the scan moves to B3, so B is appended, then C, then A, giving [B3, C3, A5]. Each
	 * pass scans every remaining key, so the cost grows with the square of the key count.
	 */
	private void sortKeys(List<RemoteKey> keys){
		int count = keys.size();
		
		List<RemoteKey> tempKeys = new ArrayList<RemoteKey>();
		
		//倒置
		for(int i = count -1; i >= 0; i--){
			tempKeys.add(keys.get(i));
			keys.remove(i);
		}		
		
		for(int i = 0; i < count; i++){
			
			RemoteKey key = tempKeys.get(0);
			
			for(int j = 0; j < tempKeys.size() - 1; j++){
				if(key.getType() >= tempKeys.get(j + 1).getType()){
					key = tempKeys.get(j + 1);
				}
			}
			
			keys.add(key);
			
			tempKeys.remove(key);
			
		}
	}

	/**
	 * Returns null for a missing remote, key or signal list; otherwise childPosition must be a
	 * valid index into the key's signals.
	 */
	public Infrared getInfrared(int groupPosition, int childPosition) {
		if (remote == null || remote.getKeys().get(groupPosition) == null || remote.getKeys().get(groupPosition).getInfrareds() == null) {
			return null;

		} else {
			return remote.getKeys().get(groupPosition).getInfrareds().get(childPosition);
		}

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getInfrared(groupPosition, childPosition);
	}

	/**
	 * Every id is zero and hasStableIds is false, so rows are tracked by position, and positions
	 * change after each re-sort or delete.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		Logger.d("DiyRecExpandableListViewAdapter", "getGroupView...........................groupPosition = " + groupPosition + ",childPosition = " + childPosition + ",convertView = " + convertView);

		final InfraredViewHolder holder;
		// A fresh row looks up its four views once and stores the holder in its tag; a recycled
		// row takes the holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_diy_rec_explistview_child_item, null);

			holder = new InfraredViewHolder();
			holder.tagImage = convertView.findViewById(R.id.imgview_diy_rec_key_infrared_item_img_tag);
			holder.noteText = convertView.findViewById(R.id.txtview_diy_rec_key_infrared_item_infrared_note);
			holder.lengthText = convertView.findViewById(R.id.txtview_diy_rec_key_infrared_item_infrared_length);
			holder.deleteButton = convertView.findViewById(R.id.imgview_diy_rec_key_infrared_item_delete);
			convertView.setTag(holder);

		} else {
			holder = (InfraredViewHolder) convertView.getTag();
		}

		final RemoteKey key = remote.getKeys().get(groupPosition);
		final Infrared infrared = key.getInfrareds().get(childPosition);
		final int type = key.getType();

		// Quality codes 0, 1 and 2 each have their own tag image; any other value, negatives
		// included, shows the default image.
		switch (infrared.getQuality()) {
		case 0: {
			Logger.d("DiyRecExpandableListViewAdapter", "设置信号图片" + "  ->  " + "img_infrared_ok");
			holder.tagImage.setImageResource(R.drawable.img_infrared_ok);
		}
			break;
		case 1: {
			Logger.d("DiyRecExpandableListViewAdapter", "设置信号图片" + "  ->  " + "img_infrared_warning");
			holder.tagImage.setImageResource(R.drawable.img_infrared_warning);
		}
			break;
		case 2: {
			Logger.d("DiyRecExpandableListViewAdapter", "设置信号图片" + "  ->  " + "img_infrared_error");
			holder.tagImage.setImageResource(R.drawable.img_infrared_error);
		}
			break;

		default: {
			holder.tagImage.setImageResource(R.drawable.img_infrared_default);
			Logger.d("DiyRecExpandableListViewAdapter", "设置信号图片" + "  ->  " + "img_infrared_default");
		}
			break;
		}

		// With data, the row shows the label, two spaces and the array length, e.g. a 68-entry
		// array ends in "68"; without data it shows a bare 0.
		if (infrared.getData() != null) {
			holder.lengthText.setText(mContext.getResources().getString(R.string.diy_rec_infrared_length) + "  " + infrared.getData().length);

		} else {
			holder.lengthText.setText("0");
		}

		// A key whose protocol number is above zero gets no note here, and no delete action
		// further down.
		if (key.getProtocol() > 0) {
			holder.noteText.setText("");

		} else if (RemoteStateManager.getInstance().isAirRemote(remote)) {

			// On air remotes, a signal's note comes from its func value, read through the enum
			// that matches the key type. Types 811 and 812 also append the mark in ℃, and any
			// other type gets no note.
			switch (type) {
			case 800:
				holder.noteText.setText(PowerState.fromValue(infrared.getFunc()).getLabel(mContext));
				break;
			case 811:
				holder.noteText.setText(AirConditionMode.fromValue(infrared.getFunc()).getLabel(mContext) + " " + infrared.getMark() + " ℃");
				break;
			case 812:
				holder.noteText.setText(AirConditionMode.fromValue(infrared.getFunc()).getLabel(mContext) + " " + infrared.getMark() + " ℃");
				break;
			case 832:
				holder.noteText.setText(AirConditionMode.fromValue(infrared.getFunc()).getLabel(mContext));
				break;
			case 833:
				holder.noteText.setText(WindAmount.fromValue(infrared.getFunc()).getLabel(mContext));
				break;

			default:
				holder.noteText.setText("");
				break;
			}
		} else {
			// On other remotes the mark is shown only when the key holds two or more signals.
			if (key.getInfrareds().size() > 1) {
				holder.noteText.setText("" + infrared.getMark());

			} else {
				holder.noteText.setText("");
			}
		}

		if (key.getProtocol() > 0) {
			// The listener is cleared because the row may be recycled from a key whose delete
			// button was active.
			holder.deleteButton.setOnClickListener(null);
		} else {
			holder.deleteButton.setOnClickListener(new ThrottledClickListener() {
				@Override
				public void doClick(View v) {
					// Removes the signal at the position captured when the row was bound, then
					// notifies, which re-sorts the keys and rebinds the rows.
					key.getInfrareds().remove(childPosition);
					RemoteKeyExpandableAdapter.this.notifyDataSetChanged();
				}
			});
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int childCount = 0;
		// Zero children when the remote, the key or its signal list is missing.
		if (remote != null && remote.getKeys().get(groupPosition) != null && remote.getKeys().get(groupPosition).getInfrareds() != null) {
			childCount = remote.getKeys().get(groupPosition).getInfrareds().size();
			Logger.d("DiyRecExpandableListViewAdapter", "getGroupCount...........childcount=" + remote.getKeys().get(groupPosition).getInfrareds().size());
		}

		return childCount;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getKey(groupPosition);
	}

	@Override
	public int getGroupCount() {
		int groupCount = 0;
		if (remote != null && remote.getKeys() != null) {
			groupCount = remote.getKeys().size();
			Logger.d("DiyRecExpandableListViewAdapter", "getGroupCount...........groupcount=" + remote.getKeys().size());
		}
		return groupCount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Logger.d("DiyRecExpandableListViewAdapter", "getGroupView...........................groupPosition = " + groupPosition + ",isExpanded = " + isExpanded + ",convertView = " + convertView);

		final ChannelViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_diy_rec_explistview_group_item, null);

			holder = new ChannelViewHolder();
			holder.imgLogo = convertView.findViewById(R.id.imgview_diy_rec_key_item_img_tag);
			holder.txtDesc = convertView.findViewById(R.id.txtview_diy_rec_key_item_infrareds_count);
			holder.txtName = convertView.findViewById(R.id.txtview_diy_rec_key_item_key_name);
			holder.imgArrow = convertView.findViewById(R.id.imgview_diy_rec_key_item_expand_flag);
			holder.imgIcon = convertView.findViewById(R.id.imgview_diy_rec_key_item_infraraed_quality_tag);
			convertView.setTag(holder);

		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}
		// The arrow is set on every bind because a recycled row may still show the other state.
		if (isExpanded) {
			holder.imgArrow.setImageResource(R.drawable.into_icon_down);
		} else {
			holder.imgArrow.setImageResource(R.drawable.into_icon);
		}

		final RemoteKey key = remote.getKeys().get(groupPosition);
		final int type = key.getType();
		// Single-group keys get the round base background unless their type is in the range -97 to
		// -91. Every other key gets background 0, which clears whatever a recycled row had.
		if (KeyShapes.getGroupTypeByCode(type)==KeyGroup.KEY_GROUP_SINGLE
				&&type!=-97&&type!=-96&&type!=-95
				&&type!=-94&&type!=-93&&type!=-92
				&&type!=-91) {
			holder.imgLogo.setBackgroundResource(R.drawable.new_air_base_round);
		} else {
			holder.imgLogo.setBackgroundResource(0);
		}
		holder.imgLogo.setTag(key.getId());
		// Keys with a fixed icon get it at once; all other keys are loaded through KeyImageFetcher
		// and set in the callback.
		if (iconDrawables.containsKey(type)) {
			holder.imgLogo.setImageDrawable(iconDrawables.get(type));
		} else {
			KeyImageFetcher.getInstance().loadRemoteKeyImage(holder.imgLogo, key, Theme.white, new RemoteImageCallback() {
				@Override
				public void onRemoteImageLoaded(Bitmap bitmap, long uniqueId) {
					if (holder.imgLogo != null) {
						// A missing or recycled bitmap is replaced by the base key image marked
						// with the key's group name.
						if (bitmap == null|| bitmap.isRecycled()) {
							bitmap = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(),
											KeyShapes.getKeyGroupName(key), Theme.white, type);

						}
						//特殊类型按键将按键名称绘制在图片上
						if (specialKeyTypes.contains(type)) {
							// Once recycle() has dropped the cache, the callback returns without
							// setting any image.
							if (bitmapCache == null) {
								return;
							}
							// The cache key joins type and name, e.g. type -99 and name "Fav" give
							// "-99&Fav".
							String key1=type+"&"+key.getName();
							Bitmap bitmapnew = BitmapHelper.markImage(bitmap,
									key.getName(), Theme.white, type);
							bitmapCache.put(key1,bitmapnew);
							holder.imgLogo.setImageBitmap(bitmapnew);
						}else {
							holder.imgLogo.setImageBitmap(bitmap);
						}


					}
				}
			});
		}

		// Special types show their stored name; all other keys show the name for their type code.
		if (specialKeyTypes.contains(type)) {
			holder.txtName.setText(key.getName());
		}else {
			holder.txtName.setText(RemoteUtils.getKeyTypeName(key.getType()));
		}

		// The count text is opaque white when the key has signals, and opaque red with a count of
		// 0 when the list is empty or null.
		if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
			holder.txtDesc.setTextColor(0xFFFFFFFF);
			holder.txtDesc.setText(key.getInfrareds().size() + mContext.getString(R.string.adapter_item_infrareds_count_units));

		} else {
			holder.txtDesc.setTextColor(0xFFFF0000);
			holder.txtDesc.setText("0" + mContext.getString(R.string.adapter_item_infrareds_count_units));
		}

		// The highest quality code among non-null signals picks the group icon, e.g. qualities 0,
		// 2, 1 give 2 and the error icon. An empty or null list gives -1 and hides the icon, as
		// does any code above 2.
		int maxQuality;
		if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
			maxQuality = 0;

			for (Infrared infrared : key.getInfrareds()) {
				maxQuality = (infrared != null && infrared.getQuality() > maxQuality) ? infrared.getQuality() : maxQuality;
			}

		} else {
			maxQuality = -1;
		}

		holder.imgIcon.setVisibility(View.VISIBLE);

		switch (maxQuality) {
		case 0:
			holder.imgIcon.setImageResource(R.drawable.img_key_infrared_quality_ok);
			break;
		case 1:
			holder.imgIcon.setImageResource(R.drawable.img_key_infrared_quality_warning);
			break;
		case 2:
			holder.imgIcon.setImageResource(R.drawable.img_key_infrared_quality_error);
			break;

		default:
			holder.imgIcon.setVisibility(View.INVISIBLE);
			break;
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	public RemoteKey getKey(int groupPosition){
		if(remote == null || remote.getKeys() == null){
			return null;
		}else{
			return remote.getKeys().get(groupPosition);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public void notifyDataSetChanged() {
		if (remote != null && remote.getKeys() != null) {
			sortKeys(remote.getKeys());
		}
		super.notifyDataSetChanged();
	}
	
	/**
	 * Clears the icon map, recycles each cached bitmap that is not already recycled, then sets
	 * both fields to null. Binding a group row after this fails, because getGroupView reads
	 * iconDrawables.
	 */
	public void recycle(){
		if (iconDrawables != null) {
			iconDrawables.clear();
			iconDrawables = null;
		}
		if (bitmapCache != null) {
			Iterator<Entry<String, Bitmap>> iterator = bitmapCache.entrySet().iterator();
			while(iterator.hasNext()){
				Entry<String, Bitmap> entry = iterator.next();
				if (entry != null && entry.getValue() != null && !entry.getValue().isRecycled()) {
					entry.getValue().recycle();
				}
			}
			bitmapCache.clear();
			bitmapCache = null;
		}
	}

}
