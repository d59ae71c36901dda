/*
 * Assigns the five radio views of a ContributePriceView from the inflated layout and sets them
 * back to null in unbind.
 */
package com.elnotra.rfdevice.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class ContributePriceView_ViewBinding implements Unbinder {
  private ContributePriceView target;

  public ContributePriceView_ViewBinding(ContributePriceView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", RadioButton.class);
    target.btnFive = Utils.findRequiredViewAsType(source, R.id.btn_five, "field 'btnFive'", RadioButton.class);
    target.btnTen = Utils.findRequiredViewAsType(source, R.id.btn_ten, "field 'btnTen'", RadioButton.class);
    target.btnHun = Utils.findRequiredViewAsType(source, R.id.btn_hun, "field 'btnHun'", RadioButton.class);
    target.groupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'groupPrice'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ContributePriceView target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOne = null;
    target.btnFive = null;
    target.btnTen = null;
    target.btnHun = null;
    target.groupPrice = null;
  }
}
