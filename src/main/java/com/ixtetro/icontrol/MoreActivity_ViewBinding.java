/*
 * Looks up five views by id and stores them in MoreActivity's fields, and unbind nulls the same
 * fields. No listeners are set here, so the activity attaches any behaviour itself.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

/**
 * Binds MoreActivity's switches and Wi-Fi row from a root view and clears them in unbind.
 */
public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, so a layout change shows up at
    // bind time.
    target.switchSetNotify = Utils.findRequiredViewAsType(source, R.id.switch_set_notify, "field 'switchSetNotify'", SwitchCompat.class);
    target.switchSetVoice = Utils.findRequiredViewAsType(source, R.id.switch_set_voice, "field 'switchSetVoice'", SwitchCompat.class);
    target.switchSetWifi = Utils.findRequiredViewAsType(source, R.id.switch_set_wifi, "field 'switchSetWifi'", SwitchCompat.class);
    target.switchSocketStatus = Utils.findRequiredViewAsType(source, R.id.switch_socket_status, "field 'switchSocketStatus'", SwitchCompat.class);
    target.llayout_set_wifi = Utils.findRequiredViewAsType(source, R.id.llayout_set_wifi, "field 'llayout_set_wifi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchSetNotify = null;
    target.switchSetVoice = null;
    target.switchSetWifi = null;
    target.switchSocketStatus = null;
    target.llayout_set_wifi = null;
  }
}
