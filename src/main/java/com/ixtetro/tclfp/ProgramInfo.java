/*
 * Holds a program entry for a channel: channel id, start and end times as strings, a name and an
 * optional Bitmap image. It is parcelled in the order int, three strings, Bitmap. The image goes
 * through writeParcelable, so its pixel data becomes part of the same parcel.
 */
package com.ixtetro.tclfp;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixtetro.icontrol.log.Logger;

public class ProgramInfo implements Parcelable {

    public int channel_id;
    /**
     * Times are kept as raw strings; nothing in this class parses or checks their format.
     */
    public String start_time;
    public String end_time;
    public String name;
    public Bitmap image;

    public ProgramInfo() {
    }

    public ProgramInfo(Parcel entity) {
        this.channel_id = entity.readInt();
        this.start_time = entity.readString();
        this.end_time = entity.readString();
        this.name = entity.readString();
        // readParcelable reads the class name recorded by writeParcelable and rebuilds the Bitmap.
        // A null image written here is read back as null.
        this.image = entity.readParcelable(Bitmap.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.channel_id);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.name);
        // Logs the Bitmap reference itself, which shows only whether it is null and its object
        // identity, not its size.
        Logger.d("ProgramInfo", "writeToParcel.............image = " + image);
        // The Bitmap's pixels are copied into the parcel, so a large image can make this parcel
        // much bigger than the other fields do.
        dest.writeParcelable(image, flag);

    }

    public static final Parcelable.Creator<ProgramInfo> CREATOR = new Parcelable.Creator<ProgramInfo>() {

        @Override
        public ProgramInfo createFromParcel(Parcel source) {
            return new ProgramInfo(source);
        }

        @Override
        public ProgramInfo[] newArray(int size) {
            return new ProgramInfo[size];
        }
    };

}
