/*
 * Shows a tabbed screen for choosing what kind of device to control. The IR page is always first,
 * a wifi devices page appears only in the IXTETRO edition, and a standard-remote page appears only
 * when the system language is simplified or traditional Chinese. onCreate inflates the layout
 * once, reads the starting tab and flags from the intent, builds the pages in initViews, wakes the
 * IR device manager if no device is connected, and then starts the location-permission flow.
 * tabTypes maps pager positions to tab kinds; the page listener and the tab click handlers both
 * read it to move the underlines and the right-hand scan button. Back and the left header button
 * share one handler.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import permissions.dispatcher.PermissionRequest;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.entity.AppEdition;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AppUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TipPreferences;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.fragment.DeviceAddFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.baseremote.RemoteLookup;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.List;

public class MachineTypeSelectActivity extends IControlBaseActivity {

	MyViewPager viewPager;
	TextView irControlTab;
	TextView irControlLine;
	TextView wifiControlTab;
	TextView wifiControlLine;
	TextView standardRemoteTab;
	TextView standardLine;
	private IrMachineTypeSelectFragment remoteFragment;
	public View titleView;

	public RelativeLayout headerLayout;
	ImageView redDot;
	private RelativeLayout layout_guide;
	private RelativeLayout rlayout_left_btn;
	/**
	 * Pager position, not tab kind. onCreate seeds it from "intent_param_tab" before initViews
	 * runs, and onPageSelected overwrites it.
	 */
	int selectedTab = 0;

	/**
	 * Read from "intent_params_add_ac_for_plug" in onCreate. When true, this activity is added to
	 * foregroundActivities.
	 */
	public boolean addAcForPlug = false;

	/**
	 * Holds one tab kind per pager position: 0 = IR, 1 = wifi, 2 = standard remote. For example, a
	 * non-IXTETRO build in Chinese has pages [IR, standard], so this is [0, 2] and the standard tab
	 * sits at position 1.
	 */
	List<Integer> tabTypes = new ArrayList<>();

	/**
	 * Fills the shared location cache only when it holds no location yet. Called after
	 * fine-location permission is granted.
	 */
	public void initLocationCache() {
		if (LocationCache.getInstance(getApplicationContext()).getLocation() == null) {
			LocationCache.getInstance(getApplicationContext()).requestLocation(null);
		}
	}

	void onLocationReady() {

	}

	/**
	 * 显示地址权限被拒绝的对话框
	 */
	void showLocationDeniedDialog() {

		// The dialog needs a live activity window, so a destroyed activity shows nothing.
		if (isDestroyed()) {
			return;
		}

		// This method only reads the shown flag. onCreate is the place that sets it, so the flag
		// is shared with the rationale path.
		if (VariableManager.getInstance().isLocationDenyDialogShown()) {
			return;
		}

		final SheetDialogBuilder builder = new SheetDialogBuilder(this);

		builder.setTitle(R.string.public_dialog_tittle_notice);

		builder.setMessage(R.string.permission_location_denied);

		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		// OK sends the user to this app's page in system settings, where the denied permission can
		// be turned on by hand.
		builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 跳转到系统设置中的应用详情页面
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				dialog.dismiss();
			}
		});

		builder.create().show();
	}


	void showLocationRationale(final PermissionRequest permissionRequest) {

		if (isDestroyed()) {
			return;
		}

		// When the permission library passes a request, it is resumed right away with no dialog.
		// Only a null request, as onCreate passes, shows the sheet below.
		if (permissionRequest != null) {
			permissionRequest.proceed();
			return;
		}

		final SheetDialogBuilder builder = new SheetDialogBuilder(this);

		builder.setTitle(R.string.permission_notice);

		View v = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);

		((ImageView) v.findViewById(R.id.permissionImg)).setImageResource(R.drawable.popup_icon_location);
		((TextView) v.findViewById(R.id.permissionTxt)).setText(R.string.permission_location_rationale);

		builder.setCustomView(v);

		builder.setPositiveButton(R.string.public_notice_i_know, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// This line is reached only with a null request, so the button goes on to
				// MachinePermissions.requestLocationPermission.
				if (permissionRequest != null) {
					permissionRequest.proceed();
				} else {
					MachinePermissions.requestLocationPermission(MachineTypeSelectActivity.this);
				}

				dialog.dismiss();
			}
		});

		CustomDialog dlg = builder.create();

		// With cancel disabled, the only way out is the button, so closing the sheet always leads
		// to the permission request.
		dlg.setCancelable(false);
		dlg.show();

	}


	@Override
	protected void initViews() {

		Language language = Language.getSystemDefault();
		redDot = (ImageView) findViewById(R.id.image_red_dot);
		// The red dot stays visible until the standard-remote tab is first selected. That
		// selection calls markWifiBoxUsed.
		if (TipPreferences.isWifiBoxFirstUse()) {
			redDot.setVisibility(View.VISIBLE);
		} else {
			redDot.setVisibility(View.GONE);
		}
		findViewById(R.id.txtbtn_right).setVisibility(View.GONE);
		findViewById(R.id.imgbtn_right).setVisibility(View.VISIBLE);
		findViewById(R.id.imgbtn_right).setBackgroundResource(R.drawable.img_wifiplug_scan_2);

		((TextView) findViewById(R.id.txtview_title)).setText(R.string.header_macchine_control);
		rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rlayout_left_btn.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {

				// The result is set before any branch, so the caller sees RESULT_OK whether this
				// activity finishes or hands off to BaseRemoteActivity.
				setResult(RESULT_OK);

				boolean showSelectRemoteActivity = true;

				// A value of -1 means no scene was passed. If the scene exists and already has at
				// least one remote, the handler simply finishes back to the caller.
				int sceneId = getIntent().getIntExtra("intent_params_scene_id", -1);

				if (sceneId >= 0) {
					Room scene = RemoteStateManager.getInstance().getSceneById(sceneId);
					if (scene != null && scene.getRemotes() != null) {
						if (scene.getRemotes().size() > 0) {
							showSelectRemoteActivity = false;
						}
					}
				}

				if (showSelectRemoteActivity) {
					// Network scene remotes take priority. The first one becomes current when none
					// is set, and then the remote screen opens.
					List<NetworkRemote> remotes = OttWifiRemoteUtils.getSceneRemotes();
					if (remotes != null && remotes.size() > 0) {
						if (OttWifiRemoteUtils.getCurrentRemote() == null) {
							OttWifiRemoteUtils.setCurrentRemote(IControlApplication.getInstance().getDisplayedSceneId(), remotes.get(0));
						}
						Intent intent = new Intent(MachineTypeSelectActivity.this, BaseRemoteActivity.class);
						// CLEAR_TOP reuses a BaseRemoteActivity already in the task and clears any
						// activities above it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						return;
					}

					// 有本地红外遥控器
					for (Room scene : RemoteStateManager.getInstance().getScenes()) {
						if (RemoteLookup.findRemote(scene) != null) {
							app.saveDisplayedSceneId(scene.getNo());
							RemoteStateManager.getInstance().setDisplayedScene(scene);
							break;
						}
					}
					Intent intent = new Intent(MachineTypeSelectActivity.this, BaseRemoteActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				} else {
					finish();
				}
			}
		});
		headerLayout = (RelativeLayout) findViewById(R.id.layout_header);
		titleView = findViewById(R.id.title);
		viewPager = (MyViewPager) findViewById(R.id.vp_container);
		irControlTab = (TextView) findViewById(R.id.txt_ir_control);
		irControlLine = (TextView) findViewById(R.id.txt_ir_control_line);
		wifiControlTab = (TextView) findViewById(R.id.txt_wifi_control);
		wifiControlLine = (TextView) findViewById(R.id.txt_wifi_control_line);
		RelativeLayout imgbtn_right = (RelativeLayout) findViewById(R.id.rlayout_secend_tab);
		standardRemoteTab = (TextView) findViewById(R.id.txt_standard_remote);
		standardLine = (TextView) findViewById(R.id.txt_standard_line);
		RelativeLayout llayout_standard_remote = (RelativeLayout) findViewById(R.id.llayout_standard_remote);
		layout_guide = (RelativeLayout) findViewById(R.id.layout_guide);
		// The IR fragment is reused if one already exists, and it always takes pager position 0.
		if (remoteFragment == null) {
			remoteFragment = new IrMachineTypeSelectFragment();
		}

		List<Fragment> list = new ArrayList<Fragment>();
		list.add(remoteFragment);
		tabTypes.add(0);
		// The wifi tab exists only in the IXTETRO edition. Other editions also hide the right-hand
		// scan button.
		if (IControlApplication.appOwner == AppEdition.IXTETRO) {
			list.add(IxtetroDevicesFragment.newInstance());
			tabTypes.add(1);
		} else {
			imgbtn_right.setVisibility(View.GONE);
			// The ABOV edition keeps only the IR page reachable: swiping is off and the tab strip
			// title is hidden.
			if (IControlApplication.appOwner == AppEdition.ABOV) {
				viewPager.setCurrentItem(0);
				viewPager.setCanMove(false);
				titleView.setVisibility(View.GONE);
			}
		}

		// For example, an IXTETRO build in Chinese ends up with tabTypes [0, 1, 2]. An ABOV build
		// in English ends up with [0] only.
		if (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) {
			list.add(DeviceAddFragment.newInstance(3));
			llayout_standard_remote.setVisibility(View.VISIBLE);
			tabTypes.add(2);
		} else {
			llayout_standard_remote.setVisibility(View.GONE);
		}

		viewPager.setAdapter(new ResponsePagerAdapter(getSupportFragmentManager(), list));

		viewPager.setCurrentItem(selectedTab);
		// This is applied after the adapter for every edition, so swiping stays disabled only for
		// ABOV.
		viewPager.setCanMove(IControlApplication.appOwner != AppEdition.ABOV);

		// This listener is registered after the initial setCurrentItem, so it reacts only to later
		// page changes.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectedTab = position;

				// The wifi tab moves the underline to itself. In Chinese it also shows the scan
				// button, and the click listener is re-bound every time this tab is selected.
				if (tabTypes.get(position) == 1) {
					irControlLine.setVisibility(View.GONE);
					standardLine.setVisibility(View.GONE);
					wifiControlLine.setVisibility(View.VISIBLE);
					if (IControlApplication.chineseLanguage) {
						findViewById(R.id.rlayout_right_btn).setVisibility(View.VISIBLE);
						findViewById(R.id.imgbtn_right).setBackgroundResource(R.drawable.img_wifiplug_scan_2);
						findViewById(R.id.rlayout_right_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Scanning needs a logged-in user with a token. Missing any of the
								// three sends the user to login, which carries a follow-up
								// destination code.
								if (!VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getToken() == null) {
									// 扫码需要先登录
									Intent intent = new Intent(MachineTypeSelectActivity.this, TiQiaLoginActivity_.class);
									intent.putExtra("where_going_after_login", 10006);
									startActivity(intent);
								} else {
									Intent intent = new Intent(MachineTypeSelectActivity.this, IxtetroQrCodeScanActivity.class);
									startActivity(intent);
								}
							}
						});
					}

				}

				// The IR tab hides the scan button that the wifi tab may have shown.
				if (tabTypes.get(position) == 0) {
					wifiControlLine.setVisibility(View.GONE);
					standardLine.setVisibility(View.GONE);
					irControlLine.setVisibility(View.VISIBLE);
					findViewById(R.id.rlayout_right_btn).setVisibility(View.GONE);
				}

				// The standard tab clears the first-use flag that initViews reads to show the red
				// dot, and hides the dot.
				if (tabTypes.get(position) == 2) {
					TipPreferences.markWifiBoxUsed();
					redDot.setVisibility(View.GONE);
					irControlLine.setVisibility(View.GONE);
					wifiControlLine.setVisibility(View.GONE);
					standardLine.setVisibility(View.VISIBLE);
					findViewById(R.id.rlayout_right_btn).setVisibility(View.GONE);
				}

				irControlTab.invalidate();
				wifiControlTab.invalidate();
				standardRemoteTab.invalidate();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Each tab turns its kind into a pager position through indexOf. indexOf gives -1 when
		// that kind has no page.
		irControlTab.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				viewPager.setCurrentItem(tabTypes.indexOf(0));
			}
		});
		wifiControlTab.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				viewPager.setCurrentItem(tabTypes.indexOf(1));
			}
		});
		standardRemoteTab.setOnClickListener(new ThrottledClickListener() {

			@Override
			public void doClick(View v) {
				viewPager.setCurrentItem(tabTypes.indexOf(2));
			}
		});

		// This flag opens on the standard-remote page (kind 2). If that page is absent, i ends at
		// tabTypes.size(); for example, [0, 1] gives 2.
		if (getIntent().getBooleanExtra("WIFI_DEVICE", false)) {
			int i = 0;
			while (i < tabTypes.size()) {
				if (tabTypes.get(i) == 2) {
					break;
				} else {
					i++;
				}
			}
			viewPager.setCurrentItem(i);
		}

	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	/**
	 * Set in onCreate and cleared in onDestroy. When two instances exist, the field holds the most
	 * recently created one until any instance is destroyed.
	 */
	public static MachineTypeSelectActivity instance;

	@Override
	public void onBackPressed() {
		// Back follows the same path as the left header button, so it never just pops this screen
		// without that logic.
		rlayout_left_btn.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		IControlApplication.getOrCreateInstance().addStackActivity(this);
		AppUtils.keepScreenOn(this);

		instance = this;

		Logger.d("BaseActivity", "onCreate.........MachineTypeSelectActivity");

		// The layout, views and permission flow are set up only when the base class's initialized
		// flag is false.
		if (!initialized) {

			setContentView(R.layout.layout_machine_type_select);
			StatusBarHelper.apply(this);

			addAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
			// Timer remote selection and adding an AC for a plug both register this screen as a
			// foreground activity.
			if (getIntent().getBooleanExtra("select_remote_for_timer", false) || addAcForPlug) {
				IControlApplication.foregroundActivities.add(this);
			}

			// This is read before initViews, which uses selectedTab as the first pager position.
			selectedTab = getIntent().getIntExtra("intent_param_tab", 0);

			registerAddSceneReceiver();
			initViews();
			// With no connected IR device, the manager is started if needed, and a device check is
			// requested on behalf of this class.
			if (!IrDeviceManager.getInstance().isDevConnected()) {
				Logger.e("BaseActivity", "设备未就绪！！");
				if (!IrDeviceManager.getInstance().isStarted())
					IrDeviceManager.getInstance().initDevManager();
				IrDeviceManager.getInstance().sendCheckDevsRequest(MachineTypeSelectActivity.class);
			}

			TrackingEvents.trackSelectDeviceTypePage();

			int permission = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);

			// A denial from app-ops returns early with no rationale and no request.
			if (permission == PermissionChecker.PERMISSION_DENIED_APP_OP) {
				return;
			}

			// On a plain denial, the rationale sheet is shown once and then the flag is marked. In
			// every other case, MachinePermissions is asked to request directly.
			if (!VariableManager.getInstance().isLocationDenyDialogShown() && permission == PermissionChecker.PERMISSION_DENIED) {
				showLocationRationale(null);
				VariableManager.getInstance().setLocationDenyDialogShown();
			} else {
				MachinePermissions.requestLocationPermission(this);
			}


		}
	}


	@Override
	protected void onDestroy() {

		super.onDestroy();

		IControlApplication.getOrCreateInstance().removeStackActivity(this);

		instance = null;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// A granted fine-location result fills the location cache. A denied one shows a short
		// toast.
		for (String permission : permissions) {
			if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					initLocationCache();
				} else {
					Toast.makeText(this, getText(R.string.permission_location_denied), Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Then the result is forwarded to MachinePermissions, whatever the request code.
		MachinePermissions.onRequestPermissionsResult(this, requestCode, grantResults);

	}


	@Override
	protected void onResume() {

		super.onResume();
	}

}
