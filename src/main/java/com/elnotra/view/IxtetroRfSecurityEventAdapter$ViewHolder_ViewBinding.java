/*
 * Implements ButterKnife's Unbinder for the security-event row holder. The constructor looks up
 * each annotated id under the given row and stores the found view in the matching holder field.
 * unbind later clears those fields. The binding keeps a reference to its holder from construction
 * until unbind runs, and unbind may run only once per binding.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

/**
 * Fills and clears the view fields of one IxtetroRfSecurityEventAdapter$ViewHolder.
 */
public class IxtetroRfSecurityEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null marks a binding that has already been
   * cleared.
   */
  private IxtetroRfSecurityEventAdapter$ViewHolder target;

  public IxtetroRfSecurityEventAdapter$ViewHolder_ViewBinding(IxtetroRfSecurityEventAdapter$ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source. The quoted field name is used
    // only to build that error message.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.timeBlueCircle = Utils.findRequiredViewAsType(source, R.id.time_blue_circle, "field 'timeBlueCircle'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.textYear = Utils.findRequiredViewAsType(source, R.id.text_year, "field 'textYear'", TextView.class);
    // viewLine and view_line1 are declared as plain View, so the untyped lookup is used and no
    // cast is checked.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.wholeItem = Utils.findRequiredViewAsType(source, R.id.whole_item, "field 'wholeItem'", LinearLayout.class);
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textSeconds = Utils.findRequiredViewAsType(source, R.id.text_seconds, "field 'textSeconds'", TextView.class);
    target.textDevice = Utils.findRequiredViewAsType(source, R.id.text_device, "field 'textDevice'", TextView.class);
  }

  @Override
  public void unbind() {
    IxtetroRfSecurityEventAdapter$ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means this binding no longer holds the
    // holder, even while the clearing below runs.
    this.target = null;

    target.textTime = null;
    target.timeBlueCircle = null;
    target.content = null;
    target.textYear = null;
    target.viewLine = null;
    target.wholeItem = null;
    target.view_line1 = null;
    target.textContent = null;
    target.textSeconds = null;
    target.textDevice = null;
  }
}
