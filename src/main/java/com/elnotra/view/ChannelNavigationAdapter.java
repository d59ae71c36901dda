/*
 * Lists TV channels with their logo, name, current programme and user-set channel number, and
 * drives a remote from each row. Tapping the remote label switches the TV to that channel, and
 * tapping a row opens that channel's programme list. Tapping the number opens a dialog whose up
 * and down buttons send step keys and change the number at once. Done saves the number into the
 * room config, the database and the server, while Cancel puts back the number the dialog started
 * with. The channelNums list is shared between the dialog edits and the saved config.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomConfigDbHelper;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.tv.ChannelForenoticeItem;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.AppRuntime;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.TvForenoticeForChannelListActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;

import java.util.List;

public class ChannelNavigationAdapter extends BaseAdapter {

   /**
    * Rows come from this list; channelNums is read only by the number dialog and can differ in
    * size.
    */
   List<ChannelForenoticeItem> channelList;
	Remote remote; 
	/**
	 * Enabled, renamed after the current scene and saved each time a channel number is confirmed.
	 */
	RoomConfig config;
	List<ChannelNum> channelNums; 

	Context context;

	public ChannelNavigationAdapter(Context context, List<ChannelNum> channelNums, List<ChannelForenoticeItem> channelList, Remote remote, RoomConfig config) {
		this.context = context;
		this.channelList = channelList;
		this.channelNums = channelNums;
		this.remote = remote;
		this.config=config;
	}

	@Override
	public int getCount() {
		return channelList.size();
	}

	@Override
	public Object getItem(int position) {
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChannelNavigationViewHolder holder = null;
		// A view is inflated and its holder stored in the tag only when there is nothing to
		// recycle; recycled views reuse the stored holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_channel_navigation, null);

			holder = new ChannelNavigationViewHolder(this);
			holder.channelLogoView = (ImageView) convertView.findViewById(R.id.channel_logo);
			holder.channelNameView = (TextView) convertView.findViewById(R.id.channel_name);
			holder.remoteView = (TextView) convertView.findViewById(R.id.txt_remote);
			holder.channelNumView = (TextView) convertView.findViewById(R.id.txt_channelNum);
			holder.forenoticeView = (TextView) convertView.findViewById(R.id.tv_show);
			
			convertView.setTag(holder);
		} else {
			holder = (ChannelNavigationViewHolder) convertView.getTag();
		}

		// The item is dereferenced here before the null checks below run.
		final ChannelNum channelNum = channelList.get(position).getChannelNum();
		final ChannelForenoticeItem item = channelList.get(position);
		
		Channel tvChannel=null;
		if (item != null && item.getTvChannel() != null) {
			ImageLoader.getInstance(context).displayImage(holder.channelLogoView, item.getTvChannel().getLogo_url());
			tvChannel=item.getTvChannel();
		} 
		// A missing channel leaves the name blank, and the logo is loaded only when a channel is
		// present.
		holder.channelNameView.setText(tvChannel == null ? "" : tvChannel.getName());
		
		if((item != null) && (item.getNowForenotice() != null)) {
			holder.forenoticeView.setText(item.getNowForenotice().getPn());
		}else
			holder.forenoticeView.setText("...");
		
		// Negative numbers show as 0; for example -1 is displayed as "0".
		if(channelNum.getNum() < 0)
			holder.channelNumView.setText("0");
		else 
			holder.channelNumView.setText(channelNum.getNum() + "");
		
		holder.forenoticeView.setSelected(true);
		holder.channelNumView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same clamp is passed to the dialog, so a stored -1 opens the editor at 0.
				int num = channelNum.getNum() < 0? 0:channelNum.getNum();
				showChannelNumDialog(num,item!= null?item.getTvChannel():null);
			}
		});
	    holder.remoteView.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				// With no remote bound, the tap does nothing, not even vibrate.
				if (remote == null)
					return;
	
				if (VariableManager.getInstance().isVibratable())
					DeviceUtil.vibrate(context);
				// Without a current programme the switch goes by channel id alone; otherwise the
				// programme record drives it.
				if (item.getNowForenotice() == null) {
					InfraredSender.getInstance().switchChannelDefault(item.getTvChannel().getId());
				} else {
					ForenoticeDao.getInstance(context).switchChannel(context, item.getNowForenotice(), false); 
				}
			}
		});
		
		convertView.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				Intent it = new Intent(context, TvForenoticeForChannelListActivity.class);
				// NEW_TASK is required by Android when starting an activity from a context that is
				// not an Activity.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// The channel is handed over as a JSON string under this extra key.
				it.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(item.getTvChannel()));
				context.startActivity(it);
			}
		});
		return convertView;
	}
	
	final void showChannelNumDialog(final int num, final Channel channel) {
		ChannelNum channel_num=null;
		// There is no break, so the last entry with a matching channel id wins.
		for (ChannelNum cn : channelNums) {
			if (cn.getChannel_id() == channel.getId()) {
				channel_num=cn;
			}
		}
		final ChannelNum cn=channel_num;
		// channelNums must contain an entry for this channel, and its number at open time is kept
		// so Cancel can restore it.
		final int old_num = cn.getNum();
		final SheetDialogBuilder sdBuilder=new SheetDialogBuilder(context);
		final CustomDialog channelDialog=sdBuilder.create();
		sdBuilder.setTitle(R.string.epgconfig);
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView=inflater.inflate(R.layout.epg_channel_config,null);
		ImageView channelLogoView = (ImageView)contentView.findViewById(R.id.channel_logo);
		TextView channelNameView = (TextView)contentView.findViewById(R.id.channel_name);
		final EditText editText=(EditText)contentView.findViewById(R.id.ed_channelNum);
		ImageButton imgBtnUp = (ImageButton)contentView.findViewById(R.id.imgbtn_remote);
		ImageButton imgBtnDown = (ImageButton)contentView.findViewById(R.id.imgbtn_remote_down);
		ImageLoader.getInstance(context).displayImage(channelLogoView, channel.getLogo_url());
        channelNameView.setText(channel.getName());
        editText.setText(num + "");
        // Returning true consumes the touch, so the focus, cursor-at-end and forced keyboard here
        // replace the EditText's own handling.
        editText.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						editText.requestFocus();
		            	editText.setSelection(editText.getText().toString().length());
		            	InputMethodManager imm = (InputMethodManager)context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		            	imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
						return true;
					}
				});
        imgBtnUp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The step key is sent before the field is read, so it goes out even when
						// the field is empty or already at the limit.
						sendChannelStep(true);

            if(!editText.getText().toString().equals("")){
            	int i = Integer.parseInt(editText.getText().toString());
            	// Stops at 999: 998 becomes 999, and 999 stays put while the step key is still
            	// sent.
            	if(i < 999){
            		editText.setText((i + 1) + "");
            		updateChannelNum(i + 1, channel,cn);
            	}
            	}
					}
				});
        imgBtnDown.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendChannelStep(false);
            if(!editText.getText().toString().equals("")){
            	int i = Integer.parseInt(editText.getText().toString());
            	// Stops at 1: 2 becomes 1, and 1 stays put.
            	if(i > 1){
            		editText.setText((i - 1) + "");
            		updateChannelNum(i - 1, channel,cn);
            	}
            	}
					}
				});
        sdBuilder.setCustomView(contentView);
        sdBuilder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!editText.getText().toString().equals("")){
					  	 int i = 0;
					  	 try {
								// Text that is not a number shows a toast and returns, so the
								// dialog stays open.
								i = Integer.valueOf(editText.getText().toString());
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(context, "输入非法", Toast.LENGTH_SHORT).show();
								return;
							}
					  	 
		
					  	 	// cn is also written by the up and down buttons; this sets the typed
					  	 	// value as final.
					  	 	cn.setNum(i);
					  	 config.setEnable(true);
		            Room room = RemoteStateManager.getInstance().getCurrentScene();
		            // The config takes the name of the current scene at the moment of saving.
		            config.setConfig_name(room.getName());
					  	 // Copies the number into the first list entry with the same channel id,
					  	 // which may be cn itself.
					  	 for(ChannelNum cNum: channelNums)
						  	 if(cNum.getChannel_id() == cn.getChannel_id()){
						  		 cNum.setNum(cn.getNum());
						  		 break;
						  	 }
					  	 // Only an empty or absent list is replaced, and the replacement is the
					  	 // shared channelNums list itself.
					  	 if(config.getChannelNums() == null || config.getChannelNums().size() == 0){
					  		 config.setChannelNums(channelNums);
					  	 }
					  	 // Save and then update both run on the same config before the single
					  	 // number is uploaded.
					  	 DataBaseManager.getInstance().saveRoomConfig(config);
					  	 DataBaseManager.getInstance().updateRoomConfig(config);
					  	 RoomConfigDbHelper.uploadChannelNum(cn,config.getCity_id(), config.getProvider_id(), config.getRemote_id());
		             
					  	 InputMethodManager imm = (InputMethodManager)context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					  	 imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		 					 notifyDataSetChanged();
		           dialog.dismiss();
					  }else{
					  	Toast.makeText(context, "请输入频道编号", Toast.LENGTH_SHORT).show();
					  } // end set channel num
				   }
				});
        sdBuilder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Undoes any number changes made by the up and down buttons while the
						// dialog was open.
						cn.setNum(old_num);
						InputMethodManager imm = (InputMethodManager)context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					  imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
						dialog.dismiss();
					}
				});
        channelDialog.show();
	}
	
  protected void updateChannelNum(final int i, Channel ch,final ChannelNum cn) {
  	// The number is set on the shared entry straight away, so Cancel must restore it.
  	cn.setNum(i);
  	if (VariableManager.getInstance().isVibratable())
			DeviceUtil.vibrate(context);
	  // The switch command runs on the app executor, off the calling UI thread.
	  AppRuntime.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				InfraredSender.getInstance().switchChannel(cn.getChannel_id(), config, remote);
			}
		});
	}

	public void setChannelList(List<ChannelForenoticeItem> channelList) {
		this. channelList = channelList;
		notifyDataSetChanged();
	}

	/**
	 * Sends the remote's step-forward or step-back key, using the first key of the matching type.
	 * Nothing is sent if there is no remote, or the remote has no keys or no such key.
	 */
	protected void sendChannelStep(boolean forward) {
		if (remote == null)
			return;
		List<RemoteKey> remoteKeys = remote.getKeys();
		RemoteKey remoteKey = null;
		
		if (remoteKeys != null) {
			for (RemoteKey key : remoteKeys) {
				// The first key of the wanted type wins, and break ends the scan there.
				if (forward && key.getType() == 808) {
					remoteKey = key;
					break;
				} else if (!forward && key.getType() == 807) {
					remoteKey = key;
					break;
				}
			} // end for
			if (remoteKey != null) {
				if (VariableManager.getInstance().isVibratable())
					DeviceUtil.vibrate(context);
				final RemoteKey key = remoteKey;
				AppRuntime.getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						InfraredSender.getInstance().sendKey(remote, key);
					}
				});
			}
		}
	}

}
