/*
 * Connects a PlugKeyFragment to its inflated layout. The constructor looks up each of the four
 * rows by id, stores it in the fragment's field and in a private field here, and attaches a
 * listener that forwards taps to the fragment's onClick. unbind undoes this by clearing the
 * fragment's fields and the listeners, and it succeeds only once per instance. The private copies
 * let unbind reach the views to detach listeners even after the fragment's fields are nulled.
 */
package com.ixtetro.smartscene.plugkey;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class PlugKeyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how unbind detects a repeated call.
   */
  private PlugKeyFragment target;

  private View viewPowerOn;

  private View viewPowerOff;

  private View viewUsbOn;

  private View viewUsbOff;

  public PlugKeyFragment_ViewBinding(final PlugKeyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, so a renamed
    // id fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.rlayout_power_on, "field 'rlayoutPowerOn' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout.
    target.rlayoutPowerOn = Utils.castView(view, R.id.rlayout_power_on, "field 'rlayoutPowerOn'", RelativeLayout.class);
    viewPowerOn = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // quick double tap sends a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_power_off, "field 'rlayoutPowerOff' and method 'onClick'");
    target.rlayoutPowerOff = Utils.castView(view, R.id.rlayout_power_off, "field 'rlayoutPowerOff'", RelativeLayout.class);
    viewPowerOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_usb_on, "field 'rlayoutUsbOn' and method 'onClick'");
    target.rlayoutUsbOn = Utils.castView(view, R.id.rlayout_usb_on, "field 'rlayoutUsbOn'", RelativeLayout.class);
    viewUsbOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_usb_off, "field 'rlayoutUsbOff' and method 'onClick'");
    target.rlayoutUsbOff = Utils.castView(view, R.id.rlayout_usb_off, "field 'rlayoutUsbOff'", RelativeLayout.class);
    viewUsbOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so its fields can still be
    // cleared below, and a second call throws IllegalStateException.
    PlugKeyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutPowerOn = null;
    target.rlayoutPowerOff = null;
    target.rlayoutUsbOn = null;
    target.rlayoutUsbOff = null;

    // Removing each listener drops the anonymous class's reference to the fragment held by the
    // view.
    viewPowerOn.setOnClickListener(null);
    viewPowerOn = null;
    viewPowerOff.setOnClickListener(null);
    viewPowerOff = null;
    viewUsbOn.setOnClickListener(null);
    viewUsbOn = null;
    viewUsbOff.setOnClickListener(null);
    viewUsbOff = null;
  }
}
