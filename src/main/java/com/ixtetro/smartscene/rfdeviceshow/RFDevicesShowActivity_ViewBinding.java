/*
 * Binds RFDevicesShowActivity's eight view fields to views found in the source view. The three
 * clickable views (back, add and buy) also get a listener that forwards taps to the activity's
 * onClick, and they are kept in fields here. The other five are only looked up and cast. unbind
 * clears all eight fields and the three listeners, and it succeeds only once.
 */
package com.ixtetro.smartscene.rfdeviceshow;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class RFDevicesShowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null value as proof that it already ran.
   */
  private RFDevicesShowActivity target;

  private View viewLeftBtn;

  private View viewAdd;

  private View viewBuy;

  public RFDevicesShowActivity_ViewBinding(final RFDevicesShowActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing from the layout, naming both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    // The debouncing listener ignores repeat clicks until its posted reset runs, so a double tap
    // on back calls onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds and casts in one step, and a missing view or a view of the wrong type throws at bind
    // time.
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.moretabIndicator = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'moretabIndicator'", FixedIndicatorView.class);
    target.deviceDesc = Utils.findRequiredViewAsType(source, R.id.device_desc, "field 'deviceDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_buy, "field 'textBuy' and method 'onClick'");
    target.textBuy = Utils.castView(view, R.id.text_buy, "field 'textBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RFDevicesShowActivity target = this.target;
    // A second call to unbind throws here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.viewpager = null;
    target.moretabIndicator = null;
    target.deviceDesc = null;
    target.btnAdd = null;
    target.textBuy = null;

    // Only the three clickable views had listeners attached, so only those are reset.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
