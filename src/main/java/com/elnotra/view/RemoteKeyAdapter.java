/*
 * Shows remote keys as ListView rows, one per key, each with an icon, a label and a count of
 * infrared codes. The constructor builds lookup tables keyed by type code and sorts the key list
 * in place by type. getView reuses row views through RemoteKeyViewHolder tags. Types without a
 * bundled drawable load their icon asynchronously, and a generated image may replace it.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteImageCallback;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.remotelayout.KeyShapes;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.RemoteKey;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteKeyAdapter extends BaseAdapter {
	private Context mContext;
	private ListView listView;
	List<RemoteKey> remoteKeys;
	private LayoutInflater mInflater;
	// 实体按键加载默认图片
	private Map<Integer, Drawable> iconDrawables;
	// 显示按键自身名称的按键类型
	private List<Integer> nameTypes;
	private Map<String, Bitmap> bitmapCache;

	public RemoteKeyAdapter(Context context, SoftReference<ListView> lv, List<RemoteKey> mKeys) {
		Logger.d("RemoteKeyAdapter", "DiyRecExpandableListViewAdapter......................");
		// A null list becomes an empty one so that size() and sortByType work on it.
		if (mKeys == null) {
			mKeys = new ArrayList<RemoteKey>();
		}
		Logger.v("RemoteKeyAdapter", "DiyRecExpandableListViewAdapter.....................keys.size = " + mKeys.size());
		this.mContext = context;
		this.remoteKeys = mKeys;
		// Only the referent is kept; SoftReference.get can return null if the reference has
		// already been cleared.
		this.listView = lv.get();

		mInflater = LayoutInflater.from(mContext);

		iconDrawables = new HashMap<Integer, Drawable>();
		// Key types with one of these five codes get a bundled white drawable in getView and skip
		// the asynchronous image load.
		iconDrawables.put(817, mContext.getResources().getDrawable(R.drawable.menu_ok_white));
		iconDrawables.put(818, mContext.getResources().getDrawable(R.drawable.menu_up_white));
		iconDrawables.put(819, mContext.getResources().getDrawable(R.drawable.menu_down_white));
		iconDrawables.put(820, mContext.getResources().getDrawable(R.drawable.menu_left_white));
		iconDrawables.put(821, mContext.getResources().getDrawable(R.drawable.menu_right_white));

		nameTypes = new ArrayList<Integer>();
		nameTypes.add(-99);
		nameTypes.add(-93);
		nameTypes.add(-92);
		nameTypes.add(-94);
		nameTypes.add(-96);
		nameTypes.add(-91);
		nameTypes.add(-97);
		nameTypes.add(-95);
		nameTypes.add(-98);
		nameTypes.add(-100);

		bitmapCache = new HashMap<String, Bitmap>();

		// Sorts in place, and remoteKeys is the same object as mKeys, so the caller's list is
		// reordered too.
		sortByType(remoteKeys);

	}
	
	/**
	 * Stable selection sort by ascending getType(), O(n²). All elements first move into tempList
	 * in reverse order. Each pass then takes the smallest type, and the >= test makes the last
	 * match in tempList win ties, which is the earliest in the original list. Example: [A:5, B:3,
	 * C:3] gives tempList [C, B, A], and the passes pick B, C, A.
	 */
	private void sortByType(List<RemoteKey> list) {
		int len = list.size();
		
		List<RemoteKey> tempList= new ArrayList<RemoteKey>();
		for(int i=len-1; i>=0; i--) {
			tempList.add(list.get(i));
			list.remove(i);
		}
		for(int i=0; i<len; i++) {
			RemoteKey temp=tempList.get(0);
			for(int j=0; j<tempList.size()-1; j++) {
				if(temp.getType()>=tempList.get(j+1).getType())
					temp=tempList.get(j+1);
			}
			list.add(temp);
			tempList.remove(temp);
		}
	}

	/**
	 * 返回列表中的项数
	 */
	@Override
	public int getCount() {
		return remoteKeys == null ? 0 : remoteKeys.size();
	}

	@Override
	public Object getItem(int position) {
		return getRemoteKey(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * 返回屏幕显示的每项视图实例.
	 * 
	 * @param position
	 *            位置
	 **/
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Logger.d("RemoteKeyAdapter", "getView...........................position = " + position);
		RemoteKeyViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_remote_key, null);
			holder = new RemoteKeyViewHolder();
			holder.keyImage = (ImageView) convertView.findViewById(R.id.imgview_key_item_img_tag);
			holder.keyName = (TextView) convertView.findViewById(R.id.txtview_key_item_key_name);
			holder.infraredCount = (TextView) convertView.findViewById(R.id.txtview_item_infrareds_count);
			convertView.setTag(holder);
		} else {
			holder = (RemoteKeyViewHolder) convertView.getTag();
		}

		final RemoteKey key = remoteKeys.get(position);

		final int type = key.getType();

		// Both branches set the background because the row view may be recycled. Groups other than
		// KEY_GROUP_SINGLE and the listed types get none; the rest get the round base.
		if (KeyShapes.getGroupTypeByCode(type) != KeyGroup.KEY_GROUP_SINGLE || type == -97
				|| type == -96 || type == -95
				|| type == -94 || type == -93
				|| type == -92
				|| type == -91) {
			ViewCompat.setBackground(holder.keyImage, null);
		} else {
			holder.keyImage.setBackgroundResource(R.drawable.new_air_base_round);
		}
		if (iconDrawables.containsKey(type)) {
			holder.keyImage.setImageDrawable(iconDrawables.get(type));
		} else {
			holder.keyImage.setTag(key.getId());
			KeyImageFetcher.getInstance().loadRemoteKeyImage(holder.keyImage, key, Theme.white, new RemoteImageCallback() {
				@Override
				public void onRemoteImageLoaded(Bitmap bitmap, long time) {
					// 图片不可用或为特定按键时，使用生成的按键图片
					if (bitmap == null || bitmap.isRecycled())
						bitmap = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(),
								KeyShapes.getKeyGroupName(key), Theme.white, type);
					// Unlike the null check above, this one applies even when a usable bitmap
					// arrived, so these six types always show the generated image.
					if (type == -99 || type == -100
							|| type == -98 || type == -90
							|| type == 815 || type == 816)
						bitmap = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(),
								KeyShapes.getKeyGroupName(key), Theme.white, type);
					if (holder.keyImage != null)
						holder.keyImage.setImageBitmap(bitmap);
				}
			});
		}
		if (nameTypes.contains(type)) {
			holder.keyName.setText(key.getName());
		} else {
			holder.keyName.setText(RemoteUtils.getKeyTypeName(key.getType()));
		}

		// A null or empty infrared list counts as zero and is shown in red. Otherwise the count is
		// shown in white, e.g. three codes give "3" followed by the unit string.
		if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
			holder.infraredCount.setTextColor(Color.WHITE);
			holder.infraredCount.setText(key.getInfrareds().size() + mContext.getString(R.string.adapter_item_infrareds_count_units));
		} else {
			holder.infraredCount.setTextColor(Color.RED);
			holder.infraredCount.setText("0" + mContext.getString(R.string.adapter_item_infrareds_count_units));
		}
		return convertView;
	}

	public RemoteKey getRemoteKey(int position) {
		// Gives null only when remoteKeys is null; an out-of-range position throws from List.get.
		return remoteKeys == null ? null : remoteKeys.get(position);
	}

	/**
	 * Only delegates, so rows redraw from the current remoteKeys without sorting it again.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
