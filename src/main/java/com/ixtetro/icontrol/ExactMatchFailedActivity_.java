/*
 * Generated subclass that wires up the exact-match-failed screen. onCreate sets the layout, and
 * that fires this instance's notifier, which calls back onViewChanged. onViewChanged looks up the
 * title, model and machine views and connects the left button to onCancelClick and the feedback
 * button to onSearchClick. The listener is registered in onCreate while the instance notifier is
 * temporarily installed as the current one, so the later setContentView call reaches it. Each
 * setContentView overload notifies after the content is set, so views are bound again whenever the
 * content changes.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.igenhao.wlokky.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExactMatchFailedActivity_
  extends ExactMatchFailedActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this activity's notifier as the current one so init_ registers against it, then
    // puts the previous notifier back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Comes after the notifier swap, so the notification it triggers runs onViewChanged with the
    // listener already registered.
    setContentView(R.layout.layout_exact_match_failed);
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only below ECLAIR is a first back press (repeat count 0) routed to onBackPressed here; the
    // event still goes on to super.onKeyDown in every case.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)) {
      int keyCode_1 = keyCode;
      KeyEvent event_1 = event;
      switch (keyCode_1) {
        case  KeyEvent.KEYCODE_BACK:
          if ((event_1 .getRepeatCount() == 0)) {
            onBackPressed();
          }
          break;
        default:
          break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    txtviewTitle = ((TextView) hasViews.findViewById(R.id.txtview_title));
    modelEdit = ((EditText) hasViews.findViewById(R.id.editText_exact_match_failed_model));
    machineView = ((TextView) hasViews.findViewById(R.id.txtview_exact_match_failed_machine));
    {
      View view = hasViews.findViewById(R.id.rlayout_left_btn);
      // A view missing from the layout leaves that button without a click handler instead of
      // failing.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ExactMatchFailedActivity_.this.onCancelClick();
          }

        }
        );
      }
    }
    {
      View view = hasViews.findViewById(R.id.btn_exact_failed_feedback);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ExactMatchFailedActivity_.this.onSearchClick();
          }

        }
        );
      }
    }
  }

}
