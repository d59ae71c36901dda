/*
 * Connects the views of one task row to the fields of the adapter's row holder, then detaches them
 * later. The constructor finds each view in the inflated row by id and stores it on the holder.
 * unbind drops the holder reference and nulls the same fields, and it may be called only once.
 */
package com.ixtetro.freegoods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidessence.lib.RichTextView;
import com.elnotra.view.ButtonProgressBar;
import com.igenhao.wlokky.R;

public class GetFreeGoodsTicketsTasksAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. It is set in the constructor and cleared by
   * unbind, so null here means the bindings are already gone.
   */
  private GetFreeGoodsTicketsTasksAdapter.ViewHolder target;

  @UiThread
  public GetFreeGoodsTicketsTasksAdapter$ViewHolder_ViewBinding(GetFreeGoodsTicketsTasksAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // the view has another type, so a layout mismatch shows up when the first row is inflated.
    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'mAppIcon'", ImageView.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'mAppName'", TextView.class);
    target.mAppValue = Utils.findRequiredViewAsType(source, R.id.appValue, "field 'mAppValue'", TextView.class);
    target.mAppDescr = Utils.findRequiredViewAsType(source, R.id.appDescr, "field 'mAppDescr'", RichTextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ButtonProgressBar.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.countDown, "field 'mCountDown'", TextView.class);
    target.mTaskType = Utils.findRequiredViewAsType(source, R.id.taskType, "field 'mTaskType'", TextView.class);
    target.mImgviewUnfold = Utils.findRequiredViewAsType(source, R.id.imgviewUnfold, "field 'mImgviewUnfold'", ImageView.class);
    target.mReviewLayout = Utils.findRequiredViewAsType(source, R.id.reviewLayout, "field 'mReviewLayout'", RelativeLayout.class);
    target.mReviewImgView = Utils.findRequiredViewAsType(source, R.id.reviewImgView, "field 'mReviewImgView'", ImageView.class);
    target.mRayoutBtn = Utils.findRequiredViewAsType(source, R.id.layoutBtn, "field 'mRayoutBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetFreeGoodsTicketsTasksAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails this check instead
    // of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the holder lets go of its views. Any binding
    // added above needs a matching line here.
    target.mAppIcon = null;
    target.mAppName = null;
    target.mAppValue = null;
    target.mAppDescr = null;
    target.mRightBtn = null;
    target.mCountDown = null;
    target.mTaskType = null;
    target.mImgviewUnfold = null;
    target.mReviewLayout = null;
    target.mReviewImgView = null;
    target.mRayoutBtn = null;
  }
}
