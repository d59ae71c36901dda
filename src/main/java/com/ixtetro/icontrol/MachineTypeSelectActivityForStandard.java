/*
 * Shows the machine-type selection screen: a one-page pager hosting an
 * IrMachineTypeSelectFragment, with the ad pager and title row hidden and a search-style right
 * button. The right button opens DiyStepOneActivity and passes on the scene id it was given. The
 * left button and Back share one path. That path finishes the screen or routes to
 * BaseRemoteActivity or RemoteGuidActivity, depending on the empty-remote-config flag, the cloud
 * setting, the network scene remotes and the stored scenes. A static instance reference is live
 * between onCreate and onDestroy.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.igenhao.wlokky.R;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.baseremote.RemoteLookup;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

public class MachineTypeSelectActivityForStandard extends IControlBaseActivity {



	/**
	 * Tab labels and their underline views; only the IR underline is ever toggled, on page 0.
	 */
	TextView irControlText;
	TextView irControlLine;
	TextView wifiControlText;
	TextView wifiControlLine;

	TextView standardRemoteText;
	TextView standardLine;

	View titleView;
	private RelativeLayout rlayout_left_btn;
	private IrMachineTypeSelectFragment remoteListFragment;
	/**
	 * Filled from the "intent_params_add_remote_for_standard" extra in onCreate, before initViews
	 * runs; false when the extra is absent.
	 */
	public boolean addRemoteForStandard = false;

	@Override
	protected void initViews() {
		TextView txtviewTitle = (TextView) findViewById(R.id.txtview_title);
		txtviewTitle.setText(R.string.header_macchine_select);

		LinearLayout title = (LinearLayout) findViewById(R.id.title);
		title.setVisibility(View.GONE);
		AutoScrollViewPager vp_ad = (AutoScrollViewPager) findViewById(R.id.vp_ad);
		vp_ad.setVisibility(View.GONE);

		ImageButton imgbtnRight = (ImageButton) findViewById(R.id.imgbtn_right);
		imgbtnRight.setVisibility(View.VISIBLE);

		TextView txtview_left_btn = (TextView) findViewById(R.id.txtbtn_right);
		txtview_left_btn.setVisibility(View.GONE);

		imgbtnRight.setBackgroundResource(R.drawable.img_search_normal);

		rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rlayout_left_btn.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void doClick(View v) {
				// The result is set before branching, so whichever branch ends this activity
				// reports RESULT_OK to the caller.
				setResult(RESULT_OK);
				if (VariableManager.getInstance().isEmptyRemoteConfigEnabled()) {

					// With cloud enabled, BaseRemoteActivity is started with
					// FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the task, the
					// activities above it are closed.
					if (WifiPlugManager.getInstance().isCloudEnabled()) {
						Intent intent = new Intent(MachineTypeSelectActivityForStandard.this, BaseRemoteActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						return;
					}

					List<NetworkRemote> remotes = OttWifiRemoteUtils.getSceneRemotes();

					// With no network scene remotes, the first scene for which RemoteLookup finds
					// a remote becomes the displayed scene, both in the app and in
					// RemoteStateManager, and this screen simply finishes.
					if (remotes == null || remotes.size() <= 0) {
						List<Room> scenes = RemoteStateManager.getInstance().getScenes();
						RemoteCategoryBase remoteBase = null;
						for (Room scene : scenes) {
							remoteBase = RemoteLookup.findRemote(scene);
							if (remoteBase != null) {
								app.saveDisplayedSceneId(scene.getNo());
								RemoteStateManager.getInstance().setDisplayedScene(scene);
								break;
							}
						}
						if (remoteBase != null) {
							MachineTypeSelectActivityForStandard.this.finish();
							return;
						}
						// Finishes any RemoteGuidActivity still alive before starting a fresh one,
						// so two guides are not stacked.
						if (RemoteGuidActivity.activeInstance != null) {
							RemoteGuidActivity.activeInstance.finish();
						}
						Intent intent = new Intent(MachineTypeSelectActivityForStandard.this, RemoteGuidActivity.class);
						intent.putExtra("intent_params_launch", 1111106);
						startActivity(intent);
						return;
					} else {
						// If no current network remote has been chosen, the first one in the list
						// becomes current for the displayed scene id.
						if (OttWifiRemoteUtils.getCurrentRemote() == null) {
							OttWifiRemoteUtils.setCurrentRemote(IControlApplication.getInstance().getDisplayedSceneId(), remotes.get(0));
						}
						Intent intent = new Intent(MachineTypeSelectActivityForStandard.this, BaseRemoteActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						return;
					}
				} else {
					// With the flag off, the left button only closes this screen.
					MachineTypeSelectActivityForStandard.this.finish();
				}
			}
		});
		View rlayout_right_btn = findViewById(R.id.rlayout_right_btn);
		rlayout_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MachineTypeSelectActivityForStandard.this, DiyStepOneActivity.class);
				// Defaults to -1 when the caller passed no scene id; the value is forwarded as is.
				int sceneId = getIntent().getIntExtra("intent_params_scene_id", -1);
				Logger.w("BaseActivity", "rlayout_right_btn..........onClick.............要添加到的场景id = " + sceneId);
				intent.putExtra("intent_params_scene_id", sceneId);

				startActivity(intent);
			}
		});

		titleView = findViewById(R.id.title);

		MyViewPager vp_pager = (MyViewPager) findViewById(R.id.vp_container);
		irControlText = (TextView) findViewById(R.id.txt_ir_control);
		irControlLine = (TextView) findViewById(R.id.txt_ir_control_line);
		wifiControlText = (TextView) findViewById(R.id.txt_wifi_control);
		wifiControlLine = (TextView) findViewById(R.id.txt_wifi_control_line);

		standardRemoteText = (TextView) findViewById(R.id.txt_standard_remote);
		standardLine = (TextView) findViewById(R.id.txt_standard_line);

		// Hides the standard-remote tab on devices where BluetoothUtil reports no BLE support.
		if (!BluetoothUtil.isBleSupported(getApplicationContext())) {
			RelativeLayout layout_standard_remote = (RelativeLayout) findViewById(R.id.layout_standard_remote);
			layout_standard_remote.setVisibility(View.GONE);
		}

		// The fragment is kept in a field, so it is built only once for this activity instance.
		if (remoteListFragment == null) {
			remoteListFragment = new IrMachineTypeSelectFragment(true);
		}

		// The adapter holds a single fragment, so position 0 is the only page onPageSelected can
		// receive.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(remoteListFragment);

		ResponsePagerAdapter adapter = new ResponsePagerAdapter(getSupportFragmentManager(), fragments);
		vp_pager.setAdapter(adapter);
		vp_pager.setCurrentItem(0);
		vp_pager.setCanMove(true);

		vp_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Page 0 shows the IR underline, hides the other two and makes the right button
				// visible again; all three labels are then invalidated to redraw.
				if (position == 0) {
					wifiControlLine.setVisibility(View.GONE);
					standardLine.setVisibility(View.GONE);
					irControlLine.setVisibility(View.VISIBLE);
					findViewById(R.id.rlayout_right_btn).setVisibility(View.VISIBLE);
				}
				irControlText.invalidate();
				wifiControlText.invalidate();
				standardRemoteText.invalidate();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}


	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
	 */
	public static MachineTypeSelectActivityForStandard instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		Logger.d("BaseActivity", "onCreate.........MachineTypeSelectActivity");

		// Layout, status bar, receiver and views are set up only while the inherited initialized
		// flag is false.
		if (!initialized) {

			addRemoteForStandard = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);

			setContentView(R.layout.layout_machine_type_select);

			StatusBarHelper.setupStatusBar(this);

			registerAddSceneReceiver();

			initViews();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onBackPressed() {
		// Routes Back through the left button's listener, so both follow the same navigation rules
		// and result code.
		rlayout_left_btn.performClick();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Asks for a location only when LocationCache holds none; the request passes a null
		// callback.
		if (LocationCache.getInstance(getApplicationContext()).getLocation() == null) {
			LocationCache.getInstance(getApplicationContext()).requestLocation(null);
		}
	}
}
