/*
 * Renders a caller-supplied list of RemoteKey objects, each as a TestKeyView set up with the
 * shared remote, the given display mode and the white theme. Views are recycled through
 * TestKeyViewHolder tags. The key view is sized once on inflation, and every bind reapplies all
 * per-key settings. A null key list gives an empty adapter.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.util.ScreenUtil;
import com.elnotra.view.remotelayout.TestKeyView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.List;

public class RemoteKeysAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	
	private Remote remote;
	/**
	 * Held as passed in; getCount and getView read it directly.
	 */
	private List<RemoteKey> keys;
	private int displayMode;
	
	private Context mContext;
	
	public RemoteKeysAdapter(Context mContext, Remote remote, List<RemoteKey> keys, int displayMode) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.remote = remote;
		this.keys = keys;
		this.displayMode = displayMode;
	}


	@Override
	public int getCount() {
		return keys != null? keys.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return getKey(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}
	
	public RemoteKey getKey(int position){
		return keys != null? keys.get(position) : null;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TestKeyViewHolder viewholder = null;
		// The log reads remote.getId(), so a null remote fails here on every call.
		Logger.d("GridAdapterTestKey", "getView......position=" + position + ",remote_id = " + remote.getId());
		// 先判断是否convertView为null 如果是则创建并且缓存到viewHolder里（setTag）
		if(convertView == null){			
			viewholder = new TestKeyViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_layout_auto_match_test_key, null);
			viewholder.keyView = (TestKeyView) convertView.findViewById(R.id.keyview_test_key);
			viewholder.stateImage = (ImageView) convertView.findViewById(R.id.imgview_state_img);
			// Side of the square key view is four grid units from ScreenUtil. It is applied only
			// when a row is inflated, so recycled rows keep their size.
			int widthForGrid = 0;
			if(ScreenUtil.displayWidth < 900){
				widthForGrid = ScreenUtil.getInstance(mContext).getGridUnit()*4;	
			}else{
				widthForGrid = ScreenUtil.getInstance(mContext).getGridUnit()*4;	
			}
			
			

            Logger.e("GridAdapterTestKey", "getView......holder.keyview_test_key="+viewholder.keyView+",holder.imgview_state_img="+viewholder.stateImage);
			
			// The cast requires the key view's parent in this layout to be a RelativeLayout.
			RelativeLayout.LayoutParams kv_params = (RelativeLayout.LayoutParams) viewholder.keyView.getLayoutParams();
			kv_params.width = widthForGrid;
			kv_params.height = widthForGrid;
			viewholder.keyView.setLayoutParams(kv_params);
			convertView.setTag(viewholder);
		}else{
			viewholder = (TestKeyViewHolder) convertView.getTag();
		}

		////-->>设置各个元素的值
		RemoteKey key = keys.get(position);
		Logger.w("GridAdapterTestKey", "getView..........key.id = " + key.getId() + ", key = "+key.getType() +",key.displayText = "+key.getName());

		// All four setters run on every bind, since a recycled holder still shows the previous
		// key.
		viewholder.keyView.setRemote(remote);
		viewholder.keyView.setMachineType(displayMode);
		viewholder.keyView.setStyle(Theme.white);
		viewholder.keyView.setKey(key);
		// The state image is hidden on every row.
		viewholder.stateImage.setVisibility(View.GONE);
		////--<<设置各个元素的值
		
		return convertView;
	}

}
