/*
 * Shows the details of one TV programme listing: a time range with a relative day label, the
 * channel name with the current room's channel number, presenters in a grid, a description and a
 * poster. Callers hand in the listing and channel through showProgram. If the listing has no show
 * record yet, the record is requested asynchronously and the result reaches display through a
 * main-thread Handler. A favourite button toggles favourite and reminder state, and a remote
 * button switches the channel. showProgram and setRemoteMode touch views bound in onCreateView, so
 * they need the view created first.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.CustomDialog;
import com.elnotra.tv.FavTvForenoticeCacher;
import com.elnotra.tv.ForenoticeAppointmentManager;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.tv.ForenoticeEventListener;
import com.elnotra.util.AppUtils;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.ChannelSendSignalView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.TvShowImage;
import com.ixtetro.star.model.TvShowPreview;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class TvShowFragment extends Fragment {
	
	private TextView nameText;
	private TextView timeText;
	
	private TextView channelText;
	
	private GridView presenterGrid;

	
	private TextView contentText;
	
	private ChannelSendSignalView sendSignalView;
	
	private ImageView posterView;
		
	private TextView remoteButton;
	
	ImageButton appointButton;
	
	ForenoticeRecord tvShow;
	
	/**
	 * Uses the 24-hour pattern, so a start at 7:05 pm renders as 19:05.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	TvForenotice mForenotice;
	private Channel channel;
	
	/**
	 * Maps listing id to listing, filled from the appointment manager in onCreateView and kept in
	 * step by the favourite button.
	 */
	Map<Integer, TvForenotice> mAppointments ;
	
	Handler mHandler;
	
	/**
	 * Set in onDestroy; the Handler and the post sites check it so no redraw starts after
	 * destruction.
	 */
	boolean destroyed;
	
	CustomDialog loadingDialog;
	
	/**
	 * Refreshes every text view and then colours the favourite button from the favourite cache,
	 * selected or not, for the current listing.
	 */
	final void display(){
		Logger.d("TvShowFragment", "display.......................展示加载的节目信息....");
		
		updateTexts();
		if(mForenotice != null){
			Logger.d("TvShowFragment", "display.......................展示加载的节目信息....mForenotice.getPt() = " + mForenotice.getPt() );
			if(FavTvForenoticeCacher.isFavorite(mForenotice)){ 
				appointButton.setBackgroundResource(R.drawable.epg_introduce_collect_s);
			}else{
				appointButton.setBackgroundResource(R.drawable.epg_introduce_collect_n);
			}
		}
	}


	
	private void updateTexts() {
		
		nameText.setVisibility(View.GONE);
		
		if(mForenotice!=null &&
				mForenotice.getEt()!=null && mForenotice.getPt()!=null){
			
			timeText.setVisibility(View.VISIBLE);
			
			Calendar today = Calendar.getInstance();
			Calendar c = Calendar.getInstance();
			c.setTime(mForenotice.getPt());
			
			// Compares local day numbers rather than millisecond gaps, so a show at 00:30 tomorrow
			// seen at 23:50 today gives 1.
			int day = (int) (localDay(c) - localDay(today));
			
			String date = "";
			// Only 0, 1 and 2 get a label; past days or days further ahead leave the prefix empty,
			// giving text like " 19:00-20:00".
			if(day==0){
				//节目单开始日期:今天
				date = getResources().getString(R.string.txt_forenote_date_today);
			}else if(day==1){
				//节目单开始日期:明天
				date = getResources().getString(R.string.txt_forenote_date_tomorrow);
			}else if(day==2){
				//节目单开始日期:后天
				date = getResources().getString(R.string.txt_forenote_date_day_after_tomorrow);
			}
			
			timeText.setText(date+" " + timeFormat.format(mForenotice.getPt()) +"-" + timeFormat.format(mForenotice.getEt())); 
		}else{
			timeText.setVisibility(View.GONE);
			timeText.setText("--:--");
		}
		
		String channelName = null;
		if(channel != null){
			// Chinese system languages show the native channel name, and every other language
			// shows the English name.
			Language language = Language.getSystemDefault();
			switch (language) {
			case SIMPLIFIED_CHINESE:
			case TRADITIONAL_CHINESE:
				channelName = channel.getName();
				break;

			default:
				channelName = channel.getEn_name();
				break;
			}
			
			Room room = RemoteStateManager.getInstance().getCurrentScene();
			if (IControlApplication.getInstance().loadRoomConfig(room) != null 
					&& IControlApplication.getInstance().loadRoomConfig(room).getChannelNums() != null) {
				// The first entry whose channel id matches appends its number, turning "News" into
				// "News 5"; with no match the name stays bare.
				for (ChannelNum channelNum : IControlApplication.getInstance().loadRoomConfig(room).getChannelNums()) {
					if (channelNum != null && channelNum.getChannel_id() == channel.getId()) {
						channelName = channelName + " " + channelNum.getNum();
						break;
					}
				}
			}
		}
		channelText.setText(channelName );
		
		if (tvShow != null && tvShow.getPresenter() != null 
				&& !tvShow.getPresenter().trim().equals("")) {
			presenterGrid.setVisibility(View.VISIBLE);
			// Drops <BR> and &nbsp; and treats $$ as a separator, so "A$$B" becomes the two cells
			// "A" and "B".
			String presenterText = (tvShow.getPresenter().trim().replace(
					"<BR>", "")).replace("&nbsp;", "").replace("$$", ",");
			
			String presen_array [] = presenterText.split(",");
			
			Logger.w("TvShowFragment", "displayText..............presenters = "+presenterText + ", presenter_array = " + JsonUtil.toJSONString(presen_array));
			
			StringArrayAdapter adapter = 
					new StringArrayAdapter(getActivity().getApplicationContext(), 
			    			presen_array );

			presenterGrid.setAdapter(adapter);
		}else{
			presenterGrid.setVisibility(View.GONE);
		}
 
		
		if(tvShow == null){
			contentText.setText("..."); 
		}else{
			String content = null;

			if (tvShow.getJs() > 0
					&& tvShow.getPreviews() != null) {
				for (TvShowPreview preview : tvShow.getPreviews()) {
					if (preview != null && mForenotice!=null && preview.getJs() == mForenotice.getJs()
							&& preview.getPreview() != null) {
						content = preview.getPreview_name()+"\n"+AppUtils.trimBlankLines(preview.getPreview().replace("<BR>", "\n").replace("&nbsp;", ""));
						break;
					}
				}

			}

			// Falls back to the show's general content when no preview matched or the show is not
			// episodic.
			if (content == null) {
				content = tvShow.getContent();
			}
 
			// Markup is cleaned again here because the fallback content has not been cleaned yet,
			// and blank or whitespace-only text shows "..." instead.
			if (content != null && !content.trim().equals("")) {
				content = content.replace("<BR>", "\n");
				content = content.replace("&nbsp;", "");
				content = AppUtils.trimBlankLines(content);
				contentText.setText(content);
			}else{
				contentText.setText("..."); 
			}
		}
	 

	}

	/**
	 * The calendar's local date as a day count, so days apart are counted across month ends too.
	 */
	private static long localDay(Calendar c) {
		return (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
	}

	private void loadPoster() {
		// Uses only the first image, and the drawable placeholder covers a missing listing, list,
		// empty list or null first entry.
		if(mForenotice == null || mForenotice.getTvshowImgs()==null || mForenotice.getTvshowImgs().isEmpty() || mForenotice.getTvshowImgs().get(0)==null){
			posterView.setImageResource(R.drawable.epg_show_no);
		}else{
			// Appends an image-processing query so the server returns the poster-styled variant.
			ImageLoader.getInstance(getContext()).displayImage(posterView, mForenotice.getTvshowImgs().get(0).getUrl()+"?x-oss-process=style/poster");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);  
		Logger.d("TvShowFragment", "onAttach.................activity = " + activity);
		
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d("TvShowFragment", "onCreate................................");
		
		// Any message closes an open loading dialog, and message 1001 also redraws. Both are
		// skipped once the fragment is destroyed, because a late network callback may still post
		// here.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(!destroyed){
					if(loadingDialog!=null && loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
					
					if(msg.what==1001){
						display();
					}
				}
			}
		};
	}
 
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d("TvShowFragment", "onCreateView................................container = " + container);
		View view = inflater.inflate(R.layout.fragment_tvshow, container, false);
		bindViews(view);
		
		
		// Indexes the stored appointments by listing id, so a later id lookup or removal in the
		// click handler is direct.
		List<TvForenotice> appointments = ForenoticeAppointmentManager.getInstance().getAppointments();
		mAppointments = new HashMap<>();
		if(appointments!=null){
			for(TvForenotice appointment : appointments ){
				mAppointments.put(appointment.getId(), appointment);
			}
		}
		
		return view;
	}
	 

	@Override
	public void onDestroy() {
		Logger.w("TvShowFragment", "onDestroy................................");
		super.onDestroy();
		// Clearing these references and setting destroyed makes pending posts and callbacks do
		// nothing.
		mForenotice = null;
		channel = null;
		tvShow = null;
		destroyed = true;
	}
	
	/**
	 * EventBus calls this on the main thread for posted Event objects. Id 21103 carries an Integer
	 * that the send-signal view animates as text, and other ids are ignored.
	 */
	public void onEventMainThread(Event event) {
		if (event.getId() == 21103) {
			sendSignalView.animateText(""+((Integer) event.getObject()).intValue());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering here, paired with registering in onResume, limits event delivery to the
		// time the fragment is in the foreground.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
	}

	private void bindViews(View view) {
		
		nameText = (TextView) view.findViewById(R.id.txtview_tvshow_name);
		timeText = (TextView) view.findViewById(R.id.txtview_tvshow_time);
		channelText = (TextView)view.findViewById(R.id.txtview_tvshow_channel);
		contentText = (TextView)view.findViewById(R.id.txtview_tvshow_content);
		
		sendSignalView = (ChannelSendSignalView) view.findViewById(R.id.channel_send_view);
		
		presenterGrid = (GridView)view.findViewById(R.id.gridview_tvshow_presenter);
		
	 
		posterView = (ImageView)view.findViewById(R.id.imgview_tvshow);
		
		remoteButton = (TextView)view.findViewById(R.id.imgbtn_tvshow_remote);
		appointButton = (ImageButton)view.findViewById(R.id.imgbtn_tvshow_apoint);
		
		Logger.d("TvShowFragment", "onCreateView.................txtview_tvshow_content = " + contentText);
		
		// The throttled listener spaces out repeated taps. Each tap updates the reminder manager,
		// the favourite cache, the local map and the button image together, so they stay in step.
		appointButton.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				if (mForenotice != null) {
					if (FavTvForenoticeCacher.isFavorite(mForenotice)) {// 已经预约了
						Toast.makeText(getActivity().getApplicationContext(), R.string.txt_tv_appoint_cancel,
								Toast.LENGTH_SHORT).show();
						ForenoticeAppointmentManager.getInstance().removeAppointment(mForenotice);
						FavTvForenoticeCacher.removeFavorite(mForenotice);
						mAppointments.remove(mForenotice.getId());
						appointButton.setBackgroundResource(R.drawable.epg_introduce_collect_n);
					} else {// 尚未预约
						Toast.makeText(getActivity().getApplicationContext(), R.string.txt_tv_appoint_ok,
								Toast.LENGTH_SHORT).show();
						// A reminder is only scheduled when the start is unknown or not yet past.
						// A show that started at 19:00, tapped at 20:00, becomes a favourite with
						// no reminder.
						if(mForenotice.getPt()==null||!mForenotice.getPt().before(new Date()))
							ForenoticeAppointmentManager.getInstance().addAppointment(mForenotice);
						
                        FavTvForenoticeCacher.addFavorite(mForenotice);
						mAppointments.put(mForenotice.getId(), mForenotice);
						appointButton.setBackgroundResource(R.drawable.epg_introduce_collect_s);
					}
				}
			}
		});

		remoteButton.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				// Passes the current listing and the mode last set through setRemoteMode, which
				// defaults to false.
				ForenoticeDao.getInstance(getActivity()).switchChannel(getActivity(), mForenotice, remoteMode);
			}
		});
	}
	
	public void showProgram(final TvForenotice forenote , Channel channelInfo){
		Logger.d("TvShowFragment", "showTv.......展示指定电视节目信息..........forenotice = " + forenote
				+",channel = " + channelInfo);
		
		
		// Stores the inputs before redrawing, because display and loadPoster read these fields.
		this.mForenotice = forenote;
		this.channel = channelInfo;
		loadPoster(); 
		
		display();
		

		if(mForenotice==null){
			Logger.e("TvShowFragment", "showTv.......展示指定电视节目信息...........forenotice == null");
			
		}else{
			
			// When the listing already embeds its show record, the redraw is queued right away.
			// Otherwise the record is fetched by the listing's fid and the callback stores it and
			// queues the redraw.
			tvShow = mForenotice.getTvshow();

			if(tvShow!=null){
				if(isAdded() && !destroyed){
					// Posting only while added and not destroyed keeps handleMessage from touching
					// views of a detached fragment.
					mHandler.sendMessage(mHandler.obtainMessage(1001));
				}else{
					Logger.e("TvShowFragment", "showTv...........展示指定电视节目信息 ......!!!!!!!!...fragment已经停止");
				}
			}else{
				int fid = ForenoticeDao.getInstance(IControlApplication.getAppContext()).getFid(mForenotice);
				ForenoticeDao.getInstance(IControlApplication.getAppContext()).requestChannelNums(fid, new ForenoticeEventListener(){
					
					@Override
					public void onForenoticeEvent(ForenoticeRecord forenote) {
						tvShow = forenote;
						if(isAdded() && !destroyed){
							mHandler.sendMessage(mHandler.obtainMessage(1001));
						}else{
							Logger.e("TvShowFragment", "showTv...........展示指定电视节目信息 ......!!!!!!!!...fragment已经停止");
						}
					}});
				
			}
			
			
			// Redraws immediately when the record was embedded; the queued 1001 message then draws
			// again and also closes any loading dialog.
			if(tvShow!=null){
				display();
			}
		
			
		}
	}
	
	boolean remoteMode = false;
	
	/**
	 * Besides storing the flag for the remote button, this swaps that button's background
	 * selector, so remoteButton must already be bound.
	 */
	public void setRemoteMode(boolean remote){
		remoteMode = remote;
		if(remoteMode){
			remoteButton.setBackgroundResource(R.drawable.selector_remote);
		}else{
			remoteButton.setBackgroundResource(R.drawable.selector_remote2);
		}
	}
	
}
