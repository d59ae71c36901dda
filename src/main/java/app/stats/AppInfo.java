package app.stats;

import java.io.Serializable;

/**
 * Serializable facts about the app in a report; none are collected yet.
 */
public class AppInfo implements Serializable {
}
