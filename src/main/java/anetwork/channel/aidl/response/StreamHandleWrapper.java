package anetwork.channel.aidl.response;

import anetwork.channel.StreamHandle;
import anetwork.channel.aidl.ParcelableStreamBase;

public class StreamHandleWrapper extends ParcelableStreamBase {
    private StreamHandle handle;

    @Override
    public boolean isCompleted() {
        // A missing handle counts as completed, so readers stop rather than wait.
        return handle != null ? handle.isCompleted() : true;
    }

    @Override
    public int read(byte[] buffer) {
        // With no handle, a read yields 0 bytes.
        return this.handle != null ? this.handle.read(buffer) : 0;
    }

    @Override
    public String toString() {
        return super.toString() + " handle:" + this.handle;
    }


}
