/*
 * Connects a SoftBpMeasureActivity to the views of an inflated layout, then disconnects them. The
 * constructor looks up each view by resource id under a root view and writes it straight into a
 * field of the activity, so those fields must be visible from this package. unbind reverses this
 * by nulling the same fields, and it leaves the binding without an activity. Calls must go in
 * order: construct once with the layout in place, then unbind once, since a second unbind throws.
 */
package com.ixtetro.bpg;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.BeatWaveView;
import com.igenhao.wlokky.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep one handle and release every view
 * reference through unbind.
 */
public class SoftBpMeasureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays non-null from construction until unbind, and
   * a null value marks the binding as spent.
   */
  private SoftBpMeasureActivity target;

  /**
   * source is the root that every id is searched under. A missing id or a view of the wrong class
   * makes that lookup throw, and fields assigned on earlier lines stay set on the activity.
   */
  public SoftBpMeasureActivity_ViewBinding(SoftBpMeasureActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with this id and casts it to the class in the last argument. If
    // either step fails, the quoted field name goes into the exception message, and the same
    // pattern repeats for all 34 fields.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", SurfaceView.class);
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mTxtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'mTxtbtnRight'", TextView.class);
    target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
    target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
    target.mBeatTxtView = Utils.findRequiredViewAsType(source, R.id.beatTxtView, "field 'mBeatTxtView'", TextView.class);
    target.mSpTxtView = Utils.findRequiredViewAsType(source, R.id.spTxtView, "field 'mSpTxtView'", TextView.class);
    target.mDpTxtView = Utils.findRequiredViewAsType(source, R.id.dpTxtView, "field 'mDpTxtView'", TextView.class);
    target.mBreathRateTxtView = Utils.findRequiredViewAsType(source, R.id.breathRateTxtView, "field 'mBreathRateTxtView'", TextView.class);
    target.mO2TxtView = Utils.findRequiredViewAsType(source, R.id.o2TxtView, "field 'mO2TxtView'", TextView.class);
    target.mAthTxtView = Utils.findRequiredViewAsType(source, R.id.athTxtView, "field 'mAthTxtView'", TextView.class);
    target.mBeatWaveView = Utils.findRequiredViewAsType(source, R.id.beatWaveView, "field 'mBeatWaveView'", BeatWaveView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.retryBtn, "field 'mRetryBtn'", Button.class);
    target.mDataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'mDataView'", LinearLayout.class);
    target.mRrlayoutError = Utils.findRequiredViewAsType(source, R.id.rrlayout_error, "field 'mRrlayoutError'", RelativeLayout.class);
    // This field is bound as a ViewFlipper, so the layout must put that type, or a subclass, under
    // this id.
    target.mTxtviewMeasureStatus = Utils.findRequiredViewAsType(source, R.id.txtviewMeasureStatus, "field 'mTxtviewMeasureStatus'", ViewFlipper.class);
    target.mBeatProgressView = Utils.findRequiredViewAsType(source, R.id.beatProgressView, "field 'mBeatProgressView'", ProgressBar.class);
    target.mSpProgressView = Utils.findRequiredViewAsType(source, R.id.spProgressView, "field 'mSpProgressView'", ProgressBar.class);
    target.mDpProgressView = Utils.findRequiredViewAsType(source, R.id.dpProgressView, "field 'mDpProgressView'", ProgressBar.class);
    target.mBreathProgressView = Utils.findRequiredViewAsType(source, R.id.breathProgressView, "field 'mBreathProgressView'", ProgressBar.class);
    target.mSpo2ProgressView = Utils.findRequiredViewAsType(source, R.id.spo2ProgressView, "field 'mSpo2ProgressView'", ProgressBar.class);
    target.mAthProgressView = Utils.findRequiredViewAsType(source, R.id.athProgressView, "field 'mAthProgressView'", ProgressBar.class);
    target.mAnimHand = Utils.findRequiredViewAsType(source, R.id.animHand, "field 'mAnimHand'", ImageView.class);
    target.mAnimLayout = Utils.findRequiredViewAsType(source, R.id.animLayout, "field 'mAnimLayout'", RelativeLayout.class);
    target.mNoFlashAnimControlBar = Utils.findRequiredViewAsType(source, R.id.noFlashAnimControlBar, "field 'mNoFlashAnimControlBar'", ImageView.class);
    target.mNoFlashAnimHand = Utils.findRequiredViewAsType(source, R.id.noFlashAnimHand, "field 'mNoFlashAnimHand'", ImageView.class);
    target.mNoFlashAnimLayout = Utils.findRequiredViewAsType(source, R.id.noFlashAnimLayout, "field 'mNoFlashAnimLayout'", RelativeLayout.class);
    target.mNoFlashAnimHandLayout = Utils.findRequiredViewAsType(source, R.id.noFlashAnimHandLayout, "field 'mNoFlashAnimHandLayout'", RelativeLayout.class);
    target.mImgViewPhoneScreen = Utils.findRequiredViewAsType(source, R.id.imgViewPhoneScreen, "field 'mImgViewPhoneScreen'", ImageView.class);
    target.mAnimHand2 = Utils.findRequiredViewAsType(source, R.id.animHand2, "field 'mAnimHand2'", ImageView.class);
    target.mImgViewPhoneScreen2 = Utils.findRequiredViewAsType(source, R.id.imgViewPhoneScreen2, "field 'mImgViewPhoneScreen2'", ImageView.class);
    target.mNoFlashAnimControlBar2 = Utils.findRequiredViewAsType(source, R.id.noFlashAnimControlBar2, "field 'mNoFlashAnimControlBar2'", ImageView.class);
    target.mNoFlashAnimHand2 = Utils.findRequiredViewAsType(source, R.id.noFlashAnimHand2, "field 'mNoFlashAnimHand2'", ImageView.class);
  }

  /**
   * Releases every view reference the constructor stored, so the activity stops pointing at its
   * views, and it may run only once per binding.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first, so the clears below still reach the activity after the
    // field itself is wiped.
    SoftBpMeasureActivity target = this.target;
    // A null target means unbind already ran, so a second release fails at once with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binding's own reference first releases its hold on the activity, and any later
    // unbind then hits the check above.
    this.target = null;

    // Clears the same 34 fields the constructor set, one for one and in the same order.
    target.mPreview = null;
    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mTxtbtnRight = null;
    target.mImgbtnRight = null;
    target.mRlayoutRightBtn = null;
    target.mBeatTxtView = null;
    target.mSpTxtView = null;
    target.mDpTxtView = null;
    target.mBreathRateTxtView = null;
    target.mO2TxtView = null;
    target.mAthTxtView = null;
    target.mBeatWaveView = null;
    target.mRetryBtn = null;
    target.mDataView = null;
    target.mRrlayoutError = null;
    target.mTxtviewMeasureStatus = null;
    target.mBeatProgressView = null;
    target.mSpProgressView = null;
    target.mDpProgressView = null;
    target.mBreathProgressView = null;
    target.mSpo2ProgressView = null;
    target.mAthProgressView = null;
    target.mAnimHand = null;
    target.mAnimLayout = null;
    target.mNoFlashAnimControlBar = null;
    target.mNoFlashAnimHand = null;
    target.mNoFlashAnimLayout = null;
    target.mNoFlashAnimHandLayout = null;
    target.mImgViewPhoneScreen = null;
    target.mAnimHand2 = null;
    target.mImgViewPhoneScreen2 = null;
    target.mNoFlashAnimControlBar2 = null;
    // Any field added to the constructor needs a matching null here, or that view stays reachable
    // from the activity after unbind.
    target.mNoFlashAnimHand2 = null;
  }
}
