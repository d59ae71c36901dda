/*
 * Holds one infrared command, made of a command type, a frequency and a raw byte buffer, and
 * flattens it into a Parcel as int, int, byte array.
 */
package com.ixtetro.tclfp;

import android.os.Parcel;
import android.os.Parcelable;

public class IrCommand implements Parcelable {

    public int command_type;
    public int freq;
    public byte[] buffer;

    public IrCommand() {
    }

    public IrCommand(Parcel entity) {
        this.command_type = entity.readInt();
        this.freq = entity.readInt();
        // createByteArray reads the length prefix written by writeByteArray and then that many
        // bytes into a new array. A null buffer written as length -1 comes back as null.
        this.buffer = entity.createByteArray();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.command_type);
        dest.writeInt(this.freq);
        // Writes a length prefix followed by the bytes, so an empty buffer and a null buffer stay
        // distinct when read back.
        dest.writeByteArray(this.buffer);

    }

    public static final Parcelable.Creator<IrCommand> CREATOR = new Parcelable.Creator<IrCommand>() {

        @Override
        public IrCommand createFromParcel(Parcel source) {
            return new IrCommand(source);
        }

        @Override
        public IrCommand[] newArray(int size) {
            return new IrCommand[size];
        }
    };

}
