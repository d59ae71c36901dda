/*
 * Touch listener that switches a button's text to a pressed color and back to a resting color on
 * release or cancel. Each color change happens only while the fragment is still attached.
 */
package com.ixtetro.icontrol;

import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

class ButtonTouchColorAddedListener implements View.OnTouchListener {
  final Button addWidgetTxt;
  final NormalIrRemoteFragment fragment;

  ButtonTouchColorAddedListener(NormalIrRemoteFragment fragment, Button button) {
    this.fragment = fragment;
    this.addWidgetTxt = button;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // ACTION_DOWN sets the pressed color, and ACTION_UP or ACTION_CANCEL sets the resting color. A
    // gesture taken away from the button therefore still restores it.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (this.fragment.isAdded()) {
        this.addWidgetTxt.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.brilliant_blue));
      }
    } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && this.fragment.isAdded()) {
      this.addWidgetTxt.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.lightgray_e9));
    }
    // Returning false leaves the event unconsumed, so the button's own click handling still runs.
    return false;
  }
}
