/*
 * Binds thirteen views of UbangRFSwitchCatchActivity into its fields and routes clicks on six of
 * them to the activity's onClick. Each view with a handler is looked up, cast, kept in a field of
 * this binding and given a debouncing listener that forwards the view. The other views are simply
 * found and cast. unbind can run only once: it nulls the activity's fields, then removes each
 * stored listener and drops the stored view.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangRFSwitchCatchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind detects this and throws.
     */
    private UbangRFSwitchCatchActivity target;

    /**
     * The six clickable views are kept so unbind can detach their listeners even after the
     * activity's fields have been nulled.
     */
    private View leftBtnView;
    private View nextView;
    private View successView;
    private View retryView;
    private View powerOnView;
    private View powerOffView;

    /**
     * target is final so the anonymous listeners can call its onClick.
     */
    public UbangRFSwitchCatchActivity_ViewBinding(final UbangRFSwitchCatchActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id reports both.
        // Unlike findRequiredViewAsType, this keeps the uncast view so the listener can be
        // attached to it.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        leftBtnView = view;
        // The debouncing listener collapses fast repeated taps, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed on so onClick can switch on its id.
                target.onClick(v);
            }
        });
        // Fields with no handler only need the typed lookup.
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llayoutDesc = Utils.findRequiredViewAsType(source, R.id.llayout_desc, "field 'llayoutDesc'", LinearLayout.class);
        target.pbCatching = Utils.findRequiredViewAsType(source, R.id.pb_catching, "field 'pbCatching'", ProgressBar.class);
        target.llayoutCatching = Utils.findRequiredViewAsType(source, R.id.llayout_catching, "field 'llayoutCatching'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onClick'");
        target.btnSuccess = Utils.castView(view, R.id.btn_success, "field 'btnSuccess'", Button.class);
        successView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClick'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlayoutResult = Utils.findRequiredViewAsType(source, R.id.rlayout_result, "field 'rlayoutResult'", RelativeLayout.class);
        target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_switch_power_on, "field 'imgbtnSwitchPowerOn' and method 'onClick'");
        target.imgbtnSwitchPowerOn = Utils.castView(view, R.id.imgbtn_switch_power_on, "field 'imgbtnSwitchPowerOn'", Button.class);
        powerOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_switch_power_off, "field 'imgbtnSwitchPowerOff' and method 'onClick'");
        target.imgbtnSwitchPowerOff = Utils.castView(view, R.id.imgbtn_switch_power_off, "field 'imgbtnSwitchPowerOff'", Button.class);
        powerOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UbangRFSwitchCatchActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first; the listeners are still reachable through the
        // views held here.
        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.btnNext = null;
        target.llayoutDesc = null;
        target.pbCatching = null;
        target.llayoutCatching = null;
        target.btnSuccess = null;
        target.btnRetry = null;
        target.rlayoutResult = null;
        target.imgSwitch = null;
        target.imgbtnSwitchPowerOn = null;
        target.imgbtnSwitchPowerOff = null;

        // Removing each listener breaks the reference from the view to the activity held by the
        // anonymous class.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        successView.setOnClickListener(null);
        successView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        powerOnView.setOnClickListener(null);
        powerOnView = null;
        powerOffView.setOnClickListener(null);
        powerOffView = null;
    }
}
