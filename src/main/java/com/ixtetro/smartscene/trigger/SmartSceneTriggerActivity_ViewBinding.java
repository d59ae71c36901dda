/*
 * Wires SmartSceneTriggerActivity's four view fields to its layout and routes taps on the left
 * header button to its onClick. The constructor finds and casts each view by id; unbind nulls the
 * fields and detaches the click listener.
 */
package com.ixtetro.smartscene.trigger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SmartSceneTriggerActivity_ViewBinding implements Unbinder {
    private SmartSceneTriggerActivity target;

    private View leftButtonView;

    public SmartSceneTriggerActivity_ViewBinding(final SmartSceneTriggerActivity target, View source) {
        this.target = target;
        View view;

        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        // The left button view is kept so that unbind can remove the click listener installed
        // here.
        leftButtonView = view;
        // DebouncingOnClickListener suppresses clicks that arrive while an earlier one is still
        // being dispatched, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.recyclerviewCondition = Utils.findRequiredViewAsType(source, R.id.recyclerview_condition, "field 'recyclerviewCondition'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SmartSceneTriggerActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.recyclerviewCondition = null;

        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}
