/*
 * Connects the sex page's two radio buttons, their group and the next button to the fragment's
 * fields. Only the next button reports clicks, and unbind clears all of them.
 */
package com.ixtetro.scale.user.newuser;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.MyRadioGroup;
import com.igenhao.wlokky.R;

public class SexFragment_ViewBinding implements Unbinder {
  private SexFragment target;

  /**
   * The next button, held so unbind can detach its listener.
   */
  private View viewBtnNext;

  public SexFragment_ViewBinding(final SexFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id, rather than leaving a
    // null field.
    target.rbMen = Utils.findRequiredViewAsType(source, R.id.rb_men, "field 'rbMen'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new SexFragment_ViewBinding$1(this, target));
  }

  @Override
  public void unbind() {
    SexFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMen = null;
    target.rbWomen = null;
    target.rgSex = null;
    target.btnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
