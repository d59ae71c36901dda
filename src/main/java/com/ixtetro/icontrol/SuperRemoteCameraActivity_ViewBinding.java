/*
 * Connects a SuperRemoteCameraActivity to its layout by looking up ten views and storing them in
 * the activity's fields. Three of them, the back button, the right header button and the photo
 * button, get click listeners that forward to the activity's onClick. unbind reverses this by
 * nulling the fields and removing the three listeners, and it may be called only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SuperRemoteCameraActivity_ViewBinding implements Unbinder {
  private SuperRemoteCameraActivity target;

  /**
   * The three clickable views are kept here, apart from the activity fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View leftBtnView;

  private View rightBtnView;

  private View photoBtnView;

  public SuperRemoteCameraActivity_ViewBinding(final SuperRemoteCameraActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the untyped View can be kept for the listener
    // while the field gets the cast type; the message names both the field and the method for the
    // error text.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable step, so taps landing in the same frame reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBtn_photo, "field 'imageBtnPhoto' and method 'onClick'");
    target.imageBtnPhoto = Utils.castView(view, R.id.imageBtn_photo, "field 'imageBtnPhoto'", ImageButton.class);
    photoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textPhoto = Utils.findRequiredViewAsType(source, R.id.text_photo, "field 'textPhoto'", TextView.class);
    target.rlayoutPhoto = Utils.findRequiredViewAsType(source, R.id.rlayout_photo, "field 'rlayoutPhoto'", RelativeLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
    target.rlayoutPhotoTaking = Utils.findRequiredViewAsType(source, R.id.rlayout_photo_taking, "field 'rlayoutPhotoTaking'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SuperRemoteCameraActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.imgbtnRight = null;
    target.txtbtnRight = null;
    target.rlayoutRightBtn = null;
    target.imageBtnPhoto = null;
    target.textPhoto = null;
    target.rlayoutPhoto = null;
    target.imgLoading = null;
    target.rlayoutPhotoTaking = null;

    // Clearing the listeners drops these views' references to the anonymous classes, which in turn
    // hold the activity.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    photoBtnView.setOnClickListener(null);
    photoBtnView = null;
  }
}
