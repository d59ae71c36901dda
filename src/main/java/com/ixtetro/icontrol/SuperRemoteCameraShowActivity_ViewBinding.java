/*
 * Binds the show activity's six view fields to views in the inflated layout. It also attaches four
 * listener classes that call the activity's onClick for the back, delete, save and delete-confirm
 * buttons. ButterKnife.bind in onCreate creates this binding, so the fields are set before the
 * activity uses them. unbind can be called once: it nulls the fields and detaches the listeners.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

import uk.co.senab.photoview.PhotoView;

public class SuperRemoteCameraShowActivity_ViewBinding implements Unbinder {
    private SuperRemoteCameraShowActivity target;

    /**
     * These are the views whose listeners unbind must detach; photo and llayoutManage get no
     * listener, so they are not kept.
     */
    private View imgbtnLeftView;
    private View imgbtnDeleteView;
    private View imgbtnSaveView;
    private View btnDeleteConfirmView;

    public SuperRemoteCameraShowActivity_ViewBinding(final SuperRemoteCameraShowActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched untyped first, so the same view can be cast for the field
        // and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.imgbtn_left, "field 'imgbtnLeft' and method 'onClick'");
        target.imgbtnLeft = Utils.castView(view, R.id.imgbtn_left, "field 'imgbtnLeft'", ImageButton.class);
        imgbtnLeftView = view;
        view.setOnClickListener(new SuperRemoteCameraShowActivity_ViewBinding$1(this, target));
        view = Utils.findRequiredView(source, R.id.imgbtn_delete, "field 'imgbtnDelete' and method 'onClick'");
        target.imgbtnDelete = Utils.castView(view, R.id.imgbtn_delete, "field 'imgbtnDelete'", ImageButton.class);
        imgbtnDeleteView = view;
        view.setOnClickListener(new SuperRemoteCameraShowActivity_ViewBinding$2(this, target));
        view = Utils.findRequiredView(source, R.id.imgbtn_save, "field 'imgbtnSave' and method 'onClick'");
        target.imgbtnSave = Utils.castView(view, R.id.imgbtn_save, "field 'imgbtnSave'", ImageButton.class);
        imgbtnSaveView = view;
        view.setOnClickListener(new SuperRemoteCameraShowActivity_ViewBinding$3(this, target));
        target.llayoutManage = Utils.findRequiredViewAsType(source, R.id.llayout_manage, "field 'llayoutManage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_delete_confirm, "field 'btnDeleteConfirm' and method 'onClick'");
        target.btnDeleteConfirm = Utils.castView(view, R.id.btn_delete_confirm, "field 'btnDeleteConfirm'", Button.class);
        btnDeleteConfirmView = view;
        view.setOnClickListener(new SuperRemoteCameraShowActivity_ViewBinding$4(this, target));
        // If the view with this id is not a PhotoView, the cast fails with an error that names the
        // field.
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", PhotoView.class);
    }

    @Override
    public void unbind() {
        SuperRemoteCameraShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes any second unbind fail at the check above.
        this.target = null;

        target.imgbtnLeft = null;
        target.imgbtnDelete = null;
        target.imgbtnSave = null;
        target.llayoutManage = null;
        target.btnDeleteConfirm = null;
        target.photo = null;

        // Removing each listener drops the reference from the view to the activity that the
        // listener object holds.
        imgbtnLeftView.setOnClickListener(null);
        imgbtnLeftView = null;
        imgbtnDeleteView.setOnClickListener(null);
        imgbtnDeleteView = null;
        imgbtnSaveView.setOnClickListener(null);
        imgbtnSaveView = null;
        btnDeleteConfirmView.setOnClickListener(null);
        btnDeleteConfirmView = null;
    }
}
