/*
 * Progress callback for the set-temperature request; it logs the returned code and posts it to the
 * activity's handler, where $4$1$1$1 updates the screen.
 */
package com.ixtetro.icontrol;

import android.util.Log;

import com.welraro.callback.ProgressListener;

class IxtetroSocketSuperheatSettingActivity$4$1$1 extends ProgressListener
        {
	final IxtetroSocketSuperheatSettingActivity$4$1 outerRun;

	IxtetroSocketSuperheatSettingActivity$4$1$1(IxtetroSocketSuperheatSettingActivity$4$1 outerRun){
		super();this.outerRun=outerRun;
	}

                public void onErrorCode(int errCode)
                {
                    Log.e(IxtetroSocketSuperheatSettingActivity.TAG, " errcode : " + errCode);
                    // The screen changes go through the handler because this request is sent from
                    // the worker thread started by the edit button.
                    outerRun.outerClick.activity.handler.post(new IxtetroSocketSuperheatSettingActivity$4$1$1$1(this,errCode));
                }
        }
