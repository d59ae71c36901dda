/*
 * Wires SmartSceneTimerConditionActivity's fields to views in its layout and routes clicks on the
 * left button, right button and timer row to its onClick. The constructor looks up each view by id
 * and casts it, keeping the three clickable views so unbind can detach their listeners. unbind
 * then nulls every bound field and may run only once.
 */
package com.ixtetro.smartscene.timer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnotra.widget.WeekDaySelectView;
import com.igenhao.wlokky.R;

public class SmartSceneTimerConditionActivity_ViewBinding implements Unbinder {
  private SmartSceneTimerConditionActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewLeftBtn;

  private View viewRightBtn;

  private View viewTimer;

  public SmartSceneTimerConditionActivity_ViewBinding(final SmartSceneTimerConditionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely on one already
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_timer, "field 'rlayoutTimer' and method 'onClick'");
    target.rlayoutTimer = Utils.castView(view, R.id.rlayout_timer, "field 'rlayoutTimer'", RelativeLayout.class);
    viewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activitySmartSceneTimerCondition = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_timer_condition, "field 'activitySmartSceneTimerCondition'", RelativeLayout.class);
    target.weekday = Utils.findRequiredViewAsType(source, R.id.weekday, "field 'weekday'", WeekDaySelectView.class);
  }

  @Override
  public void unbind() {
    SmartSceneTimerConditionActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.txtbtnRight = null;
    target.imgbtnRight = null;
    target.rlayoutRightBtn = null;
    target.textTime = null;
    target.rlayoutTimer = null;
    target.activitySmartSceneTimerCondition = null;
    target.weekday = null;

    // Listeners are removed from the stored views so they no longer hold a reference to the
    // activity.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewTimer.setOnClickListener(null);
    viewTimer = null;
  }
}
