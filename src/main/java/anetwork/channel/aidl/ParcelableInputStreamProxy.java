/*
 * Forwards each stream operation over a binder to a remote object and blocks until it answers.
 * Every method runs the same sequence: it obtains two pooled parcels, writes the interface token
 * and any arguments, calls transact with flags 0, and lets readException rethrow a failure
 * reported by the remote side. It then reads the result and recycles both parcels in finally. The
 * proxy holds nothing but the IBinder and keeps no read position of its own, so successive calls
 * depend only on the remote object's state.
 */
package anetwork.channel.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the ParcelableInputStream binder interface, and each method is one blocking
 * transaction. The codes must match the stub's switch: 1 available, 2 close, 3 readByte, 4
 * readBytes, 5 read, 6 skip, 7 length.
 */
class ParcelableInputStreamProxy implements ParcelableInputStream {
    /**
     * Target of every transaction; asBinder also returns it, so passing this proxy back over
     * binder hands on the same remote object.
     */
    private IBinder mRemote;

    ParcelableInputStreamProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override // anetwork.channel.aidl.ParcelableInputStream
    public int available() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
            // Flags 0 make this a two-way call, so the thread waits for the reply; a dead or
            // unreachable remote surfaces here as a RemoteException.
            this.mRemote.transact(1, data, reply, 0);
            // Must run before the result is read, because a remote failure is written in place of
            // the result and is rethrown here instead of being misread as an int.
            reply.readException();
            return reply.readInt();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableInputStream
    public void close() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableInputStream
    public long skip(int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
            // The count travels as an int although the number skipped comes back as a long.
            data.writeInt(count);
            this.mRemote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableInputStream
    public int readBytes(byte[] buffer, int offset, int length) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
            // -1 tells the remote side that no buffer was given
            if (buffer == null) {
                data.writeInt(-1);
            } else {
                // Only the array's length is sent, never its contents, so the buffer works purely
                // as an out-parameter.
                data.writeInt(buffer.length);
            }
            data.writeInt(offset);
            data.writeInt(length);
            this.mRemote.transact(4, data, reply, 0);
            reply.readException();
            // The count is read before the array because it precedes the array in the reply;
            // reversing these reads would misparse the reply.
            int readInt = reply.readInt();
            // Fills the caller's own array in place, so the bytes reach the caller through the
            // buffer reference and not through the return value.
            reply.readByteArray(buffer);
            return readInt;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableInputStream
    public int readByte() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
            this.mRemote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableInputStream
    public int length() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
            this.mRemote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // anetwork.channel.aidl.ParcelableInputStream
    public int read(byte[] buffer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
            // -1 tells the remote side that no buffer was given
            if (buffer == null) {
                data.writeInt(-1);
            } else {
                data.writeInt(buffer.length);
            }
            // Unlike readBytes, no offset or length is sent, so the remote side decides how much
            // of the buffer length to use.
            this.mRemote.transact(5, data, reply, 0);
            reply.readException();
            int readInt = reply.readInt();
            reply.readByteArray(buffer);
            return readInt;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
