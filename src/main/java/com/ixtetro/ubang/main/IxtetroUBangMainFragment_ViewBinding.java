/*
 * Fills an IxtetroUBangMainFragment's view fields from views found under a root view, and sends
 * clicks on the two tab text views to its onClick. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment. unbind reverses this, clearing
 * the fields and detaching both listeners. The two clickable views are also kept in private fields
 * so that unbind can still reach them after the fragment's fields are nulled.
 */
package com.ixtetro.ubang.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.MyViewPager;

public class IxtetroUBangMainFragment_ViewBinding implements Unbinder {
  private IxtetroUBangMainFragment target;

  private View viewTextSecurity;

  private View viewTextControl;

  public IxtetroUBangMainFragment_ViewBinding(final IxtetroUBangMainFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source. The description string names the
    // field and method that needed the view, for that failure's message.
    view = Utils.findRequiredView(source, R.id.text_security, "field 'textSecurity' and method 'onClick'");
    target.textSecurity = Utils.castView(view, R.id.text_security, "field 'textSecurity'", TextView.class);
    viewTextSecurity = view;
    // The same view object serves as the field and as the click source, so the listener is set on
    // it directly instead of being looked up again.
    view.setOnClickListener(new IxtetroUBangMainFragment_ViewBinding$1(this, target));
    target.textSecurityLine = Utils.findRequiredViewAsType(source, R.id.text_security_line, "field 'textSecurityLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_control, "field 'textControl' and method 'onClick'");
    target.textControl = Utils.castView(view, R.id.text_control, "field 'textControl'", TextView.class);
    viewTextControl = view;
    view.setOnClickListener(new IxtetroUBangMainFragment_ViewBinding$2(this, target));
    target.textControlLine = Utils.findRequiredViewAsType(source, R.id.text_control_line, "field 'textControlLine'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.pagerMain = Utils.findRequiredViewAsType(source, R.id.pager_main, "field 'pagerMain'", MyViewPager.class);
    target.rlayoutControl = Utils.findRequiredViewAsType(source, R.id.rlayout_control, "field 'rlayoutControl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IxtetroUBangMainFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSecurity = null;
    target.textSecurityLine = null;
    target.textControl = null;
    target.textControlLine = null;
    target.title = null;
    target.pagerMain = null;
    target.rlayoutControl = null;

    // The listeners are detached through the saved views, because the fragment's own fields were
    // nulled above.
    viewTextSecurity.setOnClickListener(null);
    viewTextSecurity = null;
    viewTextControl.setOnClickListener(null);
    viewTextControl = null;
  }
}
