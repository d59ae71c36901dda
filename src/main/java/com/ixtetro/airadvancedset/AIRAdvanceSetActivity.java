/*
 * Builds an ordered list of air-conditioner states for one remote from four spinners and saves it
 * through VariableManager after every add. The interval, repeat count, running flag and counters
 * are also stored there by remote id. Start sets a repeating alarm whose PendingIntent targets
 * AlarmReceiver; stop cancels both the alarm and that PendingIntent and broadcasts a stop. The
 * running view shows only when the flag is set and the PendingIntent still exists. A local
 * receiver listens for the count, stop and item-background actions while the screen lives.
 */
package com.ixtetro.airadvancedset;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * 空调高级设置：按顺序排列的空调状态，每隔设定的时间发送下一个，整个序列重复设定的次数。
 * AlarmReceiver sends the states; this screen builds the list and starts or stops the run.
 */
public class AIRAdvanceSetActivity extends Activity implements View.OnClickListener {

	final String TAG = "AIRAdvanceSetActivity";

	String remoteId;
	Remote remote;
	boolean isBlackTheme;

	AirAdvanceListAdapter listAdapter;
	List<AirAdvanceItem> items;

	Spinner powerSpinner;
	Spinner modeSpinner;
	Spinner windAmountSpinner;
	Spinner tempSpinner;

	CheckBox intervalCheckBox;
	TextView hourText;
	TextView minuteText;
	CheckBox countCheckBox;
	TextView countText;
	Button startButton;

	View runningView;
	View stoppedView;
	View stoppedActionView;
	ImageView modeImage;
	ImageView windAmountImage;
	ImageView tempImage;
	ImageView tempUnitImage;

	private AirAdvanceSetReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_advance_set);

		remoteId = getIntent().getStringExtra("intent_params_scene_id");
		remote = DataBaseManager.getInstance().getRemoteById(remoteId);
		// MatchRemoteLayout passes a Theme, the remote menu the theme's int value.
		Object style = getIntent().getSerializableExtra("com.elnotra.broadcast.displayed_remote_style");
		// Theme.black is matched by identity and the int form only as 1. Any other value, or no
		// extra, gives the light dialogs and button.
		isBlackTheme = style == Theme.black || Integer.valueOf(1).equals(style);
		((TextView) findViewById(R.id.txtview_title)).setText(getIntent().getStringExtra("com.elnotra.broadcast.displayed_remote_name"));

		powerSpinner = (Spinner) findViewById(R.id.spinner_air_power);
		modeSpinner = (Spinner) findViewById(R.id.spinner_air_mode);
		windAmountSpinner = (Spinner) findViewById(R.id.spinner_air_wind_amount);
		tempSpinner = (Spinner) findViewById(R.id.spinner_air_temp);
		powerSpinner.setAdapter(new DropDownSpinnerAdapter(this, new String[]{getString(R.string.air_time_power_on), getString(R.string.air_time_power_off)}));
		modeSpinner.setAdapter(new DropDownSpinnerAdapter(this, new String[]{getString(R.string.AirConditionnerMode_mode_auto), getString(R.string.AirConditionnerMode_mode_cold),
				getString(R.string.AirConditionnerMode_mode_warm), getString(R.string.AirConditionnerMode_mode_wind), getString(R.string.AirConditionnerMode_mode_drying)}));
		windAmountSpinner.setAdapter(new DropDownSpinnerAdapter(this, new String[]{getString(R.string.Amountwind_auto), getString(R.string.Amountwind_one),
				getString(R.string.Amountwind_two), getString(R.string.Amountwind_three)}));
		// Position i stands for 16+i degrees, 16℃ to 30℃. For example, position 8 is 24℃, and
		// addItem passes that position to toTemperature.
		String[] temps = new String[15];
		for (int i = 0; i < temps.length; i++) {
			temps[i] = (16 + i) + "℃";
		}
		tempSpinner.setAdapter(new DropDownSpinnerAdapter(this, temps));

		// The adapter holds this same list, so items added in addItem appear after
		// notifyDataSetChanged. When no list is saved, it starts empty.
		items = VariableManager.getInstance().getSendsStateList(remoteId);
		if (items == null) {
			items = new ArrayList<AirAdvanceItem>();
		}
		listAdapter = new AirAdvanceListAdapter(this, items, remoteId);
		((ListView) findViewById(R.id.listview_air_advance)).setAdapter(listAdapter);

		intervalCheckBox = (CheckBox) findViewById(R.id.checkbox_air_interval);
		hourText = (TextView) findViewById(R.id.txtview_air_hour);
		minuteText = (TextView) findViewById(R.id.txtview_air_minute);
		countCheckBox = (CheckBox) findViewById(R.id.checkbox_air_count);
		countText = (TextView) findViewById(R.id.txtview_air_count);
		startButton = (Button) findViewById(R.id.btn_air_start);
		runningView = findViewById(R.id.layout_air_running);
		stoppedView = findViewById(R.id.layout_air_stopped);
		stoppedActionView = findViewById(R.id.layout_air_stopped_action);
		modeImage = (ImageView) findViewById(R.id.imgview_air_mode);
		windAmountImage = (ImageView) findViewById(R.id.imgview_air_wind_amount);
		tempImage = (ImageView) findViewById(R.id.imgview_air_temp);
		tempUnitImage = (ImageView) findViewById(R.id.imgview_air_temp_unit);

		// The stored interval is in milliseconds; it is narrowed to int before being split into
		// hour and minute text.
		String[] hourMinute = AirValueConverter.getInstance().splitMillisToHoursMinutes((int) VariableManager.getInstance().getAirIntervalTime(remoteId));
		hourText.setText(hourMinute[0]);
		minuteText.setText(hourMinute[1]);
		// Each box starts checked only when a positive value is stored.
		intervalCheckBox.setChecked(VariableManager.getInstance().getAirIntervalTime(remoteId) > 0);
		int count = VariableManager.getInstance().getAirCountNumber(remoteId);
		countCheckBox.setChecked(count > 0);

		// Running needs both the saved flag and a live PendingIntent; if either is missing, the
		// screen shows the stopped state.
		boolean running = VariableManager.getInstance().isAirOperation(remoteId) && isRunning();
		// While running, the remaining count is shown; otherwise the configured count.
		countText.setText(AirValueConverter.getInstance().formatThreeDigits(running ? VariableManager.getInstance().getAirCountSubtractNumber(remoteId) : count));
		showRunning(running);

		findViewById(R.id.btn_air_add).setOnClickListener(this);
		hourText.setOnClickListener(this);
		minuteText.setOnClickListener(this);
		countText.setOnClickListener(this);
		startButton.setOnClickListener(this);

		// Registered for the count, stop and item-background actions until onDestroy unregisters
		// it.
		receiver = new AirAdvanceSetReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("AIR.ADVANCE.COUNT_ALARM");
		filter.addAction("AIR.ADVANCE.STOP_ALARM");
		filter.addAction("UPDATE_ITEM_BG_ALARM");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_air_add) {
			addItem();
		} else if (id == R.id.txtview_air_hour || id == R.id.txtview_air_minute) {
			// Tapping the time or count text ticks its box first, so a value picked in the dialog
			// counts as enabled when start runs.
			intervalCheckBox.setChecked(true);
			new TimeSelectDialog(this, this, isBlackTheme ? R.style.DialogBlack : R.style.Dialog).show();
		} else if (id == R.id.txtview_air_count) {
			countCheckBox.setChecked(true);
			new CountSelectDialog(this, this, isBlackTheme ? R.style.DialogBlack : R.style.Dialog).show();
		} else if (id == R.id.btn_air_start) {
			// The running view's visibility decides whether the button stops or starts, so the
			// views must follow the alarm state.
			if (runningView.getVisibility() == View.VISIBLE) {
				stop();
			} else {
				start();
			}
		}
	}

	/**
	 * 将选中的空调状态加到序列末尾
	 */
	private void addItem() {
		AirValueConverter converter = AirValueConverter.getInstance();
		// Each item keeps the spinner texts for display and the converted values for sending, both
		// taken from the same selections.
		AirAdvanceItem item = new AirAdvanceItem((String) powerSpinner.getSelectedItem(), (String) modeSpinner.getSelectedItem(),
				(String) windAmountSpinner.getSelectedItem(), (String) tempSpinner.getSelectedItem());
		item.setRemote(remote);
		// AirValueConverter maps the spinner positions, so the order of each adapter's array must
		// match what the converter expects.
		item.setPower(converter.toPowerState(powerSpinner.getSelectedItemPosition()));
		item.setMode(converter.toAcMode(modeSpinner.getSelectedItemPosition()));
		item.setWind_amount(converter.toWindSpeed(windAmountSpinner.getSelectedItemPosition()));
		item.setTemp(converter.toTemperature(tempSpinner.getSelectedItemPosition()));
		items.add(item);
		// The whole list is saved after each add, so the sequence survives leaving the screen.
		VariableManager.getInstance().saveSendsStateList(remoteId, items);
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * 开始：间隔和次数都需设定，序列不能为空；第一个状态立即发送
	 */
	private void start() {
		long interval = VariableManager.getInstance().getAirIntervalTime(remoteId);
		int count = VariableManager.getInstance().getAirCountNumber(remoteId);
		// Any failed precondition returns silently with no message. For example, a checked count
		// box with a stored count of 0 starts nothing.
		if (items.isEmpty() || !intervalCheckBox.isChecked() || interval <= 0 || !countCheckBox.isChecked() || count <= 0) {
			return;
		}
		// The counters restart for this run: the remaining count equals the configured count and
		// the sends count goes back to 0.
		VariableManager.getInstance().setAirCountSubtractNumber(remoteId, count);
		VariableManager.getInstance().setAirCountSendsNumber(remoteId, 0);
		VariableManager.getInstance().setAirOperation(remoteId, true);
		AlarmManager alarm = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		// The first fire is now, so the first state goes out at once, then every interval
		// milliseconds. RTC_WAKEUP wakes the device, and from KitKat on the system may shift
		// repeating times.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, alarmIntent(PendingIntent.FLAG_UPDATE_CURRENT));
		showRunning(true);
	}

	private void stop() {
		// Rebuilt with the same request code, data and flag, so it matches the registered alarm.
		PendingIntent sender = alarmIntent(PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE)).cancel(sender);
		// Cancelling the PendingIntent itself makes isRunning's FLAG_NO_CREATE lookup return null
		// afterwards.
		sender.cancel();
		VariableManager.getInstance().setAirOperation(remoteId, false);
		// The remaining count is reset to the configured one, the same value start would set.
		VariableManager.getInstance().setAirCountSubtractNumber(remoteId, VariableManager.getInstance().getAirCountNumber(remoteId));
		VariableManager.getInstance().setAirCountSendsNumber(remoteId, 0);
		Intent intentStop = new Intent();
		intentStop.setAction("AIR.ADVANCE.STOP_ALARM");
		// The views are not switched here; this stop broadcast also reaches the screen's own local
		// receiver.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intentStop);
	}

	/**
	 * The same PendingIntent AlarmReceiver.cancelTimer rebuilds: its class, the remote id as data,
	 * request code 1121 and no mutability flag (a different flag makes another PendingIntent).
	 */
	private PendingIntent alarmIntent(int flags) {
		Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
		// Extras are ignored when PendingIntents are matched, so the remote id goes in the data to
		// keep one alarm per remote.
		intent.setData(Uri.parse(remoteId));
		return PendingIntent.getBroadcast(getApplicationContext(), 1121, intent, flags);
	}

	private boolean isRunning() {
		// FLAG_NO_CREATE only looks up an existing PendingIntent and returns null when none is
		// registered, so this check creates nothing.
		return alarmIntent(PendingIntent.FLAG_NO_CREATE) != null;
	}

	private void showRunning(boolean running) {
		runningView.setVisibility(running ? View.VISIBLE : View.GONE);
		stoppedView.setVisibility(running ? View.GONE : View.VISIBLE);
		stoppedActionView.setVisibility(running ? View.GONE : View.VISIBLE);
		// The background depends only on the theme, so it is the same in both states.
		startButton.setBackgroundResource(isBlackTheme ? R.drawable.shutter_selec_black : R.drawable.shutter_selec_white);
	}
}
