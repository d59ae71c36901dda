/*
 * Fills a user row's three fields from its item view, each lookup failing with the quoted field
 * name if the id is missing, and clears them again in unbind.
 */
package com.ixtetro.scale.user.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.CircleImageView;
import com.igenhao.wlokky.R;

public class ScaleUserAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private ScaleUserAdapter$UserViewHolder target;

  public ScaleUserAdapter$UserViewHolder_ViewBinding(ScaleUserAdapter$UserViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ScaleUserAdapter$UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the guard rather than run
    // again.
    this.target = null;

    target.textName = null;
    target.rlContent = null;
    target.imgPortrait = null;
  }
}
