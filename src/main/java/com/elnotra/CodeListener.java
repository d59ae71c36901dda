package com.elnotra;

/**
 * Told which direct mode (code) the user picked.
 */
public interface CodeListener {

    void onCodeSelected(int directMode);
}
