/*
 * Empty marker interface; implementing it adds a type and no methods.
 */
package com.ixtetro.icontrol.smart;

public interface SmartMarker {
}
