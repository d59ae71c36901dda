/*
 * Connects the views of ReceiptInformationActivity's layout to its fields and disconnects them
 * again. The constructor looks up each id in the given source view, checks its type and assigns it
 * to the matching target field. unbind drops the target reference and clears the same eight
 * fields, so it can succeed only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class ReceiptInformationActivity_ViewBinding implements Unbinder {
  private ReceiptInformationActivity target;

  public ReceiptInformationActivity_ViewBinding(ReceiptInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type; three of the fields are EditText inputs.
    target.rlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtviewUserName = Utils.findRequiredViewAsType(source, R.id.txtview_user_name, "field 'txtviewUserName'", EditText.class);
    target.txtviewTelephone = Utils.findRequiredViewAsType(source, R.id.txtview_telephone, "field 'txtviewTelephone'", EditText.class);
    target.txtviewArea = Utils.findRequiredViewAsType(source, R.id.txtview_area, "field 'txtviewArea'", TextView.class);
    target.imgviewLocation = Utils.findRequiredViewAsType(source, R.id.imgview_location, "field 'imgviewLocation'", ImageView.class);
    target.txtviewDetailAddress = Utils.findRequiredViewAsType(source, R.id.txtview_detail_address, "field 'txtviewDetailAddress'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    ReceiptInformationActivity target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.txtviewUserName = null;
    target.txtviewTelephone = null;
    target.txtviewArea = null;
    target.imgviewLocation = null;
    target.txtviewDetailAddress = null;
    target.btnOk = null;
  }
}
