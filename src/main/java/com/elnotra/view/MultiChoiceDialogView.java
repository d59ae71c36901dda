/*
 * Shows a message with a checkbox as a dialog body. The constructor inflates a layout, pulls its
 * text view and checkbox out of it, and hosts both in this view. Each checkbox change is stored in
 * checked and pushed to the application as the inverse data-ready flag, so callers can read the
 * choice through isChecked or reach the box itself.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

public class MultiChoiceDialogView extends RelativeLayout
{
  IControlApplication app;
  boolean checked;
  private TextView infoView;
  private CheckBox notAlertAgainCheckBox;
  
  public MultiChoiceDialogView(Context context, AttributeSet attrs, String info)
  {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    this.app = ((IControlApplication)context.getApplicationContext());
    RelativeLayout viewLayout = (RelativeLayout)inflater.inflate(R.layout.set_device_request_dialog_layout, null);
    this.infoView = ((TextView)viewLayout.findViewById(R.id.textview_set_device_request_info));
    this.infoView.setText(info);
    this.notAlertAgainCheckBox = ((CheckBox)viewLayout.findViewById(R.id.checkbox_set_device_request_not_alert_again));
    this.notAlertAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        Logger.v("MultiChoiceDialogView", "isChecked = " + isChecked);
        MultiChoiceDialogView.this.checked = isChecked;
        // Checking the box sets the application's data-ready flag to false, and unchecking sets it
        // back to true.
        MultiChoiceDialogView.this.app.setDataReady(!isChecked);
      }
    });
    // Detaches both views from the inflated parent, because adding a view that still has a parent
    // throws IllegalStateException.
    viewLayout.removeAllViews();
    addView(this.infoView);
    addView(this.notAlertAgainCheckBox);
  }
  
  public CheckBox getNotAlertAgainCheckBox()
  {
    return this.notAlertAgainCheckBox;
  }
  
  public boolean isChecked()
  {
    return this.checked;
  }
}
