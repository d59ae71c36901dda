/*
 * Binds twelve views of UbangRFSwitchAidedMatchActivity's inflated layout into its fields and
 * clears them again on unbind. The constructor looks up each id under the given source view and
 * writes the cast result straight into the activity's package-visible fields. unbind nulls the
 * same twelve fields and can run only once per binding. No click listeners are attached here, so
 * the activity must wire its own handlers.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangRFSwitchAidedMatchActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it becomes null once unbound, which is how a
     * repeated unbind is detected.
     */
    private UbangRFSwitchAidedMatchActivity target;

    /**
     * Each lookup throws an exception naming the field if the id is missing under source or the
     * view has another type, so the layout must contain all twelve ids.
     */
    public UbangRFSwitchAidedMatchActivity_ViewBinding(UbangRFSwitchAidedMatchActivity target, View source) {
        this.target = target;

        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        target.mPbCatching = Utils.findRequiredViewAsType(source, R.id.pb_catching, "field 'mPbCatching'", ProgressBar.class);
        target.mSwitchAidedMatchNotice2 = Utils.findRequiredViewAsType(source, R.id.switch_aided_match_notice2, "field 'mSwitchAidedMatchNotice2'", TextView.class);
        target.mBtnNext2 = Utils.findRequiredViewAsType(source, R.id.btn_next2, "field 'mBtnNext2'", Button.class);
        target.mLlayoutCatching = Utils.findRequiredViewAsType(source, R.id.llayout_catching, "field 'mLlayoutCatching'", LinearLayout.class);
        target.mBtnSuccess = Utils.findRequiredViewAsType(source, R.id.btn_success, "field 'mBtnSuccess'", Button.class);
        target.mBtnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
        target.mRlayoutResult = Utils.findRequiredViewAsType(source, R.id.rlayout_result, "field 'mRlayoutResult'", RelativeLayout.class);
        target.mLlayoutDesc = Utils.findRequiredViewAsType(source, R.id.llayout_desc, "field 'mLlayoutDesc'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UbangRFSwitchAidedMatchActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so this binding no longer holds the activity.
        this.target = null;

        target.mRlayoutLeftBtn = null;
        target.mTxtviewTitle = null;
        target.mRlayoutRightBtn = null;
        target.mBtnNext = null;
        target.mPbCatching = null;
        target.mSwitchAidedMatchNotice2 = null;
        target.mBtnNext2 = null;
        target.mLlayoutCatching = null;
        target.mBtnSuccess = null;
        target.mBtnRetry = null;
        target.mRlayoutResult = null;
        target.mLlayoutDesc = null;
    }
}
