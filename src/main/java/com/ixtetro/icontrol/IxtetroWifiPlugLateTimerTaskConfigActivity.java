/*
 * Edits one late timer of the current plug. onCreate reads the plug and a copy of its timer list
 * from WifiPlugManager, and an "id_seq" extra of 0 or more selects a timer to edit and fill the
 * form from. The infrared row ($8) opens a key picker whose answer comes back with request 101 and
 * becomes infraredKeys. Save ($9) and delete ($7) work on timerTasks and report through listeners
 * such as $7$1$1, which reach the handler, progressDialog, timerTasks and wifiPlug fields.
 * onDestroy closes the dialog if it is still showing.
 */
package com.ixtetro.icontrol;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.IrCode;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets a plug's late timer: in so many minutes switch the mains output or the USB output on or
 * off, or send infrared keys. The intent's "id_seq" names the timer being edited; without it a
 * new one is made. Saving and deleting push the plug's whole timer list ($9 and $7).
 */
public class IxtetroWifiPlugLateTimerTaskConfigActivity extends BaseActivity {

    /**
     * Made when the activity is constructed on the main thread; listener results are posted here.
     */
    final Handler handler = new Handler();
    /**
     * Not cancelable, so a request cannot be dismissed midway; onDestroy closes it if it is still
     * open.
     */
    ProgressDialog progressDialog;
    WifiPlug wifiPlug;
    /**
     * Working copy of the plug's timers; it is written back to the plug's cache only after a
     * successful request.
     */
    List<PlugTimer> timerTasks;
    /** The edited timer's sequence id; negative for a new timer. */
    int taskIdSeq = -1;
    /** Late timers fire once. */
    TimerType timerType = TimerType.Once;
    /**
     * Null until an edited infrared timer is loaded or a key is picked.
     */
    List<IrCode> infraredKeys;
    int minutes;

    RadioButton strongCurrentRadio;
    RadioButton strongCurrentOnRadio;
    RadioButton usbRadio;
    RadioButton usbOnRadio;
    RadioButton infraredRadio;
    EditText minutesEdit;
    TextView infraredText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifiplug_late_timer_config);
        StatusBarHelper.apply(this);
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.ixtetro_wifiplug_timer_task);
        findViewById(R.id.rlayout_left_btn).setOnClickListener(v -> finish());
        strongCurrentRadio = (RadioButton) findViewById(R.id.radio_strong_current);
        strongCurrentOnRadio = (RadioButton) findViewById(R.id.radio_strong_current_on);
        usbRadio = (RadioButton) findViewById(R.id.radio_usb);
        usbOnRadio = (RadioButton) findViewById(R.id.radio_usb_on);
        infraredRadio = (RadioButton) findViewById(R.id.radio_infrared);
        minutesEdit = (EditText) findViewById(R.id.edittext_time);
        infraredText = (TextView) findViewById(R.id.text_infrared);
        // The infrared row opens the key picker, whose answer arrives in onActivityResult.
        findViewById(R.id.rlayout_infrared).setOnClickListener(new IxtetroWifiPlugLateTimerTaskConfigActivity$8(this));
        ((Button) findViewById(R.id.btn_save)).setOnClickListener(new IxtetroWifiPlugLateTimerTaskConfigActivity$9(this));
        Button deleteButton = (Button) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new IxtetroWifiPlugLateTimerTaskConfigActivity$7(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.public_waiting));
        progressDialog.setCancelable(false);

        // The plug's state is read only once, here.
        WifiPlugState state = WifiPlugManager.getInstance().getPlugConfig();
        wifiPlug = state.getWifiPlug();
        timerTasks = copyTimerTasks(state.getTimerTaskBeans());
        taskIdSeq = getIntent().getIntExtra("id_seq", -1);
        // Delete is offered only when an existing timer is being edited.
        deleteButton.setVisibility(taskIdSeq < 0 ? View.GONE : View.VISIBLE);
        if (taskIdSeq >= 0) {
            showTask(state);
        }
    }

    /** Fills the form from the edited timer and its saved delay. */
    private void showTask(WifiPlugState state) {
        for (PlugTimer timer : timerTasks) {
            // A timer matches by sequence id; a match without an action is passed over.
            if (timer.getId_seq() != taskIdSeq || timer.getAction() == null) {
                continue;
            }
            int id = timer.getAction().getId();
            Object value = timer.getAction().getValue();
            // Action id 1202 is treated as infrared: its value is turned into JSON text and parsed
            // back as a list of IrCode.
            if (id == 1202) {
                infraredRadio.setChecked(true);
                infraredKeys = JSON.parseArray(JSON.toJSONString(value), IrCode.class);
                showInfraredKeys();
            } else if (id == DeviceType.USB.getId()) {
                usbRadio.setChecked(true);
                // Only a value whose text is "1" marks it on, for example 1 or "1"; 0 or null,
                // which becomes "null", leaves it off.
                usbOnRadio.setChecked("1".equals(String.valueOf(value)));
            } else if (id == DeviceType.STRONGCURRENT.getId()) {
                strongCurrentRadio.setChecked(true);
                strongCurrentOnRadio.setChecked("1".equals(String.valueOf(value)));
            }
            // The loop stops at the first usable match, even when its action id is none of the
            // three.
            break;
        }
        List<PlugTaskPeriod> periods = state.getLateTimerTaskPeriods();
        // A result of 0 or less leaves the minutes field empty.
        int saved = WifiPlugManager.getInstance().findTimerMinutes(periods, taskIdSeq);
        if (saved > 0) {
            minutesEdit.setText(String.valueOf(saved));
        }
    }

    private void showInfraredKeys() {
        StringBuilder names = new StringBuilder();
        if (infraredKeys != null) {
            for (IrCode code : infraredKeys) {
                // Keys without a description are skipped, and the rest are joined with ", ", for
                // example "Power, Mute".
                if (code.getDescription() == null) continue;
                if (names.length() > 0) names.append(", ");
                names.append(code.getDescription());
            }
        }
        // With no keys the text is cleared.
        infraredText.setText(names);
    }

    /** A new list holding the same timers, so the plug's cached list stays as it is until saved. */
    List<PlugTimer> copyTimerTasks(List<PlugTimer> tasks) {
        List<PlugTimer> copy = new ArrayList<>();
        if (tasks != null) {
            // Only the list is new; the PlugTimer objects are the same ones the cache holds.
            copy.addAll(tasks);
        }
        return copy;
    }

    /** Request 101 ($8) answers the chosen key: each of its infrared frames becomes one code. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancel, or an answer without a "key" leave the picks unchanged.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null || data.getStringExtra("key") == null) {
            return;
        }
        RemoteKey key = JSON.parseObject(data.getStringExtra("key"), RemoteKey.class);
        // A new pick replaces the earlier ones; if the key does not parse, the list is left empty.
        infraredKeys = new ArrayList<>();
        if (key != null && key.getInfrareds() != null) {
            for (Infrared infrared : key.getInfrareds()) {
                IrCode code = new IrCode();
                // Each frame becomes one code named after its key, so a key with two frames shows
                // as "Power, Power".
                code.setWave(infrared.getData());
                code.setFreq(infrared.getFreq());
                code.setDescription(key.getName());
                infraredKeys.add(code);
            }
        }
        // Picking a key also selects the infrared action.
        infraredRadio.setChecked(true);
        showInfraredKeys();
    }

    @Override
    protected void onDestroy() {
        // A dialog still open when the activity is destroyed would leak its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
