/*
 * Exposes an IBodyHandler through the remote body-handler stub by forwarding completion checks and
 * reads to it.
 */
package anetwork.channel.aidl.response;

import anetwork.channel.IBodyHandler;
import anetwork.channel.aidl.ParcelableBodyHandler;

public class StreamHandleWrapper extends ParcelableBodyHandler.Stub {
    private IBodyHandler handle;

    @Override
    public boolean isCompleted() {
        // With no handle, the body counts as complete and read returns 0 bytes.
        return handle != null ? handle.isCompleted() : true;
    }

    @Override
    public int read(byte[] buffer) {
        return this.handle != null ? this.handle.read(buffer) : 0;
    }

    @Override
    public String toString() {
        return super.toString() + " handle:" + this.handle;
    }


}
