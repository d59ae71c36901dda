/*
 * Connects RemarkActivity's five annotated views to its fields and clears them again. The
 * constructor looks each id up in the source view, checks its type and assigns it; unbind drops
 * the target, then nulls the same fields.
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

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  public RemarkActivity_ViewBinding(RemarkActivity target, View source) {
    this.target = target;

    target.rlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.editviewRemark = Utils.findRequiredViewAsType(source, R.id.editview_remark, "field 'editviewRemark'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RemarkActivity target = this.target;
    // Throws on a second call, since the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.editviewRemark = null;
    target.btnOk = null;
    target.textNum = null;
  }
}
