/*
 * Declares no members; a class implementing it gains only the type.
 */
package com.ixtetro.scale.main;

public interface ScaleMainMarker {
}
