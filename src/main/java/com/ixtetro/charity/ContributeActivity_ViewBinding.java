/*
 * Binds ContributeActivity's views in the ButterKnife style. The constructor looks up required
 * views in source, assigns them to the activity's fields, and puts debouncing click listeners on
 * the return and contribute controls that forward to target.onClick. It keeps those two views so
 * that unbind can remove their listeners. unbind clears every bound field and can be called only
 * once.
 */
package com.ixtetro.charity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnotra.rfdevice.view.ContributePriceView;
import com.igenhao.wlokky.R;

public class ContributeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private ContributeActivity target;

    private View viewReturnBtn;
    private View viewContributeBtn;

    public ContributeActivity_ViewBinding(final ContributeActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is not found in source, so a layout without these
        // ids fails at binding time.
        target.rlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        // The view is looked up once, cast for the field, and kept so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.rlayout_return_btn, "field 'rlayoutReturnBtn' and method 'onClick'");
        target.rlayoutReturnBtn = Utils.castView(view, R.id.rlayout_return_btn, "field 'rlayoutReturnBtn'", RelativeLayout.class);
        viewReturnBtn = view;
        // The debouncing listener ignores rapid repeat clicks, and both buttons share the
        // activity's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.edittextPrice = Utils.findRequiredViewAsType(source, R.id.edittext_price, "field 'edittextPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_contribute, "field 'btnContribute' and method 'onClick'");
        target.btnContribute = Utils.castView(view, R.id.btn_contribute, "field 'btnContribute'", Button.class);
        viewContributeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.defaultPrice = Utils.findRequiredViewAsType(source, R.id.default_price, "field 'defaultPrice'", ContributePriceView.class);
    }

    @Override
    public void unbind() {
        ContributeActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.rlayoutReturnBtn = null;
        target.txtviewTitle = null;
        target.edittextPrice = null;
        target.btnContribute = null;
        target.defaultPrice = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        viewReturnBtn.setOnClickListener(null);
        viewReturnBtn = null;
        viewContributeBtn.setOnClickListener(null);
        viewContributeBtn = null;
    }
}
