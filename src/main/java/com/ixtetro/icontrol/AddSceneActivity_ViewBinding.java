/*
 * Fills AddSceneActivity's four view fields from a root view and clears them again on unbind. Each
 * lookup fails at once if the view is missing or has another type. unbind may run only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class AddSceneActivity_ViewBinding implements Unbinder {
  private AddSceneActivity target;

  public AddSceneActivity_ViewBinding(AddSceneActivity target, View source) {
    this.target = target;

    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
    target.mListviewScene = Utils.findRequiredViewAsType(source, R.id.listview_scene, "field 'mListviewScene'", ListView.class);
  }

  @Override
  public void unbind() {
    AddSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind sees the bindings as already gone.
    this.target = null;

    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mRlayoutRightBtn = null;
    target.mListviewScene = null;
  }
}
