/*
 * Ties a key type to an array of IrCommand objects, and is parcelled as an int followed by a typed
 * array that each IrCommand writes itself.
 */
package com.ixtetro.tclfp;

import android.os.Parcel;
import android.os.Parcelable;

public class IrKey implements Parcelable {
    public int key_type;
    public IrCommand[] commands;

    public IrKey() {

    }

    public IrKey(Parcel entity) {
        this.key_type = entity.readInt();
        // Uses IrCommand.CREATOR for each element, so the array's layout depends on IrCommand
        // keeping its read and write order in step.
        this.commands = entity.createTypedArray(IrCommand.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.key_type);
        // The flag is passed on to each IrCommand, which ignores it.
        dest.writeTypedArray(this.commands, flag);

    }

    public static final Parcelable.Creator<IrKey> CREATOR = new Parcelable.Creator<IrKey>() {

        @Override
        public IrKey createFromParcel(Parcel source) {
            return new IrKey(source);
        }

        @Override
        public IrKey[] newArray(int size) {
            return new IrKey[size];
        }
    };
}
