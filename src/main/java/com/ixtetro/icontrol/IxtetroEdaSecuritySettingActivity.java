/*
 * Shows and edits a family's notification switch and its no-disturb time window. On each resume
 * the cached setting from RfDeviceManager is drawn at once, then a fresh copy is fetched through
 * DefenceApi; toggle taps and confirmed time picks build a new setting and send it with
 * setDefence. Both network callbacks report back by sending Event objects with fixed ids, which
 * onEventMainThread turns into cache writes, toasts and a view refresh. loadedSetting holds the
 * last fetched or accepted setting and pendingSetting the last one built for saving; refreshViews
 * draws whichever is set, preferring pendingSetting.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.entity.TimePickerDialogBuilder;
import com.elnotra.entity.OnTimePickedListener;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AckCallback;
import com.ixtetro.callback.NoDisturbSettingCallback;
import com.ixtetro.client.DefenceApi;
import com.ixtetro.icontrol.entity.NoDisturbSetting;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IxtetroEdaSecuritySettingActivity extends BaseFragmentActivity {

    @BindView(R.id.llayout_detail_setting)
    LinearLayout llayoutDetailSetting;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.llayout_time)
    LinearLayout llayoutTime;
    @BindView(R.id.text_time_begin)
    TextView textTimeBegin;
    @BindView(R.id.rlayout_time_begin)
    RelativeLayout rlayoutTimeBegin;
    @BindView(R.id.text_time_end)
    TextView textTimeEnd;
    @BindView(R.id.rlayout_time_end)
    RelativeLayout rlayoutTimeEnd;
    @BindView(R.id.togglebtn_notification)
    ToggleButton togglebtnNotification;
    @BindView(R.id.rlayout_setting)
    RelativeLayout rlayoutSetting;
    @BindView(R.id.togglebtn_wifiplug_power)
    ToggleButton togglebtnWifiplugPower;
    @BindView(R.id.rlayout_time)
    RelativeLayout rlayoutTime;

    /**
     * Read from the intent in onCreate; used as the key for the cache lookup, as the fetch
     * argument and as the device of every setting sent, so a missing extra leaves it null for all
     * three.
     */
    String familyId;
    /**
     * Last setting known to the server: seeded from the cache in onResume, then replaced by a
     * fetch result or by the setting a save just got accepted.
     */
    NoDisturbSetting loadedSetting;
    /**
     * Built fresh by each saveSetting call and never cleared, so once any save has been tried in
     * this activity it is what refreshViews draws, even over a later fetch result.
     */
    NoDisturbSetting pendingSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixtetro_eda_security);

        StatusBarHelper.apply(this);

        ButterKnife.bind(this);


        // Paired with the unregister in onDestroy; the Event objects posted by the DefenceApi
        // callbacks reach onEventMainThread only while this activity is registered.
        EventBus.getDefault().register(this);

        // 24-hour "HH:mm" text written by refreshViews, the same shape that parseTime appends
        // seconds to and reads back.
        timeFormat = new SimpleDateFormat("HH:mm");

        rlayoutRightBtn.setVisibility(View.GONE);
        txtviewTitle.setText(getString(R.string.eda_security_title));

        if (getIntent() != null) {
            familyId = getIntent().getStringExtra("INTNET_PARAM_FAMILYID");
        }

        // Also fires when refreshViews or onClick call setChecked and the state changes, so the
        // detail section follows programmatic changes as well as taps.
        togglebtnNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                llayoutDetailSetting.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        // Shows the begin and end rows only while no-disturb is on, which matches saveSetting
        // reading the times only in that case.
        togglebtnWifiplugPower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                llayoutTime.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread, so view updates here are allowed even though the DefenceApi
     * callbacks that post these ids may not be on it; every branch hides the shared dialog first.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 31156:
                hideLoadingDialog();
                loadedSetting = (NoDisturbSetting) event.getObject();

                // When the server returns no times, defaults of 18:00 start and 08:00 end on
                // today's date are filled in, a window that crosses midnight; the defaults are
                // cached along with the rest.
                if (loadedSetting.getStart() == null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 18);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    loadedSetting.setStart(calendar.getTime());
                }
                if (loadedSetting.getEnd() == null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 8);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    loadedSetting.setEnd(calendar.getTime());
                }

                RfDeviceManager.getInstance().saveDeviceSetting(loadedSetting);
                refreshViews();
                break;
            // Fetch failed: the cache is left unchanged and the views are redrawn from whatever
            // setting is already held.
            case 31157:
                hideLoadingDialog();
                ToastUtil.showToast(this, getString(R.string.eda_rf_setting_security_error), Toast.LENGTH_SHORT);
                refreshViews();
                break;

            // The posted object is pendingSetting itself, so after a successful save
            // loadedSetting, the cache and pendingSetting all refer to the setting just sent.
            case 31158:
                hideLoadingDialog();
                loadedSetting = (NoDisturbSetting) event.getObject();
                RfDeviceManager.getInstance().saveDeviceSetting(loadedSetting);
                refreshViews();
                break;
            // Save failed: refreshViews re-enables the toggle that onClick disabled and put into
            // its animated background.
            case 31159:
                hideLoadingDialog();
                ToastUtil.showToast(this, getString(R.string.eda_rf_setting_security_set_error), Toast.LENGTH_SHORT);
                refreshViews();
                break;
        }
    }

    /**
     * One dialog is created lazily and shared by loading and saving, so hideLoadingDialog closes
     * it whichever request finishes.
     */
    LoadingDialog loadingDialog;

    /**
     * Shows the dialog and asks the server for the current setting; the result returns only as
     * event 31156 on code 0 or 31157 on any other code.
     */
    private void loadSecuritySetting() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(IxtetroEdaSecuritySettingActivity.this, R.style.CustomProgressDialog);
            loadingDialog.setCancelable(true);
            loadingDialog.setMessageResId(R.string.eda_rf_setting_security_ing);
        }
        loadingDialog.show();

        DefenceApi defenceApi = new DefenceApi(IxtetroEdaSecuritySettingActivity.this);
        defenceApi.getDefence(familyId, new NoDisturbSettingCallback() {
            @Override
            public void onNoDisturbSetting(int i, NoDisturbSetting noDisturbSetting) {
                if (i == 0) {
                    new Event(31156, noDisturbSetting).send();
                } else {
                    new Event(31157, noDisturbSetting).send();
                }
            }
        });
    }

    /**
     * Sends the current screen state as a new setting; callers flip a toggle or write a time into
     * a text view first, because the values are read straight from the views, not from
     * loadedSetting.
     */
    final void saveSetting() {

        if (togglebtnNotification.isChecked()) {
            TrackingEvents.onEventConfigUbang("布防警报设置：开");
        } else {
            TrackingEvents.onEventConfigUbang("布防警报设置：关");
        }


        pendingSetting = new NoDisturbSetting();
        pendingSetting.setDevice(familyId);
        pendingSetting.setEnable(togglebtnNotification.isChecked());

        // The no-disturb flag is sent even when it is off, and in that case no start or end is set
        // on the new object.
        pendingSetting.setNo_disturb(togglebtnWifiplugPower.isChecked());

        // With no-disturb on, times go out only when both rows parse; when exactly one is "--:--"
        // or unparsable a toast names the missing end and nothing is sent; when both are missing
        // the setting is sent without times.
        if (togglebtnWifiplugPower.isChecked()) {
            if (togglebtnWifiplugPower.isChecked()) {
                Date start = parseTime(textTimeBegin);
                Date end = parseTime(textTimeEnd);

                if (start != null && end != null) {
                    pendingSetting.setStart(start);
                    pendingSetting.setEnd(end);
                } else if (start != null || end != null) {
                    if (start == null) {
                        ToastUtil.showShortToast(this, getString(R.string.eda_rf_setting_security_set_no_start));
                        return;
                    } else {
                        ToastUtil.showShortToast(this, getString(R.string.eda_rf_setting_security_set_no_end));
                        return;
                    }
                }
            }
        }


        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(IxtetroEdaSecuritySettingActivity.this, R.style.CustomProgressDialog);
            loadingDialog.setCancelable(true);
            loadingDialog.setMessageResId(R.string.eda_rf_setting_security_ing);
        }
        loadingDialog.show();

        DefenceApi defenceApi = new DefenceApi(IxtetroEdaSecuritySettingActivity.this);
        // Code 0 posts 31158 carrying pendingSetting; any other code posts 31159 with no object.
        defenceApi.setDefence(pendingSetting, new AckCallback() {
            @Override
            public void onAck(int ret) {
                if (ret == 0) {
                    new Event(31158, pendingSetting).send();
                } else {
                    new Event(31159).send();
                }
            }
        });

    }

    /**
     * Safe to call with no dialog created or one already closed, since both cases are checked.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Opens a time picker bound to the given row; confirming writes the time into that row and
     * sends the whole setting at once, while cancel only closes the picker.
     */
    private void showTimeEditor(final TextView view, int title) {
        TimePickerDialogBuilder builder = new TimePickerDialogBuilder(IxtetroEdaSecuritySettingActivity.this);

        builder.setTimeView(view);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.confirm, new OnTimePickedListener() {
            @Override
            public void onTimePicked(String hour, String mins, String sec) {
                // The row text becomes the picked hour and minutes joined by a colon, which
                // parseTime later reads; saving right after means each confirmed pick is sent on
                // its own.
                view.setText(hour + ":" + mins);
                saveSetting();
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

    SimpleDateFormat timeFormat;

    /**
     * Turns a row's "HH:mm" text into a Date on today's calendar day; returns null for the "--:--"
     * placeholder or for text the pattern cannot parse, which is logged.
     */
    private Date parseTime(TextView view) {
        Date result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String date = sdf.format(now);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // For example, row text "22:30" becomes today's date, a space, "22:30:00", which parses to
        // today at 22:30:00.
        String timeBegin = date.split(" ")[0] + " " + view.getText() + ":00";

        // "--:--" means no time has been chosen yet
        if (!view.getText().toString().equals("--:--")) {
            try {
                result = sdf.parse(timeBegin);
            } catch (Exception e) {
                Log.e("定时任务", e.toString());
            }
        }

        return result;
    }

    /**
     * Redraws toggles and time rows from pendingSetting if set, otherwise from loadedSetting; with
     * neither set, such as on a cache miss before the first fetch returns, nothing changes.
     */
    private void refreshViews() {

        if (pendingSetting != null) {
            // Re-enabling and restoring the plain background ends the disabled, animated state
            // that onClick sets while a save is in flight.
            togglebtnWifiplugPower.setEnabled(true);
            togglebtnNotification.setEnabled(true);
            togglebtnNotification.setBackgroundResource(R.drawable.selector_toggle_blue);
            togglebtnWifiplugPower.setBackgroundResource(R.drawable.selector_toggle_blue);

            // setChecked fires the listeners from onCreate when the state changes, so the detail
            // and time sections show or hide to match.
            togglebtnNotification.setChecked(pendingSetting.isEnable());
            togglebtnWifiplugPower.setChecked(pendingSetting.isNo_disturb());

            // A null start or end leaves the row text as it was instead of clearing it.
            if (pendingSetting.getStart() != null) {
                textTimeBegin.setText(timeFormat.format(pendingSetting.getStart()));
            }
            if (pendingSetting.getEnd() != null) {
                textTimeEnd.setText(timeFormat.format(pendingSetting.getEnd()));
            }

        } else if (loadedSetting != null) {
            togglebtnWifiplugPower.setEnabled(true);
            togglebtnNotification.setEnabled(true);
            togglebtnNotification.setBackgroundResource(R.drawable.selector_toggle_blue);
            togglebtnWifiplugPower.setBackgroundResource(R.drawable.selector_toggle_blue);

            togglebtnNotification.setChecked(loadedSetting.isEnable());
            togglebtnWifiplugPower.setChecked(loadedSetting.isNo_disturb());

            if (loadedSetting.getStart() != null) {
                textTimeBegin.setText(timeFormat.format(loadedSetting.getStart()));
            }
            if (loadedSetting.getEnd() != null) {
                textTimeEnd.setText(timeFormat.format(loadedSetting.getEnd()));
            }
        }
    }

    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_time_begin, R.id.rlayout_time_end, R.id.rlayout_setting, R.id.rlayout_time})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rlayout_setting:

                // The toggle is flipped before saveSetting because saveSetting reads isChecked; it
                // stays disabled with its animation running until refreshViews handles the result
                // event.
                if (togglebtnNotification.isChecked()) {
                    togglebtnNotification.setChecked(false);
                    togglebtnNotification.setEnabled(false);
                    togglebtnNotification.setBackgroundResource(R.drawable.anim_wifiplug_toggle);

                    // The cast relies on anim_wifiplug_toggle resolving to an AnimationDrawable;
                    // any other drawable type there would throw here.
                    AnimationDrawable animationDrawable = (AnimationDrawable) togglebtnNotification.getBackground();
                    animationDrawable.start();

                    saveSetting();


                } else {
                    togglebtnNotification.setChecked(true);
                    togglebtnNotification.setEnabled(false);

                    togglebtnNotification.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                    AnimationDrawable animationDrawable = (AnimationDrawable) togglebtnNotification.getBackground();
                    animationDrawable.start();

                    saveSetting();
                }


                break;

            // Same flip, disable, animate and save sequence as above, for the no-disturb toggle.
            case R.id.rlayout_time:
                if (togglebtnWifiplugPower.isChecked()) {
                    togglebtnWifiplugPower.setChecked(false);
                    togglebtnWifiplugPower.setEnabled(false);
                    togglebtnWifiplugPower.setBackgroundResource(R.drawable.anim_wifiplug_toggle);

                    AnimationDrawable animationDrawable = (AnimationDrawable) togglebtnWifiplugPower.getBackground();
                    animationDrawable.start();

                    saveSetting();


                } else {
                    togglebtnWifiplugPower.setChecked(true);
                    togglebtnWifiplugPower.setEnabled(false);

                    togglebtnWifiplugPower.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                    AnimationDrawable animationDrawable = (AnimationDrawable) togglebtnWifiplugPower.getBackground();
                    animationDrawable.start();

                    saveSetting();
                }
                break;

            case R.id.rlayout_left_btn:
                onBackPressed();
                break;

            case R.id.rlayout_time_begin:
                showTimeEditor(textTimeBegin, R.string.begin_time);
                break;

            case R.id.rlayout_time_end:
                showTimeEditor(textTimeEnd, R.string.end_time);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The cached value is drawn before the network call so the screen is filled at once; the
        // fetch result replaces it when event 31156 arrives.
        loadedSetting = RfDeviceManager.getInstance().getDeviceSetting(familyId);
        refreshViews();

        loadSecuritySetting();

    }
}
