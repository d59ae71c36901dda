/*
 * Connects the activity's annotated fields to views in its layout and later releases them. The
 * constructor looks up each required view by id, casts it to the field's type and gives the back
 * button a debounced click listener that calls onClick. unbind clears those fields and that
 * listener, and it may run only once.
 */
package com.ixtetro.smartscene.taskdevice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SmartTaskDeviceActivity_ViewBinding implements Unbinder {
    private SmartTaskDeviceActivity target;

    private View leftBtnView;

    public SmartTaskDeviceActivity_ViewBinding(final SmartTaskDeviceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        // Kept so unbind can remove the click listener attached here.
        leftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.taskDevices = Utils.findRequiredViewAsType(source, R.id.task_devices, "field 'taskDevices'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SmartTaskDeviceActivity target = this.target;
        // A second unbind fails here because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.taskDevices = null;

        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
    }
}
