/*
 * Binds TaskMainActivity's view fields to the views with matching ids under a given root view, and
 * clears them again. The constructor fills every field at once, casting each view to its declared
 * type. unbind nulls the fields and drops the target, so each binder can be unbound only once.
 */
package com.elnotra.task;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class TaskMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its being null marks the bindings as cleared.
   */
  private TaskMainActivity target;

  public TaskMainActivity_ViewBinding(TaskMainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or one of the wrong class, fails
    // here, and the quoted field description names the field in that failure.
    target.rlayout_left_btn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayout_left_btn'", RelativeLayout.class);
    target.txt_gold = Utils.findRequiredViewAsType(source, R.id.txt_gold, "field 'txt_gold'", TextView.class);
    target.pv_usb = Utils.findRequiredViewAsType(source, R.id.pv_usb, "field 'pv_usb'", ProductView.class);
    target.btn_exchange_usb = Utils.findRequiredViewAsType(source, R.id.btn_exchange_usb, "field 'btn_exchange_usb'", TextView.class);
    target.btn_demo_usb = Utils.findRequiredViewAsType(source, R.id.btn_demo_usb, "field 'btn_demo_usb'", TextView.class);
    target.btn_comment_usb = Utils.findRequiredViewAsType(source, R.id.btn_comment_usb, "field 'btn_comment_usb'", TextView.class);
    target.pv_plug = Utils.findRequiredViewAsType(source, R.id.pv_plug, "field 'pv_plug'", ProductView.class);
    target.btn_exchange_plug = Utils.findRequiredViewAsType(source, R.id.btn_exchange_plug, "field 'btn_exchange_plug'", TextView.class);
    target.btn_demo_plug = Utils.findRequiredViewAsType(source, R.id.btn_demo_plug, "field 'btn_demo_plug'", TextView.class);
    target.btn_comment_plug = Utils.findRequiredViewAsType(source, R.id.btn_comment_plug, "field 'btn_comment_plug'", TextView.class);
    target.btn_first = Utils.findRequiredViewAsType(source, R.id.btn_first, "field 'btn_first'", Button.class);
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btn_download'", Button.class);
    target.txt_download_gold = Utils.findRequiredViewAsType(source, R.id.txt_download_gold, "field 'txt_download_gold'", TextView.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", RelativeLayout.class);
    target.txt_first = Utils.findRequiredViewAsType(source, R.id.txt_first, "field 'txt_first'", TextView.class);
    target.txt_first_tip = Utils.findRequiredViewAsType(source, R.id.txt_first_tip, "field 'txt_first_tip'", TextView.class);
    target.layout_share_tasks = Utils.findRequiredViewAsType(source, R.id.layout_share_tasks, "field 'layout_share_tasks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskMainActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the check
    // above.
    this.target = null;

    // Nulling each field releases the views, so the activity must not use them after unbind.
    target.rlayout_left_btn = null;
    target.txt_gold = null;
    target.pv_usb = null;
    target.btn_exchange_usb = null;
    target.btn_demo_usb = null;
    target.btn_comment_usb = null;
    target.pv_plug = null;
    target.btn_exchange_plug = null;
    target.btn_demo_plug = null;
    target.btn_comment_plug = null;
    target.btn_first = null;
    target.btn_download = null;
    target.txt_download_gold = null;
    target.layout_loading = null;
    target.txt_first = null;
    target.txt_first_tip = null;
    target.layout_share_tasks = null;
  }
}
