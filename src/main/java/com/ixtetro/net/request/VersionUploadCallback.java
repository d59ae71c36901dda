package com.ixtetro.net.request;

public interface VersionUploadCallback {
    void onIndexResult(int errCode);
}
