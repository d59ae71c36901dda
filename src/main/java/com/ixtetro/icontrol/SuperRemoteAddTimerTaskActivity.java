/*
 * Builds a timer task from three screen inputs: a time picker, a repeat choice of once, every day
 * or weekly with weekday toggles, and an infrared key picked on another screen. onCreate finds the
 * task to edit in the cached list, or makes a new one, and fills the views. Each input only
 * updates fields, and saveTask checks them all before building the command. The save button stays
 * disabled until the send callback reports back through showResult. The activity closes only on
 * success.
 */
package com.ixtetro.icontrol;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.dev.DeviceManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.command.client.CommandResultListener;
import com.ixtetro.command.client.MessageSender;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.InfraredCode;
import com.ixtetro.command.model.TimerCycle;
import com.ixtetro.command.model.InfraredTimerTask;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;
import com.yuntongxun.ecsdk.ECMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adds or edits one timer task of the super remote: at a time of day (once, every day or on
 * chosen weekdays) it sends the chosen infrared key. The intent's "intent_param_taskid" names a
 * task of the cached list to edit. The task goes to the device as a command (task type 2;
 * command 2 adds, 3 changes), and the cached list takes it once the device has it.
 */
public class SuperRemoteAddTimerTaskActivity extends BaseActivity {

    RelativeLayout rlayoutLeftBtn;
    TextView txtviewTitle;
    ImageButton imgbtnRight;
    RelativeLayout rlayoutRightBtn;
    TextView target;
    TextView txtTime;
    RelativeLayout rlayoutTime;
    TextView dividerInfrared;
    TextView textInfrared;
    ImageView imgRight;
    RelativeLayout rlayoutInfrared;
    RelativeLayout rlayoutSetTime;
    TextView dividerRepead;
    TextView txtRepeat;
    TextView txtOnce;
    TextView divider1;
    TextView txtWeek;
    TextView divider2;
    TextView txtEveryday;
    LinearLayout rlayoutRepeatTimes;
    TextView txtWeek1;
    TextView txtWeek2;
    TextView txtWeek3;
    TextView txtWeek4;
    TextView txtWeek5;
    TextView txtWeek6;
    TextView txtWeek7;
    LinearLayout llayoutRepeatWeek;
    RelativeLayout rlayoutRepeat;
    Button btnSave;

    /**
     * Key of the cached task list: the user's IM token followed by the current device's group id;
     * onCreate and the success path must use the same key.
     */
    String groupKey;
    InfraredTimerTask task;
    /**
     * True only when the id from the intent matched a cached task; it picks command 3 over 2.
     */
    boolean editing;
    TimerCycle cycle = TimerCycle.Once;
    /**
     * -1 means no time has been picked yet; saveTask refuses to save until it is 0 or more.
     */
    int hour = -1;
    int minute;
    /**
     * Null until a key is chosen or an edited task supplies its list; saveTask refuses null or
     * empty.
     */
    List<InfraredCode> codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_remote_add_timer_task);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        txtviewTitle.setText(R.string.super_timer_task);
        rlayoutRightBtn.setVisibility(View.GONE);
        groupKey = FamilyManager.getInstance().getClientUser().getIm_token() + DeviceManager.getInstance().getCurrentDevice().getGroupId();
        String taskId = getIntent().getStringExtra("intent_param_taskid");
        if (taskId != null) {
            // An unknown or stale task id finds nothing, so the screen falls back to a new task.
            for (InfraredTimerTask t : CameraPictureStore.getTaskList(groupKey)) {
                if (taskId.equals(t.getTaskId())) {
                    task = t;
                    editing = true;
                    break;
                }
            }
        }
        if (task == null) {
            task = new InfraredTimerTask();
            // A new task's id is the current time in milliseconds, as a string.
            task.setTaskId(String.valueOf(System.currentTimeMillis()));
            task.setEnable(1);
        } else {
            showTask();
        }
        showRepeat();
    }

    private void showTask() {
        Calendar calendar = Calendar.getInstance();
        // The task's time is in seconds, so it is multiplied by 1000; a time of 0 or less leaves
        // hour at -1 and the time label unchanged.
        if (task.getAt() > 0) {
            calendar.setTimeInMillis(task.getAt() * 1000L);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            // Two-digit fields, so 7 and 5 show as "07:05".
            txtTime.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
        }
        if (task.getTimerType() != null) {
            cycle = task.getTimerType();
        }
        if (task.getWeekAt() != null) {
            for (Long time : task.getWeekAt()) {
                calendar.setTimeInMillis(time * 1000L);
                // Each stored weekly time marks the view for its weekday; for example, a time
                // falling on Monday gives DAY_OF_WEEK 2 and selects txtWeek2.
                TextView view = weekView(calendar.get(Calendar.DAY_OF_WEEK));
                if (view != null) view.setSelected(true);
            }
        }
        codes = task.getList();
        showCodes();
    }

    /** The weekday views are numbered 1 to 7, as Calendar numbers the days of the week. */
    private TextView weekView(int day) {
        TextView[] views = {txtWeek1, txtWeek2, txtWeek3, txtWeek4, txtWeek5, txtWeek6, txtWeek7};
        // Any day outside 1 to 7 gives null, and callers must check for it.
        return day >= 1 && day <= 7 ? views[day - 1] : null;
    }

    final void showRepeat() {
        txtOnce.setSelected(cycle == TimerCycle.Once);
        txtEveryday.setSelected(cycle == TimerCycle.Day);
        txtWeek.setSelected(cycle == TimerCycle.Week);
        // The weekday row is shown only for a weekly cycle; days chosen there keep their selection
        // while it is hidden.
        llayoutRepeatWeek.setVisibility(cycle == TimerCycle.Week ? View.VISIBLE : View.GONE);
    }

    private void showCodes() {
        StringBuilder names = new StringBuilder();
        if (codes != null) {
            for (InfraredCode code : codes) {
                // Codes without a description are skipped, so "Power" and "Vol+" show as "Power,
                // Vol+".
                if (code.getDesc() == null) continue;
                if (names.length() > 0) names.append(", ");
                names.append(code.getDesc());
            }
        }
        textInfrared.setText(names);
        target.setText(names);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_time:
                Calendar now = Calendar.getInstance();
                new TimePickerDialog(this, (picker, h, m) -> {
                    hour = h;
                    minute = m;
                    txtTime.setText(String.format(Locale.US, "%02d:%02d", h, m));
                }, hour < 0 ? now.get(Calendar.HOUR_OF_DAY) : hour, hour < 0 ? now.get(Calendar.MINUTE) : minute, true).show();
                break;
            case R.id.rlayout_infrared:
                // Request code 101 is the one onActivityResult accepts.
                startActivityForResult(new Intent(this, SelectKeyInfraredActivity.class), 101);
                break;
            case R.id.txt_once:
                cycle = TimerCycle.Once;
                showRepeat();
                break;
            case R.id.txt_everyday:
                cycle = TimerCycle.Day;
                showRepeat();
                break;
            case R.id.txt_week:
                cycle = TimerCycle.Week;
                showRepeat();
                break;
            case R.id.txt_week_1:
            case R.id.txt_week_2:
            case R.id.txt_week_3:
            case R.id.txt_week_4:
            case R.id.txt_week_5:
            case R.id.txt_week_6:
            case R.id.txt_week_7:
                // Only the view's selected state records the day; saveTask reads it back through
                // weekView.
                view.setSelected(!view.isSelected());
                break;
            case R.id.btn_save:
                saveTask();
                break;
        }
    }

    private void saveTask() {
        if (hour < 0) {
            Toast.makeText(this, R.string.ixtetro_wifiplug_timertask_tip_use_time, Toast.LENGTH_SHORT).show();
            return;
        }
        if (codes == null || codes.isEmpty()) {
            Toast.makeText(this, R.string.select_key_infrared, Toast.LENGTH_SHORT).show();
            return;
        }
        // The time starts from today's date with seconds and milliseconds zeroed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time equal to or before now moves ahead one day, as the task list does.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The task's times are in seconds; a weekly task's are the time on each day chosen.
        List<Long> weekAt = new ArrayList<>();
        if (cycle == TimerCycle.Week) {
            // The clone keeps the base time intact while each weekday is set on the copy.
            Calendar weekDay = (Calendar) calendar.clone();
            for (int day = 1; day <= 7; day++) {
                weekDay.set(Calendar.DAY_OF_WEEK, day);
                if (weekView(day).isSelected()) weekAt.add(weekDay.getTimeInMillis() / 1000);
            }
            // A weekly cycle with no day chosen shows a toast and saves nothing.
            if (weekAt.isEmpty()) {
                Toast.makeText(this, R.string.ixtetro_wifiplug_timetask_type, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        task.setAt(calendar.getTimeInMillis() / 1000);
        task.setTimerType(cycle);
        // Once and daily tasks get an empty weekly list rather than keeping old weekly times.
        task.setWeekAt(weekAt);
        task.setList(codes);
        task.setEnable(1);

        // The same key names both the command and the message send.
        final String sendKey = String.valueOf(System.currentTimeMillis());
        ControlCommand command = new ControlCommand(sendKey, 2, editing ? 3 : 2, task);
        // Disabled so a second tap cannot send twice; showResult enables it again for both
        // outcomes.
        btnSave.setEnabled(false);
        MessageSender.getInstance().sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(),
                DeviceManager.getInstance().getCurrentDevice().getOwner(), sendKey, command, new CommandResultListener() {
                    @Override
                    public void onSendFailed(ECMessage msg) {
                        showResult(false);
                    }

                    @Override
                    public void onSendSuccess(ECMessage msg) {
                        List<InfraredTimerTask> tasks = CameraPictureStore.getTaskList(groupKey);
                        // The task is removed before it is added, so an edited task equal to a
                        // cached one is not listed twice; it then moves to the end of the list.
                        tasks.remove(task);
                        tasks.add(task);
                        CameraPictureStore.saveTaskList(groupKey, tasks);
                        showResult(true);
                    }

                    @Override
                    public void onSendTimeout(ECMessage msg) {
                        showResult(false);
                    }
                });
    }

    final void showResult(final boolean ok) {
        // Send callbacks may come off the UI thread, so the button and toast are handled in
        // runOnUiThread.
        runOnUiThread(() -> {
            btnSave.setEnabled(true);
            Toast.makeText(this, ok ? R.string.ixtetro_wifiplug_plugs_control_ok : R.string.public_operation_failed, Toast.LENGTH_SHORT).show();
            if (ok) finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to request 101 that carries a "key" string is used; anything
        // else keeps the current codes.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null || data.getStringExtra("key") == null) {
            return;
        }
        RemoteKey key = JSON.parseObject(data.getStringExtra("key"), RemoteKey.class);
        // A new choice replaces earlier codes; a key with no infrared data leaves an empty list,
        // which saveTask rejects.
        codes = new ArrayList<>();
        if (key != null && key.getInfrareds() != null) {
            for (Infrared infrared : key.getInfrareds()) {
                // Each infrared entry becomes one code, and all of them are named by the key's
                // name.
                codes.add(new InfraredCode(infrared.getData(), key.getName(), false));
            }
        }
        showCodes();
    }
}
