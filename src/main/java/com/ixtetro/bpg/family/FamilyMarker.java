/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.ixtetro.bpg.family;

public interface FamilyMarker {
}
