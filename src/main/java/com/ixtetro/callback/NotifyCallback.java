package com.ixtetro.callback;

/**
 * Takes the result code of saving a service phone click (GeneralClient.saveServicePhoneClicked).
 */
public interface NotifyCallback {
    void onServicePhoneClickSaved(int resultCode);
}
