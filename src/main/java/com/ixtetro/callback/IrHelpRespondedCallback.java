/*
 * The method is named onResponded and carries nothing but the code.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a response to an IR help request.
 */
public interface IrHelpRespondedCallback {
    void onResponded(int resultCode);
}
