/*
 * Connects FamilyQrcodeActivity's bound fields and click handler to the views of an inflated
 * layout, and later releases them. The constructor looks up each required view by id and casts it
 * to the field's type. The scan-again button and the left button get listeners that pass clicks to
 * target.onClick. unbind clears every field and listener and refuses to run twice.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class FamilyQrcodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; setting it to null marks the bindings as cleared.
     */
    private FamilyQrcodeActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the same view instance.
     */
    private View btnScanAgainView;
    private View rlayoutLeftBtnView;

    public FamilyQrcodeActivity_ViewBinding(FamilyQrcodeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has the wrong type; the quoted
        // text names the field in that error.
        target.rlayoutLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayoutLoading'", RelativeLayout.class);
        target.imageviewLoadError = Utils.findRequiredViewAsType(source, R.id.imageview_load_error, "field 'imageviewLoadError'", ImageView.class);
        target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
        target.textErrorReson = Utils.findRequiredViewAsType(source, R.id.text_error_reson, "field 'textErrorReson'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_scan_again, "field 'btnScanAgain' and method 'onClick'");
        target.btnScanAgain = Utils.castView(view, R.id.btn_scan_again, "field 'btnScanAgain'", Button.class);
        btnScanAgainView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so one
        // tap does not trigger a retry or a back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlayoutLoadError = Utils.findRequiredViewAsType(source, R.id.rlayout_load_error, "field 'rlayoutLoadError'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        rlayoutLeftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.textLoading = Utils.findRequiredViewAsType(source, R.id.text_loading, "field 'textLoading'", TextView.class);
        target.textFamilyName = Utils.findRequiredViewAsType(source, R.id.text_family_name, "field 'textFamilyName'", TextView.class);
    }

    @Override
    public void unbind() {
        FamilyQrcodeActivity target = this.target;
        // A second unbind fails fast instead of quietly clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLoading = null;
        target.imageviewLoadError = null;
        target.textError = null;
        target.textErrorReson = null;
        target.btnScanAgain = null;
        target.rlayoutLoadError = null;
        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.textLoading = null;
        target.textFamilyName = null;

        // Removing the listeners stops the views from holding the activity through target.
        btnScanAgainView.setOnClickListener(null);
        btnScanAgainView = null;
        rlayoutLeftBtnView.setOnClickListener(null);
        rlayoutLeftBtnView = null;
    }
}
