/*
 * Connects an UbangRfDoorMagCatchActivity to its layout. The constructor finds each required view
 * under source and stores it in the activity's fields. It forwards clicks on the left button,
 * retry button and look image to the activity's onClick, matching the ids in its @OnClick list.
 * unbind undoes this, and can only run once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangRfDoorMagCatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check there depends on it.
   */
  private UbangRfDoorMagCatchActivity target;

  /**
   * The three clickable views are kept here because unbind nulls the activity fields before
   * removing their listeners.
   */
  private View viewLeftBtn;

  private View viewRetryBtn;

  private View viewLookImg;

  public UbangRfDoorMagCatchActivity_ViewBinding(final UbangRfDoorMagCatchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the layout lacks the id, so a
    // missing view fails during binding.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    // DebouncingOnClickListener filters rapid repeat clicks. doClick passes the clicked view on,
    // and the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    // The right button is bound only for its field; the activity hides it, and no listener is set.
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.pbCatching = Utils.findRequiredViewAsType(source, R.id.pb_catching, "field 'pbCatching'", ProgressBar.class);
    target.imgWarn = Utils.findRequiredViewAsType(source, R.id.img_warn, "field 'imgWarn'", ImageView.class);
    target.llayoutCatching = Utils.findRequiredViewAsType(source, R.id.llayout_catching, "field 'llayoutCatching'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewRetryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayoutError = Utils.findRequiredViewAsType(source, R.id.llayout_error, "field 'llayoutError'", LinearLayout.class);
    target.imgDoor = Utils.findRequiredViewAsType(source, R.id.img_door, "field 'imgDoor'", ImageView.class);
    target.textWarn = Utils.findRequiredViewAsType(source, R.id.text_warn, "field 'textWarn'", TextView.class);
    // imgLook gets a listener even when setupViews hides it; a gone view receives no clicks.
    view = Utils.findRequiredView(source, R.id.img_look, "field 'imgLook' and method 'onClick'");
    target.imgLook = Utils.castView(view, R.id.img_look, "field 'imgLook'", ImageView.class);
    viewLookImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UbangRfDoorMagCatchActivity target = this.target;
    // Calling unbind twice throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.pbCatching = null;
    target.imgWarn = null;
    target.llayoutCatching = null;
    target.btnRetry = null;
    target.llayoutError = null;
    target.imgDoor = null;
    target.textWarn = null;
    target.imgLook = null;

    // Clearing the listeners drops the reference to the activity that these views hold through the
    // anonymous classes.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewRetryBtn.setOnClickListener(null);
    viewRetryBtn = null;
    viewLookImg.setOnClickListener(null);
    viewLookImg = null;
  }
}
