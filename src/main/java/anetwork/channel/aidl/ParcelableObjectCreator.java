/*
 * Rebuilds ParcelableObject instances from a parcel through the ParcelableObject(Parcel)
 * constructor and supplies typed arrays sized for unparceling.
 */
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableObjectCreator implements Parcelable.Creator {
    /**
     * Returns an array of i null slots for the parceling code to fill.
     */
    public ParcelableObject[] createArray(int i) {
        return new ParcelableObject[i];
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return createObject(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public ParcelableObject createObject(Parcel parcel) {
        return new ParcelableObject(parcel);
    }
}
