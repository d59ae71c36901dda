/*
 * Slider listener that turns a slider position into the target temperature and shows it next to
 * the slider.
 */
package com.ixtetro.icontrol;

import com.elnotra.widget.material.SliderListener;

class IxtetroSocketSuperheatSettingActivity$3 implements SliderListener
{
    final IxtetroSocketSuperheatSettingActivity activity;

    IxtetroSocketSuperheatSettingActivity$3(IxtetroSocketSuperheatSettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onValueChanged(int position)
    {
        // The position is an offset from minTemp: position 10 with minTemp 45 gives 55, which
        // undoes the offset set in initViews.
        activity.targetTemp = activity.minTemp + position;
        activity.tempDegreeView.setText(activity.targetTemp + "℃");
    }
}
