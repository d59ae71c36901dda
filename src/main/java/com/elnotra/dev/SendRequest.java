package com.elnotra.dev;

/**
 * A queued IR send, with the mode and source signal.
 */
final class SendRequest {

    int mode;
    
    int retryCount;
    
    int frequency;
    
    com.elnotra.keymap.codec.RemoteProfile profile;
    
    DeviceEventListener listener;
    
    SendRequest(int mode, com.elnotra.keymap.codec.RemoteProfile profile){
        this.mode = mode;
        // Reads the profile's category here, so a null profile throws at construction.
        this.frequency = com.elnotra.keymap.codec.RemoteProfile.categoryOf(profile.type);
        this.profile = profile;
    }
}
