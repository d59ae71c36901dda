/*
 * Fills the detector condition activity's view fields from a layout and sends clicks on four
 * layouts to the activity's onClick. The constructor looks up each id in the source view, casts it
 * and assigns it to the field. For the left, right, on and off layouts it also keeps the view and
 * attaches a debounced listener. unbind undoes this once: it clears the target, nulls every bound
 * field and removes the four listeners, and a second call throws.
 */
package com.ixtetro.smartscene.detector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.WeekDaySelectView;
import com.igenhao.wlokky.R;

public class SmartSceneDetectorConditionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private SmartSceneDetectorConditionActivity target;

  /**
   * The four clickable layouts are kept here so that unbind can still remove their listeners after
   * the target's fields are nulled.
   */
  private View leftBtnView;
  private View rightBtnView;
  private View onView;
  private View offView;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so the
   * layout must contain all fourteen views.
   */
  public SmartSceneDetectorConditionActivity_ViewBinding(final SmartSceneDetectorConditionActivity target,
      View source) {
    this.target = target;

    View view;
    // For clickable views the plain View is fetched first and then cast into the field, so the
    // same object gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn,
        "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn,
        "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // Each clickable layout gets its own listener class, but all four call the same
    // activity.onClick with the clicked view.
    view.setOnClickListener(new SmartSceneDetectorConditionActivity_ViewBinding$1(this, target));
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title,
        "field 'txtviewTitle'", TextView.class);
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right,
        "field 'txtbtnRight'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right,
        "field 'imgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn,
        "field 'rlayoutRightBtn' and method 'onClick'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn,
        "field 'rlayoutRightBtn'", RelativeLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new SmartSceneDetectorConditionActivity_ViewBinding$2(this, target));
    target.imgDetector = Utils.findRequiredViewAsType(source, R.id.img_detector,
        "field 'imgDetector'", ImageView.class);
    target.togglePush = Utils.findRequiredViewAsType(source, R.id.toggle_push,
        "field 'togglePush'", ToggleButton.class);
    target.textOn = Utils.findRequiredViewAsType(source, R.id.text_on,
        "field 'textOn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_on,
        "field 'rlayoutOn' and method 'onClick'");
    target.rlayoutOn = Utils.castView(view, R.id.rlayout_on,
        "field 'rlayoutOn'", RelativeLayout.class);
    onView = view;
    view.setOnClickListener(new SmartSceneDetectorConditionActivity_ViewBinding$3(this, target));
    target.textOff = Utils.findRequiredViewAsType(source, R.id.text_off,
        "field 'textOff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_off,
        "field 'rlayoutOff' and method 'onClick'");
    target.rlayoutOff = Utils.castView(view, R.id.rlayout_off,
        "field 'rlayoutOff'", RelativeLayout.class);
    offView = view;
    view.setOnClickListener(new SmartSceneDetectorConditionActivity_ViewBinding$4(this, target));
    target.weekday = Utils.findRequiredViewAsType(source, R.id.weekday,
        "field 'weekday'", WeekDaySelectView.class);
    target.devices = Utils.findRequiredViewAsType(source, R.id.devices,
        "field 'devices'", RecyclerView.class);
    target.llayoutTime = Utils.findRequiredViewAsType(source, R.id.llayout_time,
        "field 'llayoutTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmartSceneDetectorConditionActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here.
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.txtbtnRight = null;
    target.imgbtnRight = null;
    target.rlayoutRightBtn = null;
    target.imgDetector = null;
    target.togglePush = null;
    target.textOn = null;
    target.rlayoutOn = null;
    target.textOff = null;
    target.rlayoutOff = null;
    target.weekday = null;
    target.devices = null;
    target.llayoutTime = null;

    // Listeners are detached too, since each one holds the activity and would keep it reachable
    // from these views.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    onView.setOnClickListener(null);
    onView = null;
    offView.setOnClickListener(null);
    offView = null;
  }
}
