/*
 * Searches programme forecasts for keywords across the channels set up for the displayed room,
 * showing the results in an EpgForecastFragment. onCreate finds the views, builds searchResults by
 * pairing the room's channel numbers with the stored channels, binds the listeners and then adds
 * the result fragment. Each search clears every item's forecast, attaches the first matching
 * forecast per channel, and passes the whole list to the fragment. While resumed, the activity is
 * on the EventBus so the signal view can show posted counts.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.tv.ChannelForenoticeItem;
import com.elnotra.view.ChannelSendSignalView;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.TvForenotice;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TvForenoticeSearchActivity extends IControlBaseActivity
{
	EpgForecastFragment resultFragment;
	EditText searchEdit;
	private RelativeLayout backButton;
	/**
	 * One entry per matching pair of room channel number and stored channel, kept across searches;
	 * only each entry's forecast changes.
	 */
	List<ChannelForenoticeItem> searchResults = new ArrayList<ChannelForenoticeItem>();
	List<ChannelNum> channelNums = new ArrayList<ChannelNum>();

	private TextView searchButton;
	private ChannelSendSignalView sendSignalView;


	private void loadChannels(){
		int remoteDisplyed = IControlApplication.getInstance().getDisplayedSceneId();
		String remoteId = IControlApplication.getInstance().getRemoteIdForRoom(remoteDisplyed);
		RoomConfig config = DataBaseManager.getInstance().getRoomConfig(remoteId);
		List<Channel> channels=DataBaseManager.getInstance().loadChannels();
		// A config is rebuilt when it is absent, has no channel list, or holds more than 500
		// channel numbers.
		if(null==config || null==config.getChannelNums() || config.getChannelNums().size()>500 )
		{
			config = DataBaseManager.getInstance().createRoomConfig(remoteId);
		}
		channelNums = config.getChannelNums();
		searchResults.clear();
		// Nested match on channel id: results follow channelNums order, channel numbers with no
		// stored channel are dropped, and a channel number that matches several channels yields
		// one item per match.
		for(ChannelNum channelNum:channelNums){
			for(Channel item:channels){
				if(item.getId()==channelNum.getChannel_id()){
					ChannelForenoticeItem c = new ChannelForenoticeItem();
					c.setTvChannel(item);
					c.setChannelNum(channelNum);
					searchResults.add(c);
				}
			}
		}
	}

	private void bindListeners(){
		backButton.setOnClickListener(new ThrottledClickListener(){

			@Override
			public void doClick(View v) {
				onBackPressed();
			}

		});

		searchButton.setOnClickListener(new ThrottledClickListener(){

			@Override
			public void doClick(View v) {
				// Only an exactly empty input is rejected; text of spaces alone is still searched.
				if("".equals(searchEdit.getText().toString())){
					Toast.makeText(TvForenoticeSearchActivity.this, "请输入查询条件", Toast.LENGTH_LONG).show();
				}else{
					ForenoticeDao forenoticeDao = ForenoticeDao.getInstance(getApplicationContext());
					List<TvForenotice> result = forenoticeDao.matchForenotices(searchEdit.getText().toString());
					// Forecasts from the previous search are cleared first, so a channel that no
					// longer matches shows none.
					for(ChannelForenoticeItem item:searchResults){
						item.setNowForenotice(null);
					}
					if(null!=result&&result.size()>0){
						// Only the first forecast per channel is taken. Items with no match are
						// left without a forecast.
						for(ChannelForenoticeItem item:searchResults){
							for(TvForenotice forenotice:result){
								if(forenotice.getChannel_id()==item.getTvChannel().getId()){
									item.setNowForenotice(forenotice);
									break;
								}
							}
						}
					}
					// The fragment gets every item, matched or not, under the search title string.
					resultFragment.applyFilter(getString(R.string.txt_info_search),searchResults);
				}
			}

		});


	}


	private void findViews(){
		backButton = (RelativeLayout)findViewById(R.id.rlayout_left_btn);
		searchEdit = (EditText)findViewById(R.id.edittext_remotes_lib_input);
		searchEdit.setHint("搜索节目");
		searchButton = (TextView)findViewById(R.id.txtview_search);
		sendSignalView=(ChannelSendSignalView)findViewById(R.id.channel_send_view);
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_tv);
		StatusBarHelper.apply(this);
		findViews();
		// findViews must run before loadChannels and bindListeners, since the listeners attach to
		// the found views.
		loadChannels();
		bindListeners();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		resultFragment = EpgForecastFragment.newInstance(getString(R.string.txt_info_search));
		fragmentTransaction.replace(R.id.rlayout_search_result, resultFragment);
		// commitAllowingStateLoss commits even after the state has been saved, at the cost of the
		// transaction being lost if the activity is later restored.
		fragmentTransaction.commitAllowingStateLoss();

	}

	/**
	 * Delivered on the main thread; only id 21103 is handled, with its payload read as an Integer.
	 */
	public void onEventMainThread(Event event) 
	{
		if (event.getId() == 21103) 
		{//更新统计数字
			sendSignalView.animateText(""+((Integer)(event.getObject())).intValue());
		}
	}
	
    /**
     * 移除监听
     */
    @Override
    public void onPause() 
    {
		super.onPause();
		// Events reach this activity only between onResume and onPause.
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 注册监听
	 */
	@Override
	public void onResume() 
	{
		super.onResume();
		EventBus.getDefault().register(this);
	}

}
