/*
 * Fills SelectAppDirectActivity's eight annotated view fields from a root view and clears them
 * again. The constructor assigns each field from a required lookup by ID, and unbind sets them all
 * back to null. An instance can be unbound only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SelectAppDirectActivity_ViewBinding implements Unbinder {
  private SelectAppDirectActivity target;

  public SelectAppDirectActivity_ViewBinding(SelectAppDirectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.rlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    target.txtQuit = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtQuit'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.listApp = Utils.findRequiredViewAsType(source, R.id.list_app, "field 'listApp'", ListView.class);
    target.text_divider = Utils.findRequiredViewAsType(source, R.id.text_divider, "field 'text_divider'", TextView.class);
    target.listAppUnchecked = Utils.findRequiredViewAsType(source, R.id.list_app_unchecked, "field 'listAppUnchecked'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectAppDirectActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException rather than
    // repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.imgbtnRight = null;
    target.txtQuit = null;
    target.rlayoutRightBtn = null;
    target.listApp = null;
    target.text_divider = null;
    target.listAppUnchecked = null;
  }
}
