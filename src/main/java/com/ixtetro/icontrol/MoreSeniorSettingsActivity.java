/*
 * Shows a settings screen where six switches and five dialog rows edit values held by the
 * application object and VariableManager. onCreate inflates the layout, binds the switch fields
 * through ButterKnife and calls initViews. initViews wires each row: touch listeners give press
 * feedback, and click listeners open a SheetDialogBuilder dialog holding a SeekBarSettingView. The
 * dialog's OK button writes the chosen value back and refreshes the row's label. Every switch
 * change goes through one shared listener that stores the new state, and tapping a switch's row
 * toggles that switch so it reaches the same listener.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.AudioChannel;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.AudioDevice;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.view.ProgressChangedEvaluator;
import com.elnotra.view.SeekBarSettingView;
import com.elnotra.view.SettingType;
import com.elnotra.widget.MyAppWidget;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

/**
 * Extends IControlBaseActivity, which provides the app, deviceManager, initialized and
 * previousActivityName members used here.
 */
public class MoreSeniorSettingsActivity extends IControlBaseActivity {
    private TextView txtview_title;
    /**
     * Row and label for the interference setting. updateLayoutVisibility hides this row in every
     * branch.
     */
    LinearLayout layoutHeaderFooterHeight;
    TextView tvHeaderFooterHeight;
    private LinearLayout layoutVibrate;
    private LinearLayout layoutAudioReversal;
    private LinearLayout layoutMenuOkEnd;
    TextView tvWidgetBgAlpha;
    LinearLayout layoutWidgetBgAlpha;
    TextView tvSendingInterval;
    LinearLayout layoutSendingInterval;

    /**
     * Switch fields are filled by ButterKnife.bind in onCreate, so they stay null until that call
     * has run.
     */
    @BindView(R.id.switch_set_menu_ok_end)
    SwitchCompat switchSetMenuOkEnd;
    @BindView(R.id.switch_set_digital_head)
    SwitchCompat switchSetDigitalHead;
    TextView tvMaxVolume;
    LinearLayout layoutMaxVolume;
    TextView tvSensivity;
    LinearLayout layoutSensivity;

    @BindView(R.id.switch_set_repeat_vibrate)
    SwitchCompat switchSetRepeatVibrate;
    @BindView(R.id.switch_set_vibrate)
    SwitchCompat switchSetVibrate;
    @BindView(R.id.switch_set_voice_prompt)
    SwitchCompat switchSetVoicePrompt;

    @BindView(R.id.switch_set_audio_reversal)
    SwitchCompat switchSetAudioReversal;

    /**
     * Shared by all six switches and dispatched on the view id. Each case writes the new checked
     * state straight to its store: the menu/OK and audio-reversal switches go to the application
     * object, and the other four go to VariableManager. An id with no case is ignored.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            switch (compoundButton.getId()) {
                case R.id.switch_set_menu_ok_end:
                    app.setMenuOkEnd(b);
                    break;
                case R.id.switch_set_digital_head:
                    VariableManager.getInstance().setDigitalHead(b);
                    break;
                case R.id.switch_set_vibrate:
                    VariableManager.getInstance().setVibratable(b);
                    break;
                case R.id.switch_set_repeat_vibrate:
                    VariableManager.getInstance().setRepeatVibratable(b);
                    break;
                case R.id.switch_set_voice_prompt:
                    VariableManager.getInstance().setVoicePrompt(b);
                    break;
                case R.id.switch_set_audio_reversal:
                    // The boolean is handed to setAudioTrack as is. initViews treats a checked
                    // switch as the RIGHT audio channel.
                    app.setAudioTrack(b);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Picks which rows are shown for the current IControlApplication.appOwner. The three groups of
     * cases set the same seven visibilities: sending interval, vibrate and menu/OK rows shown, and
     * max volume, sensitivity, audio reversal and header/footer rows hidden. The default branch
     * hides only the header/footer row and leaves the other rows as the layout declares them. This
     * must run after every row field it touches has been looked up.
     */
    private void updateLayoutVisibility() {
        switch (IControlApplication.appOwner) {
            case ZTE:
            case ZTE_STARONE:
            case ZTE_STARPLUS:
            case TYD:
            case LENOVO:
            case REMOTE_ASSISTANT:
                layoutSendingInterval.setVisibility(View.VISIBLE);
                layoutMaxVolume.setVisibility(View.GONE);
                layoutSensivity.setVisibility(View.GONE);
                layoutVibrate.setVisibility(View.VISIBLE);
                layoutAudioReversal.setVisibility(View.GONE);
                layoutHeaderFooterHeight.setVisibility(View.GONE);
                layoutMenuOkEnd.setVisibility(View.VISIBLE);
                break;
            case CW:
                layoutSendingInterval.setVisibility(View.VISIBLE);
                layoutMaxVolume.setVisibility(View.GONE);
                layoutSensivity.setVisibility(View.GONE);
                layoutVibrate.setVisibility(View.VISIBLE);
                layoutAudioReversal.setVisibility(View.GONE);
                layoutHeaderFooterHeight.setVisibility(View.GONE);
                layoutMenuOkEnd.setVisibility(View.VISIBLE);
                break;
            case TCL:
                layoutSendingInterval.setVisibility(View.VISIBLE);
                layoutMaxVolume.setVisibility(View.GONE);
                layoutSensivity.setVisibility(View.GONE);
                layoutVibrate.setVisibility(View.VISIBLE);
                layoutAudioReversal.setVisibility(View.GONE);
                layoutHeaderFooterHeight.setVisibility(View.GONE);
                layoutMenuOkEnd.setVisibility(View.VISIBLE);
                break;
            default:
                layoutHeaderFooterHeight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lets the user pick a level from 0 to 100 percent and applies it as a gain on a connected
     * audio device. The slider always opens at 1 rather than at a stored value.
     */
    final void showInterferenceDialog() {
        SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(this);
        dialogBuilder.setTitle("设置ZaZa干扰度");
        SeekBarSettingView view = new SeekBarSettingView(getApplicationContext());
        view.setMaxValue(100);
        view.setValue(1, " %", "");
        view.setSettingType(SettingType.SettingAmpFactor);
        dialogBuilder.setCustomView(view);
        dialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long level = view.getValue();
                // A level of 0 is raised to 1, so the smallest gain sent is 1 * 30 / 100 / 100 =
                // 0.003.
                if (level == 0) {
                    level = 1;
                }
                // The label is updated even when no audio device is connected. In that case no
                // gain is sent.
                tvHeaderFooterHeight.setText(level + "%");
                if (IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDevice() instanceof AudioDevice) {
                    AudioDevice audioDevice = (AudioDevice) IrDeviceManager.getInstance().getDevice();
                    // Maps the 1 to 100 percent level onto a gain of 0.003 to 0.3. For example, a
                    // level of 50 gives 50 * 30 / 100 / 100 = 0.15. The 1.0f keeps the division in
                    // floating point so it is not truncated to 0.
                    float factor = (1.0f * level * 30) / 100 / 100;
                    Logger.w("MoreSeniorSettingsActivity", "setZaZaHeaderHeight.........设置ZAZA干扰度   --->  factor = " + factor);
                    audioDevice.setGain(factor);
                }
                dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(R.string.public_cancel, null);
        dialogBuilder.create().show();
    }

    /**
     * Edits the maximum volume as a 0 to 100 percent slider that starts at the stored value. The
     * evaluator snaps the slider so the stored value lands on a multiple of 5.
     */
    final void showMaxVolumeDialog() {
        Logger.d("MoreSeniorSettingsActivity", "setZaZaMaxValume...........设置ZAZA最大音量 ");
        SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(this);
        dialogBuilder.setTitle(R.string.layout_txtview_more_set_using_zaza_max_volume);
        SeekBarSettingView view = new SeekBarSettingView(getApplicationContext());
        Logger.i("MoreSeniorSettingsActivity", "setZaZaMaxValume.......settingView.setProgressChangedEvaluator");
        // Rounds down to a step of 5 (below 100) or 50 (above 100); 0 becomes 5
        view.setProgressChangedEvaluator(new ProgressChangedEvaluator() {
            @Override
            public int evaluate(int progress) {
                int vol2;
                // Examples: progress 0 gives 5, progress 37 gives 37 - 2 = 35, and progress 100 or
                // 40 stay unchanged. Progress 130 would give 130 - 30 = 100.
                if (progress == 0) {
                    vol2 = 5;
                } else if (progress < 100 && progress % 5 != 0) {
                    vol2 = progress - progress % 5;
                } else if (progress > 100 && progress % 50 != 0) {
                    vol2 = progress - progress % 50;
                } else {
                    vol2 = progress;
                }
                return vol2;
            }
        });
        view.setSettingType(SettingType.SettingVolume);
        view.setMaxValue(100);
        view.setValue(app.getMaxVolume(), " %", "");

        dialogBuilder.setCustomView(view);

        dialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The slider value is narrowed to int before it is stored. The label then reads
                // the value back from app rather than using the slider value, so it shows what the
                // app actually kept.
                long volume = view.getValue();
                app.setMaxVolume((int) volume);
                tvMaxVolume.setText(app.getMaxVolume() + "%");
                // For the two listed device types, the only extra step when connected is a log
                // line. Nothing further is sent to the device from here.
                if (deviceManager.getDeviceType() == DeviceType.SMART_ZAZA
                        || deviceManager.getDeviceType() == DeviceType.POWER_ZAZA) {
                    if (deviceManager.isDevConnected()) {
                        Logger.d("MoreSeniorSettingsActivity", "setVolumeBuilder.setPositiveButton.................上传音量设置");
                    }
                }

                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(R.string.public_cancel, null);
        dialogBuilder.create().show();
    }


    /**
     * Edits sensitivity as a 0 to 3 slider. The stored setting is an object whose value() seeds
     * the slider. The label shows the name DeviceChecker gives for the re-read setting, not the
     * raw number.
     */
    final void showSensivityDialog() {
        SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(this);
        dialogBuilder.setTitle(R.string.layout_txtview_more_set_using_zaza_sensivity);
        SeekBarSettingView view = new SeekBarSettingView(getApplicationContext());
        view.setSettingType(SettingType.SettingSensivity);
        view.setMaxValue(3);
        view.setValue(app.getZazaSensitivity().value(), "", "");

        dialogBuilder.setCustomView(view);

        dialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long sensivity = view.getValue();
                app.setZazaSensitivity((int) sensivity);
                tvSensivity.setText(DeviceChecker.getZazaSensivityName(app.getZazaSensitivity()));
                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(R.string.public_cancel, null);
        dialogBuilder.create().show();
    }

    /**
     * Edits the key sending interval in milliseconds, from 0 to 1000. The slider shows an extra
     * hint string beside the value.
     */
    final void showSendingIntervalDialog() {
        SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(this);
        dialogBuilder.setTitle(R.string.layout_txtview_more_set_grand_key_sending_interval);
        SeekBarSettingView view = new SeekBarSettingView(getApplicationContext());
        view.setMaxValue(1000);
        // The stored interval is a long, so it is narrowed to int for the slider. After OK it is
        // stored back as a long.
        view.setValue((int) app.getSendingInterval(), " ms",
                getString(R.string.layout_txtview_more_set_grand_key_sending_interval_new_interval));

        dialogBuilder.setCustomView(view);

        dialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long interval = view.getValue();
                app.setSendingInterval(interval);
                tvSendingInterval.setText(app.getSendingInterval() + " ms");
                dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(R.string.public_cancel, null);
        dialogBuilder.create().show();
    }

    /**
     * Edits the widget background alpha as a percentage limited to the ten steps in volumeSteps.
     * After saving, MyAppWidget.updateWidgets is called with this activity.
     */
    final void showWidgetBgAlphaDialog() {
        SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(this);
        dialogBuilder.setTitle(R.string.layout_txtview_more_set_widget_bg_alpha);
        SeekBarSettingView view = new SeekBarSettingView(getApplicationContext());
        final int[] volumeSteps = new int[]{5, 15, 25, 35, 45, 55, 65, 75, 85, 95};
        // Snaps the progress to the nearest of the allowed steps
        view.setProgressChangedEvaluator(new ProgressChangedEvaluator() {
            @Override
            public int evaluate(int progress) {
                // pre = 0 marks that no step has been seen yet. This works only because no entry
                // in volumeSteps is 0.
                int pre = 0;
                for (int vol : volumeSteps) {
                    if (progress == vol) {
                        return progress;
                    } else {
                        if (pre == 0) {
                            pre = vol;
                        } else {
                            // The strict < keeps the earlier step on a tie. Progress 10 is 5 away
                            // from both 5 and 15, so it snaps to 5, and progress 20 snaps to 15.
                            // Progress 0 snaps to 5 and progress 100 snaps to 95.
                            pre = Math.abs(vol - progress) < Math.abs(pre - progress) ? vol : pre;
                        }
                    }
                }
                return pre;
            }
        });
        view.setMaxValue(100);
        view.setValue(VariableManager.getInstance().getWidgetBackgroundAlpha(), "%", "");

        dialogBuilder.setCustomView(view);

        dialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The slider value is narrowed to int before storing, and the label uses that same
                // value.
                int alpha = (int) view.getValue();
                VariableManager.getInstance().setWidgetBackgroundAlpha(alpha);
                tvWidgetBgAlpha.setText(alpha + "%");
                MyAppWidget.updateWidgets(MoreSeniorSettingsActivity.this);
                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(R.string.public_cancel, null);
        dialogBuilder.create().show();
    }

    /**
     * The order matters here. Each row is looked up and given its label before its listeners are
     * attached. The switches get their initial checked state before the shared listener is
     * attached, so restoring the saved state does not write it straight back.
     * updateLayoutVisibility runs only after every row it touches has been found.
     */
    @Override
    protected void initViews() {
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                // The back button finishes with RESULT_CANCELED whatever was changed. Each change
                // is stored as soon as it is made, not passed back as a result.
                MoreSeniorSettingsActivity.this.setResult(RESULT_CANCELED);
                MoreSeniorSettingsActivity.this.finish();
            }
        });

        txtview_title = (TextView) findViewById(R.id.txtview_title);
        txtview_title.setText(R.string.layout_txtview_more_senior_settings);
        layoutSendingInterval = (LinearLayout) findViewById(R.id.linearlayout_more_set_grand_key_sending_interval);
        tvSendingInterval = (TextView) layoutSendingInterval.findViewById(R.id.txtview_more_using_sending_interval);
        tvSendingInterval.setText(app.getSendingInterval() + " ms");
        // The touch listener only gives press feedback: highlight and clicked icon on down, then
        // cleared on up or cancel. It returns false so the event is not consumed and the view's
        // click handling still runs.
        layoutSendingInterval.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView imgView = (ImageView) layoutSendingInterval.findViewById(R.id.imgview_more_go_into);
                TextView txt = (TextView) layoutSendingInterval.findViewById(R.id.txtview_more_grand_key_sending_interval);
                if (event.getAction() ==
                        MotionEvent.ACTION_DOWN) {
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                }
                return false;
            }
        });
        layoutSendingInterval.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                showSendingIntervalDialog();
            }
        });
        layoutWidgetBgAlpha = (LinearLayout) findViewById(R.id.linearlayout_more_set_widget_bg_alpha);
        tvWidgetBgAlpha = (TextView) layoutWidgetBgAlpha.findViewById(R.id.txtview_more_using_widget_bg_alpha);
        tvWidgetBgAlpha.setText(VariableManager.getInstance().getWidgetBackgroundAlpha() + "%");
        // Same press feedback as the sending-interval row. Returning false lets the click listener
        // below still fire.
        layoutWidgetBgAlpha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView imgView = (ImageView) layoutWidgetBgAlpha.findViewById(R.id.imgview_more_go_into);
                TextView txt = (TextView) layoutWidgetBgAlpha.findViewById(R.id.txtview_more_set_widget_bg_alpha);
                if (event.getAction() ==
                        MotionEvent.ACTION_DOWN) {
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
                return false;
            }
        });
        layoutWidgetBgAlpha.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                showWidgetBgAlphaDialog();
            }
        });
        // The max volume and sensitivity rows are set up the same way: label from the stored
        // value, press feedback, and a click that opens their dialog.
        layoutMaxVolume = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_max_volume);
        tvMaxVolume = (TextView) layoutMaxVolume.findViewById(R.id.txtview_more_using_volume);
        tvMaxVolume.setText(app.getMaxVolume() + "%");
        layoutMaxVolume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView txt = (TextView) layoutMaxVolume.findViewById(R.id.txtview_more_set_using_zaza_max_volume_tag);
                ImageView imgView = (ImageView) layoutMaxVolume.findViewById(R.id.imgview_more_go_into);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                }

                return false;
            }
        });
        layoutMaxVolume.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                showMaxVolumeDialog();
            }
        });

        layoutSensivity = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_sensivity);
        tvSensivity = (TextView) layoutSensivity.findViewById(R.id.txtview_more_using_sensivity);
        tvSensivity.setText(DeviceChecker.getZazaSensivityName(app.getZazaSensitivity()));
        layoutSensivity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ImageView imgView = (ImageView) layoutSensivity.findViewById(R.id.imgview_more_go_into);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                }
                return false;
            }
        });
        layoutSensivity.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                showSensivityDialog();
            }
        });

        // The checked states come from the same stores the shared listener writes to. Audio
        // reversal is on only when the stored track is AudioChannel.RIGHT.
        switchSetMenuOkEnd.setChecked(app.isMenuOkEnd());
        switchSetDigitalHead.setChecked(VariableManager.getInstance().isDigitalHead());
        switchSetVibrate.setChecked(VariableManager.getInstance().isVibratable());
        switchSetRepeatVibrate.setChecked(VariableManager.getInstance().isRepeatVibratable());
        switchSetVoicePrompt.setChecked(VariableManager.getInstance().isVoicePrompt());
        switchSetAudioReversal.setChecked(app.getAudioTrack() == AudioChannel.RIGHT);

        // The interference label is not filled here. It gets text only after OK is pressed in
        // showInterferenceDialog.
        layoutHeaderFooterHeight = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_header_footer_height);
        tvHeaderFooterHeight = (TextView) layoutHeaderFooterHeight.findViewById(R.id.txtview_more_using_header_footer_height);
        layoutHeaderFooterHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ImageView imgView = (ImageView) layoutHeaderFooterHeight.findViewById(R.id.imgview_more_go_into);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_select_background));
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon_clicked));

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                    imgView.setImageDrawable(getResources().getDrawable(R.drawable.into_icon));
                }
                return false;
            }
        });
        layoutHeaderFooterHeight.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                // Shows a short toast before the interference dialog opens.
                Toast.makeText(getApplicationContext(), "设置ZaZa干扰度", Toast.LENGTH_SHORT).show();
                showInterferenceDialog();
            }
        });

        // These three rows are used only by updateLayoutVisibility, which is why they are looked
        // up just before it is called.
        layoutVibrate = (LinearLayout) findViewById(R.id.linearlayout_more_set_vibrate);
        layoutAudioReversal = (LinearLayout) findViewById(R.id.linearlayout_more_audio_reversal);
        layoutMenuOkEnd = (LinearLayout) findViewById(R.id.linearlayout_more_set_menu_ok_end);

        updateLayoutVisibility();

        // Attached last so the setChecked calls above do not trigger stores.
        switchSetDigitalHead.setOnCheckedChangeListener(checkedChangeListener);
        switchSetMenuOkEnd.setOnCheckedChangeListener(checkedChangeListener);
        switchSetRepeatVibrate.setOnCheckedChangeListener(checkedChangeListener);
        switchSetVibrate.setOnCheckedChangeListener(checkedChangeListener);
        switchSetVoicePrompt.setOnCheckedChangeListener(checkedChangeListener);
        switchSetAudioReversal.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * previousActivityName is set before the initialized check, so it is assigned on every create.
     * ButterKnife.bind has to run before initViews because initViews calls setChecked on the bound
     * switches, and they would be null without it. The whole setup is skipped when the inherited
     * initialized flag is already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previousActivityName = "MoreActivity";
        if (!initialized) {
            setContentView(R.layout.more_senior_settings);
            StatusBarHelper.setupStatusBar(this);

            ButterKnife.bind(this);
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Makes a tap anywhere on a switch's row act like tapping the switch. toggle flips the checked
     * state, which fires checkedChangeListener, so the setting is stored through that one path.
     * The digital head, voice prompt and repeat vibrate rows are bound by these ids and are not
     * looked up in initViews.
     */
    @OnClick({R.id.linearlayout_more_set_menu_ok_end, R.id.llayout_digital_head, R.id.linearlayout_more_audio_reversal, R.id.linearlayout_more_set_vibrate, R.id.llayout_voice_prompt, R.id.llayout_repeat_vibrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearlayout_more_set_menu_ok_end:
                switchSetMenuOkEnd.toggle();
                break;
            case R.id.llayout_digital_head:
                switchSetDigitalHead.toggle();
                break;
            case R.id.linearlayout_more_audio_reversal:
                switchSetAudioReversal.toggle();
                break;
            case R.id.linearlayout_more_set_vibrate:
                switchSetVibrate.toggle();
                break;
            case R.id.llayout_voice_prompt:
                switchSetVoicePrompt.toggle();
                break;
            case R.id.llayout_repeat_vibrate:
                switchSetRepeatVibrate.toggle();
                break;
            default:
                break;
        }
    }
}
