/*
 * Edits one detector condition of an automatic scene, with SmartSceneDetectorConditionPresenter
 * holding the state. onCreate prepares the title bar and list and then hands the intent to the
 * presenter, which answers through showCondition, showDevices, showDeviceName, showTime and
 * showError. User input flows back the other way. A tapped detector row reaches the presenter
 * through onConditionPicked, confirmed times reach it through setTime, and the toggle reaches it
 * through setTimeEnabled. The weekday selection is read only when Done is pressed, just before
 * submitCondition.
 */
package com.ixtetro.smartscene.detector;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.OnTimePickedListener;
import com.elnotra.entity.TimePickerDialogBuilder;
import com.elnotra.widget.WeekDaySelectView;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.smartscene.model.RfAlarmDevice;
import com.ixtetro.smartscene.model.SceneCondition;

import java.text.SimpleDateFormat;
import java.util.List;

/*
 * 自动场景 - 探测器条件添加界面: the detector that triggers the scene, the days and, when switched
 * on, the hours it is watched.
 */
public class SmartSceneDetectorConditionActivity extends BaseActivity implements DetectorConditionView, ConditionPickListener {
    RelativeLayout rlayoutLeftBtn;
    TextView txtviewTitle;
    TextView txtbtnRight;
    ImageButton imgbtnRight;
    RelativeLayout rlayoutRightBtn;
    ImageView imgDetector;
    ToggleButton togglePush;
    TextView textOn;
    RelativeLayout rlayoutOn;
    TextView textOff;
    RelativeLayout rlayoutOff;
    WeekDaySelectView weekday;
    RecyclerView devices;
    LinearLayout llayoutTime;

    SmartSceneDetectorConditionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_detector_condition);
        StatusBarHelper.applyStatusBar(this);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        ButterKnife.bind(this);

        // The presenter has to exist before the toggle listener can fire and before loadCondition
        // runs below.
        presenter = new SmartSceneDetectorConditionPresenter(this);

        rlayoutRightBtn.setVisibility(View.VISIBLE);
        txtviewTitle.setText(getString(R.string.scene_mode_detector));
        txtbtnRight.setText(getString(R.string.done));
        imgbtnRight.setVisibility(View.GONE);
        devices.setLayoutManager(new LinearLayoutManager(this));
        // Every change of the toggle is reported to the presenter. The view's own setTimeEnabled
        // only shows or hides the time rows.
        togglePush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setTimeEnabled(isChecked);
            }
        });

        // Loading comes last, after every view is set up, so anything the presenter shows lands in
        // ready views.
        presenter.loadCondition(getIntent());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                // The checked days are handed over only here, so the presenter holds the current
                // selection at the moment it submits.
                presenter.setWeekDays(weekday.getCheckedDays());
                presenter.submitCondition();
                break;
            case R.id.rlayout_on:
                showTimePicker(textOn, true);
                break;
            case R.id.rlayout_off:
                showTimePicker(textOff, false);
                break;
        }
    }

    /**
     * One dialog serves both ends of the time range. startTime picks its title and decides which
     * end the presenter sets on confirm.
     */
    private void showTimePicker(TextView textView, final boolean startTime) {
        TimePickerDialogBuilder builder = new TimePickerDialogBuilder(this);
        builder.setTimeView(textView);
        builder.setTitle(startTime ? R.string.time_run : R.string.end_time);
        builder.setPositiveButton(R.string.confirm, new OnTimePickedListener() {
            @Override
            public void onTimePicked(String hours, String minutes, String ampm) {
                // The ampm value is dropped; only hours, minutes and which end was edited reach
                // the presenter.
                presenter.setTime(hours, minutes, startTime);
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public void showCondition(SceneCondition condition) {
        // Times use a 24-hour clock, so 9:05 pm shows as "21:05". An end that is null keeps
        // whatever text the view already had.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (condition.getStart_time() != null) {
            textOn.setText(sdf.format(condition.getStart_time()));
        }
        if (condition.getEnd_time() != null) {
            textOff.setText(sdf.format(condition.getEnd_time()));
        }
        // The time section counts as switched on when either end is set, even if the other end is
        // null.
        boolean timed = condition.getStart_time() != null || condition.getEnd_time() != null;
        togglePush.setChecked(timed);
        // setChecked fires the change listener only when the state actually changes. A condition
        // without times on a toggle that is already off would otherwise never reach the presenter,
        // so this call tells it in every case.
        presenter.setTimeEnabled(timed);

        int day = condition.getDay();
        // day is a bit mask in which bit i sets days[i]. For example, day = 5 (binary 101) checks
        // days[0] and days[2] and leaves the other five unchecked. Bits from the eighth upward are
        // ignored.
        boolean[] days = new boolean[7];
        for (int i = 0; i < days.length; i++) {
            days[i] = ((day >> i) & 1) == 1;
        }
        weekday.setCheckedDays(days);
    }

    @Override
    public void showTime(String time, boolean startTime) {
        (startTime ? textOn : textOff).setText(time);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTimeEnabled(boolean enable) {
        llayoutTime.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDevices(List<RfAlarmDevice> devices) {
        AlarmDevicesAdapter adapter = new AlarmDevicesAdapter(devices, this);
        // When the presenter's selectedDevice is not in the list, indexOf gives -1 and no row
        // starts checked.
        adapter.checked = devices.indexOf(presenter.selectedDevice);
        this.devices.setAdapter(adapter);
    }

    @Override
    public void showDeviceName(String deviceName) {
        // The detector's name replaces the title set in onCreate.
        txtviewTitle.setText(deviceName);
    }

    @Override
    public void onConditionPicked(RfAlarmDevice device) {
        presenter.setSelectedDevice(device);
    }

    /**
     * The detectors to pick from, one checked at a time; the one the presenter preselects (if
     * any) is checked to begin with.
     */
    static class AlarmDevicesAdapter extends RecyclerView.Adapter<AlarmDevicesAdapter.Holder> {
        /**
         * checked is the position of the only ticked row, or -1 when none is ticked.
         */
        private final List<RfAlarmDevice> items;
        private final ConditionPickListener listener;
        private int checked = 0;

        AlarmDevicesAdapter(List<RfAlarmDevice> items, ConditionPickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.text.setText(items.get(position).getName());
            // Only the row at checked is ticked, so at most one detector appears chosen.
            holder.text.setChecked(position == checked);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position is read at click time, not the position
                    // captured when the row was bound.
                    checked = holder.getAdapterPosition();
                    listener.onConditionPicked(items.get(checked));
                    // Rebinding every row removes the tick from the row that was checked before.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return items == null ? 0 : items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final CheckedTextView text;

            Holder(View itemView) {
                super(itemView);
                // text1 is the CheckedTextView inside the platform's single-choice row layout
                // inflated in onCreateViewHolder.
                text = (CheckedTextView) itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
