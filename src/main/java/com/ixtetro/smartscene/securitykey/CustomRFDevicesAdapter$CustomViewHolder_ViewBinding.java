/*
 * Binds the three views of one device row to a CustomViewHolder and later clears them. Each lookup
 * goes through Utils.findRequiredViewAsType, so a missing id or a view of the wrong class throws
 * instead of leaving a null field.
 */
package com.ixtetro.smartscene.securitykey;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class CustomRFDevicesAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private CustomRFDevicesAdapter.CustomViewHolder target;

  public CustomRFDevicesAdapter$CustomViewHolder_ViewBinding(CustomRFDevicesAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.toggleBox = Utils.findRequiredViewAsType(source, R.id.toggle_box, "field 'toggleBox'", ToggleButton.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomRFDevicesAdapter.CustomViewHolder target = this.target;
    // unbind works only once: target is nulled first, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.toggleBox = null;
    target.textTip = null;
  }
}
