/*
 * Shows the event history of one RF door sensor, passed in as JSON, and offers a menu to rename
 * it, delete it, change its icon or edit its alarm text. onCreate parses the device and adds
 * IxtetroSingleDeviceEventsFragment only when RfDeviceManager's list for that owner contains it.
 * onResume looks the device up again and marks it as the manager's current device; onPause clears
 * that. Deletion goes through the remote plug only for a networked plug with group 1 and device
 * type 2, and otherwise just removes the sensor locally. Delete results return on the UI thread to
 * close the progress dialog, show a toast and, on success, close the screen.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.ProgressListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RFDeviceIconSelectActivity;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.EditDialog;
import com.elnotra.view.EditDialogListener;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.fragment.IxtetroSingleDeviceEventsFragment;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.client.UserClient;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.RequestCallback;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

public class RfSecurityEventActivity extends BaseFragmentActivity implements EditDialogListener {

	@BindView(R.id.rlayout_left_btn)
	RelativeLayout rlayoutLeftBtn;
	@BindView(R.id.txtview_title)
	TextView txtviewTitle;
	@BindView(R.id.rlayout_right_btn)
	RelativeLayout rlayoutRightBtn;
	@BindView(R.id.imgbtn_right)
	ImageButton imgbtnRight;

	/**
	 * The raw extra is kept so the fragment receives the same JSON this screen parsed.
	 */
	String deviceJson = "";

	RfDoorSensor device;
	LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rf_security_event);
		StatusBarHelper.applyStatusBar(this);
		ButterKnife.bind(this);

		rlayoutRightBtn.setVisibility(View.VISIBLE);
		imgbtnRight.setBackgroundResource(R.drawable.img_menu_small_2);

		progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
		progressDialog.setCanceledOnTouchOutside(false);

		if (getIntent() != null) {
			deviceJson = getIntent().getStringExtra("intent_param_device");
			device = JSON.parseObject(deviceJson, RfDoorSensor.class);
			// With no parsed device, the title stays unset and no event fragment is shown.
			if (device != null) {
				txtviewTitle.setText(device.getModel());
				List<RfDoorSensor> doorSensorList = RfDeviceManager.getInstance().getSensorsByOwner(device.getOwnerId());
				// Membership uses RfDoorSensor equality, so the fragment appears only for a sensor
				// the manager lists under the same owner.
				if (doorSensorList != null && doorSensorList.contains(device)) {
					// commitAllowingStateLoss lets the transaction go through even if the activity
					// state has already been saved.
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.frame_events, IxtetroSingleDeviceEventsFragment.newInstance(deviceJson, device.getOwnerId()))
							.commitAllowingStateLoss();
				}
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		RfDeviceManager.getInstance().setEnabled(true);
		// The cast to RfDoorSensor picks the setCurrentDevice overload for that type when passing
		// null.
		RfDeviceManager.getInstance().setCurrentDevice((RfDoorSensor) null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The device is looked up again on every resume. If findSensor returns null, the title
		// keeps its old text and the current device is set to null.
		device = RfDeviceManager.getInstance().findSensor(device);
		if (device != null) {
			txtviewTitle.setText(device.getModel());
		}
		RfDeviceManager.getInstance().setEnabled(true);
		RfDeviceManager.getInstance().setCurrentDevice(device);
	}

	boolean deleteRequested = false;

	final void deleteDevice() {
		final WifiPlug plug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
		showDeleteProgress();
		// The remote path runs only when all four checks pass. For example, a null plug or a group
		// other than 1 goes straight to local removal.
		if (plug != null && plug.isNet() && plug.getGroup() == 1 && plug.getDevice_type() == 2) {
			PlugClient client = new PlugClient(IControlApplication.getOrCreateInstance());
			client.unbindDevice(plug.getToken(), device.getAddress(), new RequestCallback() {
				@Override
				public void onResult(int code) {
					// 10000 means the server accepted the request
					if (code == 10000) {
						WifiPlugApi ecmApi = WifiPlugApi.create(UserClient.getCurrentUser(IControlApplication.getOrCreateInstance()).getToken(), plug, IControlApplication.getOrCreateInstance());
						// This second remote step runs only after the server has accepted the
						// unbind, and an errorCode of 0 counts as success.
						ecmApi.sendDelete(device.getType(), device.getAddress(), device.getFreq(), new ProgressListener() {
							@Override
							public void onErrorCode(int errorCode) {
								if (errorCode == 0)
								{
									// The sensor is removed locally only after both remote steps
									// succeed, so any failure leaves it in the manager's list.
									RfDeviceManager.getInstance().removeSensor(device);
									onDeleteSucceeded();
								} else {
									onDeleteFailed();
								}
							}
						});

					} else {
						onDeleteFailed();
					}
				}
			});
		} else {
			RfDeviceManager.getInstance().removeSensor(device);
			onDeleteSucceeded();
		}

	}

	final void editNoticeContent() {
		EditDialog dialog = new EditDialog(this);
		dialog.setDialogTitle(R.string.set_alarm_content_title);
		dialog.setRemarkHint(R.string.set_alarm_content_hint);
		// The dialog opens with the current notice text; onConfirm receives the edited value.
		dialog.setRemark(device.getNoticeContent());
		dialog.setListener(this);
		dialog.show();
	}

	private void showDeleteProgress() {
		progressDialog.setMessage(getString(R.string.wifiplug_delete_user_ing));
		progressDialog.show();
	}

	final void onDeleteFailed() {
		// Delete results can come from network callbacks, so the dialog and toast work is posted
		// to the UI thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
				ToastUtil.showShortToast(RfSecurityEventActivity.this, getString(R.string.DownDiyActivity_delete_failure));
			}
		});
	}

	final void onDeleteSucceeded() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
				ToastUtil.showShortToast(RfSecurityEventActivity.this, getString(R.string.DownDiyActivity_delete_success));

				// The screen closes only on success, because the device no longer exists.
				finish();
			}
		});
	}

	@Override
	public void onConfirm(Dialog dialog, String editString) {
		device.setNoticeContent(editString);
		// The device is changed in place and then the whole sensor list is saved.
		RfDeviceManager.getInstance().saveSensorList();
	}

	public void showMoreMenu(View v) {
		// With no device there is no menu, since the menu items come from the device.
		if (device != null) {
			ControllerMenuPopup popup =
					new ControllerMenuPopup(
							RfSecurityEventActivity.this,
							RemoteMenuAction.getRfDeviceMenuItems(device),
							getWindow());
			popup.setOnItemSelectedListener(new OnMenuItemSelectListener() {
				@Override
				public void onItemSelected(RemoteMenuAction action) {
					if (action != null) {
						switch (action) {
							case RENAME: {
								Intent it = new Intent(RfSecurityEventActivity.this, RfDeviceRenameActivity.class);
								it.putExtra("intent_param_device", JSON.toJSONString(device));
								startActivity(it);
							}
							break;
							case DELETE:
								deleteDevice();
								break;
							case SELECTICON: {
								Intent it = new Intent(RfSecurityEventActivity.this, RFDeviceIconSelectActivity.class);
								it.putExtra("RF_DEVICE_ADDRESS", device.getAddress());
								startActivity(it);
								break;
							}
							case ALARMCONTENT:
								editNoticeContent();
								break;
						}
					}
				}
			});
			// The popup drops down from the right button, moved 7 pixels up.
			popup.showAsDropDown(v, 0, -7);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rlayout_left_btn:
				onBackPressed();
				break;
			case R.id.rlayout_right_btn:
				showMoreMenu(rlayoutRightBtn);
				break;
		}
	}
}
