/*
 * Dialog that lets the user pick one of three days from today, an hour and a minute, and reports
 * the result as a Date to a DateCallback. In onCreate the layout is set first, then initPickers
 * looks up the pickers and buttons and fills the pickers, and only then does bindListeners attach
 * click handlers. That order is required because bindListeners uses the button fields that
 * initPickers assigns. OK turns the three selections into a Date built from the current time;
 * Cancel only dismisses.
 */
package com.elnotra.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DateTimePickerDialog extends AlertDialog {

    ScrollerNumberPicker hourPicker;
    ScrollerNumberPicker minutePicker;
    ScrollerNumberPicker dayPicker;
    /**
     * May be null; OK then just closes the dialog without reporting.
     */
    DateCallback listener;

    private Button cancelButton;
    private Button btn_ok;

    public DateTimePickerDialog(Context context, DateCallback listener) {
        super(context);
        this.listener = listener;
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });

        btn_ok.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
                int day = dayPicker.getSelected();
                int hour = hourPicker.getSelected();
                int minute = minutePicker.getSelected();
                if (listener != null) {
                    Calendar c = Calendar.getInstance();
                    // The day selection is used as an offset in days from now, so 0 is today and 2
                    // is two days ahead; add rolls over month and year ends.
                    c.add(Calendar.DATE, day);
                    // Keeps the shifted year, month and day but replaces hour and minute; seconds
                    // and milliseconds stay as they were at the moment of the click.
                    c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute);
                    listener.onDateSelected(c.getTime());
                }
            }
        });
    }

    private void initPickers() {
        dayPicker = (ScrollerNumberPicker) findViewById(R.id.datePicker);
        hourPicker = (ScrollerNumberPicker) findViewById(R.id.hourPicker);
        minutePicker = (ScrollerNumberPicker) findViewById(R.id.minutePicker);

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        ArrayList<String> daylist = new ArrayList<String>();
        // The order matters: the label at position n must mean n days ahead, matching the offset
        // added on OK.
        daylist.add("今天");
        daylist.add("明天");
        daylist.add("后天");
        dayPicker.setData(daylist);

        ArrayList<String> hlist = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            StringBuilder sb = new StringBuilder();
            // Zero-pads to two digits, so 7 becomes "07" and 12 stays "12"; position i in the list
            // is value i.
            if (i < 10) {
                sb.append("0");
            }
            sb.append("").append(i);
            hlist.add(sb.toString());
        }
        hourPicker.setData(hlist);

        ArrayList<String> mlist = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append("0");
            }
            sb.append("").append(i);
            mlist.add(sb.toString());
        }
        minutePicker.setData(mlist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_epg_time_picker);
        initPickers();
        bindListeners();
    }
}
