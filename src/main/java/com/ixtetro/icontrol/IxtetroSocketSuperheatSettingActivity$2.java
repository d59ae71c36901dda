/*
 * Click handler for the title bar's left button; it leaves the screen through the activity's
 * normal back handling.
 */
package com.ixtetro.icontrol;

import android.view.View;

class IxtetroSocketSuperheatSettingActivity$2 implements View.OnClickListener
{
    final IxtetroSocketSuperheatSettingActivity activity;

    IxtetroSocketSuperheatSettingActivity$2(IxtetroSocketSuperheatSettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
