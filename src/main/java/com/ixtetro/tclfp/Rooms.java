/*
 * Sits at the top of the parcelled tree: an array of Device objects, each carrying its IrKey and
 * IrCommand arrays, plus one OperatorInfo with its ChannelInfo array. Writing a Rooms therefore
 * flattens the whole tree into one parcel, and reading rebuilds it in the same order through each
 * class's CREATOR. The before and after size logs show the total bytes this tree adds.
 */
package com.ixtetro.tclfp;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import com.ixtetro.icontrol.log.Logger;

public class Rooms implements Parcelable {
    public Device devices[];
    public OperatorInfo operator;

    public Rooms() {

    }

    public Rooms(Parcel entity) {
        // Devices must be read before the operator, because writeToParcel writes them first.
        devices = entity.createTypedArray(Device.CREATOR);
        operator = entity.readParcelable(OperatorInfo.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Records the pid and data size before writing. Combined with the after log and the
        // OperatorInfo logs nested inside it, this shows how much of the total the devices take
        // compared with the operator.
        Logger.d("Rooms", "writeToParcel....pid=" + Process.myPid() + "...before....dest.dataSize = " + dest.dataSize());
        dest.writeTypedArray(devices, flag);
        // The flag is passed on to OperatorInfo, which does not pass it on to its channels.
        dest.writeParcelable(operator, flag);
        Logger.e("Rooms", "writeToParcel....Rooms....after......dest.dataSize = " + dest.dataSize());
    }

    public static final Parcelable.Creator<Rooms> CREATOR = new Parcelable.Creator<Rooms>() {
        @Override
        public Rooms createFromParcel(Parcel source) {
            return new Rooms(source);
        }

        @Override
        public Rooms[] newArray(int size) {
            return new Rooms[size];
        }
    };
}
