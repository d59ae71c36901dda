/*
 * Wires UbangSelectRemotesFragment's view fields to the views in its layout and routes clicks on
 * the no-remote image and the two add buttons to the fragment's onClick. The constructor does
 * every lookup at once, on the UI thread. unbind reverses that work by nulling the fragment's
 * fields and detaching the click listeners. unbind may run only once per binding.
 */
package com.elnotra.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnotra.widget.MyListView;
import com.igenhao.wlokky.R;

/**
 * Binds the remote and RF device lists, their labels and layouts, and routes the two add buttons
 * and the empty-state image to onClick.
 */
public class UbangSelectRemotesFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private UbangSelectRemotesFragment target;

  /**
   * The three clickable views are kept apart from the fragment's typed fields so that unbind can
   * still remove their listeners after those fields are nulled.
   */
  private View imgNoRemoteView;

  private View btnRemoteView;

  private View btnRfRemoteView;

  @UiThread
  public UbangSelectRemotesFragment_ViewBinding(final UbangSelectRemotesFragment target, View source) {
    this.target = target;

    // One debouncing listener serves all three clickable views, so the fragment's onClick must
    // tell them apart by the view it receives.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if the layout lacks this id, naming the field and method in the
    // message; castView then checks that the view is an ImageView.
    imgNoRemoteView = Utils.findRequiredView(source, R.id.img_no_remote, "field 'imgNoRemote' and method 'onClick'");
    target.imgNoRemote = Utils.castView(imgNoRemoteView, R.id.img_no_remote, "field 'imgNoRemote'", ImageView.class);
    imgNoRemoteView.setOnClickListener(click);
    // Plain fields with no click handling are looked up and type-checked in a single call; a
    // missing id or wrong type throws at bind time, not on first use.
    target.listRemotes = Utils.findRequiredViewAsType(source, R.id.list_remotes, "field 'listRemotes'", MyListView.class);
    target.listRfDevices = Utils.findRequiredViewAsType(source, R.id.list_rf_devices, "field 'listRfDevices'", MyListView.class);
    target.rlayoutList = Utils.findRequiredViewAsType(source, R.id.rlayout_list, "field 'rlayoutList'", RelativeLayout.class);
    target.rlayoutAdd = Utils.findRequiredViewAsType(source, R.id.rlayout_add, "field 'rlayoutAdd'", RelativeLayout.class);
    target.textIrRemote = Utils.findRequiredViewAsType(source, R.id.text_ir_remote, "field 'textIrRemote'", TextView.class);
    target.textRfRemote = Utils.findRequiredViewAsType(source, R.id.text_rf_remote, "field 'textRfRemote'", TextView.class);
    btnRemoteView = Utils.findRequiredView(source, R.id.btn_remote, "field 'btnRemote' and method 'onClick'");
    target.btnRemote = Utils.castView(btnRemoteView, R.id.btn_remote, "field 'btnRemote'", Button.class);
    btnRemoteView.setOnClickListener(click);
    btnRfRemoteView = Utils.findRequiredView(source, R.id.btn_rf_remote, "field 'btnRfRemote' and method 'onClick'");
    target.btnRfRemote = Utils.castView(btnRfRemoteView, R.id.btn_rf_remote, "field 'btnRfRemote'", Button.class);
    btnRfRemoteView.setOnClickListener(click);
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields and listeners below
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second call then finds null and throws
    // instead of clearing twice.
    UbangSelectRemotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNoRemote = null;
    target.listRemotes = null;
    target.listRfDevices = null;
    target.rlayoutList = null;
    target.rlayoutAdd = null;
    target.textIrRemote = null;
    target.textRfRemote = null;
    target.btnRemote = null;
    target.btnRfRemote = null;

    // Removing the listeners stops the views from calling onClick on a fragment whose fields are
    // now null.
    imgNoRemoteView.setOnClickListener(null);
    imgNoRemoteView = null;
    btnRemoteView.setOnClickListener(null);
    btnRemoteView = null;
    btnRfRemoteView.setOnClickListener(null);
    btnRfRemoteView = null;
  }
}
