/*
 * Progress listener for a remote configuration request that reports the outcome as a long toast.
 * The toast task is posted to the fragment's handler, so it runs on that handler's thread rather
 * than the callback's.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.welraro.callback.ProgressListener;

class RemoteConfigListener extends ProgressListener {
  final NormalIrRemoteFragment fragment;

  class SuccessToastTask implements Runnable {
    SuccessToastTask() {
    }

    @Override
    public void run() {
      Toast.makeText(fragment.getContext(), "配置成功", Toast.LENGTH_LONG).show();
    }
  }

  class FailureToastTask implements Runnable {
    FailureToastTask() {
    }

    @Override
    public void run() {
      Toast.makeText(fragment.getContext(), "配置失败", Toast.LENGTH_LONG).show();
    }
  }

  RemoteConfigListener(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorCode(int result) {
    // Result 0 selects SuccessToastTask, and any other code selects FailureToastTask. If the
    // fragment's handler is null, nothing is shown.
    if (result == 0) {
      if (this.fragment.handler != null) {
        this.fragment.handler.post(new SuccessToastTask());
      }
    } else if (this.fragment.handler != null) {
      this.fragment.handler.post(new FailureToastTask());
    }
  }
}
