/*
 * The constructor resolves each required view from the source view and stores it on the fragment,
 * and Butter Knife throws if a view is missing or of the wrong type. Four clickable views get
 * debounced listeners that forward to onViewClicked. Those views are also kept in this binding's
 * own fields, so unbind() can detach the listeners after clearing the fragment's fields.
 */
package com.ixtetro.icontrol.smart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

/**
 * Butter Knife binding for IxtetroSmartFragment: fills the fragment's view fields from the source
 * view and routes four clicks to onViewClicked; unbind() undoes both.
 */
public class IxtetroSmartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); that null marks the binding as cleared and makes a second call
     * fail.
     */
    private IxtetroSmartFragment target;

    /**
     * Kept only so unbind() can remove the click listeners later; viewUserIcon has no matching
     * field on the fragment.
     */
    private View viewRightBtn;
    private View viewNone;
    private View viewShop;
    private View viewUserIcon;

    public IxtetroSmartFragment_ViewBinding(final IxtetroSmartFragment target, View source) {
        this.target = target;

        View view;
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.imageRedDot = Utils.findRequiredViewAsType(source, R.id.image_red_dot, "field 'imageRedDot'", ImageView.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        // The description string appears in the exception raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onViewClicked'");
        target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        viewRightBtn = view;
        // Butter Knife's debouncing listener drops repeat taps that come in before the first has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llayoutBtns = Utils.findRequiredViewAsType(source, R.id.llayout_btns, "field 'llayoutBtns'", LinearLayout.class);
        target.listSmartscenes = Utils.findRequiredViewAsType(source, R.id.list_smartscenes, "field 'listSmartscenes'", RecyclerView.class);
        target.listDevices = Utils.findRequiredViewAsType(source, R.id.list_devices, "field 'listDevices'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_none, "field 'rlayoutNone' and method 'onViewClicked'");
        target.rlayoutNone = Utils.castView(view, R.id.rlayout_none, "field 'rlayoutNone'", RelativeLayout.class);
        viewNone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_shop, "field 'rlayoutShop' and method 'onViewClicked'");
        target.rlayoutShop = Utils.castView(view, R.id.rlayout_shop, "field 'rlayoutShop'", RelativeLayout.class);
        viewShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgview_shop = Utils.findRequiredViewAsType(source, R.id.imgview_shop, "field 'imgview_shop'", ImageView.class);
        // Bound for its click only, so nothing is assigned on the fragment.
        view = Utils.findRequiredView(source, R.id.rlayout_user_icon, "method 'onViewClicked'");
        viewUserIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        IxtetroSmartFragment target = this.target;
        // A second unbind() throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtviewTitle = null;
        target.imageRedDot = null;
        target.imgbtnRight = null;
        target.rlayoutRightBtn = null;
        target.llayoutBtns = null;
        target.listSmartscenes = null;
        target.listDevices = null;
        target.rlayoutNone = null;
        target.rlayoutShop = null;
        target.imgview_shop = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous classes.
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewNone.setOnClickListener(null);
        viewNone = null;
        viewShop.setOnClickListener(null);
        viewShop = null;
        viewUserIcon.setOnClickListener(null);
        viewUserIcon = null;
    }
}
