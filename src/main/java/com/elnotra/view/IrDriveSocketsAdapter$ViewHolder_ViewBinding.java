/*
 * Assigns IrDriveSocketsAdapter.ViewHolder's label, checkbox and row layout from the row view, and
 * unbind clears them again.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IrDriveSocketsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IrDriveSocketsAdapter.ViewHolder target;

  /**
   * Each lookup fails with its quoted description if the id is missing from source or the view has
   * another type.
   */
  public IrDriveSocketsAdapter$ViewHolder_ViewBinding(IrDriveSocketsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtviewIrDrivePlug = Utils.findRequiredViewAsType(source, R.id.txtview_ir_drive_plug, "field 'txtviewIrDrivePlug'", TextView.class);
    target.checkboxSelectIrDrivePlug = Utils.findRequiredViewAsType(source, R.id.checkbox_select_ir_drive_plug, "field 'checkboxSelectIrDrivePlug'", CheckBox.class);
    target.linearlayoutIrDrivePlug = Utils.findRequiredViewAsType(source, R.id.linearlayout_ir_drive_plug, "field 'linearlayoutIrDrivePlug'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IrDriveSocketsAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.txtviewIrDrivePlug = null;
    target.checkboxSelectIrDrivePlug = null;
    target.linearlayoutIrDrivePlug = null;
  }
}
