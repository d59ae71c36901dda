/*
 * Runnable for the stop executor that calls helper.stopReceiving off the main thread.
 */
package com.elnotra.view;

class BluetoothHelper$5 implements Runnable {

	final BluetoothHelper helper;

	BluetoothHelper$5(BluetoothHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.stopReceiving();

	}

}
