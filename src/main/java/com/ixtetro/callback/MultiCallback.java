/*
 * Groups three result methods, each with its own result code, for UserSettings, Room lists and
 * PlugBinding lists; implementers must supply all three.
 */
package com.ixtetro.callback;

import com.ixtetro.plug.bean.PlugBinding;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.UserSettings;

import java.util.List;

public interface MultiCallback {
    void onRecord(int resultCode, UserSettings record);
    void onRooms(int resultCode, List<Room> rooms);
    void onPlugs(int resultCode, List<PlugBinding> plugs);
}
