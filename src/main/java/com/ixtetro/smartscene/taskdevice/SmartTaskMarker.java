/*
 * Declares an empty interface with no methods; implementing it only tags a type.
 */
package com.ixtetro.smartscene.taskdevice;

public interface SmartTaskMarker {
}
