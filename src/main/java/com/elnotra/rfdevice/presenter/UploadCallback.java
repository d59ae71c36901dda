package com.elnotra.rfdevice.presenter;

import com.elnotra.rfdevice.RfDeviceManager;
import com.ixtetro.net.request.AddRfDeviceCallback;

class UploadCallback implements AddRfDeviceCallback {

    final RfPresenterImpl presenter;

    UploadCallback(RfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRfDeviceAdded(int resultCode) {
        // Only 10000 counts as success. Any other code adds a failure and retries through
        // reset.
        if (resultCode == 10000) {
            presenter.device.setUpLoad(true);
            RfDeviceManager.getInstance().saveSensorList();
        } else {
            presenter.uploadFailures++;
            presenter.reset();
        }
    }
}
