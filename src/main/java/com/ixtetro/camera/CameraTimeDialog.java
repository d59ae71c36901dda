/*
 * Shows two pickers of 00 to 59 for the delay and, on confirm, writes both values into the select
 * screen's delay texts. A choice of zero in both, or cancelling, unchecks the delay box, which
 * runs that box's listener in the activity.
 */
package com.ixtetro.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnotra.widget.PickerView;
import com.igenhao.wlokky.R;
import com.ixtetro.airadvancedset.AirValueConverter;
import com.ixtetro.icontrol.entity.remote.Theme;

import java.util.ArrayList;
import java.util.List;

class CameraTimeDialog extends Dialog {

	final CameraSelectActivity activity;

	public CameraTimeDialog(CameraSelectActivity activity, Context context, int theme) {
		super(context, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_time_select);

		List<String> data = new ArrayList<String>();
		// One list of labels "00" to "59" feeds both pickers, so each can only pick 0 to 59.
		for (int i = 0; i <= 59; i++) {
			if (i < 10) {
				data.add("0" + String.valueOf(i));
			} else {
				data.add(String.valueOf(i));
			}
		}

		// This picker's value goes to delayHourText, which the start button multiplies by 60, and
		// the second picker's adds as seconds.
		final PickerView hour = (PickerView) findViewById(R.id.jy);
		hour.setData(data);
		hour.setSelectedIndex(0);
		final PickerView min = (PickerView) findViewById(R.id.miao);
		min.setData(data);
		min.setSelectedIndex(0);

		// Black theme darkens the background and lightens both unit labels.
		if (activity.style == Theme.black) {
			LinearLayout mainrelayout = (LinearLayout) findViewById(R.id.time_select_bg);
			mainrelayout.setBackgroundResource(R.drawable.img_remote_bg_black);
			TextView second = (TextView) findViewById(R.id.time_select_second);
			second.setTextColor(ContextCompat.getColor(activity, R.color.gray_light_1));
			TextView minutes = (TextView) findViewById(R.id.time_select_minutes);
			minutes.setTextColor(ContextCompat.getColor(activity, R.color.gray_light_1));
		}

		((TextView) findViewById(R.id.time_select_title_str)).setText(activity.getString(R.string.camera_select_delay_time));

		((Button) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// 确定后，把值传递到主页面延时显示文本
				int hourNum = Integer.parseInt(hour.getSelectedItem());
				// Labels parse back to numbers, for example "07" becomes 7.
				int minNum = Integer.parseInt(min.getSelectedItem());
				// Both zero unchecks the box, whose listener writes "00" twice, and the two lines
				// below then write the same values.
				if (hourNum == 0 && minNum == 0) {
					activity.delayCheck.setChecked(false);
				}
				activity.delayHourText.setText(AirValueConverter.getInstance().formatTwoDigits(hourNum));
				activity.delayMinuteText.setText(AirValueConverter.getInstance().formatTwoDigits(minNum));

				CameraTimeDialog.this.dismiss();
			}
		});

		((Button) findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CameraTimeDialog.this.dismiss();
				// Unchecking after dismissing fires the delay listener, which resets both texts to
				// "00".
				activity.delayCheck.setChecked(false);
			}
		});

	}
}
