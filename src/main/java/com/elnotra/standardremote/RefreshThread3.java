/*
 * Background loop that sends an empty what 0 message to the adapter's handler, then sleeps 600 ms,
 * until stopRefresh clears running.
 */
package com.elnotra.standardremote;

class RefreshThread3 extends Thread{

	final StandardRemoteAdapter adapter;
	boolean running = true;
	
	RefreshThread3(StandardRemoteAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		while(running){
			// 每600毫秒通知一次刷新
			adapter.handler.sendEmptyMessage(0);
			
			try {
				Thread.sleep(600);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void stopRefresh(){
		running = false;
	}
}
