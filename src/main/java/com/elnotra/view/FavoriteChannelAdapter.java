/*
 * Builds a grid of favorite channel cells from the remote's keys, followed by one trailing cell
 * for adding a new favorite. initData turns each qualifying key into a map row. The overridden
 * notifyDataSetChanged reruns initData before every refresh, so edit-mode toggles and deletions
 * redraw from remote.getKeys() as it is at that moment. getView fills recycled cells from those
 * rows: key cells show a channel number or a macro tag and, in edit mode, a delete icon. The add
 * cell is hidden in edit mode and otherwise posts msgShowAddDialog to the handler.
 */
package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.db.DataBaseManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteChannelAdapter extends BaseAdapter {

	
	/**
	 * Message what value posted to the handler when the add cell is clicked.
	 */
	public static int msgShowAddDialog = 100;
	
	public static int msgShowEditDialog = 101;
	
	
	/**
	 * Cell theme; the constructor sets it to white and nothing in this class changes it
	 * afterwards.
	 */
	private Theme style;
	private LayoutInflater inflater;
	
	
	private boolean editMode;
	
	/**
	 * One map per displayed key, keyed by favorite_item_* strings, with the add row always last;
	 * getView and getChannel index into it by adapter position.
	 */
	List<Map<String, Object>> items;
	
	// id of the trailing "add" item
	private static final Long addItemId = 281474976645375L;
	
	private Remote remote;

	/**
	 * Must be set through setHandler before the add cell is clicked, because the click sends
	 * through it with no null check.
	 */
	Handler handler;

	/**
	 * Told when a delete in edit mode leaves only the add row; it may be null, and the call is
	 * skipped then.
	 */
	private OnEditFinishListener onEditFinishListener;
	
	/**
	 * Items are built right away from the remote's keys, so remote and its key list must be
	 * non-null at construction.
	 */
	public FavoriteChannelAdapter(Context  context, Remote remote){
		this.remote = remote;
		this.style = Theme.white;
		this.inflater = LayoutInflater.from(context);
		
		initData();
	
	}
	
	private void initData(){
		// The same list object is reused, so any held reference to items stays valid; each call
		// starts from an empty list.
		if (items ==null)
			items = new ArrayList<Map<String,Object>>();
		else
			items.clear();
		for (RemoteKey key: this.remote.getKeys()){
			// A key qualifies only if it is non-null, has type -90, 815 or 816, has at least one
			// infrared entry and has a non-empty name.
			if (key != null && (key.getType() == -90 || key.getType() == 815 || key.getType() == 816)){ 
				if (key.getInfrareds() == null || key.getInfrareds().size() == 0)
					continue;
				if (key.getName() == null || key.getName().equals(""))
					continue;
				
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("favorite_item_remote_id", key.getId());
				m.put("favorite_item_channel_ref", key);
				
				String name = "N/A";
				if (key.getName() != null && !key.getName().equals(""))
					name = key.getName();
				m.put("favorite_item_name", name);
				Logger.d("FavoriteConfigAdapter", "initData..........###........name = "+name);
				// Keys that DataBaseManager reports as non-numeric are flagged as channels and
				// carry a channel code for the number label; the others are drawn with the macro
				// tag.
				if (DataBaseManager.getInstance().isNonNumericKey(key)){
					m.put("favorite_item_is_channel", true);
					String channel_no = DataBaseManager.getInstance().getChannelKeyCode(key);
					m.put("favorite_item_channel",channel_no);
				}
				else {
					m.put("favorite_item_is_channel", false);
				}
				
				items.add(m);
			}
		}
		
		// Trailing add row: it has no channel ref and no name, so getChannel returns null for it.
		// It still gets the is_channel flag, so the unboxing in getView never meets null.
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("favorite_item_remote_id", addItemId);
		m.put("favorite_item_is_channel", false);
		items.add(m);
	}
	
	
	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		//使用自定义的notifyDataSetChanged方法
		this.notifyDataSetChanged();
	}
	
	//删除
	public void delete(int index){
		// Removes the row's key object from the list returned by remote.getKeys(). The refresh
		// then rebuilds items, so every row after the removed one moves up one position.
		remote.getKeys().remove(items.get(index).get("favorite_item_channel_ref"));
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		return items != null? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	/**
	 * Returns the row's RemoteKey, or null for the add row; position must lie within items or the
	 * list lookup throws.
	 */
	public RemoteKey getChannel(int position){
		Logger.d("FavoriteConfigAdapter", "getItem....FavoriteChannel.....position = "+position);
		
		if (items != null){
			Map<String,Object> item = items.get(position);
			if (item != null && item.get("favorite_item_channel_ref") != null)
				return (RemoteKey)item.get("favorite_item_channel_ref");
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteChannelViewHolder vh = null;
		if (convertView == null){
			vh = new FavoriteChannelViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_favorite_channel_grid_unit, null);
			vh.stateIcon = (ImageView)convertView.findViewById(R.id.imgview_favorite_channel_unit_state);
			vh.addIcon = (ImageView)convertView.findViewById(R.id.imgview_add_favorite_channel);
			vh.macroTagIcon = (ImageView)convertView.findViewById(R.id.imgview_add_favorite_macro_tag);
			vh.channelNumView = (TextView)convertView.findViewById(R.id.txtview_favorite_channel_unit_channelnum);
			vh.nameView = (TextView)convertView.findViewById(R.id.txtview_favorite_channel_unit_name);
			if(style == Theme.black){
				convertView.findViewById(R.id.txtview_divider).setBackgroundResource(R.color.half_transparent_gray);
			}
			convertView.setTag(vh);
		}else{
			vh = (FavoriteChannelViewHolder)convertView.getTag();
		}
		// Visibility, listeners and clickability are reset first, because a recycled view may
		// still carry another row's state.
		vh.stateIcon.setVisibility(View.VISIBLE);
		vh.channelNumView.setVisibility(View.VISIBLE);
		vh.nameView.setVisibility(View.VISIBLE);
		
		convertView.setOnTouchListener(null);
		convertView.setOnClickListener(null);
		convertView.setClickable(false);
		convertView.setVisibility(View.VISIBLE);
		
		Map<String,Object> item = items.get(position);
		Long remoteId = (Long)item.get("favorite_item_remote_id");
		String channel = "";
		boolean isChannel = false;
		String name = (String)item.get("favorite_item_name");
		isChannel = (Boolean) item.get("favorite_item_is_channel");
		
		// The add row stores the addItemId instance itself, so this test sends it, and any row
		// without an id, to the add branch.
		if (remoteId != null && remoteId != addItemId){
			if(style == Theme.black){
				
				convertView.findViewById(R.id.rlayout_favorite_unit).setBackgroundResource(R.drawable.selector_white_to_blue);
			}else{
				convertView.findViewById(R.id.rlayout_favorite_unit).setBackgroundResource(R.drawable.selector_white_to_blue);

			}
			vh.addIcon.setVisibility(View.GONE);
			if(isChannel){
				channel = (String) item.get("favorite_item_channel");
				vh.channelNumView.setText(channel);
				vh.macroTagIcon.setVisibility(View.GONE);
			}else{
				vh.channelNumView.setVisibility(View.GONE);
				vh.macroTagIcon.setVisibility(View.VISIBLE);
			}
			vh.nameView.setText(name);
			if(editMode){
				vh.stateIcon.setVisibility(View.VISIBLE);
				// In edit mode the state icon deletes its key; deleting the last one ends editing.
				final int index = position;
				vh.stateIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delete(index);
						// A count of 1 means only the add row is left.
						if (getCount() <= 1 && onEditFinishListener != null) {
							onEditFinishListener.onEditFinish();
						}
					}
				});
			}else{
				vh.stateIcon.setVisibility(View.INVISIBLE);
				vh.stateIcon.setOnClickListener(null);
			}
			
		}else{
			if(editMode){
				vh.stateIcon.setVisibility(View.INVISIBLE);
				vh.addIcon.setVisibility(View.VISIBLE);
				vh.macroTagIcon.setVisibility(View.GONE);
				// In edit mode the add cell is hidden entirely, though it keeps its position in
				// the adapter.
				convertView.setVisibility(View.GONE);
			}else{
				vh.stateIcon.setVisibility(View.INVISIBLE);
				vh.addIcon.setVisibility(View.VISIBLE);
				vh.macroTagIcon.setVisibility(View.GONE);
				if(style == Theme.black){
					
					convertView.findViewById(R.id.rlayout_favorite_unit).setBackgroundResource(R.drawable.text_border);
				}else{
					convertView.findViewById(R.id.rlayout_favorite_unit).setBackgroundResource(R.drawable.text_border);
				}
				vh.nameView.setText(R.string.dialog_feature_add_favorite_channel);
				vh.channelNumView.setText("");
				convertView.setVisibility(View.VISIBLE);
				
				final ImageView addIcon = vh.addIcon;
				// Hides the plus icon while pressed and restores it on release or cancel;
				// returning false lets the click listener still fire.
				convertView.setOnTouchListener(new View.OnTouchListener() {			
				@Override
				public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN){
							addIcon.setVisibility(View.GONE);
						}else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
							addIcon.setVisibility(View.VISIBLE);
						}
						return false;
					}
				});
				convertView.setClickable(true);
				convertView.setOnClickListener(new ThrottledClickListener()
				{
					@Override
					public void doClick(View v){
						Logger.d("FavoriteConfigAdapter", "convertView.....onClick...........MSG_ADD_FAVORITE_CHANNEL_SHOW_ADD_DIALOG");
						// Only posts msgShowAddDialog; what happens next is up to whoever owns the
						// handler.
						handler.sendMessage(handler.obtainMessage(msgShowAddDialog));
					}
				});
			}
		}
		return convertView;
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}

	public void setOnEditFinishListener(OnEditFinishListener onEditFinishListener) {
		this.onEditFinishListener = onEditFinishListener;
	}
	
	

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds items from the remote before the base class tells the view to redraw, so counts
		// and positions match the current keys.
		initData();
		super.notifyDataSetChanged();
	}
	
	
}
