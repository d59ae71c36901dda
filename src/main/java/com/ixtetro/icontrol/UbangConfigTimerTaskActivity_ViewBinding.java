/*
 * Connects the timer-task configuration screen's layout to UbangConfigTimerTaskActivity through
 * ButterKnife's Unbinder contract. The constructor looks up thirty views by resource id in the
 * source view, stores each in a field of the activity, and gives thirteen of them a click
 * listener. Every listener, numbered $1 to $13, calls the same activity onClick with the clicked
 * view, so that method must tell the views apart itself. The binding keeps its own reference to
 * each clickable view so that unbind can detach the listeners later. unbind must run at most once
 * after construction; it clears every field it filled and every listener it set.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.UbangTaskWeekSelectView;
import com.igenhao.wlokky.R;

public class UbangConfigTimerTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private UbangConfigTimerTaskActivity target;

  /**
   * Each of these thirteen view fields holds a view that received a click listener, kept only so
   * unbind can remove that listener; views bound without a listener get no such field.
   */
  private View viewRlayoutLeftBtn;

  private View viewRlayoutRightBtn;

  private View viewTextTimer;

  private View viewTextLate;

  private View viewRlayoutTime;

  private View viewImgbtnTimeLeft;

  private View viewImgbtnTimeRight;

  private View viewTextTime;

  private View viewRlayoutInfrared;

  private View viewTxtOnce;

  private View viewTxtWeek;

  private View viewBtnSave;

  private View viewTxtEveryday;

  /**
   * Fails during construction if any id is missing from source or has the wrong widget type, so
   * the layout must contain all thirty ids with the types named here.
   */
  public UbangConfigTimerTaskActivity_ViewBinding(final UbangConfigTimerTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in ButterKnife's error message when the lookup fails, naming
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    // castView checks the found view against RelativeLayout and fails with the field name in its
    // message if it is another type.
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewRlayoutLeftBtn = view;
    // Listener suffixes do not follow layout order: the left button gets $1 but the right button
    // gets $6, and txt_once through txt_everyday get $2 to $5.
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$1(this, target));
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    viewRlayoutRightBtn = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$6(this, target));
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.text_timer, "field 'textTimer' and method 'onClick'");
    target.textTimer = Utils.castView(view, R.id.text_timer, "field 'textTimer'", TextView.class);
    viewTextTimer = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$7(this, target));
    view = Utils.findRequiredView(source, R.id.text_late, "field 'textLate' and method 'onClick'");
    target.textLate = Utils.castView(view, R.id.text_late, "field 'textLate'", TextView.class);
    viewTextLate = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$8(this, target));
    // title, time and txtTime are display-only here, so they get no listener and no binding-side
    // reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_time, "field 'rlayoutTime' and method 'onClick'");
    target.rlayoutTime = Utils.castView(view, R.id.rlayout_time, "field 'rlayoutTime'", RelativeLayout.class);
    viewRlayoutTime = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$9(this, target));
    view = Utils.findRequiredView(source, R.id.imgbtn_time_left, "field 'imgbtnTimeLeft' and method 'onClick'");
    target.imgbtnTimeLeft = Utils.castView(view, R.id.imgbtn_time_left, "field 'imgbtnTimeLeft'", ImageButton.class);
    viewImgbtnTimeLeft = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$10(this, target));
    view = Utils.findRequiredView(source, R.id.imgbtn_time_right, "field 'imgbtnTimeRight' and method 'onClick'");
    target.imgbtnTimeRight = Utils.castView(view, R.id.imgbtn_time_right, "field 'imgbtnTimeRight'", ImageButton.class);
    viewImgbtnTimeRight = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$11(this, target));
    view = Utils.findRequiredView(source, R.id.text_time, "field 'textTime' and method 'onClick'");
    target.textTime = Utils.castView(view, R.id.text_time, "field 'textTime'", TextView.class);
    viewTextTime = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$12(this, target));
    // The next six views, from edittextTime to imgRight, are also bound without a click listener.
    target.edittextTime = Utils.findRequiredViewAsType(source, R.id.edittext_time, "field 'edittextTime'", EditText.class);
    target.rlayoutLateTime = Utils.findRequiredViewAsType(source, R.id.rlayout_late_time, "field 'rlayoutLateTime'", RelativeLayout.class);
    target.dividerInfrared = Utils.findRequiredViewAsType(source, R.id.divider_infrared, "field 'dividerInfrared'", TextView.class);
    target.textInfraredTitlee = Utils.findRequiredViewAsType(source, R.id.text_infrared_titlee, "field 'textInfraredTitlee'", TextView.class);
    target.textInfrared = Utils.findRequiredViewAsType(source, R.id.text_infrared, "field 'textInfrared'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_infrared, "field 'rlayoutInfrared' and method 'onClick'");
    target.rlayoutInfrared = Utils.castView(view, R.id.rlayout_infrared, "field 'rlayoutInfrared'", RelativeLayout.class);
    viewRlayoutInfrared = view;
    // The infrared row is the last of the clickable rows before the repeat options.
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$13(this, target));
    // txtRepeat, like rlayoutRepeatTimes and rlayoutRepeat below, is bound without a listener;
    // only the three repeat choices once, week and everyday respond to clicks.
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_once, "field 'txtOnce' and method 'onClick'");
    target.txtOnce = Utils.castView(view, R.id.txt_once, "field 'txtOnce'", TextView.class);
    viewTxtOnce = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.txt_week, "field 'txtWeek' and method 'onClick'");
    target.txtWeek = Utils.castView(view, R.id.txt_week, "field 'txtWeek'", TextView.class);
    viewTxtWeek = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$3(this, target));
    target.rlayoutRepeatTimes = Utils.findRequiredViewAsType(source, R.id.rlayout_repeat_times, "field 'rlayoutRepeatTimes'", LinearLayout.class);
    target.rlayoutRepeat = Utils.findRequiredViewAsType(source, R.id.rlayout_repeat, "field 'rlayoutRepeat'", RelativeLayout.class);
    target.rlayoutSetting = Utils.findRequiredViewAsType(source, R.id.rlayout_setting, "field 'rlayoutSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // The save button is wired like the other clickable views; its clicks also reach the shared
    // onClick.
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$4(this, target));
    target.llayoutTime = Utils.findRequiredViewAsType(source, R.id.llayout_time, "field 'llayoutTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_everyday, "field 'txtEveryday' and method 'onClick'");
    target.txtEveryday = Utils.castView(view, R.id.txt_everyday, "field 'txtEveryday'", TextView.class);
    viewTxtEveryday = view;
    view.setOnClickListener(new UbangConfigTimerTaskActivity_ViewBinding$5(this, target));
    // The week selector is bound under the id weekday, though its field is named weekSelectView.
    target.weekSelectView = Utils.findRequiredViewAsType(source, R.id.weekday, "field 'weekSelectView'", UbangTaskWeekSelectView.class);
  }

  /**
   * Call once when the activity's views are no longer needed; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copies the target into a local first so the field can be nulled before the activity's fields
    // are cleared.
    UbangConfigTimerTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field up front means any later unbind call hits the check above and throws.
    this.target = null;

    // Clears all thirty activity fields set by the constructor, so the activity stops referring to
    // the views.
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.imgbtnRight = null;
    target.textTimer = null;
    target.textLate = null;
    target.title = null;
    target.time = null;
    target.txtTime = null;
    target.rlayoutTime = null;
    target.imgbtnTimeLeft = null;
    target.imgbtnTimeRight = null;
    target.textTime = null;
    target.edittextTime = null;
    target.rlayoutLateTime = null;
    target.dividerInfrared = null;
    target.textInfraredTitlee = null;
    target.textInfrared = null;
    target.imgRight = null;
    target.rlayoutInfrared = null;
    target.txtRepeat = null;
    target.txtOnce = null;
    target.txtWeek = null;
    target.rlayoutRepeatTimes = null;
    target.rlayoutRepeat = null;
    target.rlayoutSetting = null;
    target.btnSave = null;
    target.llayoutTime = null;
    target.txtEveryday = null;
    target.weekSelectView = null;

    // Detaching each listener removes the view's reference to a listener that holds the activity,
    // then drops the binding's own reference; these thirteen pairs match the thirteen listeners
    // set in the constructor.
    viewRlayoutLeftBtn.setOnClickListener(null);
    viewRlayoutLeftBtn = null;
    viewRlayoutRightBtn.setOnClickListener(null);
    viewRlayoutRightBtn = null;
    viewTextTimer.setOnClickListener(null);
    viewTextTimer = null;
    viewTextLate.setOnClickListener(null);
    viewTextLate = null;
    viewRlayoutTime.setOnClickListener(null);
    viewRlayoutTime = null;
    viewImgbtnTimeLeft.setOnClickListener(null);
    viewImgbtnTimeLeft = null;
    viewImgbtnTimeRight.setOnClickListener(null);
    viewImgbtnTimeRight = null;
    viewTextTime.setOnClickListener(null);
    viewTextTime = null;
    viewRlayoutInfrared.setOnClickListener(null);
    viewRlayoutInfrared = null;
    viewTxtOnce.setOnClickListener(null);
    viewTxtOnce = null;
    viewTxtWeek.setOnClickListener(null);
    viewTxtWeek = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTxtEveryday.setOnClickListener(null);
    viewTxtEveryday = null;
  }
}
