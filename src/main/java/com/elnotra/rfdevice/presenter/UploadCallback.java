package com.elnotra.rfdevice.presenter;

import com.elnotra.rfdevice.RfDeviceManager;
import com.ixtetro.net.request.OperationCallback;

class UploadCallback implements OperationCallback {

    final RfLearnPresenter presenter;

    UploadCallback(RfLearnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOperationResult(int resultCode) {
        // Only 10000 counts as success. Any other code adds a failure and retries through
        // onResultDone.
        if (resultCode == 10000) {
            presenter.device.setUpLoad(true);
            RfDeviceManager.getInstance().saveSensorList();
        } else {
            presenter.uploadFailures++;
            presenter.onResultDone();
        }
    }
}
