/*
 * Closes the interval dialog without saving and unchecks the activity's interval check box.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

class TimeCancelListener implements android.view.View.OnClickListener
{
	final TimeSelectDialog dialog;
	
	TimeCancelListener(TimeSelectDialog dialog)
	{
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		dialog .activity.intervalCheckBox.setChecked(false);
	}
		
}
