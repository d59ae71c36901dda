/*
 * Binds the views of MBSocketMainFragment's layout to its fields and clears them again. The
 * constructor looks up each required view by id in the given source view and stores it, cast to
 * its widget type, in the matching fragment field. unbind() later sets those same fields to null.
 * It may run only once per binding, because the binding drops its target on the first call.
 */
package com.ixtetro.socket.mbsocket;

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

/**
 * Holds only the fragment reference. No click listeners are attached here, so unbind() has no
 * listener cleanup, unlike the activity binding.
 */
public class MBSocketMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards marks the binding as cleared.
     */
    private MBSocketMainFragment target;

    /**
     * Each lookup throws if the id is absent from source or the view is not of the requested
     * class, and the quoted text names the field in that error. A layout change that drops or
     * retypes one of these views therefore fails here at bind time, not later on first use.
     */
    public MBSocketMainFragment_ViewBinding(MBSocketMainFragment target, View source) {
        this.target = target;

        target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
        target.rlayoutUpdate = Utils.findRequiredViewAsType(source, R.id.rlayout_update, "field 'rlayoutUpdate'", RelativeLayout.class);
        target.imgviewWifiplugLogo = Utils.findRequiredViewAsType(source, R.id.imgview_wifiplug_logo, "field 'imgviewWifiplugLogo'", ImageView.class);
        target.imgviewScanning = Utils.findRequiredViewAsType(source, R.id.imgview_scanning, "field 'imgviewScanning'", ImageView.class);
        target.rlayout_background = Utils.findRequiredViewAsType(source, R.id.rlayout_background, "field 'rlayout_background'", RelativeLayout.class);
        target.txtviewWifiplugName = Utils.findRequiredViewAsType(source, R.id.txtview_wifiplug_name, "field 'txtviewWifiplugName'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.txtviewWifiplugIp = Utils.findRequiredViewAsType(source, R.id.txtview_wifiplug_ip, "field 'txtviewWifiplugIp'", TextView.class);
        target.imgviewWifiplugEdit = Utils.findRequiredViewAsType(source, R.id.imgview_wifiplug_edit, "field 'imgviewWifiplugEdit'", ImageView.class);
        target.btnWifiplugConnect = Utils.findRequiredViewAsType(source, R.id.btn_wifiplug_connect, "field 'btnWifiplugConnect'", Button.class);
        target.editNameBtnOk = Utils.findRequiredViewAsType(source, R.id.edit_name_btn_ok, "field 'editNameBtnOk'", Button.class);
        target.rlayoutContent = Utils.findRequiredViewAsType(source, R.id.rlayout_content, "field 'rlayoutContent'", RelativeLayout.class);
        target.rlayoutRemote = Utils.findRequiredViewAsType(source, R.id.rlayout_remote, "field 'rlayoutRemote'", RelativeLayout.class);
        target.rlayoutTimer = Utils.findRequiredViewAsType(source, R.id.rlayout_timer, "field 'rlayoutTimer'", RelativeLayout.class);
        target.rlayoutTemp = Utils.findRequiredViewAsType(source, R.id.rlayout_temp, "field 'rlayoutTemp'", RelativeLayout.class);
        target.rlayoutSleep = Utils.findRequiredViewAsType(source, R.id.rlayout_sleep, "field 'rlayoutSleep'", RelativeLayout.class);
        target.rlayoutShareControl = Utils.findRequiredViewAsType(source, R.id.rlayout_share_control, "field 'rlayoutShareControl'", RelativeLayout.class);
        target.rlayoutIrConfig = Utils.findRequiredViewAsType(source, R.id.rlayout_ir_config, "field 'rlayoutIrConfig'", RelativeLayout.class);
        target.togglebtnWifiplugPower = Utils.findRequiredViewAsType(source, R.id.togglebtn_wifiplug_power, "field 'togglebtnWifiplugPower'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still
        // reaches the fragment after this.target is reset.
        MBSocketMainFragment target = this.target;
        // A second unbind() finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference set in the constructor, one for one, so the fragment keeps
        // no views of the old layout. A field added to the constructor needs a matching line here.
        target.imgSetting = null;
        target.rlayoutUpdate = null;
        target.imgviewWifiplugLogo = null;
        target.imgviewScanning = null;
        target.rlayout_background = null;
        target.txtviewWifiplugName = null;
        target.editName = null;
        target.txtviewWifiplugIp = null;
        target.imgviewWifiplugEdit = null;
        target.btnWifiplugConnect = null;
        target.editNameBtnOk = null;
        target.rlayoutContent = null;
        target.rlayoutRemote = null;
        target.rlayoutTimer = null;
        target.rlayoutTemp = null;
        target.rlayoutSleep = null;
        target.rlayoutShareControl = null;
        target.rlayoutIrConfig = null;
        target.togglebtnWifiplugPower = null;
    }
}
