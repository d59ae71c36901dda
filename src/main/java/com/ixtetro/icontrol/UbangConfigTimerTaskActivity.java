/*
 * Edits one infrared timer of the current Wi-Fi plug. onCreate copies the plug's cached timer list
 * and, when the intent's id matches a timer, loads it into the form through showTimer. Taps change
 * lateMode, repeat, hour, minute and infraredKeys and redraw through showMode. saveTimer turns
 * those fields into a PlugTimer, swaps it into the copied list by id, and sendTimers pushes the
 * whole list; deleteTimer drops the timer and pushes the rest. Only a successful send writes the
 * list back to the cache, announces it and closes the screen, while a non-zero code shows the
 * error and keeps the screen open.
 */
package com.ixtetro.icontrol;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DeviceListAdapter;
import com.elnotra.widget.UbangTaskWeekSelectView;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.IrCode;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.welraro.callback.ProgressListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Sets one infrared timer of the current plug or hub: at a time of day (once, on chosen weekdays
 * or every day), or, on the late tab, in so many minutes. The intent's "id_seq" names the timer
 * being edited, which the right title button deletes. Saving pushes the plug's whole timer list.
 */
public class UbangConfigTimerTaskActivity extends BaseActivity {

    RelativeLayout rlayoutLeftBtn;
    TextView txtviewTitle;
    RelativeLayout rlayoutRightBtn;
    ImageButton imgbtnRight;
    TextView textTimer;
    TextView textLate;
    LinearLayout title;
    TextView time;
    TextView txtTime;
    RelativeLayout rlayoutTime;
    ImageButton imgbtnTimeLeft;
    ImageButton imgbtnTimeRight;
    TextView textTime;
    EditText edittextTime;
    RelativeLayout rlayoutLateTime;
    TextView dividerInfrared;
    TextView textInfraredTitlee;
    TextView textInfrared;
    ImageView imgRight;
    RelativeLayout rlayoutInfrared;
    TextView txtRepeat;
    TextView txtOnce;
    TextView txtWeek;
    LinearLayout rlayoutRepeatTimes;
    RelativeLayout rlayoutRepeat;
    RelativeLayout rlayoutSetting;
    Button btnSave;
    LinearLayout llayoutTime;
    TextView txtEveryday;
    UbangTaskWeekSelectView weekSelectView;

    /**
     * Created along with the activity on the main thread, so work posted from the send callback
     * runs there.
     */
    final Handler handler = new Handler();
    ProgressDialog progressDialog;
    WifiPlug wifiPlug;
    List<PlugTimer> timerTasks = new ArrayList<>();
    /**
     * Stays -1 while the form describes a new timer; saveTimer gives it a fresh id before sending.
     */
    int taskIdSeq = -1;
    boolean lateMode;
    /** 0 once, 1 on the chosen weekdays, 2 every day. */
    int repeat;
    /**
     * Stays -1 until a time is picked or loaded; saveTimer refuses a time-of-day timer while it is
     * still -1.
     */
    int hour = -1;
    int minute;
    /**
     * Codes the timer will send. Null until they are loaded from the timer or picked in
     * onActivityResult; save refuses a null or empty list.
     */
    List<IrCode> infraredKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_config_timer_task);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        txtviewTitle.setText(R.string.ixtetro_wifiplug_timer_task);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.public_waiting));
        progressDialog.setCancelable(false);

        WifiPlugState state = WifiPlugManager.getInstance().getPlugConfig();
        wifiPlug = state.getWifiPlug();
        if (state.getTimerTaskBeans() != null) {
            // The screen edits its own list, and the cached list in WifiPlugManager is replaced
            // only after a successful send.
            timerTasks.addAll(state.getTimerTaskBeans());
        }
        taskIdSeq = getIntent().getIntExtra("id_seq", -1);
        // Deleting is offered only for a saved timer.
        rlayoutRightBtn.setVisibility(taskIdSeq < 0 ? View.GONE : View.VISIBLE);
        imgbtnRight.setImageResource(android.R.drawable.ic_menu_delete);
        // When no timer has this id, the form stays blank as it would for a new timer.
        for (PlugTimer timer : timerTasks) {
            if (timer.getId_seq() == taskIdSeq) {
                showTimer(timer, state.getLateTimerTaskPeriods());
                break;
            }
        }
        // Runs after showTimer, so the tabs and repeat rows reflect the loaded lateMode and
        // repeat.
        showMode();
    }

    private void showTimer(PlugTimer timer, List<PlugTaskPeriod> periods) {
        // A positive minute count stored for this id puts the form on the late tab; otherwise the
        // timer's absolute time fills the clock.
        int late = WifiPlugManager.getInstance().findTimerMinutes(periods, taskIdSeq);
        lateMode = late > 0;
        if (lateMode) {
            edittextTime.setText(String.valueOf(late));
        } else {
            Calendar calendar = Calendar.getInstance();
            // at holds seconds, because saveTimer divides the milliseconds by 1000.
            calendar.setTimeInMillis(timer.getAt() * 1000);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            txtTime.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
        }
        if (timer.getType() == TimerType.Week) {
            // Bit i of wkm stands for days[i]. With all seven low bits set (0x7f) the timer shows
            // as every day, otherwise as chosen weekdays; for example, wkm 5 checks days 0 and 2.
            repeat = (timer.getWkm() & 0x7f) == 0x7f ? 2 : 1;
            boolean[] days = new boolean[7];
            for (int i = 0; i < 7; i++) {
                days[i] = (timer.getWkm() & (1 << i)) != 0;
            }
            weekSelectView.setCheckedDays(days);
        }
        // Only actions with id 1202 carry IR codes. Serialising the value and parsing it back as
        // an IrCode array turns it into typed codes.
        if (timer.getAction() != null && timer.getAction().getId() == 1202) {
            infraredKeys = JSON.parseArray(JSON.toJSONString(timer.getAction().getValue()), IrCode.class);
            showInfraredKeys();
        }
    }

    /** Shows the time of day and repeat rows, or the minutes row of the late tab. */
    final void showMode() {
        textTimer.setSelected(!lateMode);
        textLate.setSelected(lateMode);
        rlayoutTime.setVisibility(lateMode ? View.GONE : View.VISIBLE);
        rlayoutRepeat.setVisibility(lateMode ? View.GONE : View.VISIBLE);
        rlayoutLateTime.setVisibility(lateMode ? View.VISIBLE : View.GONE);
        txtOnce.setSelected(repeat == 0);
        txtWeek.setSelected(repeat == 1);
        txtEveryday.setSelected(repeat == 2);
        weekSelectView.setVisibility(repeat == 1 ? View.VISIBLE : View.GONE);
    }

    private void showInfraredKeys() {
        // Joins the descriptions with ", " and skips codes without one; a null or empty key list
        // leaves the text empty.
        StringBuilder names = new StringBuilder();
        if (infraredKeys != null) {
            for (IrCode code : infraredKeys) {
                if (code.getDescription() == null) continue;
                if (names.length() > 0) names.append(", ");
                names.append(code.getDescription());
            }
        }
        textInfrared.setText(names);
    }

    /**
     * Reads the late tab's minutes. Blank or non-numeric text counts as 0, and a negative number
     * passes through unchanged.
     */
    private int lateMinutes() {
        try {
            return Integer.parseInt(edittextTime.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A single handler serves every button, chosen by view id. Switching tabs or repeat modes only
     * changes fields and redraws through showMode; nothing is sent until save or delete.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                deleteTimer();
                break;
            case R.id.text_timer:
                lateMode = false;
                showMode();
                break;
            case R.id.text_late:
                lateMode = true;
                showMode();
                break;
            case R.id.rlayout_time:
            case R.id.text_time:
                Calendar now = Calendar.getInstance();
                new TimePickerDialog(this, (picker, h, m) -> {
                    hour = h;
                    minute = m;
                    txtTime.setText(String.format(Locale.US, "%02d:%02d", h, m));
                }, hour < 0 ? now.get(Calendar.HOUR_OF_DAY) : hour, hour < 0 ? now.get(Calendar.MINUTE) : minute, true).show();
                break;
            case R.id.imgbtn_time_left:
                // Minus never goes below 1: blank text reads as 0, so max(1, -1) writes 1. Plus on
                // blank text also writes 1.
                edittextTime.setText(String.valueOf(Math.max(1, lateMinutes() - 1)));
                break;
            case R.id.imgbtn_time_right:
                edittextTime.setText(String.valueOf(lateMinutes() + 1));
                break;
            case R.id.rlayout_infrared:
                // onActivityResult checks for request code 101.
                startActivityForResult(new Intent(this, SelectKeyInfraredActivity.class), 101);
                break;
            case R.id.txt_once:
                repeat = 0;
                showMode();
                break;
            case R.id.txt_week:
                repeat = 1;
                showMode();
                break;
            case R.id.txt_everyday:
                repeat = 2;
                showMode();
                break;
            case R.id.btn_save:
                saveTimer();
                break;
        }
    }

    /** Builds the timer from the form, merges it into the plug's list and pushes the list. */
    private void saveTimer() {
        if (wifiPlug == null) {
            return;
        }
        if (infraredKeys == null || infraredKeys.isEmpty()) {
            Toast.makeText(this, R.string.select_key_infrared, Toast.LENGTH_SHORT).show();
            return;
        }
        int minutes = lateMinutes();
        // Late mode needs a positive minute count and time-of-day mode needs a picked hour. A late
        // timer loaded for editing keeps hour at -1, so switching it to time of day requires
        // picking a time.
        if ((lateMode && minutes <= 0) || (!lateMode && hour < 0)) {
            Toast.makeText(this, R.string.ixtetro_wifiplug_timertask_tip_use_time, Toast.LENGTH_SHORT).show();
            return;
        }
        PlugTimer timer = new PlugTimer();
        Calendar calendar = Calendar.getInstance();
        if (lateMode) {
            // A late timer is a one-shot timer at now plus the minutes; for example, 30 minutes
            // from 14:10 gives 14:40.
            calendar.add(Calendar.MINUTE, minutes);
            timer.setType(TimerType.Once);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            // A time already past today is meant for tomorrow.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (repeat == 0) {
                timer.setType(TimerType.Once);
            } else {
                // Every day sends all seven bits. Weekday mode builds the mask from the checked
                // days and refuses an empty mask.
                int wkm = 0x7f;
                if (repeat == 1) {
                    wkm = 0;
                    boolean[] days = weekSelectView.getCheckedDays();
                    for (int i = 0; i < days.length && i < 7; i++) {
                        if (days[i]) wkm |= 1 << i;
                    }
                    if (wkm == 0) {
                        Toast.makeText(this, R.string.ixtetro_wifiplug_timetask_type, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                timer.setType(TimerType.Week);
                // The cast to byte keeps the value, since the mask never exceeds 0x7f.
                timer.setWkm((byte) wkm);
            }
        }
        // Stored in whole seconds; zeroing the seconds above makes a time-of-day timer land on the
        // minute.
        timer.setAt(calendar.getTimeInMillis() / 1000);
        timer.setEnable(1);
        PlugResponse action = new PlugResponse();
        action.setId(1202);
        action.setValue(infraredKeys);
        timer.setAction(action);
        if (taskIdSeq < 0) {
            // New timers get a sequence id derived from the current time, as the late timers do.
            taskIdSeq = (int) ((System.currentTimeMillis() / 1000) % 100000000) + 2000000000;
        }
        timer.setId_seq(taskIdSeq);
        // Dropping any timer with the same id first makes saving an edited timer replace it rather
        // than add a second copy.
        removeTimer(taskIdSeq);
        timerTasks.add(timer);
        // The limits count the list with the new timer already in it: at most five infrared timers
        // and 28 timers in all.
        int infrared = 0;
        for (PlugTimer t : timerTasks) {
            if (t.getAction() != null && t.getAction().getId() == 1202) infrared++;
        }
        if (infrared > 5) {
            Toast.makeText(this, R.string.ixtetro_wifiplug_timetask_too_many_infrared_timer, Toast.LENGTH_LONG).show();
            return;
        }
        if (timerTasks.size() > 28) {
            Toast.makeText(this, R.string.ixtetro_wifiplug_timetask_too_many_timer, Toast.LENGTH_LONG).show();
            return;
        }
        // Only a late timer carries a period. The period holds the token, id and minutes, and is
        // saved only after a successful send.
        sendTimers(lateMode ? new PlugTaskPeriod(wifiPlug.getToken(), taskIdSeq, minutes) : null);
    }

    private void deleteTimer() {
        if (wifiPlug == null) {
            return;
        }
        // A new timer has nothing to delete yet.
        if (taskIdSeq < 0) {
            Toast.makeText(this, R.string.ixtetro_wifiplug_timertask_tip_newone, Toast.LENGTH_LONG).show();
            return;
        }
        removeTimer(taskIdSeq);
        // No period is passed, so deleting stores no late minutes.
        sendTimers(null);
    }

    private void removeTimer(int idSeq) {
        for (Iterator<PlugTimer> it = timerTasks.iterator(); it.hasNext(); ) {
            if (it.next().getId_seq() == idSeq) it.remove();
        }
    }

    /** On success the cached list becomes the sent one, listeners get event 32221 and the screen closes. */
    private void sendTimers(final PlugTaskPeriod period) {
        progressDialog.show();
        // The whole list is sent in one call, not just the changed timer.
        WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext())
                .sendStreams(timerTasks, new ProgressListener() {
                    @Override
                    public void onErrorCode(final int errorCode) {
                        // Posting to handler runs the dialog, toast and finish on the thread that
                        // created the activity.
                        handler.post(() -> {
                            if (progressDialog.isShowing()) progressDialog.dismiss();
                            // Any non-zero code shows the error and keeps the screen open for
                            // another try.
                            if (errorCode != 0) {
                                DeviceListAdapter.showControlError(UbangConfigTimerTaskActivity.this, errorCode);
                                return;
                            }
                            WifiPlugManager.getInstance().getPlugConfig().setTimerTaskBeans(timerTasks);
                            if (period != null) {
                                WifiPlugManager.getInstance().saveTimerTask(period);
                            }
                            TimerTaskResult result = new TimerTaskResult();
                            result.errCode = 0;
                            // A copy, so later changes to timerTasks do not change the event's
                            // list.
                            result.list = new ArrayList<>(timerTasks);
                            new Event(32221, result, wifiPlug).send();
                            Toast.makeText(UbangConfigTimerTaskActivity.this, R.string.ixtetro_wifiplug_plugs_control_ok, Toast.LENGTH_SHORT).show();
                            finish();
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the key picker that carries key JSON changes the
        // selection.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null || data.getStringExtra("key") == null) {
            return;
        }
        RemoteKey key = JSON.parseObject(data.getStringExtra("key"), RemoteKey.class);
        // The pick replaces any earlier codes. Each infrared of the key becomes one IrCode named
        // after the key, so a key with two codes shows its name twice, as in "Power, Power". A key
        // without infrareds leaves an empty list, which save rejects.
        infraredKeys = new ArrayList<>();
        if (key != null && key.getInfrareds() != null) {
            for (Infrared infrared : key.getInfrareds()) {
                IrCode code = new IrCode();
                code.setWave(infrared.getData());
                code.setFreq(infrared.getFreq());
                code.setDescription(key.getName());
                infraredKeys.add(code);
            }
        }
        showInfraredKeys();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing from a send in progress, so it does not outlive the
        // window.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }
}
