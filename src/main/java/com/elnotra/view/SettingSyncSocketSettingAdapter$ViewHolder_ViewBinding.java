/*
 * ButterKnife binding for the socket row holder. The constructor fetches each of the five views
 * from the source view by id, checks it against its field type and assigns it to the target.
 * unbind then nulls all of them.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SettingSyncSocketSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettingSyncSocketSettingAdapter$ViewHolder target;

    public SettingSyncSocketSettingAdapter$ViewHolder_ViewBinding(SettingSyncSocketSettingAdapter$ViewHolder target, View source) {
        this.target = target;
        target.textSocketName = Utils.findRequiredViewAsType(source, R.id.text_socket_name, "field 'textSocketName'", TextView.class);
        // Each lookup throws if its id is absent or the view has another type, and it names the
        // field in the message.
        target.txtviewSettingSyncItemSocketPower = Utils.findRequiredViewAsType(source, R.id.txtview_setting_sync_item_socket_power, "field 'txtviewSettingSyncItemSocketPower'", TextView.class);
        target.txtviewSettingSyncItemSocketUsb = Utils.findRequiredViewAsType(source, R.id.txtview_setting_sync_item_socket_usb, "field 'txtviewSettingSyncItemSocketUsb'", TextView.class);
        target.txtviewSettingSyncItemSocketWifi = Utils.findRequiredViewAsType(source, R.id.txtview_setting_sync_item_socket_wifi, "field 'txtviewSettingSyncItemSocketWifi'", TextView.class);
        target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    }

    @Override
    public void unbind() {
        SettingSyncSocketSettingAdapter$ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields means a repeated unbind fails at the null check
        // instead of running again.
        this.target = null;
        target.textSocketName = null;
        target.txtviewSettingSyncItemSocketPower = null;
        target.txtviewSettingSyncItemSocketUsb = null;
        target.txtviewSettingSyncItemSocketWifi = null;
        target.imgState = null;
    }
}
