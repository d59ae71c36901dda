/*
 * Holds a channel's id, name and type as a Parcelable, written and read in the same order: int,
 * string, int.
 */
package com.ixtetro.tclfp;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelInfo implements Parcelable {
    public int channel_id;
    public String channel_name;
    public int channel_type;

    public ChannelInfo() {

    }

    /**
     * The reads must follow writeToParcel's order exactly. Reading the string first would take the
     * id's four bytes as a string length and shift every later read.
     */
    public ChannelInfo(Parcel entity) {
        channel_id = entity.readInt();
        channel_name = entity.readString();
        channel_type = entity.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // The flag is ignored here, so callers passing any flag value get the same bytes.
        dest.writeInt(channel_id);
        dest.writeString(channel_name);
        dest.writeInt(channel_type);
    }

    public static final Parcelable.Creator<ChannelInfo> CREATOR = new Parcelable.Creator<ChannelInfo>() {
        @Override
        public ChannelInfo createFromParcel(Parcel source) {
            return new ChannelInfo(source);
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
}
