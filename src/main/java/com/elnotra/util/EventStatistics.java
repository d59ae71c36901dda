package com.elnotra.util;

/**
 * TrackingEvents under the name the plug sharing page uses.
 */
public class EventStatistics extends TrackingEvents {
}
