/*
 * Declares an empty interface for the trigger package, with no members.
 */
package com.ixtetro.smartscene.trigger;

public interface TriggerModel {
}
