/*
 * Closes the repeat-count dialog without saving and unchecks the activity's count check box.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

class CountCancelListener implements android.view.View.OnClickListener
{
	final CountSelectDialog dialog;
	CountCancelListener(CountSelectDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
		dialog. activity.countCheckBox.setChecked(false);
	}

}
