/*
 * Connects views from an inflated layout to fields of a SoftBpgMainActivity and sends clicks on
 * twelve of them to its single onViewClicked handler. The constructor finds each view by resource
 * id and casts it to the field's declared type. Where a click is bound, it attaches a debouncing
 * listener and keeps the view in one of this object's own fields. unbind reverses this once: it
 * nulls the activity's view fields, detaches every stored listener and drops this object's
 * references. A second call throws instead of repeating the work.
 */
package com.ixtetro.bpg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnotra.widget.BpChartView;
import com.elnotra.widget.BpgResultView;
import com.elnotra.widget.MarqueeTextView;
import com.igenhao.wlokky.R;

public class SoftBpgMainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private SoftBpgMainActivity target;

    /**
     * These twelve fields hold the views given click listeners, kept so unbind can detach them.
     * Two of them, bpTypeMenuView and lipidemiaView, have no matching activity field, so these
     * fields are the only place their views are held here.
     */
    private View leftBtnView;
    private View rightBtnView;
    private View switchView;
    private View bpTypeMenuView;
    private View deleteLayoutView;
    private View newTestLayoutView;
    private View spo2MenuView;
    private View athMenuView;
    private View bpmMenuView;
    private View bpMenuView;
    private View breathMenuView;
    private View lipidemiaView;

    /**
     * Searches source, the root of the inflated layout, for every id. Each Utils lookup fails with
     * an exception whose message includes the description string, so an id missing from the layout
     * stops construction at that view.
     */
    public SoftBpgMainActivity_ViewBinding(final SoftBpgMainActivity target, View source) {
        this.target = target;

        // A single local is reused for each clickable lookup. It serves as the value cast into the
        // activity field, the reference stored for unbind and the view given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn' and method 'onViewClicked'");
        // castView checks that the found view really is a RelativeLayout. A layout element of
        // another type fails here rather than later in the activity.
        target.mRlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        leftBtnView = view;
        // A DebouncingOnClickListener ignores clicks that arrive before the current click has been
        // handled. A quick double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same onViewClicked with the clicked view. The
                // activity must tell the sources apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // Views without a click binding use findRequiredViewAsType, which does the lookup and cast
        // in one step. No copy is kept here, because unbind has no listener to remove from them.
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn' and method 'onViewClicked'");
        target.mRlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImgConfigDelete = Utils.findRequiredViewAsType(source, R.id.img_config_delete, "field 'mImgConfigDelete'", ImageView.class);
        // The declared field types include custom widgets such as MarqueeTextView, so the layout
        // must use that class or a subclass at this id.
        target.mTextConfigDesc = Utils.findRequiredViewAsType(source, R.id.text_config_desc, "field 'mTextConfigDesc'", MarqueeTextView.class);
        target.mRlConfigSync = Utils.findRequiredViewAsType(source, R.id.rl_config_sync, "field 'mRlConfigSync'", RelativeLayout.class);
        // The cast requires a BpChartView at bp_chart. A plain View there would fail the type
        // check.
        target.mBpChart = Utils.findRequiredViewAsType(source, R.id.bp_chart, "field 'mBpChart'", BpChartView.class);
        view = Utils.findRequiredView(source, R.id.img_switch, "field 'mImgSwitch' and method 'onViewClicked'");
        target.mImgSwitch = Utils.castView(view, R.id.img_switch, "field 'mImgSwitch'", ImageView.class);
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerView is only bound, not configured. Any adapter or layout manager must be
        // attached by the activity after construction.
        target.mListUser = Utils.findRequiredViewAsType(source, R.id.list_user, "field 'mListUser'", RecyclerView.class);
        target.mTextWarnWeight = Utils.findRequiredViewAsType(source, R.id.text_warn_weight, "field 'mTextWarnWeight'", TextView.class);
        target.mRlWeightLeft = Utils.findRequiredViewAsType(source, R.id.rl_weight_left, "field 'mRlWeightLeft'", RelativeLayout.class);
        target.mFlChart = Utils.findRequiredViewAsType(source, R.id.fl_chart, "field 'mFlChart'", FrameLayout.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mTextSp = Utils.findRequiredViewAsType(source, R.id.text_sp, "field 'mTextSp'", TextView.class);
        target.mTextBp = Utils.findRequiredViewAsType(source, R.id.text_bp, "field 'mTextBp'", TextView.class);
        target.mTextBeats = Utils.findRequiredViewAsType(source, R.id.text_beats, "field 'mTextBeats'", TextView.class);
        target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
        target.mTextSpo2 = Utils.findRequiredViewAsType(source, R.id.text_spo2, "field 'mTextSpo2'", TextView.class);
        target.mTextAth = Utils.findRequiredViewAsType(source, R.id.text_ath, "field 'mTextAth'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTextBreath = Utils.findRequiredViewAsType(source, R.id.text_breath, "field 'mTextBreath'", TextView.class);
        target.mTextDegree = Utils.findRequiredViewAsType(source, R.id.text_degree, "field 'mTextDegree'", TextView.class
        );
        // The id bp_figure and the field name mBpgFigure differ, so renaming either one needs this
        // line checked by id, not by name.
        target.mBpgFigure = Utils.findRequiredViewAsType(source, R.id.bp_figure, "field 'mBpgFigure'", BpgResultView.class);
        // The delete and new-test layouts are LinearLayouts that act as buttons. They are both
        // stored in the activity and registered for clicks.
        view = Utils.findRequiredView(source, R.id.deleteLayout, "field 'mDeleteLayout' and method 'onViewClicked'");
        target.mDeleteLayout = Utils.castView(view, R.id.deleteLayout, "field 'mDeleteLayout'", LinearLayout.class);
        deleteLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.newTestLayout, "field 'mNewTestLayout' and method 'onViewClicked'");
        target.mNewTestLayout = Utils.castView(view, R.id.newTestLayout, "field 'mNewTestLayout'", LinearLayout.class);
        newTestLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImgbtnLeft = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'mImgbtnLeft'", ImageButton.class);
        target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
        target.mSuggestTxtView = Utils.findRequiredViewAsType(source, R.id.suggestTxtView, "field 'mSuggestTxtView'", TextView.class);
        // The five menu text views that follow each follow the same pattern: cast into an activity
        // field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.bpMenuTxtView, "field 'mBpMenuTxtView' and method 'onViewClicked'");
        target.mBpMenuTxtView = Utils.castView(view, R.id.bpMenuTxtView, "field 'mBpMenuTxtView'", TextView.class);
        bpMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bpmMenuTxtView, "field 'mBpmMenuTxtView' and method 'onViewClicked'");
        target.mBpmMenuTxtView = Utils.castView(view, R.id.bpmMenuTxtView, "field 'mBpmMenuTxtView'", TextView.class);
        bpmMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2MenuTxtView, "field 'mSpo2MenuTxtView' and method 'onViewClicked'");
        target.mSpo2MenuTxtView = Utils.castView(view, R.id.spo2MenuTxtView, "field 'mSpo2MenuTxtView'", TextView.class);
        spo2MenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.athMenuTxtView, "field 'mAthMenuTxtView' and method 'onViewClicked'");
        target.mAthMenuTxtView = Utils.castView(view, R.id.athMenuTxtView, "field 'mAthMenuTxtView'", TextView.class);
        athMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.breathMenuTxtView, "field 'mBreathMenuTxtView' and method 'onViewClicked'");
        target.mBreathMenuTxtView = Utils.castView(view, R.id.breathMenuTxtView, "field 'mBreathMenuTxtView'", TextView.class);
        breathMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These five views are display-only bindings. The activity may toggle or fill them, but
        // clicks on them are not routed through this class.
        target.mLlayoutSelect = Utils.findRequiredViewAsType(source, R.id.llayoutSelect, "field 'mLlayoutSelect'", LinearLayout.class);
        target.mSelectDialog = Utils.findRequiredViewAsType(source, R.id.selectDialog, "field 'mSelectDialog'", RelativeLayout.class);
        target.mTxtViewBpType = Utils.findRequiredViewAsType(source, R.id.txtViewBpType, "field 'mTxtViewBpType'", TextView.class);
        target.mImgViewMenu = Utils.findRequiredViewAsType(source, R.id.imgViewMenu, "field 'mImgViewMenu'", ImageView.class);
        target.mSuggestTitleLayout = Utils.findRequiredViewAsType(source, R.id.suggestTitleLayout, "field 'mSuggestTitleLayout'", LinearLayout.class);
        // The description names only the method, so this view is bound for clicks alone and the
        // activity has no field referring to it.
        view = Utils.findRequiredView(source, R.id.llayoutBpTypeMenu, "method 'onViewClicked'");
        bpTypeMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the type menu, the lipidemia view is bound only for clicks. Its reference lives
        // solely in lipidemiaView.
        view = Utils.findRequiredView(source, R.id.lipidemiaTxtView, "method 'onViewClicked'");
        lipidemiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must run after construction and at most once. After it returns, the activity's bound fields
     * are null and any access through them throws a NullPointerException.
     */
    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared before any other work. A second
        // call then hits the null check immediately instead of clearing views that are already
        // gone.
        SoftBpgMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields removes its references to views from the discarded layout,
        // so those views can be collected with it.
        target.mRlayoutLeftBtn = null;
        target.mTxtviewTitle = null;
        target.mRlayoutRightBtn = null;
        target.mImgConfigDelete = null;
        target.mTextConfigDesc = null;
        target.mRlConfigSync = null;
        target.mBpChart = null;
        target.mImgSwitch = null;
        target.mListUser = null;
        target.mTextWarnWeight = null;
        target.mRlWeightLeft = null;
        target.mFlChart = null;
        target.mTextDate = null;
        target.mTextSp = null;
        target.mTextBp = null;
        target.mTextBeats = null;
        target.mLlData = null;
        target.mTextSpo2 = null;
        target.mTextAth = null;
        target.mTitle = null;
        target.mTextBreath = null;
        target.mTextDegree = null;
        target.mBpgFigure = null;
        target.mDeleteLayout = null;
        target.mNewTestLayout = null;
        target.mImgbtnLeft = null;
        target.mImgbtnRight = null;
        target.mSuggestTxtView = null;
        target.mBpMenuTxtView = null;
        target.mBpmMenuTxtView = null;
        target.mSpo2MenuTxtView = null;
        target.mAthMenuTxtView = null;
        target.mBreathMenuTxtView = null;
        target.mLlayoutSelect = null;
        target.mSelectDialog = null;
        target.mTxtViewBpType = null;
        target.mImgViewMenu = null;
        target.mSuggestTitleLayout = null;

        // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
        // activity through target. Nulling the stored view afterwards releases this object's own
        // reference to it.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        deleteLayoutView.setOnClickListener(null);
        deleteLayoutView = null;
        newTestLayoutView.setOnClickListener(null);
        newTestLayoutView = null;
        bpMenuView.setOnClickListener(null);
        bpMenuView = null;
        bpmMenuView.setOnClickListener(null);
        bpmMenuView = null;
        spo2MenuView.setOnClickListener(null);
        spo2MenuView = null;
        athMenuView.setOnClickListener(null);
        athMenuView = null;
        breathMenuView.setOnClickListener(null);
        breathMenuView = null;
        // The type menu and lipidemia views have no activity field. These two calls are the only
        // place their listeners are detached.
        bpTypeMenuView.setOnClickListener(null);
        bpTypeMenuView = null;
        lipidemiaView.setOnClickListener(null);
        lipidemiaView = null;
    }
}
