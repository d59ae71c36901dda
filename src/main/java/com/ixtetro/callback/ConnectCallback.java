package com.ixtetro.callback;

/**
 * Takes the result code of a password retrieval (UserClient.retrievePassword).
 */
public interface ConnectCallback {
    void onPasswordRetrieved(int resultCode);
}
