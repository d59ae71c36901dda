/*
 * Shows an hour picker and a minute picker for an interval and wires the confirm and cancel
 * buttons to TimeConfirmListener and TimeCancelListener. Both listeners write back into the owning
 * AIRAdvanceSetActivity. Picker text color follows the device-type theme, which is looked up
 * separately for each picker. Background and label colors follow the activity's isBlackTheme flag
 * instead, so the two theme sources are independent.
 */
package com.ixtetro.airadvancedset;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.widget.PickerView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;

import java.util.ArrayList;
import java.util.List;

class TimeSelectDialog extends Dialog 
{
	final AIRAdvanceSetActivity activity;

	public TimeSelectDialog(AIRAdvanceSetActivity activity, Context context,
			int theme) {
		super(context, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_time_select);
		PickerView hourPicker = (PickerView) findViewById(R.id.jy);
		Theme remoteTheme = Theme.fromValue(IControlApplication.getDeviceType());
		if(remoteTheme==Theme.black){
			hourPicker.setTextColor(Color.WHITE);
		}
		
		
		// Both pickers list "00" to "58", 59 entries. TimeConfirmListener parses the selected
		// string, so the padding does not change the value; for example, "07" becomes 7.
		List<String> hourData = new ArrayList<String>();
		for (int i = 0; i < 59; i++) {
			if (i < 10) {
				hourData.add("0" + String.valueOf(i));
			} else {
				hourData.add(String.valueOf(i));
			}
		}
		hourPicker.setData(hourData);
		// Both pickers open at "00" regardless of any saved interval.
		hourPicker.setSelectedIndex(0);

		PickerView minutePicker = (PickerView) findViewById(R.id.miao);
		if(Theme.fromValue(IControlApplication.getDeviceType())==Theme.black){
			minutePicker.setTextColor(Color.WHITE);
		}
		
		List<String> minuteData = new ArrayList<String>();
		for (int i = 0; i < 59; i++) {
			if (i < 10) {
				minuteData.add("0" + String.valueOf(i));
			} else {
				minuteData.add(String.valueOf(i));
			}
		}
		minutePicker.setData(minuteData);
		minutePicker.setSelectedIndex(0);
		
		TextView time_select_second = (TextView)findViewById(R.id.time_select_second);
		time_select_second.setText(activity.getString(R.string.air_time_minutes));
		
		TextView time_select_minutes = (TextView)findViewById(R.id.time_select_minutes);
		time_select_minutes.setText(activity.getString(R.string.camera_time_hour));
		
		// Only this flag controls the dialog background and the label colors.
		if(activity.isBlackTheme){
			LinearLayout time_select_bg = (LinearLayout) findViewById(R.id.time_select_bg);
			time_select_bg.setBackgroundResource(R.drawable.img_remote_bg_black);
			time_select_second.setTextColor(ContextCompat.getColor(activity, R.color.gray_light_1));
			time_select_minutes.setTextColor(ContextCompat.getColor(activity, R.color.gray_light_1));
		}
		
		TextView time_select_title_str = (TextView)findViewById(R.id.time_select_title_str);
		time_select_title_str.setText(activity.getString(R.string.air_advance_add_interval_time_str));
		
		
		// The confirm listener keeps both pickers and reads their selections only at click time.
		Button ok = (Button) findViewById(R.id.btn_ok);
		ok.setOnClickListener(new TimeConfirmListener(this, hourPicker, minutePicker));

		Button no = (Button) findViewById(R.id.btn_no);
		no.setOnClickListener(new TimeCancelListener(this));
		
	}
	
}
