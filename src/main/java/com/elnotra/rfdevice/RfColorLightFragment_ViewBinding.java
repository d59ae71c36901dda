/*
 * Fills the fragment's view fields from an inflated layout and clears them again on unbind.
 */
package com.elnotra.rfdevice;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.rfdevice.view.ColorSelectView;
import com.elnotra.rfdevice.view.LightStyleControlView;
import com.igenhao.wlokky.R;

public class RfColorLightFragment_ViewBinding implements Unbinder {
  private RfColorLightFragment target;

  public RfColorLightFragment_ViewBinding(RfColorLightFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, naming the field in
    // the message.
    target.mColorSelectView = Utils.findRequiredViewAsType(source, R.id.color_select_view, "field 'mColorSelectView'", ColorSelectView.class);
    target.mImgviewPower = Utils.findRequiredViewAsType(source, R.id.imgview_power, "field 'mImgviewPower'", RadioButton.class);
    target.mLayoutPower = Utils.findRequiredViewAsType(source, R.id.layout_power, "field 'mLayoutPower'", RelativeLayout.class);
    target.mLightStyleControlView = Utils.findRequiredViewAsType(source, R.id.light_style_control_view, "field 'mLightStyleControlView'", LightStyleControlView.class);
    target.mLightBrightnessContrl = Utils.findRequiredViewAsType(source, R.id.light_brightness_contrl, "field 'mLightBrightnessContrl'", SeekBar.class);
  }

  @Override
  public void unbind() {
    RfColorLightFragment target = this.target;
    // target is set to null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorSelectView = null;
    target.mImgviewPower = null;
    target.mLayoutPower = null;
    target.mLightStyleControlView = null;
    target.mLightBrightnessContrl = null;
  }
}
