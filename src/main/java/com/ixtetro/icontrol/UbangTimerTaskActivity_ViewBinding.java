/*
 * Connects UbangTimerTaskActivity's annotated fields and its onClick handler to the views under a
 * given root View, and undoes that in unbind. The constructor looks up every view by id and fails
 * when a required one is absent or has the wrong type. The four clickable layouts get debouncing
 * listeners that pass the tapped view to target.onClick. Those four views are also kept in fields
 * so unbind can detach their listeners after clearing the activity's references.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangTimerTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private UbangTimerTaskActivity target;

  /**
   * This field and the three below hold the left, right, add-task and error-loading layouts, in
   * that order, only so unbind can remove their listeners.
   */
  private View view2131298121;

  private View view2131298200;

  private View view2131298033;

  private View view2131298090;

  public UbangTimerTaskActivity_ViewBinding(final UbangTimerTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws when the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    view2131298121 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and type-checked in one call and are not kept here.
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
    target.listTask = Utils.findRequiredViewAsType(source, R.id.list_task, "field 'listTask'", ListView.class);
    target.imgAddTask = Utils.findRequiredViewAsType(source, R.id.img_add_task, "field 'imgAddTask'", ImageView.class);
    target.txtAddTask = Utils.findRequiredViewAsType(source, R.id.txt_add_task, "field 'txtAddTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_add_task, "field 'rlayoutAddTask' and method 'onClick'");
    target.rlayoutAddTask = Utils.castView(view, R.id.rlayout_add_task, "field 'rlayoutAddTask'", RelativeLayout.class);
    view2131298033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtviewLoading = Utils.findRequiredViewAsType(source, R.id.txtview_loading, "field 'txtviewLoading'", TextView.class);
    target.rlayoutLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayoutLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlayout_error_loading, "field 'rlayoutErrorLoading' and method 'onClick'");
    target.rlayoutErrorLoading = Utils.castView(view, R.id.rlayout_error_loading, "field 'rlayoutErrorLoading'", RelativeLayout.class);
    view2131298090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UbangTimerTaskActivity target = this.target;
    // A second call throws instead of silently passing, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.imgbtnRight = null;
    target.rlayoutRightBtn = null;
    target.txtbtnRight = null;
    target.listTask = null;
    target.imgAddTask = null;
    target.txtAddTask = null;
    target.rlayoutAddTask = null;
    target.txtviewLoading = null;
    target.rlayoutLoading = null;
    target.rlayoutErrorLoading = null;

    // Listeners are removed through the stored view fields because the activity's fields were
    // already set to null above.
    view2131298121.setOnClickListener(null);
    view2131298121 = null;
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
    view2131298033.setOnClickListener(null);
    view2131298033 = null;
    view2131298090.setOnClickListener(null);
    view2131298090 = null;
  }
}
