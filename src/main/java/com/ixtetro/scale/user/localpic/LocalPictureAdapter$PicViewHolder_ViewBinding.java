/*
 * Fills a picture cell's three fields from its item view and clears them on unbind; each lookup
 * throws with the quoted field name if the inflated layout lacks that id.
 */
package com.ixtetro.scale.user.localpic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class LocalPictureAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private LocalPictureAdapter$PicViewHolder target;

  public LocalPictureAdapter$PicViewHolder_ViewBinding(LocalPictureAdapter$PicViewHolder target,
      View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LocalPictureAdapter$PicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the guard above instead of clearing the
    // fields twice.
    this.target = null;

    target.imgPic = null;
    target.imgSelected = null;
    target.flContent = null;
  }
}
