/*
 * Keeps a table of LinkInfo routes, looked up by id, both in memory and as JSON in private
 * SharedPreferences. getRouteById loads from preferences when memory is empty.
 * refreshRoutesIfStale replaces both copies from MallClient at most once per day, after a
 * successful fetch.
 */
package com.elnotra.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.ixtetro.client.MemberListCallback;
import com.ixtetro.client.MallClient;
import com.ixtetro.mall.model.LinkInfo;

import java.util.Date;
import java.util.List;

public class RouteTableManager {

    List<LinkInfo> routeTable;

    /**
     * Initialised when the singleton is built, so the application context must exist by the first
     * getInstance call.
     */
    SharedPreferences prefs = IControlApplication.getAppContext().getSharedPreferences("route_table_pref", Context.MODE_PRIVATE);

    RouteTableManager() {
    }

    public static RouteTableManager getInstance() {
        return RouteTableHolder.INSTANCE;
    }

    public LinkInfo getRouteById(final int id) {

        // An empty in-memory table counts as unloaded and is read again from preferences.
        if (routeTable == null || routeTable.size() == 0) {
            String routeTableStr = prefs.getString("route_table", null);
            if (routeTableStr == null || routeTableStr.length() == 0) {
                return null;
            } else {
                routeTable = JSON.parseArray(routeTableStr, LinkInfo.class);
            }

            if (routeTable == null || routeTable.size() == 0) {
                return null;
            }
        }

        LinkInfo find = null;
        // Linear scan: the first entry with a matching id wins, and null is returned when none
        // matches.
        for (LinkInfo route : routeTable) {
            if (id == route.getId()) {
                find = route;
                break;
            }
        }

        return find;
    }

    public void refreshRoutesIfStale() {

        long lastGetRouteTableTime = prefs.getLong("route_table_get_time", 0);

        // 24 * 3600 * 1000 is 86,400,000 ms, one day; the default time of 0 makes the first call
        // always fetch.
        if (new Date().getTime() >= lastGetRouteTableTime + 24 * 3600 * 1000) {
            MallClient client = new MallClient(IControlApplication.getAppContext());

            client.getFeatureLink(new MemberListCallback() {
                @Override
                public void onMembers(int retCode, List<LinkInfo> links) {
                    // A failed or empty reply leaves the timestamp untouched, so the next call
                    // tries again.
                    if (retCode == 0 && links != null && links.size() > 0) {
                        routeTable = links;
                        prefs.edit().putString("route_table", JSON.toJSONString(links)).apply();
                        prefs.edit().putLong("route_table_get_time", new Date().getTime()).apply();
                    }
                }
            });
        }

    }


}
