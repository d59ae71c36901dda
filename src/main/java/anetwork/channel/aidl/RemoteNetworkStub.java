/*
 * Receives remote network calls and dispatches them to the abstract RemoteNetwork methods. Code 1
 * runs a blocking syncSend and returns the response by value. Code 2 runs asyncSend with a
 * listener binder and returns a future binder. Code 3 returns a connection binder. Each case
 * checks the token, unpacks an optional request after its 1/0 flag, and writes the no-exception
 * marker before the result.
 */
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteNetworkStub extends Binder implements RemoteNetwork {
    public RemoteNetworkStub() {
        attachInterface(this, "anetwork.channel.aidl.RemoteNetwork");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                // A flag of 0 passes a null request, so syncSend must accept null.
                ParcelableRequest syncRequest = data.readInt() != 0 ? ParcelableRequest.CREATOR.createFromParcel(data) : null;
                NetworkResponse response = syncSend(syncRequest);
                reply.writeNoException();
                if (response != null) {
                    reply.writeInt(1);
                    // Flag 1 marks the response as a return value; the leading 1/0 tells the
                    // caller whether a response follows.
                    response.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 2:
                data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                ParcelableRequest asyncRequest = data.readInt() != 0 ? ParcelableRequest.CREATOR.createFromParcel(data) : null;
                // The listener binder is read after the request, matching the write order;
                // asInterface turns it into a local object or a proxy that asyncSend can call back
                // through.
                ParcelableFuture future = asyncSend(asyncRequest, ParcelableNetworkListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // The future goes back as a binder, not a copy, so the caller acts on the live
                // object; null becomes a null binder.
                reply.writeStrongBinder(future != null ? future.asBinder() : null);
                return true;
            case 3:
                data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                ParcelableRequest connectionRequest = data.readInt() != 0 ? ParcelableRequest.CREATOR.createFromParcel(data) : null;
                Connection connection = getConnection(connectionRequest);
                reply.writeNoException();
                // The connection likewise stays in this process and is reached through its binder.
                reply.writeStrongBinder(connection != null ? connection.asBinder() : null);
                return true;
            case 1598968902:
                reply.writeString("anetwork.channel.aidl.RemoteNetwork");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
