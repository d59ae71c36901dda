/*
 * Connects the views of a PersonalActivity to its fields and later disconnects them. The
 * constructor looks up each view by resource id inside the given source view and writes it into
 * the matching field of the target. unbind then sets each of those fields back to null. The
 * constructor must run before the activity reads any of these fields, and unbind may succeed only
 * once per binding object.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

import me.grantland.widget.AutofitTextView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private PersonalActivity target;

  /**
   * Each lookup is required. If source has no view with the id, or the view is not of the named
   * class, the call fails at once with a message built from the quoted field description instead
   * of leaving a null field.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
    target.mLayoutUser = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'mLayoutUser'", RelativeLayout.class);
    target.mImgviewUserIcon = Utils.findRequiredViewAsType(source, R.id.imgview_user_icon, "field 'mImgviewUserIcon'", ImageView.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameAd'", FrameLayout.class);
    target.gridMenu = Utils.findRequiredViewAsType(source, R.id.grid_menu, "field 'gridMenu'", GridView.class);
    target.mLayoutNotLogin = Utils.findRequiredViewAsType(source, R.id.layoutNotLogin, "field 'mLayoutNotLogin'", RelativeLayout.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'mTextName'", AutofitTextView.class);
    target.mLayoutThirdServiceTitle = Utils.findRequiredViewAsType(source, R.id.layoutThirdServiceTitle, "field 'mLayoutThirdServiceTitle'", LinearLayout.class);
    target.mTxtviewRight = Utils.findRequiredViewAsType(source, R.id.txtview_right, "field 'mTxtviewRight'", TextView.class);
    // Bound as a plain View with no type check, so the field accepts whatever widget the layout
    // uses for this id.
    target.layout_money_btns = Utils.findRequiredView(source, R.id.layout_money_btns, "field 'layout_money_btns'");
    target.layoutLogon = Utils.findRequiredViewAsType(source, R.id.layoutLogon, "field 'layoutLogon'", RelativeLayout.class);
    target.rlayout_wallet = Utils.findRequiredViewAsType(source, R.id.rlayout_wallet, "field 'rlayout_wallet'", RelativeLayout.class);
    target.rlayout_credit = Utils.findRequiredViewAsType(source, R.id.rlayout_credit, "field 'rlayout_credit'", RelativeLayout.class);
    target.rlayout_free_mall = Utils.findRequiredViewAsType(source, R.id.rlayout_free_mall, "field 'rlayout_free_mall'", RelativeLayout.class);
    target.rlayout_make_u = Utils.findRequiredViewAsType(source, R.id.rlayout_make_u, "field 'rlayout_make_u'", RelativeLayout.class);
    target.mTextViewLogin = Utils.findRequiredViewAsType(source, R.id.textViewLogin, "field 'mTextViewLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before anything else makes a second call
    // hit the null check and throw IllegalStateException instead of nulling the fields again.
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the activity no longer holds these views after unbind.
    target.mRlayoutLeftBtn = null;
    target.mRlayoutRightBtn = null;
    target.mLayoutUser = null;
    target.mImgviewUserIcon = null;
    target.frameAd = null;
    target.gridMenu = null;
    target.mLayoutNotLogin = null;
    target.mTextName = null;
    target.mLayoutThirdServiceTitle = null;
    target.mTxtviewRight = null;
    target.layout_money_btns = null;
    target.layoutLogon = null;
    target.rlayout_wallet = null;
    target.rlayout_credit = null;
    target.rlayout_free_mall = null;
    target.rlayout_make_u = null;
    target.mTextViewLogin = null;
  }
}
