/*
 * Touch listener that treats a touch between the text view's total right padding and its plain
 * right padding as a click, and passes it to the wrapped listener.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class NormalIrRemoteFragment$23 implements View.OnTouchListener {

    final NormalIrRemoteFragment fragment;
    final TextView textView;
    final View.OnClickListener listener;

    NormalIrRemoteFragment$23(NormalIrRemoteFragment fragment, TextView textView, View.OnClickListener listener) {
        super();
        this.fragment = fragment;
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the right-hand drawable area count as a click.
        boolean isInnerWidth = event.getX() > (float)(textView.getWidth() - textView.getTotalPaddingRight()) && event.getX() < (float)(textView.getWidth() - textView.getPaddingRight());
        // Every motion event in that band fires the click, whether the finger is going down or up.
        if (isInnerWidth)
            listener.onClick(v);
        // Returning false leaves the event to the view's normal touch handling.
        return false;
    }
}
