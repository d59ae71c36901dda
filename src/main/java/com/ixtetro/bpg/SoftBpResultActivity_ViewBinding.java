/*
 * Binds SoftBpResultActivity's view fields to the views of a layout and wires click handling for
 * five of them. The constructor looks up each view by resource id under the given source view,
 * casts it to the field's type and stores it on the activity. For the left button, right button,
 * share button, change-user button and theory image it also attaches one of the numbered
 * debouncing listeners, all of which forward to onViewClicked. unbind reverses this by clearing
 * every bound field and detaching the five listeners, and it may run only once after the
 * constructor.
 */
package com.ixtetro.bpg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.BeatWaveView;
import com.elnotra.widget.GuaGuaCardView;
import com.igenhao.wlokky.R;

public class SoftBpResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private SoftBpResultActivity target;

  /**
   * Clickable view kept here only so unbind can remove its listener later; the other four view
   * fields below serve the same purpose for their own buttons.
   */
  private View viewLeftBtn;

  private View viewRightBtn;

  private View viewShareBtn;

  private View viewChangeUsrBtn;

  private View viewTheoryBtn;

  /**
   * If any id is missing under source, the Utils lookup throws and its message includes the
   * description string, so a layout lacking one of these views fails here rather than through a
   * null field later.
   */
  public SoftBpResultActivity_ViewBinding(final SoftBpResultActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first because the same view is used twice, once cast into the field and once
    // as the listener host; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn' and method 'onViewClicked'");
    // castView throws if the view is not a RelativeLayout, so the layout's view type and the field
    // type must agree.
    target.mRlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    // Each listener gets this binding and the activity; all five call the same onViewClicked,
    // which receives the clicked view and so has to tell the buttons apart by that view.
    view.setOnClickListener(new SoftBpResultActivity_ViewBinding$1(this, target));
    // Views that need no click handler are looked up and cast in a single call.
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mTxtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'mTxtbtnRight'", TextView.class);
    target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn' and method 'onViewClicked'");
    target.mRlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
    viewRightBtn = view;
    view.setOnClickListener(new SoftBpResultActivity_ViewBinding$2(this, target));
    target.mTxtViewDescr = Utils.findRequiredViewAsType(source, R.id.txtViewDescr, "field 'mTxtViewDescr'", TextView.class);
    target.mTxtViewDescr2 = Utils.findRequiredViewAsType(source, R.id.txtViewDescr2, "field 'mTxtViewDescr2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareBtn, "field 'mShareBtn' and method 'onViewClicked'");
    target.mShareBtn = Utils.castView(view, R.id.shareBtn, "field 'mShareBtn'", Button.class);
    viewShareBtn = view;
    view.setOnClickListener(new SoftBpResultActivity_ViewBinding$3(this, target));
    target.mPressureImgView = Utils.findRequiredViewAsType(source, R.id.pressureImgView, "field 'mPressureImgView'", ImageView.class);
    target.mTxtviewPressureStr = Utils.findRequiredViewAsType(source, R.id.txtviewPressureStr, "field 'mTxtviewPressureStr'", TextView.class);
    target.mTxtviewPressureResult = Utils.findRequiredViewAsType(source, R.id.txtviewPressureResult, "field 'mTxtviewPressureResult'", TextView.class);
    target.mPressureSuggest = Utils.findRequiredViewAsType(source, R.id.pressureSuggest, "field 'mPressureSuggest'", TextView.class);
    target.mBeatImgView = Utils.findRequiredViewAsType(source, R.id.beatImgView, "field 'mBeatImgView'", ImageView.class);
    target.mTxtviewBeatsStr = Utils.findRequiredViewAsType(source, R.id.txtviewBeatsStr, "field 'mTxtviewBeatsStr'", TextView.class);
    target.mTxtviewBeatsResult = Utils.findRequiredViewAsType(source, R.id.txtviewBeatsResult, "field 'mTxtviewBeatsResult'", TextView.class);
    target.mSpo2ImgView = Utils.findRequiredViewAsType(source, R.id.spo2ImgView, "field 'mSpo2ImgView'", ImageView.class);
    target.mTxtviewSpo2Str = Utils.findRequiredViewAsType(source, R.id.txtviewSpo2Str, "field 'mTxtviewSpo2Str'", TextView.class);
    target.mTxtviewSpo2Result = Utils.findRequiredViewAsType(source, R.id.txtviewSpo2Result, "field 'mTxtviewSpo2Result'", TextView.class);
    target.mAthImgView = Utils.findRequiredViewAsType(source, R.id.athImgView, "field 'mAthImgView'", ImageView.class);
    target.mTxtviewAthStr = Utils.findRequiredViewAsType(source, R.id.txtviewAthStr, "field 'mTxtviewAthStr'", TextView.class);
    target.mTxtviewAthResult = Utils.findRequiredViewAsType(source, R.id.txtviewAthResult, "field 'mTxtviewAthResult'", TextView.class);
    target.mBreathImgView = Utils.findRequiredViewAsType(source, R.id.breathImgView, "field 'mBreathImgView'", ImageView.class);
    target.mTxtviewBreathStr = Utils.findRequiredViewAsType(source, R.id.txtviewBreathStr, "field 'mTxtviewBreathStr'", TextView.class);
    target.mTxtviewBreathResult = Utils.findRequiredViewAsType(source, R.id.txtviewBreathResult, "field 'mTxtviewBreathResult'", TextView.class);
    target.mPulseImgView = Utils.findRequiredViewAsType(source, R.id.pulseImgView, "field 'mPulseImgView'", ImageView.class);
    target.mBeatWaveImg = Utils.findRequiredViewAsType(source, R.id.beatWaveImg, "field 'mBeatWaveImg'", BeatWaveView.class);
    view = Utils.findRequiredView(source, R.id.changeUsrBtn, "field 'mChangeUsrBtn' and method 'onViewClicked'");
    target.mChangeUsrBtn = Utils.castView(view, R.id.changeUsrBtn, "field 'mChangeUsrBtn'", Button.class);
    viewChangeUsrBtn = view;
    view.setOnClickListener(new SoftBpResultActivity_ViewBinding$4(this, target));
    target.mChangeUsrTxt = Utils.findRequiredViewAsType(source, R.id.changeUsrTxt, "field 'mChangeUsrTxt'", TextView.class);
    target.mRlayoutChangeUsr = Utils.findRequiredViewAsType(source, R.id.rlayoutChangeUsr, "field 'mRlayoutChangeUsr'", RelativeLayout.class);
    target.mTxtviewLipidemiaStr = Utils.findRequiredViewAsType(source, R.id.txtviewLipidemiaStr, "field 'mTxtviewLipidemiaStr'", TextView.class);
    target.mTxtviewLipidemiaResult = Utils.findRequiredViewAsType(source, R.id.txtviewLipidemiaResult, "field 'mTxtviewLipidemiaResult'", TextView.class);
    target.mTxtShareTips = Utils.findRequiredViewAsType(source, R.id.txtShareTips, "field 'mTxtShareTips'", TextView.class);
    target.llayoutShare = Utils.findRequiredViewAsType(source, R.id.llayout_share, "field 'llayoutShare'", LinearLayout.class);
    target.guaguaGift = Utils.findRequiredViewAsType(source, R.id.guagua_gift, "field 'guaguaGift'", GuaGuaCardView.class);
    target.rlayoutGuagua = Utils.findRequiredViewAsType(source, R.id.rlayout_guagua, "field 'rlayoutGuagua'", RelativeLayout.class);
    // This secondary right button and its container are bound as fields only; no listener is
    // attached, so clicks on them are not routed to onViewClicked from here.
    target.mImgbtnSecRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_sec_right, "field 'mImgbtnSecRight'", ImageButton.class);
    target.mRlayoutSecRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_sec_right_btn, "field 'mRlayoutSecRightBtn'", RelativeLayout.class);
    target.mImgShareTips = Utils.findRequiredViewAsType(source, R.id.imgShareTips, "field 'mImgShareTips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_theory, "field 'imgBtnTheory' and method 'onViewClicked'");
    target.imgBtnTheory = Utils.castView(view, R.id.img_btn_theory, "field 'imgBtnTheory'", ImageView.class);
    viewTheoryBtn = view;
    view.setOnClickListener(new SoftBpResultActivity_ViewBinding$5(this, target));
  }

  /**
   * Undoes the constructor; a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    SoftBpResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that this call alone marks the binding as spent; the
    // local copy is what the following lines write through.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views are no
    // longer reachable through the activity; any later use of these fields sees null.
    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mTxtbtnRight = null;
    target.mImgbtnRight = null;
    target.mRlayoutRightBtn = null;
    target.mTxtViewDescr = null;
    target.mTxtViewDescr2 = null;
    target.mShareBtn = null;
    target.mPressureImgView = null;
    target.mTxtviewPressureStr = null;
    target.mTxtviewPressureResult = null;
    target.mPressureSuggest = null;
    target.mBeatImgView = null;
    target.mTxtviewBeatsStr = null;
    target.mTxtviewBeatsResult = null;
    target.mSpo2ImgView = null;
    target.mTxtviewSpo2Str = null;
    target.mTxtviewSpo2Result = null;
    target.mAthImgView = null;
    target.mTxtviewAthStr = null;
    target.mTxtviewAthResult = null;
    target.mBreathImgView = null;
    target.mTxtviewBreathStr = null;
    target.mTxtviewBreathResult = null;
    target.mPulseImgView = null;
    target.mBeatWaveImg = null;
    target.mChangeUsrBtn = null;
    target.mChangeUsrTxt = null;
    target.mRlayoutChangeUsr = null;
    target.mTxtviewLipidemiaStr = null;
    target.mTxtviewLipidemiaResult = null;
    target.mTxtShareTips = null;
    target.llayoutShare = null;
    target.guaguaGift = null;
    target.rlayoutGuagua = null;
    target.mImgbtnSecRight = null;
    target.mRlayoutSecRightBtn = null;
    target.mImgShareTips = null;
    target.imgBtnTheory = null;

    // Removing each listener breaks the link from the view back to the activity that the listener
    // holds, and the stored view reference is then dropped. These five fields were set
    // unconditionally in the constructor, so this relies on the constructor having completed.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewChangeUsrBtn.setOnClickListener(null);
    viewChangeUsrBtn = null;
    viewTheoryBtn.setOnClickListener(null);
    viewTheoryBtn = null;
  }
}
