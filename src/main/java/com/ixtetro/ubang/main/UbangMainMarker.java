/*
 * Interface with no members, so it adds no behavior to any type that implements it.
 */
package com.ixtetro.ubang.main;

public interface UbangMainMarker {
}
