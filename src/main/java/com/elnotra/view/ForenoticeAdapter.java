/*
 * Adapter for a list of channels, each row showing the programme now airing: its thumbnail, title,
 * the channel name with its number, and a bar for how far the programme has run. Rows are recycled
 * through a ForenoticeViewHolder stored as the view's tag. Tapping the title or thumbnail opens
 * the programme page, tapping the description opens the channel's programme list, and the control
 * button asks ForenoticeDao to switch to the channel. setForenotices swaps the list and redraws.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.tv.ChannelForenoticeItem;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.TvForenoticeForChannelListActivity;
import com.ixtetro.icontrol.TvShowActivity;
import com.ixtetro.star.model.TvForenotice;

import java.util.Date;
import java.util.List;

public class ForenoticeAdapter extends  BaseAdapter{

	List<ChannelForenoticeItem> forenotices;
	
	Context mContext;
	
	public ForenoticeAdapter(List<ChannelForenoticeItem> forenotices, Context context)
	{
		mContext = context;		
		this.forenotices = forenotices;		
	}

	/**
	 * Max is the programme length in milliseconds and progress the time since it began; a
	 * 30-minute show 10 minutes in gives 600000 of 1800000, a third full. ProgressBar clamps
	 * out-of-range progress, so a show not yet started shows empty and a finished one full.
	 */
	private void updateProgress(ProgressBar bar, TvForenotice forecast)
	{
		Date now = new Date();
		bar.setMax((int)(forecast.getEt().getTime() - forecast.getPt().getTime()));
		bar.setProgress((int)(now.getTime() - forecast.getPt().getTime()));
	}

	public void setForenotices(List<ChannelForenoticeItem> forenotices) {
		this.forenotices = forenotices;
		notifyDataSetChanged();		
	}

	@Override
	public int getCount() {
		return forenotices == null ? 0 : forenotices.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise the index must be within range.
		return forenotices == null || forenotices.size() == 0 ? null : forenotices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ForenoticeViewHolder holder = null;
		
		// First use of a row: inflate it and cache its child views in a holder so later binds skip
		// the lookups.
		if(convertView == null){
			holder = new ForenoticeViewHolder(this);
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.epg_forenotice_item, null);
			holder.thumbView = (ImageView)convertView.findViewById(R.id.imgview_thumb);
			holder.controlButton = (TextView)convertView.findViewById(R.id.btn_ctrl);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressbar_forenotice);
			holder.descView = (TextView)convertView.findViewById(R.id.txtview_descr);
			holder.txtview_title = (TextView)convertView.findViewById(R.id.txtview_title);
			
			convertView.setTag(holder);
		}else{
			holder = (ForenoticeViewHolder)convertView.getTag();
		}
		
		// Uses the first image, with an image-processing style query appended; with no images only
		// the placeholder is given.
		if (forenotices.get(position).getNowForenotice().getTvshowImgs() != null && !forenotices.get(position).getNowForenotice().getTvshowImgs().isEmpty()) {			
			ImageLoader.getInstance(mContext).displayImage(holder.thumbView, forenotices.get(position).getNowForenotice().getTvshowImgs().get(0).getUrl() + "?x-oss-process=style/imglist", R.drawable.epg_show_no);
		} else {			
			ImageLoader.getInstance(mContext).displayImage(holder.thumbView, null, R.drawable.epg_show_no);
		}
		
		// Listeners are set again on every bind so they capture this position rather than the one
		// the recycled row last showed.
		holder.txtview_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openTvShow(position);				
			}
		});
		
		holder.thumbView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				openTvShow(position);
			}
		});
		
		holder.descView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TvForenoticeForChannelListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The channel goes to the next screen as a JSON string under this extra key.
				intent.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json",  com.alibaba.fastjson.JSON.toJSONString(forenotices.get(position).getTvChannel()));
				mContext.startActivity(intent);
			}
		});
		
		updateProgress(holder.progressBar, forenotices.get(position).getNowForenotice());
		
		holder.txtview_title.setText(forenotices.get(position).getNowForenotice().getPn());
		// Shows the channel name, a space, then its number followed by the channel suffix.
		holder.descView.setText(forenotices.get(position).getTvChannel().getName() + " " + forenotices.get(position).getChannelNum().getNum() + "台");
		holder.controlButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ForenoticeDao.getInstance(mContext).switchChannel(mContext, forenotices.get(position).getNowForenotice(),false);				
			}
		});
		return convertView;
	}
	
	/**
	 * NEW_TASK is set because the stored context may not be an Activity, and starting an activity
	 * from such a context needs it. The programme is passed as JSON.
	 */
	final void openTvShow(int position){
		Intent intent = new Intent(mContext, TvShowActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("intent_param_tvforenotice_json", com.alibaba.fastjson.JSON.toJSONString(forenotices.get(position).getNowForenotice()));
		mContext.startActivity(intent);
	}
}
