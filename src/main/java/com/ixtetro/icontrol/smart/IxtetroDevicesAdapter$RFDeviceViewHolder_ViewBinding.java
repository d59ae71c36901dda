/*
 * Fills the fields of an RFDeviceViewHolder from its row view by id, including the nested
 * RecyclerView, and clears them again on unbind. Construction binds everything at once. Unbind
 * clears the target reference before the fields, so it can succeed only once.
 */
package com.ixtetro.icontrol.smart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroDevicesAdapter$RFDeviceViewHolder_ViewBinding implements Unbinder {
  private IxtetroDevicesAdapter$RFDeviceViewHolder target;

  public IxtetroDevicesAdapter$RFDeviceViewHolder_ViewBinding(
      IxtetroDevicesAdapter$RFDeviceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from source or belongs to a view of another class,
    // and it names the quoted field in the message. The first failure stops the remaining fields
    // from being set.
    target.imgSocket = Utils.findRequiredViewAsType(source, R.id.img_socket, "field 'imgSocket'", ImageView.class);
    target.textSocketName = Utils.findRequiredViewAsType(source, R.id.text_socket_name, "field 'textSocketName'", TextView.class);
    target.rlayoutTitle = Utils.findRequiredViewAsType(source, R.id.rlayout_title, "field 'rlayoutTitle'", RelativeLayout.class);
    // Only the view is found here; its layout manager and adapter are set by the row adapter at
    // bind time.
    target.listRfDevices = Utils.findRequiredViewAsType(source, R.id.list_rf_devices, "field 'listRfDevices'", RecyclerView.class);
    target.rlayoutState = Utils.findRequiredViewAsType(source, R.id.rlayout_state, "field 'rlayoutState'", RelativeLayout.class);
    target.rlayoutIng = Utils.findRequiredViewAsType(source, R.id.rlayout_ing, "field 'rlayoutIng'", RelativeLayout.class);
    target.rlayoutNone = Utils.findRequiredViewAsType(source, R.id.rlayout_not, "field 'rlayoutNone'", RelativeLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.rlayout_refresh = Utils.findRequiredViewAsType(source, R.id.rlayout_refresh, "field 'rlayout_refresh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IxtetroDevicesAdapter$RFDeviceViewHolder target = this.target;
    // A second call on the same binding throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSocket = null;
    target.textSocketName = null;
    target.rlayoutTitle = null;
    target.listRfDevices = null;
    target.rlayoutState = null;
    target.rlayoutIng = null;
    target.rlayoutNone = null;
    target.btnRefresh = null;
    target.progressBar = null;
    target.rlayout_refresh = null;
  }
}
