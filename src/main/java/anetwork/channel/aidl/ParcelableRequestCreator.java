/*
 * Rebuilds ParcelableRequest instances from a parcel and supplies typed arrays; RemoteNetworkStub
 * uses it through ParcelableRequest.CREATOR.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return createRequest(parcel);
    }

    public ParcelableRequest[] createArray(int i) {
        return new ParcelableRequest[i];
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public ParcelableRequest createRequest(Parcel parcel) {
        ParcelableRequest request;
        // The field layout is defined entirely by ParcelableRequest.readFromParcel, so the reads
        // there must mirror its writeToParcel.
        request = ParcelableRequest.readFromParcel(parcel);
        return request;
    }
}
