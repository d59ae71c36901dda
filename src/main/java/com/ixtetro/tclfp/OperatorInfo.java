/*
 * Holds an operator id, its name and its ChannelInfo array, and flattens them into a Parcel in the
 * order int, string, typed array. The write logs the process id and the parcel's data size before
 * and after, so the bytes this object adds can be read from the log.
 */
package com.ixtetro.tclfp;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import com.ixtetro.icontrol.log.Logger;

public class OperatorInfo implements Parcelable {
    public int operator_id;
    public String operator_name;
    public ChannelInfo channels[];

    public OperatorInfo() {

    }

    public OperatorInfo(Parcel entity) {
        operator_id = entity.readInt();
        operator_name = entity.readString();
        channels = entity.createTypedArray(ChannelInfo.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // dataSize at this point includes everything written to the parcel earlier. The difference
        // from the after log is this object's share; for example, 120 before and 200 after means
        // 80 bytes.
        Logger.d("OperatorInfo", "writeToParcel....pid=" + Process.myPid() + ".....before.......dest.dataSize = " + dest.dataSize());
        dest.writeInt(operator_id);
        dest.writeString(operator_name);
        // Passes 0 instead of the incoming flag. ChannelInfo.writeToParcel ignores its flag, so
        // the bytes written are the same either way.
        dest.writeTypedArray(channels, 0);
        Logger.e("OperatorInfo", "writeToParcel.....OperatorInfo......after.......dest.dataSize = " + dest.dataSize());
    }

    public static final Parcelable.Creator<OperatorInfo> CREATOR = new Parcelable.Creator<OperatorInfo>() {
        @Override
        public OperatorInfo createFromParcel(Parcel source) {
            return new OperatorInfo(source);
        }

        @Override
        public OperatorInfo[] newArray(int size) {
            return new OperatorInfo[size];
        }
    };
}
