/*
 * Declares an empty interface in this package; it has no methods.
 */
package com.ixtetro.scale.unassign;

public interface UnassignMarker {
}
