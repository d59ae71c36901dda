/*
 * A single method whose only argument is the int result code.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of raising an IR help request.
 */
public interface IrHelpRaisedCallback {
    void onIrHelpRaised(int resultCode);
}
