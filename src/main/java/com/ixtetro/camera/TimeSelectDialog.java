/*
 * Dialog that lets the user pick an interval as two 00–59 values and writes it into a
 * CameraSelectActivity. onCreate fills one list of 60 two-digit strings for both pickers, starts
 * each picker at index 0, and switches to dark colors when the activity's style is black. OK
 * parses both selections, unchecks intervalCheck when both are zero, and writes them as two-digit
 * text. Cancel dismisses the dialog and unchecks intervalCheck.
 */
package com.ixtetro.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnotra.widget.PickerView;
import com.igenhao.wlokky.R;
import com.ixtetro.airadvancedset.AirValueConverter;
import com.ixtetro.icontrol.entity.remote.Theme;

import java.util.ArrayList;
import java.util.List;

class TimeSelectDialog extends Dialog {
    final CameraSelectActivity activity;

    public TimeSelectDialog(CameraSelectActivity activity, Context context, int theme) {
        super(context, theme);

        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_select);
        final List<String> dataList = new ArrayList<String>();

        // Values below 10 get a leading zero, so 5 becomes "05"; parseInt in the OK handler turns
        // it back into 5.
        for (int j = 0; j <= 59; j++) {
            if (j < 10)
                dataList.add("0" + String.valueOf(j));
            else
                dataList.add(String.valueOf(j));
        }

        // Both pickers are given the same list instance.
        final PickerView minutePicker = (PickerView) findViewById(R.id.jy);
        minutePicker.setData(dataList);
        minutePicker.setSelectedIndex(0);
        final PickerView secondPicker = (PickerView) findViewById(R.id.miao);
        secondPicker.setData(dataList);
        secondPicker.setSelectedIndex(0);

        // Only the black style changes the background and label colors; any other style keeps the
        // layout's defaults.
        if (activity.style == Theme.black) {
            ((LinearLayout) findViewById(R.id.time_select_bg)).setBackgroundResource(R.drawable.img_remote_bg_black);
            ((TextView) findViewById(R.id.time_select_second)).setTextColor(ContextCompat.getColor(activity,
                    R.color.gray_light_1));
            ((TextView) findViewById(R.id.time_select_minutes)).setTextColor(ContextCompat.getColor(activity,
                    R.color.gray_light_1));
        }

        ((TextView) findViewById(R.id.time_select_title_str)).setText(activity.getString(R.string.camera_select_gap_time));

        ((Button) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker text is always digits from the list above, so parseInt of "07" gives
                // 7.
                int minutes = Integer.parseInt(minutePicker.getSelectedItem());
                int seconds = Integer.parseInt(secondPicker.getSelectedItem());
                // A zero interval unchecks the box but still writes "00" into both text views.
                if (minutes == 0 && seconds == 0)
                    activity.intervalCheck.setChecked(false);
                // The first picker's value goes to intervalHourText and the second to
                // intervalMinuteText.
                activity.intervalHourText.setText(AirValueConverter.getInstance().formatTwoDigits(minutes));
                activity.intervalMinuteText.setText(AirValueConverter.getInstance().formatTwoDigits(seconds));
                dismiss();
            }
        });

        ((Button) findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always unchecks the box, whatever the box showed before the dialog
                // opened.
                dismiss();
                activity.intervalCheck.setChecked(false);
            }
        });

    }
}
