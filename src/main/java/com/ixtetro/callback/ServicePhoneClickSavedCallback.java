/*
 * One int parameter carries the result, and nothing else is returned.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of saving a service phone click (GeneralClient.saveServicePhoneClicked).
 */
public interface ServicePhoneClickSavedCallback {
    void onServicePhoneClickSaved(int resultCode);
}
