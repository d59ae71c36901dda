/*
 * Builds a TimePickerSheetDialog with hour, minute and second PickerViews filled with zero-padded
 * values, plus a title and confirm and cancel buttons. Setters store texts and listeners; once the
 * layout exists, they also rewire the live buttons. Each create() makes a new dialog and runs
 * setupDialog, which calls setupTimePickers to choose the visible columns from type and to fill
 * and preselect the pickers. The preselection comes from the time view, from fixed defaults or
 * from the current clock. On confirm the dialog closes and the OnTimePickedListener gets the three
 * selected strings.
 */
package com.elnotra.entity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotra.widget.PickerView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialogBuilder {
    /**
     * 1 hides the seconds column and 2 hides the hour column; any other value shows all three. It
     * is read only in setupTimePickers, so it must be set before create().
     */
    private int type = 1;
    /**
     * Step for the seconds list, used with % and /, so it must be positive; for example, 15 gives
     * 00, 15, 30 and 45.
     */
    private int secondInterval = 1;

    private String negativeButtonText;
    private String positiveButtonText;

    private Context context;

    TimePickerSheetDialog dialog;
    PickerView hourPicker;
    PickerView minutePicker;
    DialogInterface.OnClickListener negativeListener;
    OnTimePickedListener pickListener;
    PickerView secondPicker;
    /**
     * Its "HH:MM" text preselects the hour and minute; "--:--" selects the current time instead.
     */
    TextView timeView;
    TextView titleView;
    private View rootView;
    private TextView positiveButton;

    public TimePickerDialogBuilder(Context context) {
        this.context = context;
    }

    private void setupDialog() {
        // setTitle may already have inflated the layout, so a title set before create() is kept.
        if (this.rootView == null) {
            this.rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sheet_timepicker_layout, null);
        }
        this.dialog.addContentView(this.rootView, new ViewGroup.LayoutParams(-1, -2));
        // Refills the lists and reselects the values on every create(), so changes to type,
        // interval or time view take effect then.
        setupTimePickers();
        //设置确定按钮
        if (this.positiveButtonText != null) {
            final TextView button = (TextView) this.rootView.findViewById(R.id.positiveButton);
            button.setText(this.positiveButtonText);
            this.positiveButton=button;
            if (this.pickListener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The dialog closes before the callback runs. The pickers are read
                        // afterwards, and the seconds value is passed even when type 1 hides that
                        // column.
                        dialog.dismiss();
                        pickListener.onTimePicked(hourPicker.getSelectedItem(), minutePicker.getSelectedItem(), secondPicker.getSelectedItem());
                    }
                });
            } else {
                ((TextView) this.rootView.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            this.rootView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        //设置取消按钮
        if (this.negativeButtonText != null) {
            TextView button = (TextView) this.rootView.findViewById(R.id.negativeButton);
            button.setText(this.negativeButtonText);
            if (this.negativeListener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // -2 is DialogInterface.BUTTON_NEGATIVE; dismiss follows the listener.
                        negativeListener.onClick(dialog, -2);
                        dialog.dismiss();
                    }
                });
            } else {
                ((TextView) this.rootView.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            this.rootView.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }

        //设置Dialog界面
        this.dialog.setContentView(rootView);
        // The row shows when either text is non-empty or any listener is set, the same test
        // SheetDialogBuilder uses.
        if ((positiveButtonText != null && !positiveButtonText.equals("")) || (negativeButtonText != null && !negativeButtonText.equals(""))
                || pickListener != null || negativeListener != null) {
            Logger.e("IxtetroSheetTimePickerDialog.Builder", "create..........按钮区域可见 ");
            this.rootView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        } else {
            Logger.e("IxtetroSheetTimePickerDialog.Builder", "create..........两个按钮都为空");
            this.rootView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.GONE);

        }

    }

    /**
     * The layout is inflated here only when rootView is still null. The hour list runs from "00"
     * to "23" and the minute list from "00" to "59".
     */
    private void setupTimePickers() {
        if (this.rootView == null) {
            this.rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sheet_timepicker_layout, null);
        }
        this.hourPicker = (PickerView) this.rootView.findViewById(R.id.hourPicker);
        this.minutePicker = (PickerView) this.rootView.findViewById(R.id.minutePicker);
        this.secondPicker = (PickerView) this.rootView.findViewById(R.id.secondsPicker);

        hourPicker.setVisibility(View.VISIBLE);
        minutePicker.setVisibility(View.VISIBLE);
        secondPicker.setVisibility(View.VISIBLE);
        // type 1 hides the seconds picker, type 2 hides the hour picker
        if (type == 1) {
            secondPicker.setVisibility(View.GONE);
        }
        if (type == 2) {
            hourPicker.setVisibility(View.GONE);
        }

        ArrayList<String> hv = new ArrayList<String>();

        for (int i = 0; i < 24; i++) {
            StringBuilder s = new StringBuilder();
            if (i < 10) {
                s.append("0");
            }
            s.append("").append(i);
            hv.add(s.toString());
        }
        this.hourPicker.setData(hv);
        ArrayList<String> mv = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            StringBuilder s = new StringBuilder();
            if (i < 10) {
                s.append("0");
            }
            s.append("").append(i);
            mv.add(s.toString());
        }
        this.minutePicker.setData(mv);
        // The "0" prefix is built before the interval test, but skipped values drop their builder.
        // With an interval of 7 the list is 00, 07, 14 up to 56.
        List<String> sv = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            StringBuilder s = new StringBuilder();
            if (i < 10) {
                s.append("0");
            }
            if (i % secondInterval == 0) {
                s.append("").append(i);
                sv.add(s.toString());
            }
        }
        this.secondPicker.setData(sv);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Integer division rounds down to the step; for example, second 47 with interval 15 gives
        // 45, which is in the list.
        int second = calendar.get(Calendar.SECOND) / secondInterval * secondInterval;
        StringBuilder h = new StringBuilder();
        if (hour < 10) {
            h.append("0");
        }
        h.append("").append(hour);
        StringBuilder m = new StringBuilder();
        if (minute < 10) {
            m.append("0");
        }
        m.append("").append(minute);
        StringBuilder s2 = new StringBuilder();
        if (second < 10) {
            s2.append("0");
        }
        s2.append("").append(second);
        // The text is split on ':' and matched by indexOf, so the parts must be two digits: "7:05"
        // finds no hour, because the list holds "07". The seconds selection is not set on this
        // path.
        if (this.timeView != null && !this.timeView.getText().toString().equals("--:--")) {
            String time = this.timeView.getText().toString();
            this.hourPicker.setSelectedIndex(hv.indexOf(time.split(":")[0]));
            this.minutePicker.setSelectedIndex(mv.indexOf(time.split(":")[1]));
        } else if (this.timeView == null) {
            this.hourPicker.setSelectedIndex(hv.indexOf("00"));
            if (type == 1) {
                this.minutePicker.setSelectedIndex(mv.indexOf("01"));
            } else {
                this.minutePicker.setSelectedIndex(mv.indexOf("00"));
            }
            // For type 2 and above the seconds column selects the interval itself, for example
            // "05" for 5 or "30" for 30; other types select "00".
            if (type >= 2) {
                if (secondInterval < 10) {
                    this.secondPicker.setSelectedItem("0" + secondInterval);
                } else {
                    this.secondPicker.setSelectedItem("" + secondInterval);
                }
            } else {
                this.secondPicker.setSelectedItem("00");
            }
        } else {
            // A time view showing "--:--" selects the current time. The current second is rounded
            // down to a multiple of the interval, so it is always in the list.
            this.hourPicker.setSelectedIndex(hv.indexOf(h.toString()));
            this.minutePicker.setSelectedIndex(mv.indexOf(m.toString()));
            this.secondPicker.setSelectedIndex(sv.indexOf(s2.toString()));
        }
    }

    public TimePickerDialogBuilder setPositiveButton(int textId,OnTimePickedListener listener) {
        // The text resource must be plain, because getText's result is cast to String.
        return setPositiveButton((String) this.context.getText(textId), listener);
    }

    /**
     * Before the layout exists this only stores the values. The click handlers read the dialog
     * field when clicked, so they act on the most recently created dialog.
     */
    public TimePickerDialogBuilder setPositiveButton(String positiveButtonText, OnTimePickedListener listener) {
        this.positiveButtonText = positiveButtonText;
        this.pickListener = listener;
        if (this.rootView != null) {
            TextView button = (TextView) this.rootView.findViewById(R.id.positiveButton);
            this.positiveButton = button;
            button.setText(positiveButtonText);
            if (this.pickListener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        pickListener.onTimePicked(hourPicker.getSelectedItem(), minutePicker.getSelectedItem(), secondPicker.getSelectedItem());
                    }
                });
            } else {
                ((TextView) this.rootView.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            this.rootView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Read only by setupTimePickers, so it must be set before create().
     */
    public TimePickerDialogBuilder setTimeView(TextView view) {
        this.timeView = view;
        return this;
    }

    public TimePickerDialogBuilder setNegativeButton(int textId,DialogInterface.OnClickListener listener) {
        // The String cast means the resource must be unstyled text.
        return setNegativeButton((String) this.context.getText(textId), listener);
    }

    /**
     * After the layout exists it rewires the live button; the negative click always dismisses
     * after the listener returns.
     */
    public TimePickerDialogBuilder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
        Logger.d("IxtetroSheetTimePickerDialog.Builder", "setPositiveButton.........setNegativeButton=" + negativeButtonText + ",listener=" + listener);
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = listener;
        if (this.rootView != null) {
            ((TextView) this.rootView.findViewById(R.id.negativeButton)).setText(negativeButtonText);
            if (this.negativeListener != null) {
                ((TextView) this.rootView.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, -2);
                        dialog.dismiss();
                    }
                });
            } else {
                ((TextView) this.rootView.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            this.rootView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Inflates the layout early when needed, so later setPositiveButton or setNegativeButton calls
     * also touch the views directly.
     */
    public TimePickerDialogBuilder setTitle(int title) {
        if (this.rootView == null) {
            this.rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sheet_timepicker_layout, null);
        }
        this.titleView = (TextView) this.rootView.findViewById(R.id.text_title);
        this.titleView.setText(this.context.getString(title));
        return this;
    }

    /**
     * Takes effect only at the next create().
     */
    public void setSecondInterval(int interval) {
        this.secondInterval = interval;
    }

    /**
     * Takes effect only at the next create().
     */
    public void setType(int type) {
        this.type = type;
    }


    public void show() {
        // Does nothing before create() or while the dialog is already showing.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public TimePickerSheetDialog create() {
        // Unlike SheetDialogBuilder, each call builds a new dialog, which is populated from the
        // same rootView.
        this.dialog = new TimePickerSheetDialog(this.context);
        setupDialog();
        return this.dialog;
    }
}
