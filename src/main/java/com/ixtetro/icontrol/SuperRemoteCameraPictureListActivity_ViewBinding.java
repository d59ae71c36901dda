/*
 * Connects the picture-list activity's view fields to views in its inflated layout and wires four
 * clickable views to the numbered listener classes, which call the activity's onClick. The
 * constructor looks up each view by id and casts it to the field's widget type. For clickable
 * views it also keeps the raw view, so that unbind can later detach the listener. unbind works
 * once: it clears the activity's view fields and the listeners, and a second call throws.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SuperRemoteCameraPictureListActivity_ViewBinding implements Unbinder {
    private SuperRemoteCameraPictureListActivity target;

    /**
     * These raw views are kept only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View leftBtnView;
    private View rightBtnView;
    private View deleteView;
    private View deleteConfirmView;

    public SuperRemoteCameraPictureListActivity_ViewBinding(final SuperRemoteCameraPictureListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        leftBtnView = view;
        view.setOnClickListener(new SuperRemoteCameraPictureListActivity_ViewBinding$1(this, target));
        // The title text, the right image button and the list get no listener, so no raw view is
        // stored for them.
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
        target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        rightBtnView = view;
        view.setOnClickListener(new SuperRemoteCameraPictureListActivity_ViewBinding$2(this, target));
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        target.listCameraPictrue = Utils.findRequiredViewAsType(source, R.id.list_camera_pictrue, "field 'listCameraPictrue'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new SuperRemoteCameraPictureListActivity_ViewBinding$3(this, target));
        view = Utils.findRequiredView(source, R.id.btn_delete_confirm, "field 'btnDeleteConfirm' and method 'onClick'");
        target.btnDeleteConfirm = Utils.castView(view, R.id.btn_delete_confirm, "field 'btnDeleteConfirm'", Button.class);
        deleteConfirmView = view;
        view.setOnClickListener(new SuperRemoteCameraPictureListActivity_ViewBinding$4(this, target));
    }

    @Override
    public void unbind() {
        SuperRemoteCameraPictureListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind fail at the check above
        // instead of touching views that are already null.
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.imgbtnRight = null;
        target.listCameraPictrue = null;
        target.btnDelete = null;
        target.btnDeleteConfirm = null;

        // Each listener holds the activity, so removing it drops the view's path back to the
        // activity.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        deleteConfirmView.setOnClickListener(null);
        deleteConfirmView = null;
    }
}
