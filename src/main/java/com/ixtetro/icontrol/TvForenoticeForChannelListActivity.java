/*
 * Shows a channel's programme forecast across three day pages (today, tomorrow, the day after) in
 * a ViewPager, with clickable tab labels and a cursor image under the selected tab. The channel
 * arrives as a JSON extra and only sets the title. onCreate sets the layout and calls initViews,
 * which sets up the cursor, then the tabs, then the pager; the cursor and the pager both start
 * from currentIndex. While resumed, the activity is on the EventBus so a signal view can show
 * counts posted by other components.
 */
package com.ixtetro.icontrol;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.view.ChannelSendSignalView;
import com.elnotra.view.fragment.TvForenoticeFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.star.model.Channel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TvForenoticeForChannelListActivity extends IControlBaseActivity{
	
	ViewPager viewPager = null;
	/**
	 * Day indices used as tab listener arguments, fragment constructor arguments and pager
	 * positions; they match each page's position in the pager and each tab's position in tabs.
	 */
	public static int TODAY_INDEX=0;
	public static int TOMORROW_INDEX=1;
	public static int AFTER_TOMORROW_INDEX=2;
	
	TextView todayTab;
	TextView tomorrowTab;
	TextView afterTab;
	/**
	 * Filled by initTabs in index order, so tabs.get(i) is the label for day i.
	 */
	List<TextView> tabs = new ArrayList<TextView>();
	
	/**
	 * Gap that centres a cursorWidth-wide image in one tab column, set by initCursor.
	 */
	int offset = 0;
	int cursorWidth;
	ImageView cursorImage;
	int currentIndex = TODAY_INDEX;
	private Channel channel;
	
	private ChannelSendSignalView sendSignalView;
	
	private RelativeLayout rlayout_left_btn;
	
	private void initCursor() {
		// 初始化动画
		cursorImage = (ImageView) findViewById(R.id.cursor);
		// The width comes from decoding the bg drawable once; it only feeds the offset
		// calculation.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		
		// The ABOV edition lays tabs out in two columns, the other editions in three. With screenW
		// 1080, three columns give 360 px each, and a 120 px image gives offset (360 - 120) / 2 =
		// 120.
		if(IControlApplication.appOwner == AppEdition.ABOV)
		{
			offset = (screenW / 2 - cursorWidth) / 2;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenW / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
			// The cursor is as wide as one column and starts under the current tab, for example
			// 360 * 1 = 360 px for tomorrow in three columns.
			params.leftMargin = (screenW / 2) * currentIndex;
			cursorImage.setLayoutParams(params);
		}
		else
		{
			offset = (screenW / 3 - cursorWidth) / 2;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenW / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.leftMargin = (screenW / 3) * currentIndex;
			cursorImage.setLayoutParams(params);
		}
	}
	
	private void initTabs()
	{
		todayTab = (TextView)findViewById(R.id.today);
		tomorrowTab = (TextView)findViewById(R.id.tomorrow);
		afterTab = (TextView)findViewById(R.id.after);

		// Each listener receives this activity and the day index it stands for.
		todayTab.setOnClickListener(new TvForenoticeTabClickListener(this, TODAY_INDEX));
		tomorrowTab.setOnClickListener(new TvForenoticeTabClickListener(this, TOMORROW_INDEX));
		afterTab.setOnClickListener(new TvForenoticeTabClickListener(this, AFTER_TOMORROW_INDEX));

		tabs.add(todayTab);
		tabs.add(tomorrowTab);
		tabs.add(afterTab);
	}

	private void initViewPager()
	{
		viewPager = (ViewPager)findViewById(R.id.viewpage);

		List<Fragment> fragmentList = new ArrayList<Fragment>();

		//创建Fragment并添加到集合对象中
		TvForenoticeFragment todayFragment= new TvForenoticeFragment(TODAY_INDEX);
		TvForenoticeFragment tomorrowFragment= new TvForenoticeFragment(TOMORROW_INDEX);
		TvForenoticeFragment afterTomorrowFragment= new TvForenoticeFragment(AFTER_TOMORROW_INDEX);

		fragmentList.add(todayFragment);
		fragmentList.add(tomorrowFragment);
		fragmentList.add(afterTomorrowFragment);
		//创建适配器对象
		ResponsePagerAdapter adapter =  new ResponsePagerAdapter(this.getSupportFragmentManager(), fragmentList);
		//绑定适配器
		viewPager.setAdapter(adapter);
		//设置缓存数量
		viewPager.setOffscreenPageLimit(3);
		//设置显示的项
		viewPager.setCurrentItem(currentIndex);
		//给ViewPager注册页面改变事件监听对象
		viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
	}

	@Override
	protected void initViews() {
		// If the extra is missing, channel stays null and the title falls back to the
		// unknown-channel text.
		String channel_json = getIntent().getStringExtra("com.ixtetro.icontrol.forenotice_for_channel_json");
		if(channel_json!=null)
		{
			channel = JSON.parseObject(channel_json, Channel.class);
		}
		TextView txtview_title=(TextView)findViewById(R.id.txtview_title);
		if(channel!=null && channel.getName()!=null)
		{
			txtview_title.setText(channel.getName());
		}else
		{
			txtview_title.setText(R.string.txt_unknown_channel);
		}
		
		sendSignalView=(ChannelSendSignalView)findViewById(R.id.channel_send_view);
		rlayout_left_btn=(RelativeLayout)findViewById(R.id.rlayout_left_btn);
		rlayout_left_btn.setOnClickListener(new ThrottledClickListener(){
			@Override
			public void doClick(View v) 
			{
				// Reports RESULT_OK to the caller before closing.
				setResult(RESULT_OK);
				finish();
			}
		});
		
		// initCursor and initViewPager both read currentIndex, so the cursor and the shown page
		// start on the same day.
		initCursor();
		initTabs();
		initViewPager();
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv_forenotice_list);
		StatusBarHelper.apply(this);
		initViews(); 
	}
	
    /**
     * EventBus calls this on the main thread because of the method name. Only id 21103 is handled;
     * its payload is read as an Integer and shown as text.
     */
    public void onEventMainThread(Event event) 
    {
		if (event.getId() == 21103) {//更新统计数字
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
		// Unregistering in onPause and registering in onResume means events are received only
		// while the activity is in the foreground.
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
