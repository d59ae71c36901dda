package com.ixtetro.icontrol.leftmenu;

/**
 * Marker interface for the listener of the RF device adapter.
 */
public interface LeftMenuMarker {
}
