/*
 * Describes one remote-control device and flattens it into a Parcel along with its nested objects.
 * Strings and the category are written inline, the IrKey array as a typed array, and DeviceType
 * and Brand through writeParcelable. The Parcel constructor reads these back in the same
 * seven-step order.
 */
package com.ixtetro.tclfp;

import android.os.Parcel;
import android.os.Parcelable;

public class Device implements Parcelable {

    public String remote_id;
    public String name;
    public int category;
    public IrKey[] keys;
    public DeviceType device_type;
    public Brand brand;
    public String model;

    public Device() {

    }

    public Device(Parcel entity) {
        remote_id = entity.readString();
        name = entity.readString();
        category = entity.readInt();
        // createTypedArray reads the length written by writeTypedArray and then one IrKey per slot
        // through IrKey.CREATOR. A null array written as length -1 comes back as null.
        keys = entity.createTypedArray(IrKey.CREATOR);
        // readParcelable first reads the class name that writeParcelable recorded, then loads that
        // class through the given class loader to find its CREATOR.
        device_type = entity.readParcelable(DeviceType.class.getClassLoader());
        brand = entity.readParcelable(Brand.class.getClassLoader());
        model = entity.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(remote_id);
        dest.writeString(name);
        dest.writeInt(category);
        // The flag is passed on to each IrKey's writeToParcel.
        dest.writeTypedArray(keys, flag);
        dest.writeParcelable(device_type, flag);
        dest.writeParcelable(brand, flag);
        dest.writeString(model);

    }

    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {

        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
