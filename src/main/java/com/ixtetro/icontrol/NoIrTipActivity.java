/*
 * Shows a device-setup screen offering other ways to send IR: Bluetooth standard remotes, saved
 * Wi-Fi IR plugs and several entries that open other setup screens. onCreate wires the views,
 * registers the broadcast receiver and then fills both lists. Tapping a standard remote goes
 * through onItemAction to connectStandardRemote. That method either connects the item's device
 * directly or, for a name-only item, scans by name through searchStandardRemote, with
 * onDeviceFound connecting the match. The connection outcome arrives in onResult.
 * pendingSearchName, selectedRemote, standardRemoteFound and isConnectPending carry this flow
 * across callbacks, which post their UI work to the main-thread handler. A Wi-Fi plug is queried
 * on a background thread, and on success the screen moves to machine-type selection.
 */
package com.ixtetro.icontrol;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.autoscrollviewpager.AdPagerAdapter;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BleDevice;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.BluetoothScanListener;
import com.elnotra.dev.NativeLibLoader;
import com.elnotra.dev.DeviceCallback;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.dev.WifiIrPlugDevice;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.ItemActionListener;
import com.elnotra.standardremote.ProbeListAdapter;
import com.elnotra.standardremote.ProgressCallback;
import com.elnotra.standardremote.StandardRemoteAdapter;
import com.elnotra.standardremote.DeviceItem;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.standardremote.StandardRemoteManager;
import com.elnotra.standardremote.StandardRemoteUtil;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.voice.util.DisplayUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.model.Advertisement;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity，没有红外功能手机提示
 */
public class NoIrTipActivity extends IControlBaseActivity implements
		BluetoothScanListener, DeviceCallback, ItemActionListener {

	static {
		// Device support is set up once, when the class loads, before any instance uses
		// IrDeviceManager or IxtetroBlueStd.
		NativeLibLoader.prepareLibs(IControlApplication.getAppContext());
	}

	/**
	 * Registered near the end of onCreate and unregistered in onDestroy; stays null if onCreate
	 * never reached registration.
	 */
	private BroadcastReceiver stateReceiver;
	private AutoScrollViewPager adPager;
	/**
	 * Name the current Bluetooth scan is looking for. While it is null or empty, onDeviceFound
	 * only adds devices to the list and the green-light broadcast is acted on. It is set after
	 * startScan in searchStandardRemote, and cleared by onItemAction and by onResult for the
	 * selected address.
	 */
	String pendingSearchName;

	/**
	 * Set when a scanned device matches pendingSearchName. The end-of-scan call to onDeviceFound
	 * reads it to decide whether to report the name as not found.
	 */
	boolean standardRemoteFound = false;
	DeviceItem selectedRemote = null;
	/**
	 * True once a connect was asked for. Together with selectedRemote it lets a Bluetooth "state
	 * changed" broadcast retry the connection after the user turns Bluetooth on.
	 */
	boolean isConnectPending = false;
	/**
	 * Main-looper handler: scan, connection and Wi-Fi plug callbacks post through it before
	 * touching views or adapters.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	private ListView standardRemoteList;
	/**
	 * Rebuilt by loadDeviceLists and holds the ConnectState of each row; onResult and
	 * onDeviceFound update rows through it.
	 */
	StandardRemoteAdapter standardRemoteAdapter;
	private ListView wifiPlugList;
	private Button standardNewButton;
	private Button wifiPlugNewButton;

	/**
	 * 监听本地发送的广播。
	 */
	private void registerStateReceiver() {

		// Handles two actions: the green-light signal from the device layer and Bluetooth adapter
		// state changes.
		stateReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				Logger.d("NoIrTipActivity", "mBroadcastReceiver...onReceive...action = " + intent.getAction());

				String action = intent.getAction();
				if (action != null) {
					if (action.equals("intent_action_green_light")) {

						// The green-light signal is ignored while a name search is pending, so a
						// scan in progress is not cut short by switching to control mode.
						if (pendingSearchName == null) {
							IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, false);
							// A state of 1 after setting control mode counts as success: the
							// screen moves to MachineTypeSelectActivity and this activity
							// finishes.
							if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) == 1) {
								Logger.i("NoIrTipActivity", "mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
								Intent intent2 = new Intent(NoIrTipActivity.this, MachineTypeSelectActivity.class);
								// The scene id extra is added only when a current scene exists;
								// otherwise the next screen starts without it.
								if (RemoteStateManager.getInstance() != null && RemoteStateManager.getInstance().getCurrentScene() != null) {
									intent2.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
								}
								NoIrTipActivity.this.startActivity(intent2);
								NoIrTipActivity.this.finish();
							} else {
								Logger.e("NoIrTipActivity", "mBroadcastReceiver.....................设置模式失败!!!");
							}
						}
					}
					// Retries only when Bluetooth is now on and a connect is still pending for a
					// chosen row. This covers connectStandardRemote having asked the user to
					// enable Bluetooth while isConnectPending stayed true.
					if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)
							&& BluetoothUtil.isBluetoothEnabled(NoIrTipActivity.this) && isConnectPending && selectedRemote != null) {
						connectStandardRemote(selectedRemote);
					}
				}

			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("intent_action_green_light");
		// The Bluetooth state action is only registered on BLE-capable phones, so other phones
		// receive only the green-light action.
		if (BluetoothUtil.isBleSupported(this)) {
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		}
		registerReceiver(stateReceiver, filter);
	}

	/**
	 * Proceeds when the phone has no BLE or Bluetooth is already on. Otherwise it only asks the
	 * user to enable Bluetooth, leaving isConnectPending true so the receiver calls back here once
	 * the adapter turns on.
	 */
	private void connectStandardRemote(final DeviceItem item) {
		isConnectPending = true;
		if (!BluetoothUtil.isBleSupported(this)
				|| BluetoothUtil.isBluetoothEnabled(this)) {
			selectedRemote = item;
			// Any open connection is closed first, so only the newly chosen remote is connected.
			if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext())
					.isConnected()) {
				IxtetroBlueStd.getInstance(
						IControlApplication.getAppContext()).close();
			}
			// Clears every row's state so only the row being connected shows a status.
			standardRemoteAdapter.resetStatuses();
			// A remembered item with no device (no MAC address) cannot be connected directly. It is first
			// searched for by name, and onDeviceFound connects it once a device with that name
			// shows up.
			if (selectedRemote.getDevice() == null) {
				searchStandardRemote(item.getName());
				standardRemoteAdapter
						.updateStatus(item, ConnectState.CONTECTING);
				return;
			} else {
				// A return code of 0 means the connect request was accepted and the row shows
				// CONTECTING until onResult reports the outcome. Any other code marks the row
				// CONTECTERROR at once and shows a toast.
				int code = IxtetroBlueStd.getInstance(
						IControlApplication.getAppContext()).connect(
						selectedRemote.getDevice(), 30, this);
				if (code != 0) {
					standardRemoteAdapter.updateStatus(item,
							ConnectState.CONTECTERROR);
					Toast.makeText(NoIrTipActivity.this,
							R.string.standard_remote_contect_error,
							Toast.LENGTH_SHORT).show();
				} else {
					standardRemoteAdapter.updateStatus(item,
							ConnectState.CONTECTING);
				}
			}
		} else {
			BluetoothUtil.requestEnableBluetooth(this);
		}
	}

	/**
	 * For the three ZAZA types it also broadcasts the type change and stores the type value in
	 * preferences. For every type it then broadcasts the user's device choice. onResult calls it
	 * with BLUE_STD after a successful connection.
	 */
	private void broadcastSelectedDevice(DeviceType deviceType) {
		if (deviceType == DeviceType.SMART_ZAZA
				|| deviceType == DeviceType.POWER_ZAZA
				|| deviceType == DeviceType.SUPER_ZAZA) {
			Intent intent = new Intent(
					"com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
			intent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type",
					deviceType.value());
			sendBroadcast(intent);
			AppPreferences.getInstance().getPreferences().edit()
					.putInt("vaiable_user_selected_zaza_type", deviceType.value())
					.apply();
		}

		// Sent for every device type, including the ZAZA ones handled above.
		Intent intent = new Intent("intent_action_check_devices_user_select");
		intent.putExtra("intent_action_params_user_select_dev", deviceType.value());
		sendBroadcast(intent);
	}

	/**
	 * Builds both lists. It must run after onCreate has looked up the two ListViews and the two
	 * "new" buttons, because it sets their adapters and visibility.
	 */
	private void loadDeviceLists() {
		// 标准红外遥控器
		List<DeviceItem> items = new ArrayList<>();
		// Each remembered name becomes a DeviceItem without a device, so connecting one first goes
		// through a name search. The names come from StandardRemoteManager, which onResult adds to
		// after a successful connection.
		for (String name : StandardRemoteManager.getInstance(
				getApplicationContext()).getNames()) {
			items.add(new DeviceItem(name));
		}
		standardRemoteAdapter = new StandardRemoteAdapter(NoIrTipActivity.this, standardRemoteList, items, this);
		standardRemoteList.setAdapter(standardRemoteAdapter);
		adjustListViewHeight(standardRemoteList);
		// The "new" button is hidden when no remote is remembered.
		if (standardRemoteAdapter.getCount() == 0) {
			standardNewButton.setVisibility(View.GONE);
		} else {
			standardNewButton.setVisibility(View.VISIBLE);
		}

		// 读取已保存的sock
		List<WifiPlug> plugs = WifiPlugManager.getInstance().getWifiPlugs();
		// Saved plugs are shown only for a logged-in user with a token; otherwise the list is
		// empty and its "new" button is hidden further down.
		if (plugs == null || !VariableManager.getInstance().isLogin()
				|| VariableManager.getInstance().getCurrentUser() == null
				|| VariableManager.getInstance().getCurrentUser().getToken() == null) {
			plugs = new ArrayList<>();
		} else {
			for (WifiPlug plug : plugs) {
				// A plug gets state 1 only if the current device is a TQ_IR_SOCKET_OUTLET whose
				// plug token equals this plug's token, and that plug is saved; every other plug
				// gets state 0.
				if (IrDeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET) {
					WifiIrPlugDevice device = (WifiIrPlugDevice) IrDeviceManager.getInstance().getDevice();
					if (device != null && plug.getToken().equals(device.getWifiPlug().getToken())) {
						plug.setState(1);
						WifiPlugManager.getInstance().saveWifiPlug(plug, IControlApplication.getAppContext());
					} else {
						plug.setState(0);
					}
				} else {
					plug.setState(0);
				}
			}
		}

		// Both the adapter's progress callback and a row click set the plug to state 2 and refresh
		// before connecting. connectWifiPlug later replaces that state with 1 or 0.
		wifiPlugAdapter = new ProbeListAdapter(NoIrTipActivity.this, plugs, new ProgressCallback() {
			@Override
			public void onProgress(int position) {
				WifiPlug wifiPlug = (WifiPlug) wifiPlugAdapter.getItem(position);
				wifiPlug.setState(2);
				wifiPlugAdapter.notifyDataSetChanged();
				connectWifiPlug(wifiPlug);
			}
		});
		wifiPlugList.setAdapter(wifiPlugAdapter);

		wifiPlugList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WifiPlug wifiPlug = (WifiPlug) wifiPlugAdapter.getItem(position);
				// A row click also records the plug's token as the adapter's selected token; the
				// progress callback does not.
				wifiPlugAdapter.selectedToken = wifiPlug.getToken();
				wifiPlug.setState(2);
				wifiPlugAdapter.notifyDataSetChanged();
				connectWifiPlug(wifiPlug);
			}
		});

		if (wifiPlugAdapter.getCount() == 0) {
			wifiPlugNewButton.setVisibility(View.GONE);
		} else {
			wifiPlugNewButton.setVisibility(View.VISIBLE);
		}

		// With more than four plugs the list height is fixed to four rows of 50 dp as converted by
		// ScreenUtil.dip2px. For example, if 50 dp converts to 100 px, the height is 400 px and
		// further rows scroll.
		if (wifiPlugAdapter.getCount() > 4) {
			wifiPlugAdapter.getView(0, null, wifiPlugList)
					.getMeasuredHeight();

			int height = ScreenUtil.dip2px(this, 50)
					* 4;
			ViewGroup.LayoutParams params = wifiPlugList.getLayoutParams();
			params.height = height;// 最多只显示4个item，剩下的需要拖动
			wifiPlugList.setLayoutParams(params);
		}

	}

	/**
	 * 显示“需要更新驱动”提示
	 */
	final void showUpdateDialog() {
		// Shown after a successful connection when StandardRemoteUtil reports an update for the
		// remote's version. "Update now" opens StandardRemoteManagerActivity, while "no update"
		// continues to MachineTypeSelectActivityForStandard exactly as when no update exists.
		SheetDialogBuilder builder = new SheetDialogBuilder(this);
		RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.yaoyao_up_layout, null);
		builder.setCustomView(dialogView);
		builder.setPositiveButton(R.string.yaoyao_now_update,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(NoIrTipActivity.this,
								StandardRemoteManagerActivity.class);
						startActivity(intent);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.yaoyao_no_update,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(NoIrTipActivity.this, MachineTypeSelectActivityForStandard.class);
						if (RemoteStateManager.getInstance() != null && RemoteStateManager.getInstance().getCurrentScene() != null) {
							intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
						}
						startActivity(intent);
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	/**
	 * Fills the ad pager from the sorted messages of kind 2. When there are none it falls back to
	 * the preset message 10002, and the pager is hidden only when that preset is also missing.
	 */
	void initScrollImages() {
		Logger.d("NoIrTipActivity", "initScrollImg...#######...........");
		List<Advertisement> mMessages = VariableManager.getInstance().getSortedIxtetroMessages(2);
		boolean isOfflineAd = false;
		if (mMessages == null || mMessages.size() == 0) {
			Advertisement presetMessage = VariableManager.getInstance().getPresetMessage(10002);
			if (presetMessage == null) {
				adPager.setVisibility(View.GONE);
				return;
			} else {
				isOfflineAd = true;
				// Creates the list when the lookup returned null, so the preset message can be
				// added.
				if (mMessages == null) {
					mMessages = new ArrayList<Advertisement>();
				}
				mMessages.add(presetMessage);
			}
		}

		AdPagerAdapter adPagerAdapter = new AdPagerAdapter(this, mMessages, isOfflineAd);
		adPager.setVisibility(View.VISIBLE);
		adPager.setAdapter(adPagerAdapter);
		adPager.setCycle(true);
		adPager.setInterval(4000L);// 设置滚动间隔时间
		adPager.setScrollSpeedFactor(2);// 设置滚动速度
		adPager.startAutoScroll();// 开始滚动

		Language language = Language.getSystemDefault();
		// A preset (offline) ad is tracked only for Chinese; for other languages the pager is
		// hidden again even though auto-scroll was started above. Online ads are tracked with a
		// per-language event.
		if (isOfflineAd) {
			switch (language) {
				case SIMPLIFIED_CHINESE:
				case TRADITIONAL_CHINESE:
					AnalyticsEvents.trackNoIrPageOfflineChineseAdsShow(this);
					break;
				default:
					adPager.setVisibility(View.GONE);
					break;
			}
		} else {
			switch (language) {
				case SIMPLIFIED_CHINESE:
				case TRADITIONAL_CHINESE:
					AnalyticsEvents.trackNoIrPageAdsShow(this);
					break;
				default:
					AnalyticsEvents.trackNoIrPageEnglishAdsShow(this);
					break;
			}
		}
	}

	@Override
	public void onDeviceFound(final BleDevice dev) {
		if (isDestroyed()) return;
		if (dev == null) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (!standardRemoteFound && pendingSearchName != null &&
							pendingSearchName.length() > 0) {
						standardRemoteAdapter.updateStatus(selectedRemote,
								ConnectState.CONTECTERROR);
						Toast.makeText(NoIrTipActivity.this, "未搜索到" + pendingSearchName, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {

					// Reattaches the adapter and re-measures the list height before the device is
					// added.
					refreshStandardRemoteList();
					if (standardRemoteAdapter != null) {
						if (pendingSearchName == null
								|| pendingSearchName.length() == 0) {
							standardRemoteAdapter.updateOrAddDevice(dev);
						} else {
							if (dev.name.equals(pendingSearchName)) {
								standardRemoteAdapter.updateOrAddDevice(dev);
								// Marked before connecting so the scan's closing null call does
								// not report the name as missing.
								standardRemoteFound = true;
								DeviceItem item = standardRemoteAdapter
										.findItem(dev);
								if (item != null) {
									// Connects the adapter's row for this device, which also sets
									// selectedRemote to that row.
									connectStandardRemote(item);
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * listview的item可以不一样高度，可以动态设置父listview的高度，使其完美显示
	 */
	public void adjustListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) { // 没给listview设置adapter时，会出现空指针异常

			int totalHeight = 0;

			int listCount = listAdapter.getCount(); // listview下所有item的数量
			for (int pos = 0; pos < listCount; pos++) { // 获取每个item的view
				View listItem = listAdapter.getView(pos, null, listView);

				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();

			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onResult(final Object result, final int code) {
		if (isDestroyed()) return;
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (result == null) {
					return;
				}

				final BleDevice dev = (BleDevice) result;
				if (dev.address.equals(selectedRemote.getAddress())) {
					pendingSearchName = null;
					if (code == 2) {
						// The connected remote's versionCode sets the application's volume step.
						IControlApplication.setVolumeStep(dev.versionCode);
						standardRemoteAdapter.updateStatusByDevice(dev,
								ConnectState.CONTECTED);

						// 记录标准红外
						StandardRemoteManager.getInstance(
								getApplicationContext())
								.addStandard(dev.name);
						broadcastSelectedDevice(DeviceType.BLUE_STD);

						AnalyticsEvents.trackUseIxtetroDevice(IControlApplication.getInstance().getApplicationContext(), "yaoyao");

						app.setAutoSelectDev(false);

						Toast.makeText(NoIrTipActivity.this,
								R.string.standard_remote_contect_ok,
								Toast.LENGTH_SHORT).show();

						// An available update shows the update dialog; otherwise the screen goes
						// straight to MachineTypeSelectActivityForStandard.
						if (StandardRemoteUtil.isUpdateAvailable(dev.versionCode)) {
							showUpdateDialog();
						} else {
							Intent intent = new Intent(NoIrTipActivity.this, MachineTypeSelectActivityForStandard.class);
							if (RemoteStateManager.getInstance() != null && RemoteStateManager.getInstance().getCurrentScene() != null) {
								intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
							}
							startActivity(intent);
						}
					}
					if (code == 0) {
						standardRemoteAdapter.updateStatusByDevice(dev,
								ConnectState.CONTECTERROR);
						Toast.makeText(NoIrTipActivity.this,
								R.string.standard_remote_contect_error,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

	/**
	 * 
	 * 搜索标准红外遥控器
	 * 
	 * @param standardRemoteName 要搜索的遥控器名称
	 */
	public void searchStandardRemote(String standardRemoteName) {
		// Uses the same Bluetooth guard as connectStandardRemote; without Bluetooth on it only
		// asks the user to enable it and changes no state.
		if (!BluetoothUtil.isBleSupported(this)
				|| BluetoothUtil.isBluetoothEnabled(this)) {

			// The pending flags are cleared before the old connection is closed and the new scan
			// starts. pendingSearchName is set again only after startScan, so onDeviceFound has
			// the name to match against.
			isConnectPending = false;
			standardRemoteFound = false;
			pendingSearchName = null;
			standardRemoteAdapter.resetStatuses();

			IxtetroBlueStd.getInstance(IControlApplication.getAppContext())
					.close();

			Intent intent3 = new Intent(
					"intent_action_check_devices_request");
			// Broadcasts a device-check request before the new scan starts.
			sendBroadcast(intent3);

			IxtetroBlueStd.getInstance(IControlApplication.getAppContext())
					.stopScan();
			// The scan is started with 15; found devices, and a final null, arrive through
			// onDeviceFound.
			IxtetroBlueStd.getInstance(IControlApplication.getAppContext())
					.startScan(15, this);
			pendingSearchName = standardRemoteName;
		} else {
			BluetoothUtil.requestEnableBluetooth(this);
		}
	}

	@Override
	public void onItemAction(int position) {
		pendingSearchName = null;
		ConnectState state = standardRemoteAdapter.getItemStatus(position);
		selectedRemote = standardRemoteAdapter.getItemAt(position);
		if (state == ConnectState.NONE || state == ConnectState.CONTECTERROR) {
			connectStandardRemote(selectedRemote);
		}
		if (state == ConnectState.CONTECTED) {
			Intent intent = new Intent(NoIrTipActivity.this, MachineTypeSelectActivityForStandard.class);
			if (RemoteStateManager.getInstance() != null && RemoteStateManager.getInstance().getCurrentScene() != null) {
				intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
			}
			startActivity(intent);
		}
	}

	@Override
	protected void initViews() {
		adPager = (AutoScrollViewPager) findViewById(R.id.vp_ad);
		if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isSmallScreen() && ScreenUtil.isTablet()) {
			adPager.setVisibility(View.GONE);
		} else {
			initScrollImages();
		}
	}

	/**
	 * Created by loadDeviceLists and read by the row callbacks and by connectWifiPlug's result
	 * handling.
	 */
	ProbeListAdapter wifiPlugAdapter;
	/**
	 * Runs the plug-info request on a new thread. On code 0 the plug takes the reported MAC, IP,
	 * serial and version, gets state 1, is saved and a copy is added to the manager's list; any
	 * other code sets state 0. The result is then applied on the main thread.
	 */
	public void connectWifiPlug(final WifiPlug plug) {
		Thread subthread = new Thread(new Runnable() {
			@Override
			public void run() {

				// Needs a current user with a token; loadDeviceLists only lists plugs when that
				// holds.
				WifiPlugApi api = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(),
						plug, getApplicationContext());
				api.requestPlugInfo(new com.welraro.callback.DeviceCallback() {
					@Override
					public void onDevice(int code, PlugInfo info) {

						if (code == 0) {

							// Keeps the plug's existing name when the device reports none.
							String name = info.getName() == null ? plug.getName() : info.getName();
							plug.setName(name);
							plug.setMac(info.getMac());
							plug.setIp(info.getIp());
							plug.setSn(info.getSn());
							plug.setVersion(info.getVersion());
							plug.setState(1);
							WifiPlugManager.getInstance().saveWifiPlug(plug, IControlApplication.getAppContext());

							// 添加到新的wifiplug列表
							WifiPlug wifiPlug = WifiPlug.fromOtherWifiPlug(plug);
							WifiPlugManager.getInstance().addWifiPlug(wifiPlug);
						} else {
							plug.setState(0);
						}

						// The list refresh and any navigation run on the main thread through
						// handler.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (plug.getState() == 1) {

									// On success the plug becomes the plug config's current plug
									// and TQ_IR_SOCKET_OUTLET is broadcast as the user's device
									// choice.
									WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(plug);
									Intent intent2 = new Intent("intent_action_check_devices_user_select");
									intent2.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.value());
									getApplicationContext().sendBroadcast(intent2);

									wifiPlugAdapter.notifyDataSetChanged();
									// The list is refreshed at once and
									// MachineTypeSelectActivityForStandard opens 500 ms later;
									// unlike the Bluetooth path, this activity is not finished.
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											Intent intent = new Intent(NoIrTipActivity.this, MachineTypeSelectActivityForStandard.class);
											if (RemoteStateManager.getInstance().getCurrentScene() != null) {
												intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
											}
											NoIrTipActivity.this.startActivity(intent);
										}
									}, 500);
								} else {

									wifiPlugAdapter.notifyDataSetChanged();
								}
							}
						});
					}
				});
			}
		});
		subthread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tip_noir);

		standardRemoteList = (ListView) findViewById(R.id.list_standard_remote);
		wifiPlugList = (ListView) findViewById(R.id.listview_wifiplug);

		// On phone models whose name contains X600 the info text is replaced by a warning followed
		// by the no-driver tip.
		if (android.os.Build.MODEL.contains("X600")
				|| android.os.Build.MODEL.contains("x600")) {
			TextView textInfo = (TextView) findViewById(R.id.textInfo);
			textInfo.setText(getResources()
					.getText(R.string.letv_phone_warning)
					.toString()
					+ getResources().getText(R.string.standard_no_drive_tip)
							.toString());
		}

		initViews();

		findViewById(R.id.rlayout_right_btn);
		TextView txtbtn_right = (TextView) findViewById(R.id.txtbtn_right);
		txtbtn_right.setVisibility(View.GONE);

		final ImageButton imgbtn_right = (ImageButton) findViewById(R.id.imgbtn_right);
		imgbtn_right.setVisibility(View.VISIBLE);
		imgbtn_right
				.setBackgroundResource(R.drawable.img_user_icon_2);
		imgbtn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NoIrTipActivity.this,
						PersonalActivity.class);
				startActivity(intent);
			}
		});

		standardNewButton = (Button) findViewById(R.id.btn_standard_new);
		wifiPlugNewButton = (Button) findViewById(R.id.btn_wifiplug_new);

		TextView title = (TextView) findViewById(R.id.txtview_title);
		title.setText(getResources().getString(
						R.string.layout_txtview_more_set_device));

		RelativeLayout wifilayout = (RelativeLayout) findViewById(R.id.layout_wifiplug);
		RelativeLayout wifipulgUpperLayout = (RelativeLayout) findViewById(R.id.layout_wifiplug_upper);
		TextView txtwifiplug_name = (TextView) findViewById(R.id.txt_wifiplug_name);
		// The Wi-Fi plug header section is shown only when the application flags Chinese as the
		// language.
		if (IControlApplication.chineseLanguage) {
			wifipulgUpperLayout.setVisibility(View.VISIBLE);
		} else {
			wifipulgUpperLayout.setVisibility(View.GONE);
		}

		RelativeLayout ottboxlayout = (RelativeLayout) findViewById(R.id.rlayout_ottbox);
		RelativeLayout usbLayout = (RelativeLayout) findViewById(R.id.layout_usb);
		RelativeLayout standardLayout = (RelativeLayout) findViewById(R.id.layout_standard_remote);

		RelativeLayout left_layout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		left_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Phones without BLE get no standard remote section at all.
		if (!BluetoothUtil.isBleSupported(getApplicationContext())) {
			findViewById(R.id.layout_standard_remote1).setVisibility(
					View.GONE);
		}

		// The USB entry only shows a toast and opens nothing.
		usbLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(NoIrTipActivity.this, getResources().getString(R.string.no_ir_usb_sub), Toast.LENGTH_SHORT).show();
			}
		});

		// Each entry below needs a current scene; without one it shows app_not_finish_init and
		// stays here. With one it passes the scene id and finishes this activity. This entry and
		// the Wi-Fi plug "new" button pass WIFI_DEVICE, while the Wi-Fi plug section passes
		// WIFI_SOCKET.
		ottboxlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Room room = RemoteStateManager.getInstance()
						.getCurrentScene();
				if (room == null) {
					Toast.makeText(
							NoIrTipActivity.this,
							R.string.app_not_finish_init,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(NoIrTipActivity.this,
							MachineTypeSelectActivity.class);
					intent.putExtra("intent_params_scene_id", room.getNo());
					intent.putExtra("WIFI_DEVICE", true);
					NoIrTipActivity.this.startActivity(intent);
					NoIrTipActivity.this.finish();
				}
			}
		});

		wifilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Room room = RemoteStateManager.getInstance()
						.getCurrentScene();
				if (room == null) {
					Toast.makeText(
							NoIrTipActivity.this,
							R.string.app_not_finish_init,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(NoIrTipActivity.this,
							MachineTypeSelectActivity.class);
					intent.putExtra("intent_params_scene_id", room.getNo());
					intent.putExtra("WIFI_SOCKET", true);
					NoIrTipActivity.this.startActivity(intent);
					NoIrTipActivity.this.finish();
				}
			}
		});

		wifiPlugNewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Room room = RemoteStateManager.getInstance()
						.getCurrentScene();
				if (room == null) {
					Toast.makeText(
							NoIrTipActivity.this,
							R.string.app_not_finish_init,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(NoIrTipActivity.this,
							MachineTypeSelectActivity.class);
					intent.putExtra("intent_params_scene_id", room.getNo());
					intent.putExtra("WIFI_DEVICE", true);
					NoIrTipActivity.this.startActivity(intent);
					NoIrTipActivity.this.finish();
				}
			}
		});

		// The standard remote section and its "new" button both open IxtetroDeviceAddActivity with
		// tiqiaatype 3.
		standardLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Room room = RemoteStateManager.getInstance()
						.getCurrentScene();
				if (room == null) {
					Toast.makeText(
							NoIrTipActivity.this,
							R.string.app_not_finish_init,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(NoIrTipActivity.this,
							IxtetroDeviceAddActivity.class);
					intent.putExtra("intent_params_scene_id", room.getNo());
					intent.putExtra("tiqiaatype", 3);
					NoIrTipActivity.this.startActivity(intent);
					NoIrTipActivity.this.finish();
				}
			}
		});

		standardNewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Room room = RemoteStateManager.getInstance()
						.getCurrentScene();
				if (room == null) {
					Toast.makeText(
							NoIrTipActivity.this,
							R.string.app_not_finish_init,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(NoIrTipActivity.this,
							IxtetroDeviceAddActivity.class);
					intent.putExtra("intent_params_scene_id", room.getNo());
					intent.putExtra("tiqiaatype", 3);
					NoIrTipActivity.this.startActivity(intent);
					NoIrTipActivity.this.finish();
				}
			}
		});

		// 监听本地发送的广播
		registerStateReceiver();

		loadDeviceLists();
	}

	@Override
	protected void onDestroy() {
		// The receiver exists only if onCreate reached registration, hence the null check; the
		// callbacks check isDestroyed on their own.
		super.onDestroy();
		if (stateReceiver != null) {
			unregisterReceiver(stateReceiver);
		}
	}

	/**
	 * Makes the list visible and reattaches the same adapter, then recomputes the height so new
	 * rows are not clipped.
	 */
	public void refreshStandardRemoteList() {
		standardRemoteList.setVisibility(View.VISIBLE);
		standardRemoteList.setAdapter(standardRemoteAdapter);
		adjustListViewHeight(standardRemoteList);
	}

}
