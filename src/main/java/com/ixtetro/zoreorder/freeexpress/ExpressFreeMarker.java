/*
 * Declares an empty interface with no methods or constants.
 */
package com.ixtetro.zoreorder.freeexpress;

public interface ExpressFreeMarker {
}
