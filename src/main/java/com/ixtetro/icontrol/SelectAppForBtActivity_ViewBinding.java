/*
 * Fills SelectAppForBtActivity's four annotated view fields from a root view and nulls them on
 * unbind. Each lookup must find a view of the stated type. Unbind may be called only once, because
 * the cleared target makes a second call throw IllegalStateException.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SelectAppForBtActivity_ViewBinding implements Unbinder {
  private SelectAppForBtActivity target;

  public SelectAppForBtActivity_ViewBinding(SelectAppForBtActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the ID is missing or has the wrong
    // type.
    target.rlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.listApp = Utils.findRequiredViewAsType(source, R.id.list_app, "field 'listApp'", ListView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    SelectAppForBtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.listApp = null;
    target.btnOk = null;
  }
}
