/*
 * Copies each view of an MBViewHolder row into the holder's fields by id, and sets them back to
 * null on unbind. The constructor must run before unbind. Unbind works only once, because it drops
 * its target reference first, so a second call throws.
 */
package com.ixtetro.icontrol.smart;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroDevicesAdapter$MBViewHolder_ViewBinding implements Unbinder {
  private IxtetroDevicesAdapter$MBViewHolder target;

  public IxtetroDevicesAdapter$MBViewHolder_ViewBinding(IxtetroDevicesAdapter$MBViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.textSocketName = Utils.findRequiredViewAsType(source, R.id.text_socket_name, "field 'textSocketName'", TextView.class);
    target.rlayoutTitle = Utils.findRequiredViewAsType(source, R.id.rlayout_title, "field 'rlayoutTitle'", RelativeLayout.class);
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
    IxtetroDevicesAdapter$MBViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated call fails instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields no longer point at the row's views.
    target.textSocketName = null;
    target.rlayoutTitle = null;
    target.rlayoutRemote = null;
    target.rlayoutState = null;
    target.rlayoutIng = null;
    target.rlayoutNone = null;
    target.btnRefresh = null;
    target.progressBar = null;
    target.rlayout_refresh = null;
  }
}
