/*
 * Assigns the fragment's fields from views found by id in the given root; a missing view, or one
 * of the wrong type, throws an exception naming the field. Both title bar buttons get click
 * listeners that forward to onViewClicked, and two View fields keep those buttons so unbind can
 * remove the listeners. unbind clears every field and works once; a second call throws.
 */
package com.ixtetro.smartscene.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SmartSceneMainFragment_ViewBinding implements Unbinder {
  private SmartSceneMainFragment target;

  /**
   * Holds the left button so unbind can detach its listener; the next field does the same for the
   * right button.
   */
  private View view2131298121;

  private View view2131298200;

  public SmartSceneMainFragment_ViewBinding(final SmartSceneMainFragment target, View source) {
    this.target = target;

    View view;
    target.scenes = Utils.findRequiredViewAsType(source, R.id.scenes, "field 'scenes'", RecyclerView.class);
    target.topScenes = Utils.findRequiredViewAsType(source, R.id.top_scenes, "field 'topScenes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    view2131298121 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onViewClicked'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.top_text_desc = Utils.findRequiredViewAsType(source, R.id.top_text_desc, "field 'top_text_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartSceneMainFragment target = this.target;
    // Clearing target first is what makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenes = null;
    target.topScenes = null;
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.txtbtnRight = null;
    target.imgbtnRight = null;
    target.rlayoutRightBtn = null;
    target.top_text_desc = null;

    view2131298121.setOnClickListener(null);
    view2131298121 = null;
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
  }
}
