/*
 * Receives one chosen text string through its single callback method.
 */
package com.elnotra.view;

public interface StringCallback {

    void onTextChosen(String string);
}
