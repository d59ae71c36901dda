/*
 * Lets the user browse and edit the channel list of the displayed room's TV configuration.
 * onCreate builds the views and the list adapter, and every onResume reloads the room config, its
 * channel numbers sorted with ChannelNumComparator, and a channel-id-to-Channel map, then
 * refreshes the adapter. The menu can restore channels from an EPG request, which replaces the
 * list, saves the config and posts event 30002, or it can open the add-channel or operator
 * screens, whose changes are read back on the next resume. Leaving through the back button saves
 * the adapter's list when changedChannels is not empty.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.tv.ChannelNumComparator;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ToastUtil;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ixtetro.callback.ProviderResetDataCallback;
import com.ixtetro.client.EpgRequest;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.Provider;
import com.ixtetro.star.model.ProviderResetData;
import com.ixtetro.star.model.RoomConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvProgramActivity extends BaseActivity {
	RoomConfig tvInfo;
	ListView channelListView;
	EditText searchEdit;
	TvProgramListAdapter channelAdapter;
	ChannelNumComparator channelComparator = new ChannelNumComparator();
	List<ChannelNum> channelNums = new ArrayList<ChannelNum>();
	/**
	 * A non-empty list makes the back button save the list through the adapter before leaving.
	 */
	List<ChannelNum> changedChannels = new ArrayList<ChannelNum>();
	/**
	 * Channel id to stored Channel, filled from the database in initData and rebuilt in
	 * restoreChannels.
	 */
	Map<Integer,Channel> map = new HashMap<Integer, Channel>();
	int selectedPosition=-1;
	private Provider provider;
	private TextView txtview_title;

	/**
	 * Needs tvInfo and provider from initData, so it is only safe after onResume. The request asks
	 * for the default channel list of the config's city and provider.
	 */
	final void restoreChannels() {
		EpgRequest epgRquest=new EpgRequest(getApplicationContext());
		epgRquest.request(tvInfo.getCity_id(),provider,new ProviderResetDataCallback() {
			@Override
			public void onProviderResetData(int resultCode, ProviderResetData providerResetData) {
				// A null result only shows a failure toast; nothing is changed or saved.
				if(providerResetData==null)
					ToastUtil.showShortToast(TvProgramActivity.this,getString(R.string.get_something_failed));
				else {
					List<ChannelNum> nums=providerResetData.getNums();
					Provider reset_provider=providerResetData.getReset_provider();
					if(nums!=null){
						// Every restored channel number is enabled before it replaces both
						// channelNums and the config's list.
						for(ChannelNum num:nums)
							num.setEnable(true);
						channelNums=nums;
						tvInfo.setChannelNums(nums);

						// The config's provider and provider id are switched only when the
						// response names a reset provider.
						if (reset_provider!=null){
							tvInfo.setProvider(reset_provider);
							tvInfo.setProvider_id(reset_provider.getId());
						}
					}
					// The config is enabled and saved even when the response had no channel list,
					// in which case the old list is kept.
					tvInfo.setEnable(true);
					DataBaseManager.getInstance().saveRoomConfig(tvInfo);
					List<Channel> tchs = DataBaseManager.getInstance().loadChannels();
					// The map is cleared and rebuilt so it mirrors the channels now in the
					// database.
					map.clear();
					for(Channel tch:tchs) {
						map.put(tch.getId(), tch);
					}
					Collections.sort(channelNums, channelComparator);
					// runOnUiThread makes sure the adapter is refreshed on the UI thread, whatever
					// thread the callback runs on.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							channelAdapter.notifyDataSetChanged();
						}
					});

					Event event = new Event();
					// Other EventBus subscribers learn that the channel setup was restored.
					event.setId(30002);
					EventBus.getDefault().post(event);
				}
			}
		});

	}

	final void showMenu(View view) {
		ControllerMenuPopup cmp = new ControllerMenuPopup(this, RemoteMenuAction.getEpgChannelItems(), getWindow());

		cmp.setOnItemSelectedListener(new OnMenuItemSelectListener()
		{
			@Override
			public void onItemSelected(RemoteMenuAction item) 
			{
				switch(item)
				{
					case EPG_MENU_CHANNEL_RESTORE:
					{//恢复频道
						restoreChannels();
						break;
					}
					case EPG_MENU_ADD_CHANNEL:
					{//添加频道
						Intent intent=new Intent(TvProgramActivity.this,EpgNewChannelActivity.class);
						startActivity(intent);
						break;
					}
					case EPG_MENU_CHANGE_OPERATOR:
					{//切换运营商
						Intent intent=new Intent(TvProgramActivity.this,SelectEpgOperatorActivity.class);
						startActivity(intent);
						break;
					}
					default:
						break;
				}
			}
		});

		// The popup is anchored under the menu button and moved 7 px up.
		cmp.showAsDropDown(view, 0, -7);
	}

	private void initData() 
	{
		int remoteDisplyed = IControlApplication.getInstance().getDisplayedSceneId();
		String remoteId = IControlApplication.getInstance().getRemoteIdForRoom(remoteDisplyed);
		tvInfo = DataBaseManager.getInstance().getRoomConfig(remoteId);
		if(tvInfo!=null){
			// The provider is looked up only for an existing config; a newly created config leaves
			// provider as it was.
			provider=com.ixtetro.database.DataBaseManager.getInstance().getProviderById(tvInfo.getProvider_id());
		}
		List<Channel> tchs = DataBaseManager.getInstance().loadChannels();
		// Channels are added without clearing the map, so existing ids are overwritten with the
		// loaded values.
		for(Channel tch:tchs) {
			map.put(tch.getId(), tch);
		}
		if(null==tvInfo || null==tvInfo.getChannelNums()){

			tvInfo = DataBaseManager.getInstance().createRoomConfig(remoteId);
		}
		// The list is sorted in place with ChannelNumComparator before the adapter shows it.
		channelNums = tvInfo.getChannelNums();
		Collections.sort(channelNums, channelComparator);

	}

	private void initViews() 
	{
		channelListView=(ListView)findViewById(R.id.lv_tvchannel);
		RelativeLayout rlayout_left_btn=(RelativeLayout)findViewById(R.id.rlayout_left_btn);
		txtview_title=(TextView)findViewById(R.id.txtview_title);
		txtview_title.setText(R.string.config_channel);
		RelativeLayout rlayout_right_btn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		ImageButton imgbtn_right = (ImageButton) findViewById(R.id.imgbtn_right);
		rlayout_right_btn.setVisibility(View.VISIBLE);
		TextView txtbtn_right = (TextView) findViewById(R.id.txtbtn_right);
		imgbtn_right.setVisibility(View.VISIBLE);
		txtbtn_right.setVisibility(View.GONE);
		imgbtn_right.setBackgroundResource(R.drawable.img_menu_small_2);
		rlayout_left_btn.setOnClickListener(new ThrottledClickListener() 
		{
			@Override
			public void doClick(View v) 
			{
				// Changes are saved before the activity closes, and only when something was
				// changed.
				if (changedChannels.size() > 0) 
				{
					submitChanges();
				}
				onBackPressed();
			}
		});
		searchEdit = (EditText)findViewById(R.id.edittext_remotes_lib_input);
		TextView searchButton = (TextView)findViewById(R.id.txtview_search);
		searchButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The keyword is trimmed and a blank search is ignored.
				if(!searchEdit.getText().toString().trim().equals("")){
					channelAdapter.selectChannelByKeyword(searchEdit.getText().toString().trim());
				}
			}
			
		});

		channelAdapter = new TvProgramListAdapter(this);
		channelListView.setAdapter(channelAdapter);
		// Image loading is paused while the list is scrolled or flung.
		channelListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(this).getImageLoader(), true, true));
		rlayout_right_btn.setOnClickListener(new ThrottledClickListener() 
		{
			@Override
			public void doClick(View v) 
			{
				showMenu(v);
			}
		});
	}

	protected void submitChanges() {
		
		channelAdapter.saveChannelList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 将标题栏隐藏
		setContentView(R.layout.activity_tv_list);
		StatusBarHelper.apply(this);
		initViews();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		// Reloading on every resume picks up channels or operators changed in the screens opened
		// from the menu; the adapter exists because initViews ran in onCreate.
		initData();
		channelAdapter.notifyDataSetChanged();
	}
	
}
