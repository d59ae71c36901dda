/*
 * ButterKnife binder for a device row holder. ButterKnife.bind finds this class by the holder's
 * class name plus the _ViewBinding suffix, so the name must match the holder. The constructor
 * fills each view field from the row layout, and unbind releases those references once.
 */
package com.ixtetro.smartscene.addscene;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;

public class SmartTasksAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private SmartTasksAdapter.DeviceViewHolder target;

    public SmartTasksAdapter$DeviceViewHolder_ViewBinding(SmartTasksAdapter.DeviceViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted text names the field in that error.
        target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
        target.textDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'textDeviceName'", TextViewWithoutPaddings.class);
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextViewWithoutPaddings.class);
        target.llayoutItemTaskDevice = Utils.findRequiredViewAsType(source, R.id.llayout_item_task_device, "field 'llayoutItemTaskDevice'", RelativeLayout.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
        target.textSecurityTip = Utils.findRequiredViewAsType(source, R.id.text_security_tip, "field 'textSecurityTip'", TextViewWithoutPaddings.class);
    }

    @Override
    public void unbind() {
        SmartTasksAdapter.DeviceViewHolder target = this.target;
        // A second unbind call fails here instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binder also drops its own reference to the holder.
        this.target = null;

        // Nulling each field lets the row's views be collected even while the holder object is
        // still referenced.
        target.imgTask = null;
        target.textDeviceName = null;
        target.textDesc = null;
        target.llayoutItemTaskDevice = null;
        target.imgDelete = null;
        target.imgEdit = null;
        target.imgError = null;
        target.textSecurityTip = null;
    }
}
