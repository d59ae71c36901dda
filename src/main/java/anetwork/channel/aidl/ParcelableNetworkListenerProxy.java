/*
 * Sends network callback events (data progress, finish, response code with headers, a stream
 * handle, and a state query) to a listener living behind a binder. Each call writes the listener
 * token, flattens its argument, and makes a blocking transaction whose code must match the cases
 * in ParcelableNetworkListenerStub.onTransact: 1 data, 2 finish, 3 response code, 4 stream, 5
 * state. Object arguments are preceded by a 1/0 presence flag, so a null event reaches the
 * listener as null.
 */
package anetwork.channel.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ParcelableNetworkListenerProxy implements ParcelableNetworkListener {
    private IBinder mRemote;

    ParcelableNetworkListenerProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override // anetwork.channel.aidl.ParcelableNetworkListener
    public void onFinished(DefaultFinishEvent defaultFinishEvent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            // The presence flag lets the receiver skip createFromParcel when the event is null;
            // dropping it would shift every later field.
            if (defaultFinishEvent != null) {
                data.writeInt(1);
                // Flags 0 marks this as an argument, not a return value.
                defaultFinishEvent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableNetworkListener
    public void onDataReceived(DefaultProgressEvent defaultProgressEvent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            if (defaultProgressEvent != null) {
                data.writeInt(1);
                defaultProgressEvent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableNetworkListener
    public void onInputStreamGet(ParcelableInputStream parcelableInputStream) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            // The stream is passed as a live binder, not copied, so the listener reads it by
            // calling back into this process; a null stream becomes a null binder.
            data.writeStrongBinder(parcelableInputStream != null ? parcelableInputStream.asBinder() : null);
            this.mRemote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableNetworkListener
    public boolean onResponseCode(int i, ParcelableHeader parcelableHeader) throws RemoteException {
        // Any non-zero reply maps to true and only 0 to false; for example a reply of 2 still
        // yields true.
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            data.writeInt(i);
            if (parcelableHeader != null) {
                data.writeInt(1);
                parcelableHeader.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Code 3 carries the response code first and then the header, in the same order the
            // stub reads them.
            this.mRemote.transact(3, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override // anetwork.channel.aidl.ParcelableNetworkListener
    public byte getListenerState() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            this.mRemote.transact(5, data, reply, 0);
            reply.readException();
            // The state comes back as a single byte written by the stub with writeByte.
            return reply.readByte();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
