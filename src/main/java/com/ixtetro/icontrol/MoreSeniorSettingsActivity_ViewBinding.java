/*
 * Fills six switch fields of MoreSeniorSettingsActivity and attaches one debounced click listener
 * to each of six row layouts, all calling the same onViewClicked with the clicked row. Each row's
 * view is kept in its own field so unbind can detach exactly those listeners. The switches
 * themselves get no listener here, so the activity hears a row tap, not a switch tap.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

/**
 * Binds MoreSeniorSettingsActivity's switches and routes clicks on their six rows to
 * onViewClicked. Call unbind once; a second call throws.
 */
public class MoreSeniorSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to detect a second call.
   */
  private MoreSeniorSettingsActivity target;

  /**
   * Row views below are held only for unbind, one for each listener attached in the constructor.
   */
  private View menuOkEndView;

  private View digitalHeadView;

  private View audioReversalView;

  private View vibrateView;

  private View voicePromptView;

  private View repeatVibrateView;

  public MoreSeniorSettingsActivity_ViewBinding(final MoreSeniorSettingsActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, so all six switch fields are non-null after
    // construction.
    target.switchSetMenuOkEnd = Utils.findRequiredViewAsType(source, R.id.switch_set_menu_ok_end, "field 'switchSetMenuOkEnd'", SwitchCompat.class);
    target.switchSetDigitalHead = Utils.findRequiredViewAsType(source, R.id.switch_set_digital_head, "field 'switchSetDigitalHead'", SwitchCompat.class);
    target.switchSetRepeatVibrate = Utils.findRequiredViewAsType(source, R.id.switch_set_repeat_vibrate, "field 'switchSetRepeatVibrate'", SwitchCompat.class);
    target.switchSetVibrate = Utils.findRequiredViewAsType(source, R.id.switch_set_vibrate, "field 'switchSetVibrate'", SwitchCompat.class);
    target.switchSetVoicePrompt = Utils.findRequiredViewAsType(source, R.id.switch_set_voice_prompt, "field 'switchSetVoicePrompt'", SwitchCompat.class);
    target.switchSetAudioReversal = Utils.findRequiredViewAsType(source, R.id.switch_set_audio_reversal, "field 'switchSetAudioReversal'", SwitchCompat.class);
    // Every row calls onViewClicked, so the activity must tell rows apart by the view it receives,
    // for example by its id.
    view = Utils.findRequiredView(source, R.id.linearlayout_more_set_menu_ok_end, "method 'onViewClicked'");
    menuOkEndView = view;
    // Debouncing ignores a repeat click that arrives before the next frame, so one row tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_digital_head, "method 'onViewClicked'");
    digitalHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_more_audio_reversal, "method 'onViewClicked'");
    audioReversalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_more_set_vibrate, "method 'onViewClicked'");
    vibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_voice_prompt, "method 'onViewClicked'");
    voicePromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_repeat_vibrate, "method 'onViewClicked'");
    repeatVibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreSeniorSettingsActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Switch fields are nulled on the target; the rows have no target field, so for them only the
    // listeners are cleared.
    target.switchSetMenuOkEnd = null;
    target.switchSetDigitalHead = null;
    target.switchSetRepeatVibrate = null;
    target.switchSetVibrate = null;
    target.switchSetVoicePrompt = null;
    target.switchSetAudioReversal = null;

    // Removing each listener drops the anonymous class's hold on the activity.
    menuOkEndView.setOnClickListener(null);
    menuOkEndView = null;
    digitalHeadView.setOnClickListener(null);
    digitalHeadView = null;
    audioReversalView.setOnClickListener(null);
    audioReversalView = null;
    vibrateView.setOnClickListener(null);
    vibrateView = null;
    voicePromptView.setOnClickListener(null);
    voicePromptView = null;
    repeatVibrateView.setOnClickListener(null);
    repeatVibrateView = null;
  }
}
