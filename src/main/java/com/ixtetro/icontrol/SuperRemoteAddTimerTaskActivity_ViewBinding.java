/*
 * Wires the views of SuperRemoteAddTimerTaskActivity's layout into the activity's fields and
 * routes their clicks to its onClick, then undoes all of it in unbind. The constructor looks up
 * each view by resource id inside the given source view and assigns it to the matching activity
 * field. For fifteen clickable views it also keeps the view here and attaches one of the fifteen
 * numbered DebouncingOnClickListener subclasses, each of which forwards to activity.onClick.
 * unbind may run at most once after construction; it nulls the activity's fields and detaches the
 * listeners through the kept views.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements butterknife's Unbinder. One instance belongs to one activity instance and stays
 * usable until unbind is called.
 */
public class SuperRemoteAddTimerTaskActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private SuperRemoteAddTimerTaskActivity target;
    /**
     * The clickable views are kept apart from the activity's fields so that unbind can still reach
     * them to remove their listeners. They hold the same objects as the matching target fields,
     * typed only as View.
     */
    private View viewLeftBtn;
    private View viewRightBtn;
    private View viewTime;
    private View viewInfrared;
    private View viewOnce;
    private View viewWeek;
    private View viewEveryday;
    private View viewWeek1;
    private View viewWeek2;
    private View viewWeek3;
    private View viewWeek4;
    private View viewWeek5;
    private View viewWeek6;
    private View viewWeek7;
    private View viewSave;

    /**
     * Builds the binding, with source as the root view the ids are looked up in. Every lookup is
     * required: a missing id or a view of the wrong class makes the butterknife Utils call throw
     * IllegalStateException, and the message includes the quoted field description. Fields
     * assigned before the failing lookup stay set on the activity.
     */
    public SuperRemoteAddTimerTaskActivity_ViewBinding(SuperRemoteAddTimerTaskActivity target, View source)
    {
        this.target = target;
        // Scratch variable that is reused. Each clickable view is first found untyped so the same
        // object can be cast for the activity field, stored in a View field and given its
        // listener.
        View view;
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, com.igenhao.wlokky.R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        viewLeftBtn = view;
        // The listener classes are numbered out of layout order: $1 is the left button, $8 the
        // right button, $9 time, $10 infrared, $11 to $13 once, week and everyday, $14 and $15 the
        // first two weekdays, $2 to $6 the other five weekdays, and $7 save.
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$1(this, target));
        // Views without a click handler need no View field, so they go straight to the typed
        // lookup.
        target.txtviewTitle = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
        target.rlayoutRightBtn = Utils.castView(view, com.igenhao.wlokky.R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        viewRightBtn = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$8(this, target));
        // target.target is the activity's own TextView field named target, not this binding's
        // target field.
        target.target = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.target, "field 'target'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.txt_time, "field 'txtTime'", TextView.class);
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.rlayout_time, "field 'rlayoutTime' and method 'onClick'");
        target.rlayoutTime = Utils.castView(view, com.igenhao.wlokky.R.id.rlayout_time, "field 'rlayoutTime'", RelativeLayout.class);
        viewTime = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$9(this, target));
        target.dividerInfrared = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.divider_infrared, "field 'dividerInfrared'", TextView.class);
        target.textInfrared = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.text_infrared, "field 'textInfrared'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.imgRight, "field 'imgRight'", ImageView.class);
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.rlayout_infrared, "field 'rlayoutInfrared' and method 'onClick'");
        target.rlayoutInfrared = Utils.castView(view, com.igenhao.wlokky.R.id.rlayout_infrared, "field 'rlayoutInfrared'", RelativeLayout.class);
        viewInfrared = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$10(this, target));
        target.rlayoutSetTime = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.rlayout_set_time, "field 'rlayoutSetTime'", RelativeLayout.class);
        target.dividerRepead = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.divider_repead, "field 'dividerRepead'", TextView.class);
        target.txtRepeat = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_once, "field 'txtOnce' and method 'onClick'");
        target.txtOnce = Utils.castView(view, com.igenhao.wlokky.R.id.txt_once, "field 'txtOnce'", TextView.class);
        viewOnce = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$11(this, target));
        target.divider1 = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.divider1, "field 'divider1'", TextView.class);
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_week, "field 'txtWeek' and method 'onClick'");
        target.txtWeek = Utils.castView(view, com.igenhao.wlokky.R.id.txt_week, "field 'txtWeek'", TextView.class);
        viewWeek = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$12(this, target));
        target.divider2 = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.divider2, "field 'divider2'", TextView.class);
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_everyday, "field 'txtEveryday' and method 'onClick'");
        target.txtEveryday = Utils.castView(view, com.igenhao.wlokky.R.id.txt_everyday, "field 'txtEveryday'", TextView.class);
        viewEveryday = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$13(this, target));
        target.rlayoutRepeatTimes = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.rlayout_repeat_times, "field 'rlayoutRepeatTimes'", LinearLayout.class);
        // The seven weekday views are bound in order, from txt_week_1 to txt_week_7. Each gets its
        // own listener instance, and all of them end in the same onClick.
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_week_1, "field 'txtWeek1' and method 'onClick'");
        target.txtWeek1 = Utils.castView(view, com.igenhao.wlokky.R.id.txt_week_1, "field 'txtWeek1'", TextView.class);
        viewWeek1 = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$14(this, target));
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_week_2, "field 'txtWeek2' and method 'onClick'");
        target.txtWeek2 = Utils.castView(view, com.igenhao.wlokky.R.id.txt_week_2, "field 'txtWeek2'", TextView.class);
        viewWeek2 = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$15(this, target));
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_week_3, "field 'txtWeek3' and method 'onClick'");
        target.txtWeek3 = Utils.castView(view, com.igenhao.wlokky.R.id.txt_week_3, "field 'txtWeek3'", TextView.class);
        viewWeek3 = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$2(this, target));
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_week_4, "field 'txtWeek4' and method 'onClick'");
        target.txtWeek4 = Utils.castView(view, com.igenhao.wlokky.R.id.txt_week_4, "field 'txtWeek4'", TextView.class);
        viewWeek4 = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$3(this, target));
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_week_5, "field 'txtWeek5' and method 'onClick'");
        target.txtWeek5 = Utils.castView(view, com.igenhao.wlokky.R.id.txt_week_5, "field 'txtWeek5'", TextView.class);
        viewWeek5 = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$4(this, target));
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_week_6, "field 'txtWeek6' and method 'onClick'");
        target.txtWeek6 = Utils.castView(view, com.igenhao.wlokky.R.id.txt_week_6, "field 'txtWeek6'", TextView.class);
        viewWeek6 = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$5(this, target));
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.txt_week_7, "field 'txtWeek7' and method 'onClick'");
        target.txtWeek7 = Utils.castView(view, com.igenhao.wlokky.R.id.txt_week_7, "field 'txtWeek7'", TextView.class);
        viewWeek7 = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$6(this, target));
        target.llayoutRepeatWeek = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.llayout_repeat_week, "field 'llayoutRepeatWeek'", LinearLayout.class);
        target.rlayoutRepeat = Utils.findRequiredViewAsType(source, com.igenhao.wlokky.R.id.rlayout_repeat, "field 'rlayoutRepeat'", RelativeLayout.class);
        // Save is bound last. Its listener, $7, sends the click to onClick like every other
        // control here.
        view = Utils.findRequiredView(source, com.igenhao.wlokky.R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, com.igenhao.wlokky.R.id.btn_save, "field 'btnSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new SuperRemoteAddTimerTaskActivity_ViewBinding$7(this, target));
    }

    /**
     * Reverses the constructor: it clears this binding's target first, then every activity view
     * field, then removes each kept view's listener and drops the reference. A second call finds
     * target null and throws IllegalStateException.
     */
    @Override
    public void unbind()
    {
        // Copied to a local variable so the activity's fields can still be cleared after
        // this.target is nulled.
        SuperRemoteAddTimerTaskActivity target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Target is nulled before any other step, so a failure further down still leaves the
        // binding marked as cleared.
        this.target = null;
        // Only the fields this binding assigned are cleared, in the same order the constructor set
        // them.
        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.imgbtnRight = null;
        target.rlayoutRightBtn = null;
        target.target = null;
        target.txtTime = null;
        target.rlayoutTime = null;
        target.dividerInfrared = null;
        target.textInfrared = null;
        target.imgRight = null;
        target.rlayoutInfrared = null;
        target.rlayoutSetTime = null;
        target.dividerRepead = null;
        target.txtRepeat = null;
        target.txtOnce = null;
        target.divider1 = null;
        target.txtWeek = null;
        target.divider2 = null;
        target.txtEveryday = null;
        target.rlayoutRepeatTimes = null;
        target.txtWeek1 = null;
        target.txtWeek2 = null;
        target.txtWeek3 = null;
        target.txtWeek4 = null;
        target.txtWeek5 = null;
        target.txtWeek6 = null;
        target.txtWeek7 = null;
        target.llayoutRepeatWeek = null;
        target.rlayoutRepeat = null;
        target.btnSave = null;
        // Listeners are removed through the kept View references, because the activity's fields
        // were already nulled above. Setting the listener to null also drops that listener's
        // reference to the activity.
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewInfrared.setOnClickListener(null);
        viewInfrared = null;
        viewOnce.setOnClickListener(null);
        viewOnce = null;
        viewWeek.setOnClickListener(null);
        viewWeek = null;
        viewEveryday.setOnClickListener(null);
        viewEveryday = null;
        viewWeek1.setOnClickListener(null);
        viewWeek1 = null;
        viewWeek2.setOnClickListener(null);
        viewWeek2 = null;
        viewWeek3.setOnClickListener(null);
        viewWeek3 = null;
        viewWeek4.setOnClickListener(null);
        viewWeek4 = null;
        viewWeek5.setOnClickListener(null);
        viewWeek5 = null;
        viewWeek6.setOnClickListener(null);
        viewWeek6 = null;
        viewWeek7.setOnClickListener(null);
        viewWeek7 = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
