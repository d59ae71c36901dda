package com.ixtetro.icontrol;

import android.view.View;

import com.igenhao.wlokky.R;

class IxtetroSocketSuperheatSettingActivity$4 implements View.OnClickListener
{
    final IxtetroSocketSuperheatSettingActivity activity;

    IxtetroSocketSuperheatSettingActivity$4(IxtetroSocketSuperheatSettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(final View v)
    {
        // The one button toggles: first press opens editing, second press submits.
        if (activity.editing) {
            //点击完成按钮，提交数据
            if (activity.progressDialog != null) {
                activity.progressDialog.setMessageResId(R.string.ixtetro_wifiplug_superheat_setting);
                activity.progressDialog.show();
            }
            // The request runs on a new thread to keep network work off the UI thread.
            new Thread(new IxtetroSocketSuperheatSettingActivity$4$1(this)).start();
        } else {
            // targetTemp starts at the stored value and changes through the slider listener, so
            // submitting without moving the slider sends the stored value again.
            activity.editing = true;
            activity.editButton.setText(activity.getString(R.string.KeyType_setting));
            activity.slider.setVisibility(View.VISIBLE);
        }
    }
}
