/*
 * Connects SecurityKeyFragment's annotated fields to views found in the inflated layout and wires
 * the three row layouts to onViewClicked. The constructor fills five fields by typed lookup, then
 * for each row finds the view, casts it into the field and sets a click listener that calls the
 * fragment. unbind, allowed once, nulls every field and removes the listeners so the views stop
 * referring to the fragment.
 */
package com.ixtetro.smartscene.securitykey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnotra.widget.MyRadioGroup;
import com.igenhao.wlokky.R;

public class SecurityKeyFragment_ViewBinding implements Unbinder {
  private SecurityKeyFragment target;

  /**
   * The three row views are kept so unbind can remove their click listeners.
   */
  private View rlayoutOnView;
  private View rlayoutOffView;
  private View rlayoutCustomView;

  public SecurityKeyFragment_ViewBinding(final SecurityKeyFragment target, View source) {
    this.target = target;

    View view;
    target.checkBoxOn = Utils.findRequiredViewAsType(source, R.id.check_box_on, "field 'checkBoxOn'", RadioButton.class);
    target.checkBoxOff = Utils.findRequiredViewAsType(source, R.id.check_box_off, "field 'checkBoxOff'", RadioButton.class);
    target.checkBoxCustom = Utils.findRequiredViewAsType(source, R.id.check_box_custom, "field 'checkBoxCustom'", RadioButton.class);
    target.recyclerRfdevices = Utils.findRequiredViewAsType(source, R.id.recycler_rfdevices, "field 'recyclerRfdevices'", RecyclerView.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'typeGroup'", MyRadioGroup.class);
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.rlayout_on, "field 'rlayoutOn' and method 'onViewClicked'");
    target.rlayoutOn = Utils.castView(view, R.id.rlayout_on, "field 'rlayoutOn'", RelativeLayout.class);
    rlayoutOnView = view;
    // DebouncingOnClickListener ignores repeated clicks delivered in quick succession before
    // passing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_off, "field 'rlayoutOff' and method 'onViewClicked'");
    target.rlayoutOff = Utils.castView(view, R.id.rlayout_off, "field 'rlayoutOff'", RelativeLayout.class);
    rlayoutOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_custom, "field 'rlayoutCustom' and method 'onViewClicked'");
    target.rlayoutCustom = Utils.castView(view, R.id.rlayout_custom, "field 'rlayoutCustom'", RelativeLayout.class);
    rlayoutCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityKeyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxOn = null;
    target.checkBoxOff = null;
    target.checkBoxCustom = null;
    target.recyclerRfdevices = null;
    target.typeGroup = null;
    target.rlayoutOn = null;
    target.rlayoutOff = null;
    target.rlayoutCustom = null;

    // The anonymous listeners hold the fragment, so clearing them releases it from the views.
    rlayoutOnView.setOnClickListener(null);
    rlayoutOnView = null;
    rlayoutOffView.setOnClickListener(null);
    rlayoutOffView = null;
    rlayoutCustomView.setOnClickListener(null);
    rlayoutCustomView = null;
  }
}
