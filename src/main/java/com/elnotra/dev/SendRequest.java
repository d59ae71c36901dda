package com.elnotra.dev;

/**
 * A queued IR send, with the mode and source signal.
 */
final class SendRequest {

    int mode;
    
    int retryCount;
    
    int frequency;
    
    com.elnotra.remotekeys.model.IrSignal source;
    
    SendCallback listener;
    
    SendRequest(int mode, com.elnotra.remotekeys.model.IrSignal source){
        this.mode = mode;
        // Reads the signal's frequency here, so a null source throws at construction.
        this.frequency = source.frequency;
        this.source = source;
    }
}
