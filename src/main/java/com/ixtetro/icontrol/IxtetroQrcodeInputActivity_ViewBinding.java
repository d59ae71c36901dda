/*
 * Binds the manual code entry screen's views into the activity's fields. It sends clicks on the
 * left header button and the submit button to the activity's onClick, matching its @OnClick ids.
 * unbind clears the fields and listeners and must be called exactly once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroQrcodeInputActivity_ViewBinding implements Unbinder {
  private IxtetroQrcodeInputActivity target;

  private View viewLeftBtn;

  private View viewBtnCodeInput;

  public IxtetroQrcodeInputActivity_ViewBinding(final IxtetroQrcodeInputActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is kept untyped alongside the cast field so its listener can still be removed after
    // unbind nulls the field.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    view.setOnClickListener(new IxtetroQrcodeInputLeftClickListener(this, target));
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    // Throws IllegalStateException naming the field if the layout lacks this id or holds another
    // type.
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editText_code, "field 'editTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code_input, "field 'btnCodeInput' and method 'onClick'");
    target.btnCodeInput = Utils.castView(view, R.id.btn_code_input, "field 'btnCodeInput'", Button.class);
    viewBtnCodeInput = view;
    view.setOnClickListener(new IxtetroQrcodeInputCodeClickListener(this, target));
  }

  @Override
  public void unbind() {
    IxtetroQrcodeInputActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.editTextCode = null;
    target.btnCodeInput = null;

    // Detaching via the saved views lets the activity's views drop these listeners, which hold the
    // activity.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewBtnCodeInput.setOnClickListener(null);
    viewBtnCodeInput = null;
  }
}
