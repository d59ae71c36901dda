/*
 * Connects SuperRemoteTimerTaskActivity's @BindView fields and its onClick method to the views of
 * its layout. The constructor finds each view by id inside source, casts it and stores it in the
 * target's field. For the four clickable layouts it also attaches a DebouncingOnClickListener that
 * forwards to target.onClick. unbind undoes this: it nulls the fields, removes those four
 * listeners and drops its own references, and it may run only once.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SuperRemoteTimerTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private SuperRemoteTimerTaskActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the three
   * view fields below.
   */
  private View leftBtnView;

  private View rightBtnView;

  private View addTaskView;

  private View errorLoadingView;

  public SuperRemoteTimerTaskActivity_ViewBinding(final SuperRemoteTimerTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, because the same object is both stored in the
    // field and given a listener. The message string names the field and method that need the id,
    // for the library's error when the view is missing.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTimerTaskDescription = Utils.findRequiredViewAsType(source, R.id.txt_timerTask_description, "field 'txtTimerTaskDescription'", TextView.class);
    target.listTask = Utils.findRequiredViewAsType(source, R.id.list_task, "field 'listTask'", RecyclerView.class);
    target.imgAddTask = Utils.findRequiredViewAsType(source, R.id.img_add_task, "field 'imgAddTask'", ImageView.class);
    target.txtAddTask = Utils.findRequiredViewAsType(source, R.id.txt_add_task, "field 'txtAddTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_add_task, "field 'rlayoutAddTask' and method 'onClick'");
    target.rlayoutAddTask = Utils.castView(view, R.id.rlayout_add_task, "field 'rlayoutAddTask'", RelativeLayout.class);
    addTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.txtviewLoading = Utils.findRequiredViewAsType(source, R.id.txtview_loading, "field 'txtviewLoading'", TextView.class);
    target.rlayoutLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayoutLoading'", RelativeLayout.class);
    target.txtErrorLoading = Utils.findRequiredViewAsType(source, R.id.txt_error_loading, "field 'txtErrorLoading'", TextView.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_error_loading, "field 'rlayoutErrorLoading' and method 'onClick'");
    target.rlayoutErrorLoading = Utils.castView(view, R.id.rlayout_error_loading, "field 'rlayoutErrorLoading'", RelativeLayout.class);
    errorLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the steps below still reach the
    // activity; a second call finds null and throws.
    SuperRemoteTimerTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer refers to any of its views after
    // unbinding.
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.imgbtnRight = null;
    target.rlayoutRightBtn = null;
    target.txtTimerTaskDescription = null;
    target.listTask = null;
    target.imgAddTask = null;
    target.txtAddTask = null;
    target.rlayoutAddTask = null;
    target.progressBar1 = null;
    target.txtviewLoading = null;
    target.rlayoutLoading = null;
    target.txtErrorLoading = null;
    target.imgError = null;
    target.rlayoutErrorLoading = null;

    // Removing each listener cuts the link from the view back to the activity through the
    // anonymous listener, which calls target.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    addTaskView.setOnClickListener(null);
    addTaskView = null;
    errorLoadingView.setOnClickListener(null);
    errorLoadingView = null;
  }
}
