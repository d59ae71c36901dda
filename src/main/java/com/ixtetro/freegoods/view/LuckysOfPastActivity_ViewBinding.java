/*
 * Attaches the three views of the past-winners screen to the activity's fields by id, and clears
 * them on unbind, which may run only once.
 */
package com.ixtetro.freegoods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class LuckysOfPastActivity_ViewBinding implements Unbinder {
  private LuckysOfPastActivity target;

  @UiThread
  public LuckysOfPastActivity_ViewBinding(LuckysOfPastActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the quoted field.
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckysOfPastActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; adding a binding above needs a matching
    // line.
    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mListview = null;
  }
}
