/*
 * Butter Knife binding for SingleLineWithClearEditText. The constructor finds the edit and close
 * views in source, stores them in the target's fields, and routes clicks on close to
 * onViewClicked; unbind undoes all of it.
 */
package com.elnotra.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SingleLineWithClearEditText_ViewBinding implements Unbinder {
  private SingleLineWithClearEditText target;

  private View closeView;

  public SingleLineWithClearEditText_ViewBinding(final SingleLineWithClearEditText target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new SingleLineWithClearEditText_ViewBinding$1(this, target));
  }

  @Override
  public void unbind() {
    SingleLineWithClearEditText target = this.target;
    // Clearing target first makes a second unbind throw; after that, the fields and the close
    // listener are all set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.close = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
