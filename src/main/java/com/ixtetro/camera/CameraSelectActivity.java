/*
 * Screen for setting a timed infrared camera shot: a delay, an interval and a shot count, then
 * starting or stopping CameraService. Each checkbox opens a picker dialog (CameraTimeDialog,
 * TimeSelectDialog or CameraCountDialog), and that dialog writes its result into the text views
 * here. The start button parses those texts into seconds and a count and passes them to the
 * service in a bundle. A broadcast receiver is registered in onStart and unregistered in onStop.
 * The static programmaticChange flag decides whether a checkbox change stops a running service.
 */
package com.ixtetro.camera;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.airadvancedset.AirValueConverter;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

public class CameraSelectActivity extends IControlBaseActivity implements OnClickListener {

	private final String TAG = "CameraSelectActivity";
	private String cameraKey;
	private ImageButton startButton;
	CheckBox delayCheck;
	CheckBox intervalCheck;
	CheckBox countCheck;
	private final int minValue = 0;
	private final int maxSecond = 59;
	/**
	 * Texts shown when the matching checkbox is unchecked, two digits for the time fields and
	 * three for the count.
	 */
	private final String defaultTwoDigits = "00";
	private final String defaultThreeDigits = "000";
	/**
	 * The last values sent to the service; resetAndStopService redisplays them after stopping.
	 */
	int delaySeconds = 0;
	int intervalSeconds = 0;
	int countValue = 0;
	/**
	 * The start button reads the first text of each pair times 60 plus the second as seconds.
	 */
	TextView delayHourText;
	TextView delayMinuteText;
	TextView intervalHourText;
	TextView intervalMinuteText;
	TextView countText;
	/**
	 * Theme from the launching intent; Theme.black switches backgrounds and drawables to the black
	 * set, otherwise the layout defaults and white drawables stay.
	 */
	Theme style;

	private CameraSelectReceiver selectReceiver;
	/**
	 * Read by each checkbox listener: while true, a change made while the service runs stops it.
	 * resetAndStopService sets it before each setChecked call, true before unchecking and false
	 * before checking.
	 */
	static boolean programmaticChange = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_control);
		StatusBarHelper.setup(this);
		// initViews looks views up, so it must run after setContentView.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the screen for good always stops the service and restores the displayed values.
		resetAndStopService();
	}

	@Override
	protected void onRestart() {

		Logger.d(TAG, "onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {

		Logger.d(TAG, "onResume----isServiceExisted=" + isServiceRunning());

		super.onResume();
	}

	@Override
	protected void onStart() {

		Logger.d(TAG, "onStart");
		super.onStart();

		// A new receiver is made on each start and released in onStop, so registrations stay
		// paired across restarts.
		selectReceiver = new CameraSelectReceiver(this);
		IntentFilter selectFilter = new IntentFilter();
		selectFilter.addAction("CAMERA.SELECT.ACTIVITY_RECEIVER");
		selectFilter.addAction("CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER");
		registerReceiver(selectReceiver, selectFilter);

		if (isServiceRunning() == false) {
			startButton.setBackgroundResource(R.drawable.shutter_unsel_white);
			// The white drawable set just above is overridden by theme here.
			if (style == Theme.black)
				startButton.setBackgroundResource(R.drawable.shutter_unsel_black);
			else
				startButton.setBackgroundResource(R.drawable.shutter_unsel_white);
		} else {
			// A running service is shown with the white stop drawable whatever the theme, and the
			// start action is broadcast, which CameraService registers its receiver for.
			startButton.setBackgroundResource(R.drawable.shutter_stop_white);
			Intent checkIntent = new Intent();
			checkIntent.setAction("CAMERA.SELECT.ACTIVITY_START_RECEIVER");
			sendBroadcast(checkIntent);
		}
	}

	/**
	 * Scans every running service and matches the class name as a string, so renaming or moving
	 * CameraService would make this always return false. It is called from listeners and onClick,
	 * each time querying the system again.
	 */
	public boolean isServiceRunning() {
		boolean isServiceRunning = false;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		int serviceListSize = services.size();
		for (int i = 0; i < serviceListSize; i++) {
			RunningServiceInfo info = services.get(i);
			if (info.service.getClassName().equals("com.ixtetro.camera.CameraService")) {
				isServiceRunning = true;
			}
		}
		return isServiceRunning;
	}

	@Override
	protected void onStop() {
		Logger.d(TAG, "onstop");
		if (selectReceiver != null)
			unregisterReceiver(selectReceiver);
		super.onStop();
	}

	/**
	 * Restores the texts from the last sent values, sets each checkbox to match whether its value
	 * is nonzero, then stops the service.
	 */
	final void resetAndStopService() {
		Logger.d(TAG, "stopMyService");
		if (style == Theme.black)
			startButton.setBackgroundResource(R.drawable.shutter_unsel_black);
		else
			startButton.setBackgroundResource(R.drawable.shutter_unsel_white);

		Logger.d(TAG, "stopMyService-----------delayed=" + delaySeconds + ";" + "   interval=" + intervalSeconds
				+ ";  count=" + countValue);
		// The converter's array part 0 goes to the first text of each pair and part 1 to the
		// second.
		delayHourText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(delaySeconds)[0]);
		delayMinuteText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(delaySeconds)[1]);
		intervalHourText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(intervalSeconds)[0]);
		intervalMinuteText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(intervalSeconds)[1]);
		countText.setText(AirValueConverter.getInstance().formatThreeDigits(countValue));

		// For each box, the flag is set before setChecked so the listener that call fires sees the
		// intended value.
		if (delaySeconds == 0) {
			programmaticChange = true;
			delayCheck.setChecked(false);
		} else {
			programmaticChange = false;
			delayCheck.setChecked(true);
		}
		if (intervalSeconds == 0) {
			programmaticChange = true;
			intervalCheck.setChecked(false);
		} else {
			programmaticChange = false;
			intervalCheck.setChecked(true);
		}
		if (countValue == 0) {
			programmaticChange = true;
			countCheck.setChecked(false);
		} else {
			programmaticChange = false;
			countCheck.setChecked(true);
		}
		stopService(new Intent(CameraSelectActivity.this, CameraService.class));
	}

	/**
	 * All three listeners follow one pattern: stop a running service if the flag allows, then
	 * clear the text on uncheck or open a picker on check.
	 */
	private void initCheckListeners() {

		delayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking zeroes the stored value first, so resetAndStopService shows zero and
				// leaves the box unchecked.
				if (programmaticChange && isServiceRunning()) {
					if (!isChecked)
						delaySeconds = 0;
					resetAndStopService();
				}
				if (!isChecked) {
					delayHourText.setText(defaultTwoDigits);
					delayMinuteText.setText(defaultTwoDigits);
				} else {
					// Set before the dialog opens, so a later uncheck from its cancel button stops
					// a running service. The dialog is not cancelable, so only its buttons close
					// it.
					programmaticChange = true;
					CameraTimeDialog delayTimeSelectDialog = new CameraTimeDialog(CameraSelectActivity.this,
							CameraSelectActivity.this, R.style.Camera_Select_Dialog);
					delayTimeSelectDialog.setCancelable(false);
					delayTimeSelectDialog.show();
				}
			}
		});

		intervalCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Logger.d(TAG, "点击了------interval_ck--------------");
				if (programmaticChange && isServiceRunning()) {
					if (!isChecked)
						intervalSeconds = 0;
					resetAndStopService();
				}
				if (!isChecked) {
					Logger.d(TAG, "点击了------interval_ck===false");
					intervalHourText.setText(defaultTwoDigits);
					intervalMinuteText.setText(defaultTwoDigits);
				} else {
					programmaticChange = true;
					TimeSelectDialog intervalTimeSelectDialog = new TimeSelectDialog(CameraSelectActivity.this,
							CameraSelectActivity.this, R.style.Camera_Select_Dialog);
					intervalTimeSelectDialog.setCancelable(false);
					intervalTimeSelectDialog.show();
				}
			}
		});

		countCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (programmaticChange && isServiceRunning()) {
					if (!isChecked)
						countValue = 0;
					resetAndStopService();
				}
				if (!isChecked) {
					countText.setText(defaultThreeDigits);
				} else {
					// A count needs the interval box checked. Otherwise the box is unchecked again
					// at once, which re-enters this listener with false and resets the text to
					// "000".
					if (intervalCheck.isChecked() == false) {
						// 间隔未选中，拍摄次数不能选中
						countCheck.setChecked(false);
						Toast.makeText(CameraSelectActivity.this,
								CameraSelectActivity.this.getString(R.string.camera_select_interval_time),
								Toast.LENGTH_SHORT).show();
					} else {
						// 弹出拍摄次数选择对话框
						programmaticChange = true;
						CameraCountDialog cameraCountSelectDialog = new CameraCountDialog(CameraSelectActivity.this,
								CameraSelectActivity.this, R.style.Camera_Select_Dialog);
						cameraCountSelectDialog.setCancelable(false);
						cameraCountSelectDialog.show();
					}
				}
			}
		});
	}

	@Override
	protected void initViews() {

		Intent intent = getIntent();
		cameraKey = intent.getStringExtra("intent_params_camera_key");
		// The theme value defaults to 0 when the extra is absent. The camera key string is passed
		// on unchanged to the service, which parses it as JSON.
		style = Theme.fromValue(intent.getIntExtra("com.elnotra.broadcast.displayed_remote_style", 0));
		String displayed_remote_name = intent.getStringExtra("com.elnotra.broadcast.displayed_remote_name");
		((TextView) findViewById(R.id.tv_title)).setText(displayed_remote_name);

		delayHourText = (TextView) findViewById(R.id.camera_control_delaye_hour);
		delayMinuteText = (TextView) findViewById(R.id.camera_control_delaye_minute);
		intervalHourText = (TextView) findViewById(R.id.camera_control_interval_hour);
		intervalMinuteText = (TextView) findViewById(R.id.camera_control_interval_minute);
		countText = (TextView) findViewById(R.id.camera_control_count_str);

		Typeface ClockopiaFont = Typeface.createFromAsset(getAssets(), "fonts/Clockopia.ttf");
		if (ClockopiaFont != null) {
			delayHourText.setTypeface(ClockopiaFont);
			delayMinuteText.setTypeface(ClockopiaFont);
			intervalHourText.setTypeface(ClockopiaFont);
			intervalMinuteText.setTypeface(ClockopiaFont);
			countText.setTypeface(ClockopiaFont);
		}

		delayCheck = (CheckBox) findViewById(R.id.camera_control_delaye_ck);
		intervalCheck = (CheckBox) findViewById(R.id.camera_control_interval_ck);
		countCheck = (CheckBox) findViewById(R.id.camera_control_count_ck);

		// Listeners are attached only after all three checkboxes have been looked up, since each
		// listener reads the others.
		initCheckListeners();

		startButton = (ImageButton) findViewById(R.id.camera_control_start);
		startButton.setOnClickListener(this);

		((LinearLayout) findViewById(R.id.linearlayout_back)).setOnClickListener(this);
		findViewById(R.id.rlayout_right_btn).setVisibility(View.GONE);

		// Black theme swaps every themed background; other themes keep the layout's drawables.
		if (style == Theme.black) {

			RelativeLayout main_relayout = (RelativeLayout) findViewById(R.id.camera_bg);
			ImageView show = (ImageView) findViewById(R.id.camera_control_show_bg);

			main_relayout.setBackgroundResource(R.drawable.img_remote_bg_black);
			show.setBackgroundResource(R.drawable.dw_screen_bg_black);
			delayCheck.setBackgroundResource(R.drawable.btn_time_black);
			intervalCheck.setBackgroundResource(R.drawable.btn_interv_black);
			countCheck.setBackgroundResource(R.drawable.btn_count_black);
			startButton.setBackgroundResource(R.drawable.btn_camera_service_black);
		}
		Logger.d(TAG,
				"text_size=" + getResources().getInteger(R.integer.dialog_time_textsize) + ","
						+ "----height=" + getResources().getInteger(R.integer.dialog_time_height));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_control_start:
			// 判断按钮是否可按，延时、间隔必选一个
			if (delayCheck.isChecked() == false && intervalCheck.isChecked() == false) {
				Toast.makeText(CameraSelectActivity.this,
						CameraSelectActivity.this.getString(R.string.camera_select_interval_time), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// A press while the service runs stops and resets it; otherwise a new run starts with
			// the values on screen.
			if (isServiceRunning() == true || (delayCheck.isChecked() == false && intervalCheck.isChecked() == false)) {
				if (isServiceRunning())
					resetAndStopService();
			} else {
				Logger.d(TAG, "传值");
				if (style == Theme.black)
					startButton.setBackgroundResource(R.drawable.shutter_stop_black);
				else
					startButton.setBackgroundResource(R.drawable.shutter_stop_white);

				final Intent intent = new Intent(CameraSelectActivity.this, CameraService.class);
				// The texts always hold digits, from the defaults or the dialogs. Example: delay
				// "01" and "30" gives 1 * 60 + 30 = 90 seconds, interval "00" and "05" gives 5,
				// count "010" gives 10. A count of 0 makes the service repeat without limit.
				int delayHourNum = Integer.parseInt(delayHourText.getText().toString());
				int delayMinuteNum = Integer.parseInt(delayMinuteText.getText().toString());
				int intervalHourNum = Integer.parseInt(intervalHourText.getText().toString());
				int intervalMinuteNum = Integer.parseInt(intervalMinuteText.getText().toString());
				int countNum = Integer.parseInt(countText.getText().toString());

				delaySeconds = delayHourNum * 60 + delayMinuteNum;
				intervalSeconds = intervalHourNum * 60 + intervalMinuteNum;
				countValue = countNum;
				// These keys must match the ones CameraService reads in onStart.
				Bundle bl = new Bundle();
				bl.putInt("DELAYED", delaySeconds);
				bl.putInt("INTERVAL", intervalSeconds);
				bl.putInt("COUNT", countValue);
				bl.putString("intent_params_camera_key", cameraKey);
				intent.putExtras(bl);
				startService(intent);
			}
			break;
		case R.id.linearlayout_back:
			onBackPressed();
			break;
		}
	}
}
