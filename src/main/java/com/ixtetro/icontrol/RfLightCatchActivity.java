/*
 * Screen that finds RF lights through a plug and pairs them. Lights passed in as JSON are split
 * into known ones (caughtDevices) and new ones (searchDevices), and scheduleSearch keeps polling
 * and merging results until catchMode is set. The catch button or event 23001 sets catchMode and
 * starts continueCatch, which repeats requests until a new listed light is added, the user
 * cancels, or the retries run out. Event 23003 then moves currentDevice into the known lists and
 * opens a rename dialog, and event 2001 saves, uploads and closes the screen.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfLight;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.RfCatchCallback;
import com.elnotra.view.RfLightCatchDialog;
import com.elnotra.view.IxtetroUbangSearchDevicesAdapter;
import com.elnotra.view.UbangCachedDevicesAdapter;
import com.elnotra.widget.MyListView;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.client.UserClient;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RfLightCatchActivity extends IControlBaseActivity implements RfCatchCallback {

	@BindView(R.id.rlayout_left_btn)
	RelativeLayout rlayoutLeftBtn;
	@BindView(R.id.txtview_title)
	TextView txtviewTitle;
	@BindView(R.id.rlayout_right_btn)
	RelativeLayout rlayoutRightBtn;
	@BindView(R.id.lst_caught_devices)
	MyListView lstCaughtDevices;
	@BindView(R.id.txt_scaning)
	TextView txtScaning;
	@BindView(R.id.lst_search_devices)
	MyListView lstSearchDevices;
	@BindView(R.id.btn_catch)
	Button btnCatch;

	Handler handler;

	/**
	 * Holds listed lights not yet known to the app. It stays null when the DEVICES extra is
	 * missing or empty, and in that case the search adapter gets its own empty list.
	 */
	List<RfDevice> searchDevices;
	List<RfLight> caughtDevices = new ArrayList<>();
	/**
	 * Known lights, read from RfDeviceManager when the activity is constructed; event 23003
	 * inserts into this list and passes it back through setLightDevices.
	 */
	List<RfLight> existingDevices = RfDeviceManager.getInstance().getLightList();

	/**
	 * uploadCurrentDevice runs only while uploadRetryCount is below 3, so at most three upload
	 * requests go out: the first try plus two retries.
	 */
	int maxUploadRetries = 3;
	int uploadRetryCount = 0;

	Date lastSearchDate;
	/**
	 * Search window length in seconds. It is sent to requests as 15 * 1000 = 15000 ms and is the
	 * period given to TimeUtil.isTimeUp.
	 */
	int searchTimeoutSec = 15;
	/**
	 * Window start in whole seconds since the epoch, which fits in an int. scheduleSearch renews
	 * it only after a window has passed, and each catch start resets it.
	 */
	int searchStartTime;
	/**
	 * continueCatch stops once searchRetryCount reaches 20, so a catch where every attempt fails
	 * sends 20 requests.
	 */
	int maxSearchRetries = 20;
	int searchRetryCount = 0;

	IxtetroUbangSearchDevicesAdapter searchAdapter;
	UbangCachedDevicesAdapter caughtAdapter;

	WifiPlug wifiPlug;
	WifiPlugApi wifiPlugManager;

	RfLight currentDevice;

	/**
	 * catchStopped ends the catch loop and is set by cancel, back and destroy. catchMode ends the
	 * passive search; only startCatch and the lifecycle paths set it, always to true, so the
	 * search never resumes.
	 */
	boolean catchStopped = false;
	boolean catchMode = false;
	RfLightCatchDialog catchDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_light_catch);
		StatusBarHelper.apply(this);
		IControlApplication.getOrCreateInstance().addStackActivity(this);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		String json = getIntent().getStringExtra("DEVICES");
		// Main-looper handler used only to delay the start of a catch.
		handler = new Handler(Looper.getMainLooper());
		// A missing or empty DEVICES extra leaves searchDevices null and skips initData.
		if (json != null && json.length() > 0) {
			searchDevices = JSON.parseArray(json, RfDevice.class);
			initData();
		}

		if (searchDevices != null) {
			searchAdapter = new IxtetroUbangSearchDevicesAdapter(searchDevices, this);
		} else {
			searchAdapter = new IxtetroUbangSearchDevicesAdapter(new ArrayList<>(), this);
		}
		lstSearchDevices.setAdapter(searchAdapter);

		caughtAdapter = new UbangCachedDevicesAdapter(caughtDevices, this);
		txtScaning.setVisibility(View.VISIBLE);
		lstCaughtDevices.setAdapter(caughtAdapter);

		// The plug comes from the saved plug config, and the API object built from it and the
		// current user's token sends every RF request on this screen.
		wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
		wifiPlugManager = WifiPlugApi.getInstance(UserClient.getCurrentUser(IControlApplication.getOrCreateInstance()).getToken(), wifiPlug, IControlApplication.getOrCreateInstance());

		initViews();

		// Sets a start time before the first request, so that request has one even if
		// scheduleSearch does not renew the window.
		searchStartTime = (int) (new Date().getTime() / 1000);
		scheduleSearch();
	}

	@Override
	protected void initViews() {
		txtviewTitle.setText(getString(R.string.caught_device));
		rlayoutRightBtn.setVisibility(View.GONE);
		catchDialog = new RfLightCatchDialog(this, this);
		// Runs after ButterKnife.bind, so it replaces the binding's listener and the back arrow
		// calls onBackPressed instead of onClick.
		rlayoutLeftBtn.setOnClickListener(new RfLightCatchActivity$1(this));
	}

	@Override
	public void onBackPressed() {
		// Setting both flags ends the passive search and the catch loop before the screen closes.
		catchMode = true;
		catchStopped = true;
		super.onBackPressed();
	}

	@OnClick({R.id.btn_catch, R.id.rlayout_left_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			// Only the catch button has a case, so left-button clicks routed here do nothing.
			case R.id.btn_catch:
				startCatch();
				break;
		}
	}

	private void startCatch() {
		catchMode = true;
		catchStopped = false;
		// The first catch request waits 500 ms, while the dialog appears at once; show is skipped
		// if the dialog is already up.
		handler.postDelayed(new RfLightCatchActivity$3(this), 500);
		if (!catchDialog.isShowing()) {
			catchDialog.show();
		}
	}

	void continueCatch() {
		// On stop, or after 20 failures, the count goes back to 0 so that a later startCatch gets
		// the full retry budget.
		if (catchStopped || searchRetryCount >= maxSearchRetries) {
			searchRetryCount = 0;
			return;
		}
		// Sends a type 4 request with the current window start and a 15000 ms timeout; $4 handles
		// the reply and calls back here on failure.
		wifiPlugManager.sendRfWithType(4, searchStartTime, searchTimeoutSec * 1000, new RfLightCatchActivity$4(this));
	}

	@Override
	protected void onDestroy() {
		catchMode = true;
		catchStopped = true;
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onCancel() {
		// Callback passed to the catch dialog in initViews. It only stops the catch loop, and
		// catchMode stays set, so passive search stays off.
		catchStopped = true;
	}

	public void onEventMainThread(Event event) {
		switch (event.getId()) {
			// sent once the caught device has been paired with the plug
			case 23003:
				// The new light goes first in the known list, and its search entry is found and
				// removed by equals through indexOf.
				existingDevices.add(0, currentDevice);
				caughtDevices.add(currentDevice);
				searchDevices.remove(searchDevices.indexOf(currentDevice));
				RfDeviceManager.getInstance().setLightDevices(existingDevices);
				hideCatchDialog();
				showRenameDialog(currentDevice);
				TrackingEvents.onEventAddDevicesUbang("灯泡");
				refreshLists();
				break;
			case 23001:
				startCatch();
				break;
			case 2001:
				// The list is saved before the upload starts, so it is stored whatever the upload
				// returns; the upload reads currentDevice, which an earlier catch must have set.
				RfDeviceManager.getInstance().saveLightList();
				uploadCurrentDevice();
				refreshLists();
				// Finishes the other stacked activities as well as this one.
				IControlApplication.getOrCreateInstance().finishStackActivities();
				this.finish();
				break;
		}
	}

	final void uploadCurrentDevice() {
		// Skips a device already marked as uploaded and stops after three attempts; $8 raises the
		// count and calls back here when an upload fails.
		if (!currentDevice.isUpLoad() && uploadRetryCount < maxUploadRetries) {
			new PlugClient(IControlApplication.getOrCreateInstance()).addRfDevice(wifiPlug.getToken(),
					currentDevice.getType(), 0, currentDevice.getIconName(),
					currentDevice.getModel(), currentDevice.getAddress(),
					currentDevice.getFreq(), currentDevice.getCode(),
					new RfLightCatchActivity$8(this));
		}
	}

	private void showRenameDialog(RfDevice device) {
		runOnUiThread(new RfLightCatchActivity$7(this, device));
	}

	private void initData() {
		// Moves each listed light that is already known from searchDevices into caughtDevices,
		// using the known instance. The iterator's remove keeps the outer loop valid, and break
		// ends the inner loop at the first match.
		if (searchDevices != null && searchDevices.size() > 0
				&& existingDevices != null && existingDevices.size() > 0) {
			for (Iterator<RfDevice> itr = searchDevices.iterator(); itr.hasNext(); ) {
				RfDevice sd = itr.next();
				for (RfLight cd : existingDevices) {
					if (cd.equals(sd)) {
						caughtDevices.add(cd);
						itr.remove();
						break;
					}
				}
			}
		}
	}

	final void scheduleSearch() {
		if (catchMode) {
			return;
		}
		// The same start time is reused across requests until the 15 s window has passed, then a
		// new window begins now.
		if (TimeUtil.isTimeUp(lastSearchDate, searchTimeoutSec)) {
			lastSearchDate = new Date();
			searchStartTime = (int) (lastSearchDate.getTime() / 1000);
		}
		wifiPlugManager.sendRfRequest(searchStartTime, searchTimeoutSec * 1000, new RfLightCatchActivity$5(this));
	}

	final void mergeSearchResults(List<RfDevice> devices) {
		for (RfDevice d : devices) {
			// A known light is added to caughtDevices once, as the stored instance matched by
			// equals, and an unknown one is added to searchDevices once. For example, known L1 and
			// new N1 reported twice are added on the first pass only.
			if (existingDevices.contains(d)) {
				if (!caughtDevices.contains(d)) {
					caughtDevices.add(existingDevices.get(existingDevices.indexOf(d)));
				}
			} else if (!searchDevices.contains(d)) {
				searchDevices.add(d);
			}
		}
	}

	final void refreshLists() {
		// Adapter updates go through runOnUiThread, so this method can be called from any thread.
		RfLightCatchActivity.this.runOnUiThread(new RfLightCatchActivity$2(this));
	}

	private void hideCatchDialog() {
		runOnUiThread(new RfLightCatchActivity$6(this));
	}
}
