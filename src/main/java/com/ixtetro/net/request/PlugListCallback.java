package com.ixtetro.net.request;

import com.ixtetro.family.model.Family;
import com.ixtetro.plug.bean.PlugDeviceInfo;
import java.util.List;

/**
 * A user's plugs and the families they belong to.
 */
public interface PlugListCallback {
    void onPlugListLoaded(int errCode, List<PlugDeviceInfo> plugs, List<Family> families);
}
