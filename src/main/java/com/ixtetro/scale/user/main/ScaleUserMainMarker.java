package com.ixtetro.scale.user.main;

/**
 * Marker interface for the scale user main screen.
 */
public interface ScaleUserMainMarker {
}
