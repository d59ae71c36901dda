package app.stats;

import java.io.Serializable;

/**
 * Serializable facts about the phone's system in a report; none are collected yet.
 */
public class SystemInfo implements Serializable {
}
