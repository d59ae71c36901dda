/*
 * Pairs outgoing requests with the listeners waiting for their replies, keyed by an integer serial
 * number in a lazily created singleton. putServiceCallback stores an entry when a request result
 * is valid, and takeServiceCallback finds it later, waiting briefly if it is not yet there.
 * scheduleTimeout arms a ten-second task that removes the entry unless cancelDelayed runs first.
 * clear empties both maps together.
 */
package com.yuntongxun.ecsdk.core.e;

import android.util.SparseArray;

import com.yuntongxun.ecsdk.core.PageResult;
import com.yuntongxun.ecsdk.core.ServiceListener;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.g.DelayedTask;

public class CallbackRegistry {

    private static CallbackRegistry instance;

    static final String TAG = Logger.getTag(CallbackRegistry.class);


    /**
     * Holds what a reply handler needs: an optional action name, optional data and the listener.
     * Each of the two shorter constructors leaves its missing value null.
     */
    public final static class CallbackEntry {
		public String action;
		public Object data;
		public ServiceListener listener;

		public CallbackEntry(Object data, ServiceListener listener) {
			this(null, data, listener);
		}

		public CallbackEntry(String action, ServiceListener listener) {
			this(action, null, listener);
		}

		public CallbackEntry(String action, Object data, ServiceListener listener) {
			this.action = action;
			this.data = data;
			this.listener = listener;
		}
	}

    /**
     * Pending timeout tasks by serial number; SerialTimeoutTask reads and removes entries here.
     */
    SparseArray<DelayedTask> delayedHandlers = new SparseArray<DelayedTask>();

	protected final SparseArray<CallbackEntry> callbacks;

	private CallbackRegistry() {
        callbacks = new SparseArray<CallbackEntry>(100);
    }

  
	public final static CallbackEntry getServiceCallback(int serialNumber) {
		return takeServiceCallback(serialNumber, true);
	}
	
	/**
	 * Checks up to twelve times with eleven 300 ms sleeps in between, so a serial number that
	 * never arrives costs about 3.3 seconds before null is returned. An interrupt is printed and
	 * the polling goes on. With delete true the entry is removed, so a second lookup finds
	 * nothing.
	 */
	public final static CallbackEntry takeServiceCallback(int serialNumber , boolean delete){

		// Wait briefly for the callback to be registered before looking it up
		int retry = 0;
		while(retry <= 10 && !(getInstance().callbacks.indexOfKey(serialNumber) >= 0)) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			retry ++;
			Logger.verbose(TAG, "[getServiceCallback] retry: " + retry);
		}
		
		final CallbackEntry entry = getInstance().callbacks.get(serialNumber);
	
		if(entry != null) {
			if(delete){
				getInstance().callbacks.delete(serialNumber);
			
			}
			Logger.verbose(TAG, "[getServiceCallback] serialNumber : %d  , entry.listener: %s , after size :%d",serialNumber,entry.listener, getCallbackCount());
		}else {
			Logger.error(TAG, "[getServiceCallback] error:serialNumber :"+serialNumber);
		}
		return entry;
	}

	public final static void clear() {
		if (instance != null) {
			instance.callbacks.clear();
            if (instance.delayedHandlers != null) {
                instance.delayedHandlers.clear();
            }
		}
	}

	/**
	 * An invalid result stores nothing and returns false; a repeated serial number replaces the
	 * earlier entry.
	 */
	public final static boolean putServiceCallback(PageResult result, CallbackEntry callbackEntry) {
		if(result.isValid()) {
			getInstance().callbacks.put(result.getSerialNumber(), callbackEntry);
			Logger.verbose(TAG, "[putServiceCallback] serialNumber :" + result.getSerialNumber() + " , after size :" + getCallbackCount());
			return true;
		}
		return false;
	}

    /**
     * Returns true only when a timeout was pending for this serial number, after stopping and
     * removing it.
     */
    public final static boolean cancelDelayed(int serialNum) {

        if (getInstance().delayedHandlers != null && getInstance().delayedHandlers.indexOfKey(serialNum) >= 0) {
            final DelayedTask handler = getInstance().delayedHandlers.get(serialNum);
            Logger.debug(TAG, "del delay serialNum %d handler %s ", serialNum, handler);
            if (handler != null) {
                handler.cancel();
            }
            getInstance().delayedHandlers.delete(serialNum);
            return true;
        }

        Logger.debug(TAG, "del delay fail serialNum %d", serialNum);
        return false;
    }
	
	/**
	 * A task already stored under the same serial number is replaced in the map.
	 */
	public final static void scheduleTimeout(final int serialNum) {

        final DelayedTask handler = new DelayedTask(new SerialTimeoutTask(serialNum));
        getInstance().delayedHandlers.put(serialNum, handler);
        Logger.debug(TAG, "set time handler serialNum %d , keys count %d", serialNum, getInstance().delayedHandlers.size());
        handler.start(10 * 1000L);
    }
	
	/**
	 * Created on first use by any of the static methods.
	 */
	static CallbackRegistry getInstance() {
		if (instance == null) {
			instance = new CallbackRegistry();
		}
		return instance;
	}
	
    private static int getCallbackCount() {
        return getInstance().callbacks.size();
    }
    
}
