/*
 * Mutable send state; reset() clears pause, run, retry count, delay and value, but leaves sending
 * untouched.
 */
package com.elnotra.dev;

final class IrSendState {
    boolean sending;
    
    boolean running;
    boolean paused;
    
    int retryCount;
    
    int delay;
    
    byte[] value;
    
    void reset() {
        paused = false;
        running = false;
        retryCount = 0;
        delay = 0;
        value = null;
    }
}
