/*
 * Rebuilds FileDescriptorInfo objects from a Parcel and creates typed FileDescriptorInfo arrays of
 * a given size, as Parcelable.Creator requires.
 */
package com.uc.base.process_launcher;

import android.os.Parcel;
import android.os.Parcelable;

final class FileDescriptorInfoCreator implements Parcelable.Creator {
    public FileDescriptorInfoCreator() {
    }

    // Implements android.os.Parcelable$Creator.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FileDescriptorInfo(parcel);
    }

    // Implements android.os.Parcelable$Creator.
    @Override
    public final Object[] newArray(int size) {
        return new FileDescriptorInfo[size];
    }
}
