/*
 * An eagerly created singleton that passes each id lookup to RouteTableManager's current instance;
 * it keeps no table of its own, so every result is as fresh as that table.
 */
package com.elnotra.app;

import com.ixtetro.mall.model.LinkInfo;

/**
 * Looks up the app's links by id in the route table that RouteTableManager keeps.
 */
public class LinkManager {

    private static final LinkManager INSTANCE = new LinkManager();

    public static LinkManager getInstance() {
        return INSTANCE;
    }

    public LinkInfo getLinkInfo(int id) {
        return RouteTableManager.getInstance().getRouteById(id);
    }
}
