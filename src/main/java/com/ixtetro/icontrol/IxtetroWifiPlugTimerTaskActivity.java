/*
 * Shows the timer tasks of the current Wi-Fi plug and opens the config screens for new timed or
 * delayed tasks. loadTimerTasks either queries the plug API on worker threads or reuses the task
 * list cached in WifiPlugManager's plug config. In both cases it builds an Event with id 32221
 * carrying a TimerTaskResult and the plug. onEventMainThread, registered with the default EventBus
 * in onCreate, turns that event into the list, empty or error panel. timerTaskBeans is the
 * adapter's backing list and is copied into the plug config, which also keeps the fetch time,
 * sleep results and late periods.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.socket.WifiPlugTimerAdapter;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.welraro.callback.ConstTempCallback;
import com.welraro.callback.SleepTaskCallback;
import com.welraro.callback.TimerTaskCallback;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.plug.bean.TimedIrPattern;
import com.ixtetro.plug.bean.IrProfile;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IxtetroWifiPlugTimerTaskActivity extends IControlBaseActivity {
	/**
	 * 	显示描述信息的文本框
	 */
	TextView					descriptionText;

	/**
	 * 用于显示定时任务的列表
	 */
	private ListView 		taskListView;

	/**
	 * 返回按钮
	 */
	RelativeLayout rlayout_left_btn;

	/**
	 * 用于弹出菜单选择任务种类
	 */
	RelativeLayout rlayout_right_btn;

	/**
	 * 用于点击添加定时
	 */
	ImageView addTaskImage;

	/**
	 * loading 的页面
	 */
	private RelativeLayout loadingLayout;

	/**
	 * 错误信息的页面
	 */
	private RelativeLayout errorLayout;

	/**
	 * Adapter holds timerTaskBeans and the plug config, so edits to that list show up only after
	 * notifyDataSetChanged.
	 */
	WifiPlugTimerAdapter taskAdapter;

	String deviceToken;

	/**
	 * Changed in place with clear and addAll, never replaced, so the adapter keeps seeing the same
	 * list object.
	 */
	List<PlugTimer> timerTaskBeans = new ArrayList<PlugTimer>();

	/**
	 * Created in onResume and cancelled and nulled in onPause, because a cancelled java.util.Timer
	 * cannot schedule new tasks.
	 */
	Timer timer;
	/**
	 * 添加定时任务的 layout
	 */
	RelativeLayout addTaskLayout;

	/**
	 * Set in onCreate from the plug config; its token keys the cached results and filters incoming
	 * events and callback results.
	 */
	WifiPlug wifiPlug;
	/**
	 * Bottom sheet with two rows: one opens the timed-task config screen and the other the
	 * late-task config screen. Each row passes deviceToken under "devicetoken" and dismisses the
	 * sheet after starting the activity.
	 */
	final void showTimerTypeDialog(){
		final SheetDialogBuilder dlgbuilder = new SheetDialogBuilder(IxtetroWifiPlugTimerTaskActivity.this);
		LayoutInflater inflater = LayoutInflater.from(IxtetroWifiPlugTimerTaskActivity.this);
		View view = inflater.inflate(R.layout.popup_wifiplug_select_timertype,null);
		dlgbuilder.setTitle(R.string.select_timer_type);
		dlgbuilder.setCustomView(view);
		RelativeLayout timerLayout = (RelativeLayout)view.findViewById(R.id.rlayout_timer);
		RelativeLayout lateLayout = (RelativeLayout)view.findViewById(R.id.rlayout_late);
		final ImageView timerCircle = (ImageView)view.findViewById(R.id.image_timer_circle);
		final ImageView lateCircle = (ImageView)view.findViewById(R.id.image_late_circle);
		timerLayout.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				//打开 配置 timer 定时 Acitivity
				Intent intent = new Intent(IxtetroWifiPlugTimerTaskActivity.this, IxtetroWifiPlugTimerTaskConfigActivity.class);
				intent.putExtra("devicetoken", deviceToken);
				startActivity(intent);
				dlgbuilder.dismiss();
			}

		});
		lateLayout.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				//打开 配置late定时 Activity
				Intent intent = new Intent(IxtetroWifiPlugTimerTaskActivity.this, IxtetroWifiPlugLateTimerTaskConfigActivity.class);
				intent.putExtra("devicetoken", deviceToken);
				startActivity(intent);
				dlgbuilder.dismiss();
			}
		});
		// Fills the row's circle on every touch event and restores the outline on ACTION_UP or
		// ACTION_CANCEL, giving press feedback.
		timerLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				timerCircle.setImageResource(R.drawable.img_wifiplug_solidround);
				if ((motionEvent.getAction() == MotionEvent.ACTION_CANCEL)||(motionEvent.getAction() == MotionEvent.ACTION_UP))
					timerCircle.setImageResource(R.drawable.img_wifiplug_circle);
				// Returning false leaves the event unconsumed, so the throttled click listener
				// still receives the tap.
				return false;
			}
		});
		lateLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				lateCircle.setImageResource(R.drawable.img_wifiplug_solidround);
				if ((motionEvent.getAction() == MotionEvent.ACTION_CANCEL)||(motionEvent.getAction() == MotionEvent.ACTION_UP))
					lateCircle.setImageResource(R.drawable.img_wifiplug_circle);
				return false;
			}
		});
		dlgbuilder.create().show();
	}
	/**
	 * showLoading, showError and showTaskList each make one of the loading, error and list panels
	 * visible and always hide the add-task panel. The empty-list branch in onEventMainThread sets
	 * visibility by hand to show that panel instead.
	 */
	public void showLoading(){
		loadingLayout.setVisibility(View.VISIBLE);
		taskListView.setVisibility(View.GONE);
		addTaskLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}
	public void showError(){
		loadingLayout.setVisibility(View.GONE);
		taskListView.setVisibility(View.GONE);
		addTaskLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}
	public void showTaskList(){
		errorLayout.setVisibility(View.GONE);
		taskListView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		addTaskLayout.setVisibility(View.GONE);
	}
	@Override
	protected void initViews() {
		descriptionText = (TextView)findViewById(R.id.txt_timerTask_description);
		rlayout_left_btn = (RelativeLayout)findViewById(R.id.rlayout_left_btn);
		rlayout_right_btn = (RelativeLayout)findViewById(R.id.rlayout_right_btn);
		taskListView = (ListView)findViewById(R.id.list_task);
		addTaskLayout = (RelativeLayout)findViewById(R.id.rlayout_add_task);
		addTaskImage = (ImageView)findViewById(R.id.img_add_task);
		loadingLayout = (RelativeLayout)findViewById(R.id.rlayout_loading);
		errorLayout = (RelativeLayout)findViewById(R.id.rlayout_error_loading);
		taskAdapter = new WifiPlugTimerAdapter(this, timerTaskBeans,WifiPlugManager.getInstance().getPlugConfig());
		taskListView.setAdapter(taskAdapter);
		rlayout_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IxtetroWifiPlugTimerTaskActivity.super.onBackPressed();
			}
		});
		rlayout_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimerTypeDialog();
			}
		});
		addTaskImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimerTypeDialog();
			}
		});
		// Tapping the error panel retries loadTimerTasks only when DeviceUtil reports a network;
		// otherwise it shows a no-network toast and stays on the error panel.
		errorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!DeviceUtil.isNetworkAvailable()){
					Toast.makeText(IxtetroWifiPlugTimerTaskActivity.this, getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
				}else{
					loadTimerTasks();
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("WifiPlugTaskActivity","onCreate");
		// Registered before loadTimerTasks runs, so the events it sends can reach
		// onEventMainThread.
		EventBus.getDefault().register(this);
		setContentView(R.layout.fragment_wifiplugtask);
		StatusBarHelper.setup(this);

		// Must be set before initViews and loadTimerTasks, since the worker threads and event
		// filter read wifiPlug's token.
		wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
		initViews();

		loadTimerTasks();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(Event event){

		// Event 12008 is sent once loadTimerTasks has stored the late periods; the adapter is
		// handed the new periods and redrawn.
		if (event.getId() == 12008) {
			taskAdapter.setLatePeriods(WifiPlugManager.getInstance().getPlugConfig().getLateTimerTaskPeriods());
			taskAdapter.notifyDataSetChanged();
		}else if (event.getId() == 32221  ){
			if (event.getTarget() instanceof WifiPlug) {
				WifiPlug target = (WifiPlug) event.getTarget();
				TimerTaskResult result = (TimerTaskResult) event.getObject();
				// 插座TOKEN不同不做反应
				if (!target.getToken().equals(wifiPlug.getToken()))
					return;
				if (result.errCode == 0) {
					//获取数据成功则显示列表
					showTaskList();
					// Records the fetch time that loadTimerTasks later passes to
					// TimeUtil.isWithin. This also runs when the result came from the cache
					// branch.
					WifiPlugManager.getInstance().getPlugConfig().setTasktime(new Date());
					// A non-empty list replaces timerTaskBeans, is copied into the plug config's
					// task list, and is saved per token through saveTimerResult.
					if(result.list!=null&&result.list.size()!=0){
						taskListView.setVisibility(View.VISIBLE);
						timerTaskBeans.clear();
						timerTaskBeans.addAll(result.list);

						WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans().clear();
						WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans().addAll(timerTaskBeans);
						WifiPlugManager.getInstance().saveTimerResult(wifiPlug.getToken(), result);
						taskAdapter.notifyDataSetChanged();
					}
					//列表没有数据则显示没有数据的界面
					else {
						// An empty successful list hides every panel except add-task, clears the
						// config's cached tasks and still saves the result, so the empty state is
						// remembered.
						errorLayout.setVisibility(View.GONE);
						taskListView.setVisibility(View.GONE);
						loadingLayout.setVisibility(View.GONE);
						addTaskLayout.setVisibility(View.VISIBLE);
						WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans().clear();
						WifiPlugManager.getInstance().saveTimerResult(wifiPlug.getToken(), result);
					}
				}
				//获取数据失败则显示加载失败的界面
				else {
					showError();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the periodic redraw while the activity is not in the foreground.
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(timer==null)
			timer = new Timer();
		// First run after 10 seconds, then every 10 seconds. TimerTask runs on the Timer's own
		// thread, so the adapter refresh is posted to the UI thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(taskAdapter!=null)
							taskAdapter.notifyDataSetChanged();
					}
				});
			}
		}, 10000L, 10000L);
	}

	public void loadTimerTasks() {
		showLoading();
		// Queries the plug when the cached task list is null or empty, or when the network is up
		// and TimeUtil.isWithin holds for the stored task time and 30. For example, an empty cache
		// always queries, while a filled cache with no network takes the else branch and reuses
		// the cache.
		if(WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans()==null||WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans().size()==0
				||(DeviceUtil.isNetworkAvailable()&&TimeUtil.isWithin(WifiPlugManager.getInstance().getPlugConfig().getTasktime(), 30L))){
			// Network calls run on plain threads so the UI thread is not blocked; results come
			// back through callbacks.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).queryStreams(0, new TimerTaskCallback() {
						@Override
						public void onTimerTasksResult(int errCode, List<PlugTimer> list) {
							TimerTaskResult result = new TimerTaskResult();
							//请求成功则使用网络上的数据
							if (errCode == 0){
								result.errCode = errCode;
								result.list = list;
							}
							//请求失败则使用缓存的数据
							else{
								// On failure, a cached TimerTaskResult for this token is sent as
								// it was stored, keeping its own errCode. With no cache, the
								// failing errCode is sent and onEventMainThread shows the error
								// panel.
								TimerTaskResult cachedResult = WifiPlugManager.getInstance().getTimerResult(wifiPlug.getToken());
								if (cachedResult != null){
									result = cachedResult;
								} else{
									result.errCode = errCode;
									result.list = list;
								}
							}
							// The plug is sent as the event target so onEventMainThread can drop
							// results for another token.
							Event event = new Event(32221, result, wifiPlug);
							event.send();
						}
					});
				}
			});
			thread.start();

			Thread sleepThread = new Thread(new Runnable() {

				@Override
				public void run() {
					WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).querySleepCurve(new SleepTaskCallback() {
						@Override
						public void onSleepTasksResult(int errCode, boolean enable, List<TimedIrPattern> sleepBeans) {
							// Only a successful, non-empty sleep curve is stored; failures and
							// empty lists leave the previous sleep results untouched.
							if (errCode == 0 && sleepBeans != null && sleepBeans.size() > 0) {
								SleepTaskResult latest = new SleepTaskResult();
								latest.errCode = errCode;
								latest.enable = enable;
								latest.sleepBeans = sleepBeans;
								// The mode decoded from the first pattern's description decides
								// the slot: COOL goes to setSleepTaskResult and every other mode
								// to setSleepTaskResult_hot.
								AcState acState = AcState.fromSocketOutletPacket(sleepBeans.get(0).getDesc());
								if (acState.getMode() == AcMode.COOL) {
									// Stored only if the config still points at the same plug, so
									// a late reply for a previously selected plug is discarded.
									if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null
											&& WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken()))
											WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult(latest);
								} else {
									if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null
											&& WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken()))
											WifiPlugManager.getInstance().getPlugConfig().setSleepTaskResult_hot(latest);
								}
							}
						}
					});
				}
			});
			sleepThread.start();

			Thread constTmThread = new Thread(new Runnable() {

				@Override
				public void run() {
					WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).queryInfraredDurations(new ConstTempCallback() {
						@Override
						public void onConstTempResult(int errCode, IrProfile bean) {
							// A successful infrared-duration reply is kept as the const-temp bean,
							// with the same same-plug guard as the sleep results.
							if (errCode == 0) {
								if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(wifiPlug.getToken()))
									WifiPlugManager.getInstance().getPlugConfig().setConstTempBean(bean);
							}
						}
					});
				}
			});
			constTmThread.start();
		}else{
			// Cache branch: sends the config's own task list with errCode 0, so onEventMainThread
			// shows it exactly as it would a fresh success.
			TimerTaskResult result = new TimerTaskResult();
			result.errCode = 0;
			result.list =WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans();
			Event event = new Event(32221, result, wifiPlug);
			event.send();
		}
		// Late periods are loaded once per config, only while the stored value is null. They are
		// read for the config's current plug token on a worker thread and then announced with
		// event 12008.
		if (WifiPlugManager.getInstance().getPlugConfig().getLateTimerTaskPeriods() == null) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					List<PlugTaskPeriod> periods = WifiPlugManager.getInstance()
							.getTimerTasks(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken());
					WifiPlugManager.getInstance().getPlugConfig().setLateTimerTaskPeriods(periods);
					Event event = new Event(12008);
					event.send();
				}
			});
			thread.start();
		}
	}
}
