/*
 * Presenter calls for a door-sensor list: Event delivery, list item clicks, and the start and end
 * of list loading.
 */
package com.elnotra.rfdevice.view;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.app.Event;

public interface RfDoorDevicesPresenter {

    void onEventMainThread(Event event);
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
    void onListLoadStart();
    void onListLoadEnd();
}
