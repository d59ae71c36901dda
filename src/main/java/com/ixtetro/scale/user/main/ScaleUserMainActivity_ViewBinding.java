/*
 * Binds the user main screen's views to fields of ScaleUserMainActivity and routes clicks on three
 * of them to its onViewClicked. The constructor looks up each view by id in the source view, casts
 * it to the field's type and stores it on the activity. unbind later nulls those fields and
 * detaches the listeners. The constructor must run before unbind, and unbind may run only once.
 */
package com.ixtetro.scale.user.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class ScaleUserMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared, so a second
     * unbind throws.
     */
    private ScaleUserMainActivity target;

    /**
     * Kept apart from the activity field so the listener can still be removed after unbind has set
     * that field to null.
     */
    private View viewRlayoutLeftBtn;
    private View viewBtnAddNo;
    private View viewBtnAdd;

    public ScaleUserMainActivity_ViewBinding(final ScaleUserMainActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the library's error if the id is missing from the
        // layout, so binding fails at once instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        viewRlayoutLeftBtn = view;
        // The debouncing base ignores further clicks until the main thread has finished handling
        // the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recycler_users, "field 'recyclerUsers'", RecyclerView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_no, "field 'btnAddNo' and method 'onViewClicked'");
        target.btnAddNo = Utils.castView(view, R.id.btn_add_no, "field 'btnAddNo'", Button.class);
        viewBtnAddNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScaleUserMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.recyclerUsers = null;
        target.rlContent = null;
        target.rlNoData = null;
        target.btnAddNo = null;
        target.btnAdd = null;

        // Each listener holds the activity through its captured target, so detaching it lets the
        // activity be released.
        viewRlayoutLeftBtn.setOnClickListener(null);
        viewRlayoutLeftBtn = null;
        viewBtnAddNo.setOnClickListener(null);
        viewBtnAddNo = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
