/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.elnotra.rfdevice.view;

public interface ContributeMarker {
}
