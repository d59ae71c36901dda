/*
 * Connects the views of a PhotoPreviewActivity to its fields by resource id and later clears them.
 * The constructor fills each field from the source view, and unbind nulls them all. onCreate in
 * PhotoPreviewActivity reads these fields right after calling ButterKnife.bind, so they must be
 * filled by then. A second unbind on the same instance throws.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.HackyViewPager;
import com.igenhao.wlokky.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  /**
   * Each lookup is required and type-checked. A missing id, or a view of another class, fails here
   * with the quoted field name, so a layout change that breaks a field shows up at bind time.
   */
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    this.target = target;

    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vpContainer, "field 'vpContainer'", HackyViewPager.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtIndex'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
    target.checkSelect = Utils.findRequiredViewAsType(source, R.id.checkSelect, "field 'checkSelect'", CheckBox.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layoutSelect, "field 'layoutSelect'", RelativeLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
    target.rlayout_left_btn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayout_left_btn'", RelativeLayout.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // twice.
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity keeps no view references after unbind.
    target.vpContainer = null;
    target.txtIndex = null;
    target.layoutTitle = null;
    target.checkSelect = null;
    target.layoutSelect = null;
    target.layoutRoot = null;
    target.rlayout_left_btn = null;
    target.rlayoutRightBtn = null;
    target.txtbtnRight = null;
    target.imgbtnRight = null;
  }
}
