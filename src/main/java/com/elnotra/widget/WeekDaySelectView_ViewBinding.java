/*
 * Generated view binding for WeekDaySelectView that fills the seven checkbox fields from the
 * inflated view and clears them again on unbind.
 */
package com.elnotra.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class WeekDaySelectView_ViewBinding implements Unbinder {
  private WeekDaySelectView target;

  public WeekDaySelectView_ViewBinding(WeekDaySelectView target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view is not a CheckBox;
    // since both modes call ButterKnife.bind, both layouts must contain all seven ids.
    target.checkboxSun = Utils.findRequiredViewAsType(source, R.id.checkbox_sun, "field 'checkboxSun'", CheckBox.class);
    target.checkboxMon = Utils.findRequiredViewAsType(source, R.id.checkbox_mon, "field 'checkboxMon'", CheckBox.class);
    target.checkboxTues = Utils.findRequiredViewAsType(source, R.id.checkbox_tues, "field 'checkboxTues'", CheckBox.class);
    target.checkboxWed = Utils.findRequiredViewAsType(source, R.id.checkbox_wed, "field 'checkboxWed'", CheckBox.class);
    target.checkboxThur = Utils.findRequiredViewAsType(source, R.id.checkbox_thur, "field 'checkboxThur'", CheckBox.class);
    target.checkboxFri = Utils.findRequiredViewAsType(source, R.id.checkbox_fri, "field 'checkboxFri'", CheckBox.class);
    target.checkboxSat = Utils.findRequiredViewAsType(source, R.id.checkbox_sat, "field 'checkboxSat'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WeekDaySelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw the exception above instead of clearing
    // the fields twice.
    this.target = null;

    target.checkboxSun = null;
    target.checkboxMon = null;
    target.checkboxTues = null;
    target.checkboxWed = null;
    target.checkboxThur = null;
    target.checkboxFri = null;
    target.checkboxSat = null;
  }
}
