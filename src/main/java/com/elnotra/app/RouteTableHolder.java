/*
 * Holds the RouteTableManager singleton, which is created when this class is first initialised.
 */
package com.elnotra.app;

class RouteTableHolder {
    static final RouteTableManager INSTANCE = new RouteTableManager();
}
