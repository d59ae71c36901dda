/*
 * Declares no members; implementing it only tags a type.
 */
package com.elnotra.util;

public interface StateMarker {
}
