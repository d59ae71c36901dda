/*
 * Connects IxtetroEdaMainFragment to its inflated layout. The constructor looks up each view by id
 * in source, casts it to the field's type and stores it on the fragment. It also gives the four
 * header labels click listeners that forward to the fragment's onClick. unbind undoes this once by
 * clearing the fields and the listeners, and a second call throws.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.MyViewPager;

public class IxtetroEdaMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private IxtetroEdaMainFragment target;

  /**
   * The clickable label views are kept so that unbind can remove their listeners.
   */
  private View viewTextChat;

  private View viewTextActivities;

  private View viewTextControl;

  private View viewTextChildTast;

  public IxtetroEdaMainFragment_ViewBinding(final IxtetroEdaMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from source, so every
    // bound view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.text_chat, "field 'textChat' and method 'onClick'");
    target.textChat = Utils.castView(view, R.id.text_chat, "field 'textChat'", TextView.class);
    viewTextChat = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step by findRequiredViewAsType.
    target.textChatLine = Utils.findRequiredViewAsType(source, R.id.text_chat_line, "field 'textChatLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_activities, "field 'textActivities' and method 'onClick'");
    target.textActivities = Utils.castView(view, R.id.text_activities, "field 'textActivities'", TextView.class);
    viewTextActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textActivitiesLine = Utils.findRequiredViewAsType(source, R.id.text_activities_line, "field 'textActivitiesLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_control, "field 'textControl' and method 'onClick'");
    target.textControl = Utils.castView(view, R.id.text_control, "field 'textControl'", TextView.class);
    viewTextControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textControlLine = Utils.findRequiredViewAsType(source, R.id.text_control_line, "field 'textControlLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.pagerMain = Utils.findRequiredViewAsType(source, R.id.pager_main, "field 'pagerMain'", MyViewPager.class);
    target.rlayoutControl = Utils.findRequiredViewAsType(source, R.id.rlayout_control, "field 'rlayoutControl'", RelativeLayout.class);
    target.rlayoutActivities = Utils.findRequiredViewAsType(source, R.id.rlayout_activities, "field 'rlayoutActivities'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_child_tast, "field 'mTextChildTast' and method 'onClick'");
    target.mTextChildTast = Utils.castView(view, R.id.text_child_tast, "field 'mTextChildTast'", TextView.class);
    viewTextChildTast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlayoutChildTaste = Utils.findRequiredViewAsType(source, R.id.rlayout_child_taste, "field 'mRlayoutChildTaste'", RelativeLayout.class);
    target.mTextChildTasteLine = Utils.findRequiredViewAsType(source, R.id.text_child_taste_line, "field 'mTextChildTasteLine'", TextView.class);
  }

  @Override
  public void unbind() {
    IxtetroEdaMainFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views of the destroyed layout.
    target.textChat = null;
    target.textChatLine = null;
    target.textActivities = null;
    target.textActivitiesLine = null;
    target.textControl = null;
    target.textControlLine = null;
    target.title = null;
    target.pagerMain = null;
    target.rlayoutControl = null;
    target.rlayoutActivities = null;
    target.mTextChildTast = null;
    target.mRlayoutChildTaste = null;
    target.mTextChildTasteLine = null;

    // Removing the listeners stops the views from reaching the fragment through target.onClick.
    viewTextChat.setOnClickListener(null);
    viewTextChat = null;
    viewTextActivities.setOnClickListener(null);
    viewTextActivities = null;
    viewTextControl.setOnClickListener(null);
    viewTextControl = null;
    viewTextChildTast.setOnClickListener(null);
    viewTextChildTast = null;
  }
}
