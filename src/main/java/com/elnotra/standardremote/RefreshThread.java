/*
 * Background loop that posts an empty message to the adapter's handler about every 600 ms until
 * stopRunning clears the flag.
 */
package com.elnotra.standardremote;

class RefreshThread extends Thread {
	final StandardRemoteAdapter adapter;

	boolean running = true;

	RefreshThread(StandardRemoteAdapter pAdapter) {
		adapter = pAdapter;
	}

	@Override
	public void run() {
		while (true) {
			if (!running) {
				break;
			}

			adapter.handler.sendEmptyMessage(0);
			try {
				Thread.sleep(600);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void stopRunning() {
		running = false;
	}

}
