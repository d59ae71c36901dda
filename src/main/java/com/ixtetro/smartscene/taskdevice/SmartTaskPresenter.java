/*
 * Contract for loading task devices, handling forwarded events and cleanup on destroy.
 */
package com.ixtetro.smartscene.taskdevice;

import com.elnotra.app.Event;

public interface SmartTaskPresenter {

    void loadDevices();

    void onEventMainThread(Event event);

    void onDestroy();


}
