/*
 * Receives the outcome of a login attempt and either resumes receipt submission or tells the user
 * why the login failed.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.remote.entity.User;

class ReceiptInformationActivity$7
  implements AuthDataCallback
{
  final ReceiptInformationActivity activity;

  ReceiptInformationActivity$7(ReceiptInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAuthData(int resultCode, User user)
  {
    // Success needs both result code 0 and a non-null user; the activity's user info is refreshed
    // first, then the receipt is submitted.
    if ((resultCode == 0) && (user != null))
    {
      this.activity.updateUserInfo();
      this.activity.submitReceipt();
      return;
    }
    // Code 2002 gets the incorrect-input notice; any other failure, including code 0 with a null
    // user, gets the generic login-failure notice.
    if (resultCode == 2002)
    {
      Toast.makeText(this.activity, com.igenhao.wlokky.R.string.TiQiaLoginActivity_notice_login_input_incorrect, Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(this.activity, com.igenhao.wlokky.R.string.TiQiaLoginActivity_notice_login_failure, Toast.LENGTH_SHORT).show();
  }
}
