/*
 * Connects IxtetroMachineTypeFragment to its inflated view for ButterKnife. The constructor looks
 * up the five required row layouts, stores them on the fragment and gives each one a debouncing
 * listener that calls the fragment's onClick. unbind undoes all of this and can run only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroMachineTypeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, and a null value means the bindings were
   * already cleared.
   */
  private IxtetroMachineTypeFragment target;

  /**
   * Saved click views, kept apart from the fragment's fields so unbind can detach their listeners
   * after those fields are nulled.
   */
  private View viewIr;

  private View viewManager;

  private View viewSocket;

  private View viewYaoyao;

  private View viewWifibox;

  /**
   * source is the root view to search; a missing id, or a view that is not a RelativeLayout,
   * throws IllegalStateException, with the description string naming the field.
   */
  public IxtetroMachineTypeFragment_ViewBinding(IxtetroMachineTypeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlayout_ir, "field 'rlayoutIr' and method 'onClick'");
    target.rlayoutIr = Utils.castView(view, R.id.rlayout_ir, "field 'rlayoutIr'", RelativeLayout.class);
    viewIr = view;
    view.setOnClickListener(new IxtetroMachineTypeFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.rlayout_manager, "field 'rlayoutManager' and method 'onClick'");
    target.rlayoutManager = Utils.castView(view, R.id.rlayout_manager, "field 'rlayoutManager'", RelativeLayout.class);
    viewManager = view;
    view.setOnClickListener(new IxtetroMachineTypeFragment_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.rlayout_socket, "field 'rlayoutSocket' and method 'onClick'");
    target.rlayoutSocket = Utils.castView(view, R.id.rlayout_socket, "field 'rlayoutSocket'", RelativeLayout.class);
    viewSocket = view;
    view.setOnClickListener(new IxtetroMachineTypeFragment_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.rlayout_yaoyao, "field 'rlayoutYaoyao' and method 'onClick'");
    target.rlayoutYaoyao = Utils.castView(view, R.id.rlayout_yaoyao, "field 'rlayoutYaoyao'", RelativeLayout.class);
    viewYaoyao = view;
    view.setOnClickListener(new IxtetroMachineTypeFragment_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.rlayout_wifibox, "field 'rlayoutWifibox' and method 'onClick'");
    target.rlayoutWifibox = Utils.castView(view, R.id.rlayout_wifibox, "field 'rlayoutWifibox'", RelativeLayout.class);
    viewWifibox = view;
    view.setOnClickListener(new IxtetroMachineTypeFragment_ViewBinding$5(this, target));
  }

  @Override
  public void unbind() {
    IxtetroMachineTypeFragment target = this.target;
    // Clearing target before the fields means a repeated call throws here instead of running on
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutIr = null;
    target.rlayoutManager = null;
    target.rlayoutSocket = null;
    target.rlayoutYaoyao = null;
    target.rlayoutWifibox = null;

    // The fragment fields are already null, so each listener is removed through its saved view
    // before that view is cleared.
    viewIr.setOnClickListener(null);
    viewIr = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
    viewSocket.setOnClickListener(null);
    viewSocket = null;
    viewYaoyao.setOnClickListener(null);
    viewYaoyao = null;
    viewWifibox.setOnClickListener(null);
    viewWifibox = null;
  }
}
