/*
 * Hosts the main screen as a fragment whose tab pages are whole activities started through a
 * LocalActivityManager, with each page's decor view placed in a NewViewPager. The shared static
 * currentRemote must be set, normally by the remote constructor, before onCreateView runs, because
 * its background thread starts the box connection with mainHandler. Worker threads report the
 * connection progress as numbered messages to mainHandler. mainHandler updates the progress
 * dialog, the connect help layout and the stored remote state, and relays 110/111/113 to the
 * inherited handler. bindView opens a different popup menu for each tab, and onCreate's
 * registrations are undone in onDestroy.
 */
package com.ixtetro.icontrol;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.ott.AppCategory;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.DeleteBoxMenuItem;
import com.elnotra.ott.DragGridView;
import com.elnotra.ott.InstallCodeCallback;
import com.elnotra.ott.MenuItemAdapter;
import com.elnotra.ott.NewViewPager;
import com.elnotra.ott.PopupMenuItem;
import com.elnotra.ott.ReceiveServerPushMessage;
import com.elnotra.ott.RemoteModeMenuItem;
import com.elnotra.ott.SetOttNameMenuItem;
import com.elnotra.ott.StatusCheck;
import com.elnotra.ott.TuziVideoCategoryListActivity;
import com.elnotra.ott.TvSkinMenuItem;
import com.elnotra.ott.VideoSourceAdapter;
import com.elnotra.ott.WifiMainActivity;
import com.elnotra.ott.WifiRemoteControlActivity;
import com.elnotra.ott.WifiRemoteControlPadActivity;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面，Fragment添加在ViewPager上，实现viewpager中，每一块页面的切换
 * 
 * **/
public class ControlPagerActivity extends RemoteSyncFragment implements
		StatusCheck {
	/**
	 * Page indices into the ViewPager; they are static and mutable because onCreate renumbers them
	 * for the ABOV edition, where only the control and app pages exist (control 0, app 1, the
	 * others -1); the defaults 0..3 match the order in which initViewPager adds pages.
	 */
	public static int TAB_APP = 2;
	public static int TAB_CONTROL = 0;
	public static int TAB_STORE = 3;
	public static int TAB_VIDEO = 1;
	private ImageButton helpButton;
	private TextView noIrText;
	TextView remoteTab, tuziVideoTab, appManageTab, appStoreTab,
			videoSeparator, storeSeparator;
	TextView cursorControl, cursorMovie, cursorApp, cursorStore;
	/**
	 * Set once the ReceiveServerPushMessage service binds and cleared when it disconnects.
	 */
	Messenger serviceMessenger;
	/* 当前遥控器 */
	public static NetworkRemote currentRemote;
	/**
	 * Built lazily the first time the store menu opens and reused afterwards.
	 */
	PopupWindow appClassifyPopup;
	Context context = null;
	/**
	 * tabMenuPopup is rebuilt on every showControllerMenu call; videoMenuPopup is built once and
	 * reused.
	 */
	private PopupWindow tabMenuPopup, videoMenuPopup;
	/**
	 * Created in onCreateView; the ids "control", "video", "app" and "store" given to
	 * startTabActivity are later used to fetch the embedded activities back from it.
	 */
	LocalActivityManager localActivityManager = null;

	public ControlPagerActivity() {
		super();
	}

	/**
	 * Stores the remote statically so that every later instance and page sees it, and starts OTT
	 * init only when there is no current OTT or the current one's host differs from
	 * remote.getId().
	 */
	public ControlPagerActivity(NetworkRemote remote) {
		ControlPagerActivity.currentRemote = remote;
		if (IControlApplication.getCurrentOtt() == null
				|| !IControlApplication.getCurrentOtt().getHost()
						.equals(remote.getId())) {
			IControlApplication.startOttInit(remote.getOtt());
		}
	}

	/**
	 * Handles both broadcasts registered in registerTabReceiver: UPDATE_TAB_NAME renames the video
	 * tab, and TAB_CHANGE switches pages, ignoring indices outside 0..childCount-1 (for example
	 * index 3 when only two pages exist).
	 */
	private BroadcastReceiver tabChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("UPDATE_TAB_NAME".equals(intent.getAction())) {
				if (tuziVideoTab != null) {
					String name = intent.getStringExtra("tab_name");
					tuziVideoTab.setText(name);
				}
			} else if ("TAB_CHANGE".equals(intent.getAction())) {
				int index = intent.getIntExtra("tab_index", 0);
				if (index < viewPager.getChildCount() && index >= 0) {
					viewPager.setCurrentItem(index);
				}
			}
		}
	};

	/**
	 * Counterpart of the UPDATE_TAB_NAME branch above; any component with a Context can rename the
	 * video tab this way.
	 */
	public static void sendTabNameUpdate(Context context, String name) {
		Intent intent = new Intent();
		intent.setAction("UPDATE_TAB_NAME");
		intent.putExtra("tab_name", name);
		context.sendBroadcast(intent);
	}

	/**
	 * Binds the four tabs and their cursor markers; the cursors all start invisible and only the
	 * one for currentTab is shown, and tabViews ends up in the same order as the default page
	 * indices.
	 */
	private void initTabs(View v) {
		remoteTab = (TextView) v.findViewById(R.id.remote);
		tuziVideoTab = (TextView) v.findViewById(R.id.tuzi_video);
		appManageTab = (TextView) v.findViewById(R.id.app_manage);
		appStoreTab = (TextView) v.findViewById(R.id.app_stroe);
		cursorApp = (TextView) v.findViewById(R.id.cursor_app);
		cursorControl = (TextView) v.findViewById(R.id.cursor_control);
		cursorMovie = (TextView) v.findViewById(R.id.cursor_movie);
		cursorStore = (TextView) v.findViewById(R.id.cursor_store);

		appManageTab.setOnClickListener(new TabClickListener(
				ControlPagerActivity.this, TAB_APP));
		remoteTab.setOnClickListener(new TabClickListener(
				ControlPagerActivity.this, TAB_CONTROL));
		appStoreTab.setOnClickListener(new TabClickListener(
				ControlPagerActivity.this, TAB_STORE));
		tuziVideoTab.setOnClickListener(new TabClickListener(
				ControlPagerActivity.this, TAB_VIDEO));

		videoSeparator = (TextView) v.findViewById(R.id.seperator_video);
		storeSeparator = (TextView) v.findViewById(R.id.seperator_store);

		// The ABOV edition hides the video and store tabs with their separators and cursors,
		// matching the pages initViewPager leaves out.
		if (IControlApplication.appOwner == AppEdition.ABOV) {
			tuziVideoTab.setVisibility(View.GONE);
			appStoreTab.setVisibility(View.GONE);
			videoSeparator.setVisibility(View.GONE);
			storeSeparator.setVisibility(View.GONE);
			cursorStore.setVisibility(View.GONE);
			cursorMovie.setVisibility(View.GONE);
		}

		cursorControl.setVisibility(View.INVISIBLE);
		cursorApp.setVisibility(View.INVISIBLE);
		cursorStore.setVisibility(View.INVISIBLE);
		cursorMovie.setVisibility(View.INVISIBLE);
		if (currentTab == TAB_APP) {
			cursorApp.setVisibility(View.VISIBLE);
		} else if (currentTab == TAB_CONTROL) {
			cursorControl.setVisibility(View.VISIBLE);
		} else if (currentTab == TAB_STORE) {
			cursorStore.setVisibility(View.VISIBLE);
		} else if (currentTab == TAB_VIDEO) {
			cursorMovie.setVisibility(View.VISIBLE);
		}

		tabViews.add(remoteTab);
		tabViews.add(tuziVideoTab);
		tabViews.add(appManageTab);
		tabViews.add(appStoreTab);
	}

	NewViewPager viewPager = null;

	/**
	 * Runs on the main thread 400 ms after onCreateView and returns quietly if the fragment is
	 * already detached from its activity.
	 */
	final void initViewPager(View v) {
		if (getActivity() == null)
			return;
		viewPager = (NewViewPager) v.findViewById(R.id.viewpage);
		viewPager.setInterceptor(this);
		ArrayList<View> pageList = new ArrayList<View>();
		// Pad mode needs both a pad device and pad mode enabled; otherwise the phone remote page
		// is used.
		if (ScreenUtil.isPad()
				&& ScreenUtil.getInstance(IControlApplication.getAppContext()).isPadMode()) {
			pageList.add(startTabActivity("control", new Intent(context,
					WifiRemoteControlPadActivity.class)));
		} else {
			pageList.add(startTabActivity("control", new Intent(context,
					WifiRemoteControlActivity.class)));
		}
		if (IControlApplication.appOwner != AppEdition.ABOV) {
			pageList.add(startTabActivity("video", new Intent(context,
					TuziVideoCategoryListActivity.class)));
		}
		pageList.add(startTabActivity("app", new Intent(context,
				WifiMainActivity.class)));
		if (IControlApplication.appOwner != AppEdition.ABOV) {
			pageList.add(startTabActivity("store", new Intent(context,
					AppStoreActivity.class)));
		}
		ViewPagerAdapter vpa = new ViewPagerAdapter(this, pageList);
		viewPager.setAdapter(vpa);
		// A limit of 4 covers all pages, so none of the embedded activity views is torn down while
		// swiping.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setCurrentItem(currentTab);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		((WifiMainActivity) localActivityManager.getActivity("app"))
				.setHandler(handler);
	}

	/**
	 * Starts the embedded activity under the given id and returns its window's decor view, which
	 * becomes one pager page.
	 */
	private View startTabActivity(String id, Intent intent) {
		Window subwindow = localActivityManager.startActivity(id, intent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return subwindow.getDecorView();
	}

	/**
	 * Shows the failure toast and the connect help, then marks the remote disconnected and saves
	 * it as the current remote of the displayed scene.
	 */
	final void onInitFailed() {
		// 统计初始化失败
		TrackingEvents.trackBoxConnect("失败");
		Toast.makeText(
				IControlApplication.getAppContext(),
				IControlApplication.getAppContext().getString(
						R.string.init_fail), Toast.LENGTH_LONG).show();
		showConnectHelp();
		ControlPagerActivity.currentRemote.setConnected(false);
		OttWifiRemoteUtils.updateOttRemote(ControlPagerActivity.currentRemote);
		OttWifiRemoteUtils.setCurrentRemote(IControlApplication.getInstance()
				.getDisplayedSceneId(), ControlPagerActivity.currentRemote);
	}

	boolean isInitializing = false;

	/**
	 * Receives the connection progress codes posted by the worker threads and by
	 * InstallCodeCallback, and turns them into UI changes on the main thread; each code is dropped
	 * while isInitializing is set or while the fragment is not visible.
	 */
	Handler mainHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (isInitializing || !isVisible()) {
				return;
			}
			switch (msg.what) {
			// Connected, but the box needs an update: dismisses the progress dialog, sends the box
			// a runCommand on a new thread so no network work runs on the main thread, and records
			// the remote as connected.
			case 600:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						Toast.makeText(getActivity(),
								R.string.need_update_hand, Toast.LENGTH_LONG)
								.show();
						progressDialog.dismiss();
					}
					new Thread(new Runnable() {
						@Override
						public void run() {
							ControlPagerActivity.currentRemote
									.getOtt()
									.runCommand("http://downloads.example/ykjltv.apk",
											"遥控精灵TV");
						}
					}).start();
					hideConnectHelp();
					ControlPagerActivity.currentRemote.setConnected(true);
					OttWifiRemoteUtils
							.updateOttRemote(ControlPagerActivity.currentRemote);
					OttWifiRemoteUtils.setCurrentRemote(IControlApplication
							.getInstance().getDisplayedSceneId(),
							ControlPagerActivity.currentRemote);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Forwarded to the host handler as 113.
			case 800:
				if (handler != null) {
					handler.sendEmptyMessage(113);
				}
				break;
			// msg.obj must be the InstallCodeCallback that needs a code from the user.
			case 900:
				showVeriCodeDialog((InstallCodeCallback) msg.obj);
				break;
			// Successful init: success toasts, help hidden, remote saved as connected, and the
			// connection tracked under the remote's name.
			case 200:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {

						Toast.makeText(
								IControlApplication.getAppContext(),
								IControlApplication.getAppContext().getString(
										R.string.init_success),
								Toast.LENGTH_LONG).show();

						progressDialog.dismiss();
					}
					hideConnectHelp();
					ControlPagerActivity.currentRemote.setConnected(true);
					OttWifiRemoteUtils
							.updateOttRemote(ControlPagerActivity.currentRemote);
					OttWifiRemoteUtils.setCurrentRemote(IControlApplication
							.getInstance().getDisplayedSceneId(),
							ControlPagerActivity.currentRemote);
					Toast.makeText(getActivity(), R.string.mi_install_ok,
							Toast.LENGTH_SHORT).show();
					// 统计初始化成功
					TrackingEvents
							.trackBoxConnect(ControlPagerActivity.currentRemote
									.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Same connected bookkeeping as 200, but the toast asks for an app update instead.
			case 700:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						Toast.makeText(getActivity(), R.string.need_update_app,
								Toast.LENGTH_LONG).show();
						progressDialog.dismiss();
					}
					hideConnectHelp();
					ControlPagerActivity.currentRemote.setConnected(true);
					OttWifiRemoteUtils
							.updateOttRemote(ControlPagerActivity.currentRemote);
					OttWifiRemoteUtils.setCurrentRemote(IControlApplication
							.getInstance().getDisplayedSceneId(),
							ControlPagerActivity.currentRemote);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Server not running: the box still counts as connected when it supports one of the
			// alternate control paths and the control tab is shown; in any other case, including
			// on another tab, onInitFailed runs.
			case 300:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if ((ControlPagerActivity.currentRemote.getOtt().isHwSupported() || ControlPagerActivity.currentRemote.getOtt().isXmSupported() || ControlPagerActivity.currentRemote.getOtt().isLetvSupported()
						|| ControlPagerActivity.currentRemote.getOtt().isAdbConnected() || ControlPagerActivity.currentRemote
						.getOtt().isYunosSupported()) && currentTab == TAB_CONTROL) {
					Logger.e("WifiManageActivity", "Server 没有正常运行，但支持遥控的情况");
					hideConnectHelp();
					ControlPagerActivity.currentRemote.setConnected(true);
					OttWifiRemoteUtils
							.updateOttRemote(ControlPagerActivity.currentRemote);
					OttWifiRemoteUtils.setCurrentRemote(IControlApplication
							.getInstance().getDisplayedSceneId(),
							ControlPagerActivity.currentRemote);
				} else {
					onInitFailed();
				}
				break;
			// Codes 100, 400 and 500 reuse the single progress dialog with different messages.
			case 100:
				showProgress(R.string.ott_init);
				break;
			case 400:
				showProgress(R.string.connect_ott);
				break;
			case 500:
				showProgress(R.string.update_ott);
				break;
			}

		}
	};

	/**
	 * The OK button accepts only a code of exactly four characters: an empty field and, for
	 * example, "123" each show a toast and keep the dialog open, while "1234" is passed to
	 * installWithCode with mainHandler so the result comes back as mainHandler messages. Cancel
	 * posts 300, which goes through the server-not-running path.
	 */
	protected void showVeriCodeDialog(final InstallCodeCallback callback) {
		if (isDetached()) {
			return;
		}
		final SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
		builder.setTitle(R.string.mi_install_need_input);
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View dialogLayout = layoutInflater.inflate(R.layout.dialog_veri_code,
				null);
		builder.setCustomView(dialogLayout);
		final EditText codeEdit = (EditText) dialogLayout
				.findViewById(R.id.edit_veri_code);
		CustomDialog dialog = builder.create();
		builder.setPositiveButton(R.string.public_ok,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						if (codeEdit.getText().toString().length() == 0) {
							Toast.makeText(getActivity(),
									R.string.mi_install_need_input,
									Toast.LENGTH_SHORT).show();
						} else if (codeEdit.getText().toString().length() != 4) {
							Toast.makeText(getActivity(),
									R.string.mi_install_need_number,
									Toast.LENGTH_SHORT).show();
						} else {
							callback.installWithCode(codeEdit.getText().toString(),
									mainHandler);
							dialog.dismiss();
						}
					}
				});
		builder.setNegativeButton(R.string.public_cancel,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						mainHandler.sendEmptyMessage(300);
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	@SuppressWarnings("deprecation")
	private void showAppClassifyPopup(View parent) {
		if (isDetached()) {
			return;
		}
		// Works as a toggle: a tap while the popup is showing closes it.
		if (appClassifyPopup != null && appClassifyPopup.isShowing()) {
			appClassifyPopup.dismiss();
		} else {
			/* 定义弹出式菜单 */
			if (appClassifyPopup == null) {
				LayoutInflater inflater = LayoutInflater
						.from(getActivity());
				View layout = inflater.inflate(
						R.layout.app_classify_popup, null);

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridView1);
				final List<AppCategory> list = new ArrayList<AppCategory>();
				for (int i = 0; i < AppCategory.values().length; i++) {
					list.add(AppCategory.values()[i]);
				}

				// Each cell is highlighted when its category is the selected one; a tap stores the
				// new category, closes the popup and makes the store page reload that category.
				gridView.setAdapter(new BaseAdapter() {

					@Override
					public int getCount() {
						return list.size();
					}

					@Override
					public Object getItem(int position) {
						return list.get(position);
					}

					@Override
					public long getItemId(int position) {
						return position;
					}

					@Override
					public View getView(final int position, View convertView,
							ViewGroup parent) {
						View v = getActivity().getLayoutInflater().inflate(
								R.layout.app_classify_item, null);
						TextView tView = (TextView) v.findViewById(R.id.textView1);
						if (category == list.get(position)) {
							tView.setBackgroundColor(Color.parseColor("#6699FF"));
						}
						tView.setText(list.get(position).getType());
						tView.setOnClickListener(new ThrottledClickListener() {

							@Override
							public void doClick(View v) {
								category = list.get(position);
								appClassifyPopup.dismiss();
								((AppStoreActivity) localActivityManager
										.getActivity("store"))
										.refreshCategory(list.get(position));
							}
						});
						return v;
					}
				});

				appClassifyPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// A background drawable is set so that outside touches can dismiss the popup together
			// with setOutsideTouchable.
			appClassifyPopup.setBackgroundDrawable(new BitmapDrawable());
			appClassifyPopup.setOutsideTouchable(true);
			appClassifyPopup.setFocusable(true);
			appClassifyPopup.showAsDropDown(parent);
		}
	}
	
	/**
	 * Toggle like the store popup; when a VideoSource event arrives, onEventMainThread closes it.
	 */
	@SuppressWarnings("deprecation")
	private void showVideoMenuPopup(View parent) {
		if (isDetached()) {
			return;
		}
		if (videoMenuPopup != null && videoMenuPopup.isShowing()) {
			videoMenuPopup.dismiss();
		} else {
			/* 定义弹出式菜单 */
			if (videoMenuPopup == null) {
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				View layout = inflater.inflate(
						R.layout.layout_controller_menu, null);
				ListView lv = (ListView) layout
						.findViewById(R.id.listview_contoller_menu_opts);
				if (DeviceUtil.getSdkVersion() >= 11) {
					lv.setSelector(R.drawable.selector_list_item);
				}
				lv.setAdapter(new VideoSourceAdapter(getActivity()));
				// Half of the shorter screen side, for example 720x1280 gives 360 px.
				int width = ScreenUtil.screenWidth < ScreenUtil.screenHeight ? ScreenUtil.screenWidth / 2
						: ScreenUtil.screenHeight / 2;
				videoMenuPopup = new PopupWindow(layout,
						width, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			videoMenuPopup.setBackgroundDrawable(new BitmapDrawable());
			videoMenuPopup.setOutsideTouchable(true);
			videoMenuPopup.setFocusable(true);
			videoMenuPopup.showAsDropDown(parent);
		}
	}

	/* 弹出菜单 */
	@SuppressWarnings("deprecation")
	private void showControllerMenu(int index, View parent) {
		if (isDetached()) {
			return;
		}
		List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();
		if (index == TAB_CONTROL) {
			if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isPadMode()
					&& ScreenUtil.isPad()) {
				WifiRemoteControlPadActivity rcPad = (WifiRemoteControlPadActivity) localActivityManager
						.getActivity("control");
			} else {
				WifiRemoteControlActivity rcPhone = (WifiRemoteControlActivity) localActivityManager
						.getActivity("control");
				RemoteModeMenuItem item = new RemoteModeMenuItem(
						tabMenuPopup, getActivity(), 0);
				item.setActivity(rcPhone);
				items.add(item);
				if (IControlApplication.getCurrentOtt() == null || (IControlApplication.getCurrentOtt()!= null && IControlApplication.getCurrentOtt().isAdbConnected())) {
				item = new RemoteModeMenuItem(tabMenuPopup,
						getActivity(), 1);
				item.setActivity(rcPhone);
				items.add(item);
				}
			}
			DeleteBoxMenuItem delBox = new DeleteBoxMenuItem(
					tabMenuPopup, handler);
			items.add(delBox);
		} else if (index == TAB_APP) {
			SetOttNameMenuItem item = new SetOttNameMenuItem(
					tabMenuPopup, getActivity(), handler, currentRemote);
			items.add(item);
			TvSkinMenuItem skinItem = new TvSkinMenuItem(tabMenuPopup, getActivity());
			items.add(skinItem);
		}

		if (tabMenuPopup != null && tabMenuPopup.isShowing()) {
			tabMenuPopup.dismiss();
		}

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View layout = inflater.inflate(
				R.layout.layout_controller_menu, null);
		ListView lv = (ListView) layout
				.findViewById(R.id.listview_contoller_menu_opts);
		if (DeviceUtil.getSdkVersion() >= 11) {
			lv.setSelector(R.drawable.selector_list_item);
		}
		lv.setAdapter(new MenuItemAdapter(items, getActivity()));
		int width = ScreenUtil.screenWidth < ScreenUtil.screenHeight ? ScreenUtil.screenWidth / 2
				: ScreenUtil.screenHeight / 2;
		// The items were built with the previous popup, possibly null, so the loop below points
		// each of them at this new one.
		tabMenuPopup = new PopupWindow(layout, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// An empty item list, for example on the store tab, means no popup is shown.
		if (items.size() == 0) {
			tabMenuPopup.dismiss();
		} else {
			for (PopupMenuItem item : items) {
				item.setPopup(tabMenuPopup);
			}
			tabMenuPopup.setBackgroundDrawable(new BitmapDrawable());
			tabMenuPopup.setOutsideTouchable(true);
			tabMenuPopup.setFocusable(true);
			tabMenuPopup.showAsDropDown(parent, 0, 7);
		}
	}

	/**
	 * Must be paired with the unregisterReceiver call in onDestroy.
	 */
	public void registerTabReceiver() {
		// 广播收发
		IntentFilter filter = new IntentFilter();
		filter.addAction("TAB_CHANGE");
		// 更改tab名字
		filter.addAction("UPDATE_TAB_NAME");
		getActivity().registerReceiver(tabChangeReceiver, filter);
	}

	/**
	 * Sends 110 to the host handler and shows the connect help layout; the view change is posted
	 * through runOnUiThread, so it may be called from any thread.
	 */
	protected void showConnectHelp() {
		if (handler != null) {
			handler.sendEmptyMessage(110);
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				progressLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Reverse of showConnectHelp: sends 111 and hides the layout.
	 */
	protected void hideConnectHelp() {
		if (handler != null) {
			handler.sendEmptyMessage(111);
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				progressLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Asks the box for its version on a worker thread; a non-null result marks the server OK and
	 * posts 200, while a null result posts nothing here.
	 */
	public void startOttServer() {
		// 启动box初始化
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// 启动通讯服务
				String ip = currentRemote.getOtt().fetchVersion(mainHandler);
				if (ip != null) {
					Logger.e("WifiManageActivity", "Server 正常启动！");
					currentRemote.getOtt().setServerOk(true);
					isInitializing = false;
					mainHandler.sendEmptyMessage(200);
				}

			}
		});
		thread.start();
	}

	/**
	 * Reconnect reruns start2 with mainHandler on a worker thread; Help opens BaseWebActivity with
	 * the help page URL as the "intent_param_url" extra.
	 */
	public void showConnectFailedDialog() {
		if (isDetached()) {
			return;
		}
		final SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
		builder.setTitle(R.string.connect_ott_failed);
		builder.setMessage(R.string.get_data_fail);
		builder.setPositiveButton(getString(R.string.re_connect),
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						builder.dismiss();
						// 启动通讯服务
						new Thread(new Runnable() {

							@Override
							public void run() {
								isInitializing = false;
								currentRemote.getOtt().start2(mainHandler);

							}
						}).start();

					}

				});
		builder.setNegativeButton(getString(R.string.help),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						builder.dismiss();
						Intent intent = new Intent(getContext(),
								BaseWebActivity.class);
						VariableManager.getInstance();
						intent.putExtra("intent_param_url",
								"http://help.example/h5/ott_box_help/otthelp.html");
						startActivity(intent);
					}
				});
		builder.create().show();
	}

	public int getCurrentTab() {
		return this.currentTab;
	}

	List<TextView> tabViews = new ArrayList<TextView>();
	/**
	 * Starts on the control tab; initTabs reads it to pick the visible cursor and initViewPager
	 * reads it to pick the first page.
	 */
	int currentTab = TAB_CONTROL;
	/**
	 * The control tab is shown and the box is linked again, so its connect help goes away.
	 */
	final void onOttConnected() {
		hideConnectHelp();
	}

	/**
	 * Another tab is shown; the box is unlinked on purpose there, so no connect help is shown.
	 */
	final void onOttDisconnected() {
		hideConnectHelp();
	}

	/**
	 * Tells the host, with the messages showConnectHelp and hideConnectHelp send, whether the box
	 * is linked now.
	 */
	final void updateOttState() {
		if (handler != null) {
			handler.sendEmptyMessage(currentRemote.isConnected() ? 111 : 110);
		}
	}

	/**
	 * Selected store category; it drives the highlight in the classify grid.
	 */
	AppCategory category = AppCategory.ALL;
	
	/* 服务Handler */
	Handler serviceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.e("WifiMainActivity", "receive fresh message!");
			if (msg.what == 0) {
				try {
					((WifiMainActivity) localActivityManager.getActivity("app"))
							.refresh();
					((AppStoreActivity) localActivityManager.getActivity("store"))
							.refresh();
				} catch (Exception e) {
					Log.e("WifiMainActivity", "refresh failed");
				}

			}
		}
	};
	
	/* 服务连接 */
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			try {
				serviceMessenger = new Messenger(service);
				Messenger messenger = new Messenger(serviceHandler);
				Message msg = Message.obtain(null, 0);
				msg.replyTo = messenger;
				serviceMessenger.send(msg);
			} catch (Exception e) {
				Log.e("WifiManageActivity", "register service error!");
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			serviceMessenger = null;
		}
	};
	
	/* 进度条对话框 */
	LoadingDialog progressDialog;

	/**
	 * Keeps one LoadingDialog and only swaps its message on later calls; cancelling it while the
	 * server is not OK posts 300, the same path as a failed start.
	 */
	protected void showProgress(int ottInit) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(getActivity(),
					R.style.CustomProgressDialog);
			progressDialog.setMessageResId(ottInit);
			progressDialog.show();
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (IControlApplication.getCurrentOtt() == null
							|| !IControlApplication.getCurrentOtt().isServerOk()) {
						mainHandler.sendEmptyMessage(300);
						Log.e("WifiManageActivity", "cancel progress dialog!");
					}

				}
			});
		} else {
			progressDialog.setMessageResId(ottInit);
			progressDialog.show();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		Intent intent = new Intent(getActivity(),
				ReceiveServerPushMessage.class);
		getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		registerTabReceiver();

		if (IControlApplication.appOwner == AppEdition.ABOV) {
			TAB_CONTROL = 0;
			TAB_APP = 1;
			TAB_VIDEO = -1;
			TAB_STORE = -1;
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View v = inflater.inflate(R.layout.wifi_manage_layout,null);
		context = getActivity().getApplicationContext();
		// The LocalActivityManager must exist and receive dispatchCreate before initViewPager
		// starts pages in it.
		localActivityManager = new LocalActivityManager(getActivity(), true);
		localActivityManager.dispatchCreate(savedInstanceState);
		initTabs(v);
		// This Handler is created on the main thread, so the delayed initViewPager runs there even
		// though it is posted from the worker thread.
		final Handler handler = new Handler();
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							initViewPager(v);
						}
					}, 400);
					isInitializing = false;
					// The box connection and OTT init run on the worker thread, and any exception
					// there is silently ignored.
					currentRemote.getOtt().start2(mainHandler);
					IControlApplication.startOttInit(currentRemote.getOtt());
				} catch (Exception e) {
				}
			}
		});
		thread.start();
		progressLayout = (RelativeLayout) v
				.findViewById(R.id.rlayout_connect_help);
		helpButton = (ImageButton) v.findViewById(R.id.imgbtn_help);
		noIrText = (TextView) v.findViewById(R.id.text_no_ir);
		// With no remote set, the text is just the connect_failed string.
		noIrText.setText((currentRemote != null ? currentRemote.getName() : "")
				+ getString(R.string.connect_failed));
		helpButton.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				showConnectFailedDialog();
			}
		});
		return v;
	}

	/**
	 * Undoes onCreate's registrations and destroys the embedded activities, telling them whether
	 * the host activity is finishing.
	 */
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		getActivity().unregisterReceiver(tabChangeReceiver);
		getActivity().unbindService(mConnection);
		if (localActivityManager != null) {
			localActivityManager.dispatchDestroy(getActivity().isFinishing());
		}
		context = null;
	}

	/**
	 * TUZI and YOUKU switch the video page's source, store it in the static
	 * BaseRemoteActivity.videoSource and save it through TuziVideosCacherManager; SEARCH opens the
	 * search screen instead.
	 */
	public void onEventMainThread(VideoSource event) {
		if (videoMenuPopup != null && videoMenuPopup.isShowing()) {
			videoMenuPopup.dismiss();
		}

		switch (event) {
		case TUZI:
			BaseRemoteActivity.videoSource = VideoSource.TUZI;
			((TuziVideoCategoryListActivity) localActivityManager
					.getActivity("video")).switchSource(event);
			TuziVideosCacherManager.saveVideoSource(event);
			break;
		case YOUKU:
			BaseRemoteActivity.videoSource = VideoSource.YOUKU;
			((TuziVideoCategoryListActivity) localActivityManager
					.getActivity("video")).switchSource(event);
			TuziVideosCacherManager.saveVideoSource(event);
			break;
		case SEARCH:
			Intent intent = new Intent(getActivity(),
					TuziVideoSearchActivity.class);
			getActivity().startActivity(intent);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void bindView(View view) {
		if (currentTab == TAB_STORE) {
			showAppClassifyPopup(view);
		} else if (currentTab == TAB_VIDEO) {
			showVideoMenuPopup(view);
		} else {
			showControllerMenu(currentTab, view);
		}
	}

	@Override
	public boolean isConnected() {
		boolean mouseSupport = true;
		if (ScreenUtil.isPad()
				&& ScreenUtil.getInstance(IControlApplication.getAppContext()).isPadMode()) {
			mouseSupport = WifiRemoteControlPadActivity.isMouseModeActive();
		} else{
			mouseSupport = WifiRemoteControlActivity.isMouseModeActive();
		}
		return !((DragGridView.isDragging() || mouseSupport) && getCurrentTab() == TAB_CONTROL);
	}
}
