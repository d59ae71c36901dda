/*
 * Binds the rename screen's views to ModifyUserNameActivity fields and sends clicks on the left
 * and right title bar containers to its onViewClicked, which tells them apart by id. The
 * constructor finds each required view in the source view and assigns it to the activity, and
 * unbind reverses this once. The two clickable views are also kept here so their listeners can be
 * removed after the activity fields are nulled.
 */
package com.ixtetro.scale.user.modify.name;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class ModifyUserNameActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second call throws IllegalStateException.
     */
    private ModifyUserNameActivity target;

    private View viewRlayoutLeftBtn;
    private View viewRlayoutRightBtn;

    public ModifyUserNameActivity_ViewBinding(final ModifyUserNameActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        viewRlayoutLeftBtn = view;
        // Shares onViewClicked with the right button; the debouncing base ignores further clicks
        // until the main thread has handled the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onViewClicked'");
        target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        viewRlayoutRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener; the activity only reads its text when the right button is
        // clicked.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    }

    @Override
    public void unbind() {
        ModifyUserNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.txtbtnRight = null;
        target.imgbtnRight = null;
        target.rlayoutRightBtn = null;
        target.editName = null;

        // Detaching the listeners drops the reference to the activity that each one captured.
        viewRlayoutLeftBtn.setOnClickListener(null);
        viewRlayoutLeftBtn = null;
        viewRlayoutRightBtn.setOnClickListener(null);
        viewRlayoutRightBtn = null;
    }
}
