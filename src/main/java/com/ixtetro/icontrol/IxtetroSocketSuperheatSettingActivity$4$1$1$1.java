/*
 * Runnable run on the activity's handler once the set-temperature request reports its code. It
 * closes the progress dialog. On success it leaves edit mode and saves the new temperature on the
 * device, and on failure it shows an error toast.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.ixtetro.wifi.plug.broadlink.WifiPlugPrefs;

class IxtetroSocketSuperheatSettingActivity$4$1$1$1 implements Runnable
    {
	final IxtetroSocketSuperheatSettingActivity$4$1$1 outerResponse;

	final int errCode;

	@Override
	public void run() {
        // The dialog is dismissed for both outcomes, so the dialog shown on submit is closed
        // either way.
        if (outerResponse.outerRun.outerClick.activity.progressDialog != null) {
            outerResponse.outerRun.outerClick.activity.progressDialog.dismiss();
        }
        
        // Zero counts as success. Any other code keeps editing true and the slider visible, so the
        // user can adjust and submit again.
        if (errCode == 0) {
            outerResponse.outerRun.outerClick.activity.editing = false;
            outerResponse.outerRun.outerClick.activity.editButton.setText(outerResponse.outerRun.outerClick.activity.getString(R.string.public_edit));
            outerResponse.outerRun.outerClick.activity.slider.setVisibility(View.GONE);
            // onCreate reads the starting limit from the same prefs object through getDeviceIndex.
            WifiPlugPrefs.INSTANCE.updateDevice(outerResponse.outerRun.outerClick.activity.wifiPlug, outerResponse.outerRun.outerClick.activity.targetTemp);
        } else {
            Toast.makeText(outerResponse.outerRun.outerClick.activity, outerResponse.outerRun.outerClick.activity.getString(R.string.ixtetro_wifiplug_superheat_set_error), Toast.LENGTH_SHORT).show();
        }

	}
	 IxtetroSocketSuperheatSettingActivity$4$1$1$1(IxtetroSocketSuperheatSettingActivity$4$1$1 outerResponse,int errCode){
		 
		 this.outerResponse=outerResponse;
		 this.errCode=errCode;
		
	 }
}
