/*
 * Holds a brand id and its names in three languages, and is passed between components as a
 * Parcelable. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.ixtetro.tclfp;

import android.os.Parcel;
import android.os.Parcelable;

public class Brand implements Parcelable {

    public String brand_id;
    public String brand_cn;
    public String brand_tw;
    public String brand_en;


    public Brand() {

    }

    /**
     * Reads in the order id, cn, en, tw, which differs from the declaration order. Reordering
     * either this or writeToParcel alone would swap the en and tw values.
     */
    public Brand(Parcel entity) {
        brand_id = entity.readString();
        brand_cn = entity.readString();
        brand_en = entity.readString();
        brand_tw = entity.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(brand_id);
        dest.writeString(brand_cn);
        dest.writeString(brand_en);
        dest.writeString(brand_tw);
    }

    /**
     * Android rebuilds Brand objects from a Parcel through this static CREATOR field, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {

        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
