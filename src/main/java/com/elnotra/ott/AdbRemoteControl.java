/*
 * Sends a key by running an adb shell input keyevent command with the button's mapped code, on a
 * new thread for each key.
 */
package com.elnotra.ott;

public class AdbRemoteControl implements RemoteControl {

    @Override
    public void sendKey(final String buttonName) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String command = "adb shell input keyevent " + KeyCodeMap.getKeyCodes().get(buttonName);
                AdbCommands.runShellCommand(command);
            }
        }).start();
    }

}
