/*
 * Wires ExpressFreeActivity's annotated fields and its click handler to the views under a given
 * layout root, and undoes that wiring in unbind. The constructor looks up each view by id and
 * casts it to the field's type. It also attaches debouncing click listeners to the two views that
 * call onViewClicked. unbind clears the same fields and listeners and can succeed only once per
 * binding.
 */
package com.ixtetro.zoreorder.freeexpress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class ExpressFreeActivity_ViewBinding implements Unbinder {
    private ExpressFreeActivity target;

    private View rlayoutLeftBtnView;
    private View btnGetUView;

    /**
     * Each required lookup throws if its id is missing from source or has the wrong type, so the
     * layout must contain all ten ids.
     */
    public ExpressFreeActivity_ViewBinding(final ExpressFreeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", LinearLayout.class);
        // The view is also kept here so that unbind can detach its listener after the activity
        // field is nulled.
        rlayoutLeftBtnView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, then forwards the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_u, "field 'btnGetU' and method 'onViewClicked'");
        target.btnGetU = Utils.castView(view, R.id.btn_get_u, "field 'btnGetU'", Button.class);
        btnGetUView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
        target.rlayoutOneTitle = Utils.findRequiredViewAsType(source, R.id.rlayout_one_title, "field 'rlayoutOneTitle'", RelativeLayout.class);
        target.rlayoutOneContent = Utils.findRequiredViewAsType(source, R.id.rlayout_one_content, "field 'rlayoutOneContent'", RelativeLayout.class);
        target.rlayoutTwoTitle = Utils.findRequiredViewAsType(source, R.id.rlayout_two_title, "field 'rlayoutTwoTitle'", RelativeLayout.class);
        target.rlayoutTwoContent = Utils.findRequiredViewAsType(source, R.id.rlayout_two_content, "field 'rlayoutTwoContent'", RelativeLayout.class);
        target.textMothod1 = Utils.findRequiredViewAsType(source, R.id.text_mothod_1, "field 'textMothod1'", TextView.class);
        target.textMothod2 = Utils.findRequiredViewAsType(source, R.id.text_mothod_2, "field 'textMothod2'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already cleared.
        ExpressFreeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.btnGetU = null;
        target.recyclerProducts = null;
        target.rlayoutOneTitle = null;
        target.rlayoutOneContent = null;
        target.rlayoutTwoTitle = null;
        target.rlayoutTwoContent = null;
        target.textMothod1 = null;
        target.textMothod2 = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        rlayoutLeftBtnView.setOnClickListener(null);
        rlayoutLeftBtnView = null;
        btnGetUView.setOnClickListener(null);
        btnGetUView = null;
    }
}
