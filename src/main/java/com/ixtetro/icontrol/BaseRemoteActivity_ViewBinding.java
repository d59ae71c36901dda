/*
 * ButterKnife binding for BaseRemoteActivity. The constructor looks up each view by id in source
 * and stores it in the matching field of target, and unbind sets those fields back to null. One
 * instance serves exactly one bind and one unbind. After unbind it drops its reference to the
 * activity.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class BaseRemoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private BaseRemoteActivity target;

  public BaseRemoteActivity_ViewBinding(BaseRemoteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted description, when the id is
    // missing from source or the view is not of the given class. The layout must therefore hold
    // all fifteen ids.
    target.mImgHealth = Utils.findRequiredViewAsType(source, R.id.img_health, "field 'mImgHealth'", ImageView.class);
    target.mTextHealth = Utils.findRequiredViewAsType(source, R.id.text_health, "field 'mTextHealth'", TextView.class);
    target.mRlayoutHealth = Utils.findRequiredViewAsType(source, R.id.rlayout_health, "field 'mRlayoutHealth'", RelativeLayout.class);
    target.mHealthRedDot = Utils.findRequiredViewAsType(source, R.id.healthRedDot, "field 'mHealthRedDot'", TextView.class);
    target.mCouponRedDot = Utils.findRequiredViewAsType(source, R.id.couponRedDot, "field 'mCouponRedDot'", TextView.class);
    target.imgRemote = Utils.findRequiredViewAsType(source, R.id.img_remote, "field 'imgRemote'", ImageView.class);
    target.textRemote = Utils.findRequiredViewAsType(source, R.id.text_remote, "field 'textRemote'", TextView.class);
    target.imgSmart = Utils.findRequiredViewAsType(source, R.id.img_smart, "field 'imgSmart'", ImageView.class);
    target.textSmart = Utils.findRequiredViewAsType(source, R.id.text_smart, "field 'textSmart'", TextView.class);
    target.imgDiscover = Utils.findRequiredViewAsType(source, R.id.img_discover, "field 'imgDiscover'", ImageView.class);
    target.textDiscover = Utils.findRequiredViewAsType(source, R.id.text_discover, "field 'textDiscover'", TextView.class);
    target.rlayoutDiscover = Utils.findRequiredViewAsType(source, R.id.rlayout_discover, "field 'rlayoutDiscover'", RelativeLayout.class);
    target.mRlayoutRemote = Utils.findRequiredViewAsType(source, R.id.rlayout_remote, "field 'mRlayoutRemote'", RelativeLayout.class);
    target.mRlayoutSmart = Utils.findRequiredViewAsType(source, R.id.rlayout_smart, "field 'mRlayoutSmart'", RelativeLayout.class);
    target.imgZeroFree = Utils.findRequiredViewAsType(source, R.id.img_zero_free, "field 'imgZeroFree'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseRemoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above and throws instead of
    // running twice.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object stays
    // reachable.
    target.mImgHealth = null;
    target.mTextHealth = null;
    target.mRlayoutHealth = null;
    target.mHealthRedDot = null;
    target.mCouponRedDot = null;
    target.imgRemote = null;
    target.textRemote = null;
    target.imgSmart = null;
    target.textSmart = null;
    target.imgDiscover = null;
    target.textDiscover = null;
    target.rlayoutDiscover = null;
    target.mRlayoutRemote = null;
    target.mRlayoutSmart = null;
    target.imgZeroFree = null;
  }
}
