/*
 * Receives listener callbacks on the binder side and dispatches them to the abstract
 * ParcelableNetworkListener methods that subclasses implement. onTransact checks the interface
 * token for each code, rebuilds the arguments in the order the proxy wrote them, calls the method,
 * and writes a no-exception marker before any return value. asInterface gives callers a typed
 * view: the object itself when the binder lives in this process, otherwise a proxy.
 */
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ParcelableNetworkListenerStub extends Binder implements ParcelableNetworkListener {
    /**
     * Registering under the descriptor is what lets queryLocalInterface find this object and skip
     * parceling for callers in the same process.
     */
    public ParcelableNetworkListenerStub() {
        attachInterface(this, "anetwork.channel.aidl.ParcelableNetworkListener");
    }

    public static ParcelableNetworkListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("anetwork.channel.aidl.ParcelableNetworkListener");
        // A same-process binder returns the object directly with no marshalling; a foreign or
        // mismatched binder is wrapped in ParcelableNetworkListenerProxy.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof ParcelableNetworkListener)) ? new ParcelableNetworkListenerProxy(iBinder) : (ParcelableNetworkListener) queryLocalInterface;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        DefaultProgressEvent defaultProgressEvent = null;
        switch (code) {
            case 1:
                // enforceInterface throws if the caller wrote a different token, so a parcel meant
                // for another interface is rejected before anything is read.
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                if (data.readInt() != 0) {
                    defaultProgressEvent = DefaultProgressEvent.CREATOR.createFromParcel(data);
                }
                onDataReceived(defaultProgressEvent);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                onFinished(data.readInt() != 0 ? DefaultFinishEvent.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                // Java evaluates the arguments left to right, so the response code is read before
                // the header flag, matching the proxy's write order; true is written back as 1 and
                // false as 0.
                int notifyHeaderReceived = onResponseCode(data.readInt(), data.readInt() != 0 ? ParcelableHeader.CREATOR.createFromParcel(data) : null) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(notifyHeaderReceived);
                return true;
            case 4:
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                // The incoming stream binder is wrapped the same way, so a stream from this
                // process is used directly and a remote one through a proxy.
                onInputStreamGet(ParcelableInputStream.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                byte statusByte = getListenerState();
                reply.writeNoException();
                reply.writeByte(statusByte);
                return true;
            // 1598968902 is Binder's standard interface-query code; the reply is the descriptor,
            // and no token is checked.
            case 1598968902:
                reply.writeString("anetwork.channel.aidl.ParcelableNetworkListener");
                return true;
            default:
                // Unknown codes go to Binder's default handling, which does not run any listener
                // method.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
