/*
 * Implementers receive the outcome solely as an int code.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a password retrieval (UserClient.retrievePassword).
 */
public interface PasswordRetrievedCallback {
    void onPasswordRetrieved(int resultCode);
}
