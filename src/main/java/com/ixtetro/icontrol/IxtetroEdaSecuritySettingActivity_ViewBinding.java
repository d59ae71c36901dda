/*
 * Wires IxtetroEdaSecuritySettingActivity to its inflated layout through ButterKnife. The
 * constructor looks up each required view by id and stores it in a field of the activity. It also
 * attaches one debouncing listener to each of the five clickable layouts, and all five call the
 * same onClick on the activity. unbind reverses this by clearing the activity's fields and
 * detaching the listeners, and it can run only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroEdaSecuritySettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and a null value marks the bindings as already
   * cleared.
   */
  private IxtetroEdaSecuritySettingActivity target;

  /**
   * These five fields keep the clickable views apart from the activity's fields, so unbind can
   * still remove their listeners after the activity fields are nulled.
   */
  private View viewLeftBtn;

  private View viewSetting;

  private View viewTime;

  private View viewTimeBegin;

  private View viewTimeEnd;

  /**
   * Every lookup here is required: a missing id, or a view that is not of the expected class,
   * throws IllegalStateException, with the description string naming the field.
   */
  public IxtetroEdaSecuritySettingActivity_ViewBinding(IxtetroEdaSecuritySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps, because the untyped view is kept for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    view.setOnClickListener(new IxtetroEdaSecuritySettingActivity_ViewBinding$1(this, target));
    // Views without click handling are found and cast in a single call.
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.togglebtnNotification = Utils.findRequiredViewAsType(source, R.id.togglebtn_notification, "field 'togglebtnNotification'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_setting, "field 'rlayoutSetting' and method 'onClick'");
    target.rlayoutSetting = Utils.castView(view, R.id.rlayout_setting, "field 'rlayoutSetting'", RelativeLayout.class);
    viewSetting = view;
    view.setOnClickListener(new IxtetroEdaSecuritySettingActivity_ViewBinding$2(this, target));
    target.togglebtnWifiplugPower = Utils.findRequiredViewAsType(source, R.id.togglebtn_wifiplug_power, "field 'togglebtnWifiplugPower'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_time, "field 'rlayoutTime' and method 'onClick'");
    target.rlayoutTime = Utils.castView(view, R.id.rlayout_time, "field 'rlayoutTime'", RelativeLayout.class);
    viewTime = view;
    view.setOnClickListener(new IxtetroEdaSecuritySettingActivity_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.rlayout_time_begin, "field 'rlayoutTimeBegin' and method 'onClick'");
    target.rlayoutTimeBegin = Utils.castView(view, R.id.rlayout_time_begin, "field 'rlayoutTimeBegin'", RelativeLayout.class);
    viewTimeBegin = view;
    view.setOnClickListener(new IxtetroEdaSecuritySettingActivity_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.rlayout_time_end, "field 'rlayoutTimeEnd' and method 'onClick'");
    target.rlayoutTimeEnd = Utils.castView(view, R.id.rlayout_time_end, "field 'rlayoutTimeEnd'", RelativeLayout.class);
    viewTimeEnd = view;
    view.setOnClickListener(new IxtetroEdaSecuritySettingActivity_ViewBinding$5(this, target));
    target.textTimeBegin = Utils.findRequiredViewAsType(source, R.id.text_time_begin, "field 'textTimeBegin'", TextView.class);
    target.textTimeEnd = Utils.findRequiredViewAsType(source, R.id.text_time_end, "field 'textTimeEnd'", TextView.class);
    target.llayoutDetailSetting = Utils.findRequiredViewAsType(source, R.id.llayout_detail_setting, "field 'llayoutDetailSetting'", LinearLayout.class);
    target.llayoutTime = Utils.findRequiredViewAsType(source, R.id.llayout_time, "field 'llayoutTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the steps below still reach the
    // activity.
    IxtetroEdaSecuritySettingActivity target = this.target;
    // A second call finds target null and throws, instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so it no longer references the old view hierarchy.
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.togglebtnNotification = null;
    target.rlayoutSetting = null;
    target.togglebtnWifiplugPower = null;
    target.rlayoutTime = null;
    target.rlayoutTimeBegin = null;
    target.rlayoutTimeEnd = null;
    target.textTimeBegin = null;
    target.textTimeEnd = null;
    target.llayoutDetailSetting = null;
    target.llayoutTime = null;

    // The activity fields are already null at this point, so each listener is removed through its
    // saved view, and that saved field is then cleared.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewTimeBegin.setOnClickListener(null);
    viewTimeBegin = null;
    viewTimeEnd.setOnClickListener(null);
    viewTimeEnd = null;
  }
}
