/*
 * Saves the picked repeat count for the activity's remote, shows it in the count text and closes
 * the dialog.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

import com.elnotra.util.VariableManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.log.Logger;

class CountConfirmListener implements android.view.View.OnClickListener
{
	
	final CountSelectDialog dialog;
	final PickerView countPicker;
	
	CountConfirmListener(CountSelectDialog dialog,PickerView countPicker)
	{
		this.dialog= dialog;
		this.countPicker = countPicker;
	}
	@Override
	public void onClick(View v) 
	{
		int count = countPicker.getOriginalSelectedIndex();
		dialog. activity.countText.setText(AirValueConverter.getInstance().formatThreeDigits(count));
		Logger.e(dialog.activity.TAG, "保存循环次数----------count="+count);
		VariableManager.getInstance().setAirCountNumber(dialog.activity.remoteId,count);
		// A zero count is still saved, but the count check box is unchecked.
		if(count==0)
		{
			dialog.activity.countCheckBox.setChecked(false);
		}
		dialog.dismiss();
	}
		
}
