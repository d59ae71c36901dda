/*
 * Wires the views of the ScaleMainActivity layout into the activity's fields and routes clicks on
 * six of them to its onViewClicked. The constructor looks up each view by id inside source, casts
 * it to the field's type and stores it on the target. Clickable views are also kept in this
 * object's own fields. unbind reverses the work by emptying the target's fields and detaching the
 * click listeners, and it may be called only once.
 */
package com.ixtetro.scale.main;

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

import com.elnotra.widget.MarqueeTextView;
import com.elnotra.widget.WeightChartView;
import com.elnotra.widget.WeightFigureView;
import com.igenhao.wlokky.R;

public class ScaleMainActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ScaleMainActivity target;
    /**
     * Each of these six fields keeps a clickable view so unbind can remove its listener after the
     * target's fields are emptied. img_config_delete has no target field at all, so this is the
     * only reference to it.
     */
    private View viewLeftBtn;
    private View viewRightBtn;
    private View viewSwitch;
    private View viewWeightLeft;
    private View viewConfigRight;
    private View viewConfigDelete;

    /**
     * Every lookup is required: a missing id, or a view of another class, makes Utils throw at
     * once and name the field or method from the description string. The layout passed as source
     * must therefore contain all of these ids.
     */
    public ScaleMainActivity_ViewBinding(final ScaleMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used here instead of findRequiredViewAsType
        // because the untyped view is needed again for the listener and the field below.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        viewLeftBtn = view;
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // reaches onViewClicked once. All six clickable views call the same method, so the
        // activity must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are fetched and cast in one step, with no listener and no entry in
        // this object's fields.
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onViewClicked'");
        target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weightChart = Utils.findRequiredViewAsType(source, R.id.weight_chart, "field 'weightChart'", WeightChartView.class);
        target.listUser = Utils.findRequiredViewAsType(source, R.id.list_user, "field 'listUser'", RecyclerView.class);
        target.weightFigure = Utils.findRequiredViewAsType(source, R.id.weight_figure, "field 'weightFigure'", WeightFigureView.class);
        target.textDegree = Utils.findRequiredViewAsType(source, R.id.text_degree, "field 'textDegree'", TextView.class);
        target.textBmi = Utils.findRequiredViewAsType(source, R.id.text_bmi, "field 'textBmi'", TextView.class);
        target.textWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'textWeight'", TextView.class);
        target.textCompare = Utils.findRequiredViewAsType(source, R.id.text_compare, "field 'textCompare'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
        target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
        viewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.autoLayoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'autoLayoutTip'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_weight_left, "field 'rl_weight_left' and method 'onViewClicked'");
        target.rl_weight_left = Utils.castView(view, R.id.rl_weight_left, "field 'rl_weight_left'", RelativeLayout.class);
        viewWeightLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textConfigDesc = Utils.findRequiredViewAsType(source, R.id.text_config_desc, "field 'textConfigDesc'", MarqueeTextView.class);
        target.textWarnWeight = Utils.findRequiredViewAsType(source, R.id.text_warn_weight, "field 'textWarnWeight'", TextView.class);
        target.mImgIndicate = Utils.findRequiredViewAsType(source, R.id.img_indicate, "field 'mImgIndicate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.text_config_right, "field 'mTextConfigRight' and method 'onViewClicked'");
        target.mTextConfigRight = Utils.castView(view, R.id.text_config_right, "field 'mTextConfigRight'", TextView.class);
        viewConfigRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.deleteLayout, "field 'mDeleteLayout'", LinearLayout.class);
        // The delete icon gets only a click handler; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.img_config_delete, "method 'onViewClicked'");
        viewConfigDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the target into a local and nulling the field first makes a second unbind fail
        // with IllegalStateException instead of repeating the work.
        ScaleMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.txtbtnRight = null;
        target.imgbtnRight = null;
        target.rlayoutRightBtn = null;
        target.weightChart = null;
        target.listUser = null;
        target.weightFigure = null;
        target.textDegree = null;
        target.textBmi = null;
        target.textWeight = null;
        target.textCompare = null;
        target.imgSwitch = null;
        target.autoLayoutTip = null;
        target.rl_weight_left = null;
        target.textConfigDesc = null;
        target.textWarnWeight = null;
        target.mImgIndicate = null;
        target.mTextConfigRight = null;
        target.mTextDate = null;
        target.mDeleteLayout = null;

        // Each anonymous listener captures the activity, so leaving the listeners on the views
        // would keep the activity reachable after unbind.
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewWeightLeft.setOnClickListener(null);
        viewWeightLeft = null;
        viewConfigRight.setOnClickListener(null);
        viewConfigRight = null;
        viewConfigDelete.setOnClickListener(null);
        viewConfigDelete = null;
    }
}
