package app.stats;

import java.io.Serializable;

/**
 * Serializable facts about the device in a report; none are collected yet.
 */
public class DeviceInfo implements Serializable {
}
