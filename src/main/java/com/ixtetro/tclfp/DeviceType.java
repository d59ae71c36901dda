/*
 * Holds an int type code and its names in three languages as a Parcelable, with reading and
 * writing kept in the same order.
 */
package com.ixtetro.tclfp;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceType implements Parcelable {

    public int type;
    public String name_cn;
    public String name_tw;
    public String name_en;


    public DeviceType() {

    }

    /**
     * Reads in the order type, cn, en, tw, which differs from the declaration order. Both sides
     * must be changed together, or the en and tw names swap.
     */
    public DeviceType(Parcel entity) {
        this.type = entity.readInt();
        this.name_cn = entity.readString();
        this.name_en = entity.readString();
        this.name_tw = entity.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Writes the fields in the same order the Parcel constructor reads them.
        dest.writeInt(this.type);
        dest.writeString(this.name_cn);
        dest.writeString(this.name_en);
        dest.writeString(this.name_tw);

    }

    public static final Parcelable.Creator<DeviceType> CREATOR = new Parcelable.Creator<DeviceType>() {

        @Override
        public DeviceType createFromParcel(Parcel source) {
            return new DeviceType(source);
        }

        @Override
        public DeviceType[] newArray(int size) {
            return new DeviceType[size];
        }
    };
}
