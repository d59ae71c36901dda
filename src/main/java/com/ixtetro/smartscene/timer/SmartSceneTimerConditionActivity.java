/*
 * Lets the user pick a time and weekdays for a timer condition and save it. onCreate binds the
 * views, builds a ConditionPresenterImpl and hands it the launching intent; the presenter then
 * calls back showTitle and, for an existing condition, showCondition. A click on the timer row
 * opens a time picker whose confirm passes the choice to the presenter, which echoes it back
 * through showTime. The done button first sends the checked weekdays and then saves.
 */
package com.ixtetro.smartscene.timer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.OnTimePickedListener;
import com.elnotra.entity.TimePickerDialogBuilder;
import com.elnotra.widget.WeekDaySelectView;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.smartscene.model.SceneCondition;

import java.util.Calendar;
import java.util.Date;

/*
 * 自动场景 - 定时器条件添加界面
 */

public class SmartSceneTimerConditionActivity extends BaseActivity implements ConditionView {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.rlayout_timer)
    RelativeLayout rlayoutTimer;
    @BindView(R.id.activity_smart_scene_timer_condition)
    RelativeLayout activitySmartSceneTimerCondition;
    @BindView(R.id.weekday)
    WeekDaySelectView weekday;

    /**
     * Created in onCreate; the click handlers and the picker callback use it.
     */
    ConditionPresenter presenter;

    @Override
    public void showTime(String hours, String minutes) {
        textTime.setText(hours + ":" + minutes);
    }

    /**
     * Builds and shows a time dialog; confirm forwards hours and minutes to the presenter, and
     * cancel only dismisses the dialog.
     */
    public void showTimePicker(TextView textView, int titleResId) {
        TimePickerDialogBuilder builder = new TimePickerDialogBuilder(this);
        builder.setTimeView(textView);
        builder.setTitle(titleResId);
        builder.setPositiveButton(R.string.confirm, new OnTimePickedListener() {
            @Override
            public void onTimePicked(String hours, String minutes, String ampm) {
                presenter.setAlarmTime(hours, minutes);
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
        Date date = condition.getAlarm_time();
        if (null != date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            String hours = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            int minute = calendar.get(Calendar.MINUTE);
            // Only minutes are zero-padded, so 9:05 shows as "9:05" and not "09:05".
            String minutes = minute < 10 ? "0" + minute : String.valueOf(minute);
            showTime(hours, minutes);
        }

        int day = condition.getDay();
        boolean[] days = new boolean[7];
        for (int i = 0; i < days.length; i++) {
            // Bit i of the mask sets days[i]; a mask of 5 checks days 0 and 2. Only the low seven
            // bits are read.
            days[i] = (((day >> i) & 1) == 1 ? true : false);
        }
        weekday.setCheckedDays(days);
    }

    @Override
    public void showTitle(String title) {
        txtviewTitle.setText(title);
    }

    @Override
    public void showNoStartError() {
        Toast.makeText(this, R.string.eda_rf_setting_security_set_no_start, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn, R.id.rlayout_timer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                // Weekdays go to the presenter before save, so the saved condition includes them.
                presenter.setWeekDays(weekday.getCheckedDays());
                presenter.save();
                break;
            case R.id.rlayout_timer:
                showTimePicker(textTime, R.string.time_run);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_timer_condition);
        StatusBarHelper.applyStatusBar(this);
        // Registers this activity so the presenter's save can close it through
        // finishStackActivities.
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        // Binding must come before loadCondition, which calls back into the bound views.
        ButterKnife.bind(this);

        presenter = new ConditionPresenterImpl(this);

        rlayoutRightBtn.setVisibility(View.VISIBLE);
        // A default title; loadCondition replaces it through showTitle.
        txtviewTitle.setText(getString(R.string.scene_mode_auto));
        txtbtnRight.setText(getString(R.string.done));
        imgbtnRight.setVisibility(View.GONE);

        presenter.loadCondition(getIntent());

    }
}
