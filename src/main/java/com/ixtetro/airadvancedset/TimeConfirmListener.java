/*
 * Turns the two picker selections into an interval in milliseconds and saves it for the activity's
 * remote. It then shows hours and minutes with two digits each and closes the dialog.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

import com.elnotra.util.VariableManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.log.Logger;

class TimeConfirmListener implements android.view.View.OnClickListener
{
	
	final TimeSelectDialog dialog;
	final PickerView hourPicker;
	final PickerView minutePicker;
	
	TimeConfirmListener(TimeSelectDialog dialog,PickerView hourPicker ,PickerView minutePicker)
	{
		this.dialog = dialog;
		this.hourPicker = hourPicker;
		this.minutePicker = minutePicker;
	}
	@Override
	public void onClick(View v)
	{
		int hour = Integer.parseInt(hourPicker.getSelectedItem());
		int minute = Integer.parseInt(minutePicker.getSelectedItem());
		// Converts hours and minutes to milliseconds; for example, 1 h 30 min is 90 min, or
		// 5,400,000 ms. The largest pick, 58 and 58, gives 212,280,000, well inside int range.
		int interval_time = ((hour*60)+minute)*60*1000;
		Logger.e(dialog.activity.TAG, "保存间隔时间----------interval_time="+ interval_time);
		VariableManager.getInstance() .setAirIntervalTime(dialog.activity.remoteId,interval_time);
		// A zero interval is saved anyway, but the interval check box is unchecked.
		if ((hour == 0) && (minute == 0))
		{
			dialog.activity.intervalCheckBox.setChecked(false);
		}
		dialog.activity.hourText .setText(AirValueConverter.getInstance().formatTwoDigits(hour));
		dialog.activity.minuteText .setText(AirValueConverter.getInstance().formatTwoDigits(minute));
		dialog.dismiss();
	}
	
		
}
