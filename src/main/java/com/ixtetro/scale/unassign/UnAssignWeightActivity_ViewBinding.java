/*
 * Wires UnAssignWeightActivity's fields to views in source by id and casts each one to its field
 * type. It routes the left button through a debouncing click listener to onViewClicked. unbind
 * nulls the fields and detaches that listener, and because target is cleared on the first call, a
 * second call throws IllegalStateException.
 */
package com.ixtetro.scale.unassign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UnAssignWeightActivity_ViewBinding implements Unbinder {
    private UnAssignWeightActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewLeftBtn;

    public UnAssignWeightActivity_ViewBinding(final UnAssignWeightActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the layout lacks the id. The description string names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        viewLeftBtn = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.listWeight = Utils.findRequiredViewAsType(source, R.id.list_weight, "field 'listWeight'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UnAssignWeightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.listWeight = null;

        // Detaches the listener so the view no longer holds a reference to the activity.
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
    }
}
