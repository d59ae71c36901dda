/*
 * IrDeviceManager sets Contected on a socket drive whose plug needs no reconnect.
 */
package com.elnotra.dev;

/**
 * Connection state of an IR drive (the phone's emitter or a Wi-Fi IR socket) in the driver lists.
 */
public enum ConnectState {
	NotContected, Contected
}
