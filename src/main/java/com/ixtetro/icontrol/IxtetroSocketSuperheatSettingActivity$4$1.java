/*
 * Background task, run on its own thread when the user submits, that builds an API client from the
 * current user's token and the plug and sends the target temperature.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.WifiPlugApi;

class IxtetroSocketSuperheatSettingActivity$4$1 implements Runnable
        {
	final IxtetroSocketSuperheatSettingActivity$4 outerClick;

	IxtetroSocketSuperheatSettingActivity$4$1(IxtetroSocketSuperheatSettingActivity$4 outerClick){
		super();this.outerClick=outerClick;
	}

                public void run()
                {
                    WifiPlugApi api = WifiPlugApi.create(VariableManager.getInstance().getCurrentUser().getToken(), outerClick.activity.wifiPlug
                            , outerClick.activity.getApplicationContext());
                    // The limit is sent in tenths of a degree: a target of 60 goes out as 600,
                    // matching the division by ten applied to heartbeat readings.
                    api.sendSuperheatTemp(outerClick.activity.targetTemp * 10, new IxtetroSocketSuperheatSettingActivity$4$1$1(this));
                }
        }
