/*
 * Package-private type codes that the presenter compares against the condition's RF device type.
 */
package com.ixtetro.smartscene.rfdeviceshow;

interface RFDeviceMarker {

	int RF_DEVICE_TYPE_DETECTOR = 0x0006;
	int RF_DEVICE_TYPE_DOORMAG = 0x0003;
	int RF_DEVICE_TYPE_SMOKE = 0x000b;
	int RF_DEVICE_TYPE_GAS = 0x000c;

}
