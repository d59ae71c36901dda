/*
 * Fills a SelectUserViewHolder's four fields with the portrait, name, checkbox and row container
 * views found in the row's view. It throws if any id is missing or has the wrong type. unbind
 * nulls those fields and throws if it is called a second time.
 */
package com.ixtetro.scale.assign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SelectUserDevicesAdapter$SelectUserViewHolder_ViewBinding implements Unbinder {
  private SelectUserDevicesAdapter.SelectUserViewHolder target;

  public SelectUserDevicesAdapter$SelectUserViewHolder_ViewBinding(SelectUserDevicesAdapter.SelectUserViewHolder target, View source) {
    this.target = target;

    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imgviewChoose = Utils.findRequiredViewAsType(source, R.id.imgview_choose, "field 'imgviewChoose'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectUserDevicesAdapter.SelectUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeated unbind fail on the null check above, instead of
    // silently clearing fields again.
    this.target = null;

    target.imgPortrait = null;
    target.textName = null;
    target.imgviewChoose = null;
    target.rlContent = null;
  }
}
