/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not on Maven Central): a plain stand-in
 * that lets the code run. There is no microphone or speech service here: in their place the
 * understander takes the service's answer (its JSON) from the file that the setting
 * icontrol.voice names and hands it to the listener as the service would; it understands nothing
 * itself. With no such setting the engine is not installed (ERROR_COMPONENT_NOT_INSTALLED).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
