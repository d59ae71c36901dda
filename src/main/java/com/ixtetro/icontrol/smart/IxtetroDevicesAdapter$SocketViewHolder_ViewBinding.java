/*
 * Looks up the views of a SocketViewHolder row by id, including the two toggles, and stores them
 * in the holder; unbind later sets the same fields to null. Calls must go construct then unbind,
 * and unbind may run only once, since it nulls its own target before touching the fields.
 */
package com.ixtetro.icontrol.smart;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroDevicesAdapter$SocketViewHolder_ViewBinding implements Unbinder {
  private IxtetroDevicesAdapter$SocketViewHolder target;

  public IxtetroDevicesAdapter$SocketViewHolder_ViewBinding(
      IxtetroDevicesAdapter$SocketViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws on a missing id or on a view of the wrong class, and it puts
    // the quoted field name in the message. A layout change that drops any of these ids therefore
    // fails when the holder is created.
    target.textSocketName = Utils.findRequiredViewAsType(source, R.id.text_socket_name, "field 'textSocketName'", TextView.class);
    target.rlayoutTitle = Utils.findRequiredViewAsType(source, R.id.rlayout_title, "field 'rlayoutTitle'", RelativeLayout.class);
    // The toggles must be ToggleButton in the layout; a plain Button with this id would fail the
    // class check.
    target.togglePower = Utils.findRequiredViewAsType(source, R.id.toggle_power, "field 'togglePower'", ToggleButton.class);
    target.rlayoutPower = Utils.findRequiredViewAsType(source, R.id.rlayout_power, "field 'rlayoutPower'", RelativeLayout.class);
    target.toggleUsb = Utils.findRequiredViewAsType(source, R.id.toggle_usb, "field 'toggleUsb'", ToggleButton.class);
    target.rlayoutUsb = Utils.findRequiredViewAsType(source, R.id.rlayout_usb, "field 'rlayoutUsb'", RelativeLayout.class);
    target.rlayoutRemote = Utils.findRequiredViewAsType(source, R.id.rlayout_remote, "field 'rlayoutRemote'", RelativeLayout.class);
    target.rlayoutState = Utils.findRequiredViewAsType(source, R.id.rlayout_state, "field 'rlayoutState'", RelativeLayout.class);
    target.rlayoutIng = Utils.findRequiredViewAsType(source, R.id.rlayout_ing, "field 'rlayoutIng'", RelativeLayout.class);
    target.rlayoutNone = Utils.findRequiredViewAsType(source, R.id.rlayout_not, "field 'rlayoutNone'", RelativeLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.rlayout_refresh = Utils.findRequiredViewAsType(source, R.id.rlayout_refresh, "field 'rlayout_refresh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IxtetroDevicesAdapter$SocketViewHolder target = this.target;
    // Without a target there is nothing left to clear, so the repeated call is reported as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of these assignments does not matter; each one only drops the holder's reference
    // to one view.
    target.textSocketName = null;
    target.rlayoutTitle = null;
    target.togglePower = null;
    target.rlayoutPower = null;
    target.toggleUsb = null;
    target.rlayoutUsb = null;
    target.rlayoutRemote = null;
    target.rlayoutState = null;
    target.rlayoutIng = null;
    target.rlayoutNone = null;
    target.btnRefresh = null;
    target.progressBar = null;
    target.rlayout_refresh = null;
  }
}
