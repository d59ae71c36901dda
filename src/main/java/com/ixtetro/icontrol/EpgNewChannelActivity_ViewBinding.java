/*
 * Binds the activity's six view fields to views found by id under a given root view, and sets them
 * back to null on unbind.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class EpgNewChannelActivity_ViewBinding implements Unbinder {
  private EpgNewChannelActivity target;

  /**
   * findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field in
   * the message.
   */
  public EpgNewChannelActivity_ViewBinding(EpgNewChannelActivity target, View source) {
    this.target = target;

    // Each id here matches the @BindView id on the same field in the activity.
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mLstviewChannelAdded = Utils.findRequiredViewAsType(source, R.id.lstview_channel_added, "field 'mLstviewChannelAdded'", ListView.class);
    target.mBtnClearChannel = Utils.findRequiredViewAsType(source, R.id.btn_clear_channel, "field 'mBtnClearChannel'", Button.class);
    target.mLinearlayoutFirstCharSelect = Utils.findRequiredViewAsType(source, R.id.linearlayout_first_char_select, "field 'mLinearlayoutFirstCharSelect'", LinearLayout.class);
    target.mLstviewChannelAdding = Utils.findRequiredViewAsType(source, R.id.lstview_channel_adding, "field 'mLstviewChannelAdding'", ListView.class);
  }

  @Override
  public void unbind() {
    EpgNewChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mLstviewChannelAdded = null;
    target.mBtnClearChannel = null;
    target.mLinearlayoutFirstCharSelect = null;
    target.mLstviewChannelAdding = null;
  }
}
