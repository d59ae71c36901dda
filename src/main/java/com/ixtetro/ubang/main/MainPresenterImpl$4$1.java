/*
 * Reports the outcome of the firmware install that MainPresenterImpl$4 starts. errno 0 shows the
 * success message and sends event 32219 with the plug; any other value shows the update error.
 */
package com.ixtetro.ubang.main;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

class MainPresenterImpl$4$1 extends ProgressListener {
  MainPresenterImpl$4$1(MainPresenterImpl$4 task) {
    this.task = task;
  }

  final MainPresenterImpl$4 task;

  @Override
  public void onErrorCode(int errno) {
    if (errno == 0) {
      task.presenter.view.showMessage(IControlApplication.getAppContext().getString(R.string.ubang_firmware_update_success));
      new Event(32219, task.presenter.wifiPlug).send();
    } else {
      task.presenter.view.showError(IControlApplication.getAppContext().getString(R.string.ubang_firmware_update_error));
    }
  }
}
