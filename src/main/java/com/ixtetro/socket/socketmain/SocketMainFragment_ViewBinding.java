/*
 * Wires a SocketMainFragment's view fields to the views inside a given root view, using the Butter
 * Knife runtime helpers. The constructor looks up each view by its resource id in source and
 * assigns it, cast to the field's type, straight into the fragment's fields. unbind later clears
 * every one of those fields and the binder's own reference, and it can run only once. Because the
 * fields are written directly on target, they must be visible to this class in the same package.
 */
package com.ixtetro.socket.socketmain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SocketMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind uses this to reject a second call.
   */
  private SocketMainFragment target;

  /**
   * Every lookup uses the "required" helper, so a missing id or a view of the wrong type makes
   * binding fail with an exception instead of leaving a null field. The quoted field name only
   * feeds that error message.
   */
  public SocketMainFragment_ViewBinding(SocketMainFragment target, View source) {
    this.target = target;

    // The lookups search only inside source, so source must be the inflated layout that holds all
    // of these ids.
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.rlayoutUpdate = Utils.findRequiredViewAsType(source, R.id.rlayout_update, "field 'rlayoutUpdate'", RelativeLayout.class);
    target.imgviewWifiplugLogo = Utils.findRequiredViewAsType(source, R.id.imgview_wifiplug_logo, "field 'imgviewWifiplugLogo'", ImageView.class);
    target.imgviewScanning = Utils.findRequiredViewAsType(source, R.id.imgview_scanning, "field 'imgviewScanning'", ImageView.class);
    target.rlayoutBackground = Utils.findRequiredViewAsType(source, R.id.rlayout_background, "field 'rlayoutBackground'", RelativeLayout.class);
    target.txtviewWifiplugName = Utils.findRequiredViewAsType(source, R.id.txtview_wifiplug_name, "field 'txtviewWifiplugName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.txtviewWifiplugIp = Utils.findRequiredViewAsType(source, R.id.txtview_wifiplug_ip, "field 'txtviewWifiplugIp'", TextView.class);
    target.imgviewWifiplugEdit = Utils.findRequiredViewAsType(source, R.id.imgview_wifiplug_edit, "field 'imgviewWifiplugEdit'", ImageView.class);
    target.togglebtnWifiplugPower = Utils.findRequiredViewAsType(source, R.id.togglebtn_wifiplug_power, "field 'togglebtnWifiplugPower'", ToggleButton.class);
    target.btnWifiplugConnect = Utils.findRequiredViewAsType(source, R.id.btn_wifiplug_connect, "field 'btnWifiplugConnect'", Button.class);
    target.editNameBtnOk = Utils.findRequiredViewAsType(source, R.id.edit_name_btn_ok, "field 'editNameBtnOk'", Button.class);
    target.rlayoutContent = Utils.findRequiredViewAsType(source, R.id.rlayout_content, "field 'rlayoutContent'", RelativeLayout.class);
    target.toggleUsb = Utils.findRequiredViewAsType(source, R.id.toggle_usb, "field 'toggleUsb'", ToggleButton.class);
    target.rlayoutUsb = Utils.findRequiredViewAsType(source, R.id.rlayout_usb, "field 'rlayoutUsb'", RelativeLayout.class);
    target.toggleWifi = Utils.findRequiredViewAsType(source, R.id.toggle_wifi, "field 'toggleWifi'", ToggleButton.class);
    target.rlayoutWifi = Utils.findRequiredViewAsType(source, R.id.rlayout_wifi, "field 'rlayoutWifi'", RelativeLayout.class);
    target.rlayoutRemote = Utils.findRequiredViewAsType(source, R.id.rlayout_remote, "field 'rlayoutRemote'", RelativeLayout.class);
    target.rlayoutTimer = Utils.findRequiredViewAsType(source, R.id.rlayout_timer, "field 'rlayoutTimer'", RelativeLayout.class);
    target.rlayoutTemp = Utils.findRequiredViewAsType(source, R.id.rlayout_temp, "field 'rlayoutTemp'", RelativeLayout.class);
    target.rlayoutSleep = Utils.findRequiredViewAsType(source, R.id.rlayout_sleep, "field 'rlayoutSleep'", RelativeLayout.class);
    target.txtviewNowTemp = Utils.findRequiredViewAsType(source, R.id.txtview_now_temp, "field 'txtviewNowTemp'", TextView.class);
    target.rlayoutNowTemp = Utils.findRequiredViewAsType(source, R.id.rlayout_now_temp, "field 'rlayoutNowTemp'", RelativeLayout.class);
    target.rlayoutShareControl = Utils.findRequiredViewAsType(source, R.id.rlayout_share_control, "field 'rlayoutShareControl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SocketMainFragment target = this.target;
    // A second unbind throws here, before anything is cleared, so clearing can happen at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // fragment even if clearing fails partway.
    this.target = null;

    // Every field set in the constructor is nulled here so the fragment stops holding views once
    // they are gone. A field added to the constructor needs a matching line in this list.
    target.imgSetting = null;
    target.rlayoutUpdate = null;
    target.imgviewWifiplugLogo = null;
    target.imgviewScanning = null;
    target.rlayoutBackground = null;
    target.txtviewWifiplugName = null;
    target.editName = null;
    target.txtviewWifiplugIp = null;
    target.imgviewWifiplugEdit = null;
    target.togglebtnWifiplugPower = null;
    target.btnWifiplugConnect = null;
    target.editNameBtnOk = null;
    target.rlayoutContent = null;
    target.toggleUsb = null;
    target.rlayoutUsb = null;
    target.toggleWifi = null;
    target.rlayoutWifi = null;
    target.rlayoutRemote = null;
    target.rlayoutTimer = null;
    target.rlayoutTemp = null;
    target.rlayoutSleep = null;
    target.txtviewNowTemp = null;
    target.rlayoutNowTemp = null;
    target.rlayoutShareControl = null;
  }
}
