/*
 * Shows a list of channel rows, each with a channel number and the matching channel's name. The
 * name comes from a sparse array keyed by channel id. Rows are recycled through a holder kept in
 * each view's tag. setData swaps both sources and redraws the list.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;

import java.util.List;

public class ChannelAddedAdapter extends BaseAdapter {
	private List<ChannelNum> channelNums;
	/**
	 * Keyed by channel id, with values read back as Channel; it must hold an entry for every
	 * channel id found in channelNums.
	 */
	private SparseArray channelInfos;
	private Context mContext = null;
	public ChannelAddedAdapter(List<ChannelNum> channelNums, SparseArray channelInfos, Context mContext){
		this.channelNums = channelNums ;
		this.channelInfos = channelInfos;
		this.mContext = mContext;
	}
	
	public void setData(List<ChannelNum> channelNums, SparseArray channelInfos){
		this.channelNums = channelNums ;
		this.channelInfos = channelInfos;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return channelNums.size();
	}

	@Override
	public Object getItem(int position) {
		return  channelNums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ChannelNumViewHolder holder=null;
		
		// A new row is inflated and its holder cached only when no recycled view is offered;
		// otherwise the cached holder is reused.
		if(convertView == null){
			holder = new ChannelNumViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.channel_num_and_name, null);
			
			holder.channelNumView = (TextView)convertView.findViewById(R.id.channel_num);
			holder.channelNameView = (TextView)convertView.findViewById(R.id.channel_name);
			
			convertView.setTag(holder);
		}else{
			holder=(ChannelNumViewHolder)convertView.getTag();
		}
		    holder.channelNumView.setText(channelNums.get(position).getNum() + "");
		    // The row's channel id picks the Channel out of channelInfos, so a missing key leaves
		    // get returning null before getName is called.
		    holder.channelNameView.setText(((Channel)channelInfos.get(channelNums.get(position).getChannel_id())).getName() );
		
		return convertView;
	}

}
