/*
 * Fills and clears the eighteen view fields of the free-order row holder, in ButterKnife's
 * generated binding form. ButterKnife.bind in the holder's constructor finds this class by
 * appending _ViewBinding to the holder's class name. The constructor resolves every view by id
 * from the item view and checks its class. unbind nulls the same fields and the holder reference
 * and throws if called again. Each @BindView field of the holder needs a lookup here, or it stays
 * null after binding.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class OrdersAdapter$FreeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and cleared by unbind, so null means this binding has already been
   * released.
   */
  private OrdersAdapter$FreeViewHolder target;

  public OrdersAdapter$FreeViewHolder_ViewBinding(OrdersAdapter$FreeViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a TextView, and the quoted text names
    // the field in that error.
    target.txtviewTime = Utils.findRequiredViewAsType(source, R.id.txtview_time, "field 'txtviewTime'", TextView.class);
    target.imgviewDuobao = Utils.findRequiredViewAsType(source, R.id.imgview_duobao, "field 'imgviewDuobao'", ImageView.class);
    target.rlayoutTime = Utils.findRequiredViewAsType(source, R.id.rlayout_time, "field 'rlayoutTime'", RelativeLayout.class);
    target.imgviewOrder = Utils.findRequiredViewAsType(source, R.id.imgview_order, "field 'imgviewOrder'", ImageView.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtviewTag = Utils.findRequiredViewAsType(source, R.id.txtview_tag, "field 'txtviewTag'", TextView.class);
    target.txtviewMoney = Utils.findRequiredViewAsType(source, R.id.txtview_money, "field 'txtviewMoney'", TextView.class);
    target.txtviewOriginPrice = Utils.findRequiredViewAsType(source, R.id.txtview_origin_price, "field 'txtviewOriginPrice'", TextView.class);
    target.textLeftTime = Utils.findRequiredViewAsType(source, R.id.text_left_time, "field 'textLeftTime'", TextView.class);
    // The layout must declare left_time_state as a Chronometer or a subclass of it, or this type
    // check fails and binding throws.
    target.leftTimeState = Utils.findRequiredViewAsType(source, R.id.left_time_state, "field 'leftTimeState'", Chronometer.class);
    target.noTime = Utils.findRequiredViewAsType(source, R.id.no_time, "field 'noTime'", TextView.class);
    target.btnFree = Utils.findRequiredViewAsType(source, R.id.btn_free, "field 'btnFree'", Button.class);
    // The container field keeps its underscore name here, matching the holder's field exactly.
    target.llayout_day_hour_minute_second = Utils.findRequiredViewAsType(source, R.id.llayout_day_hour_minute_second, "field 'llayout_day_hour_minute_second'", LinearLayout.class);
    target.text_day = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'text_day'", TextView.class);
    target.text_hour = Utils.findRequiredViewAsType(source, R.id.text_hour, "field 'text_hour'", TextView.class);
    target.text_minutes = Utils.findRequiredViewAsType(source, R.id.text_minutes, "field 'text_minutes'", TextView.class);
    target.text_seconds = Utils.findRequiredViewAsType(source, R.id.text_seconds, "field 'text_seconds'", TextView.class);
    target.text_day_divider = Utils.findRequiredViewAsType(source, R.id.text_day_divider, "field 'text_day_divider'", TextView.class);
  }

  /**
   * After this the holder's fields are null, so any later bind, or any tick listener that touches
   * them, throws a NullPointerException.
   */
  @Override
  public void unbind() {
    OrdersAdapter$FreeViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so any repeat call fails at the check above.
    this.target = null;

    target.txtviewTime = null;
    target.imgviewDuobao = null;
    target.rlayoutTime = null;
    target.imgviewOrder = null;
    target.txtviewTitle = null;
    target.txtviewTag = null;
    target.txtviewMoney = null;
    target.txtviewOriginPrice = null;
    target.textLeftTime = null;
    target.leftTimeState = null;
    target.noTime = null;
    target.btnFree = null;
    target.llayout_day_hour_minute_second = null;
    target.text_day = null;
    target.text_hour = null;
    target.text_minutes = null;
    target.text_seconds = null;
    target.text_day_divider = null;
  }
}
