/*
 * Carries one file across a process boundary as id, descriptor, offset and size. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * always change together.
 */
package com.uc.base.process_launcher;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * A file handed to a child process: its id, descriptor and the region (offset, size) to map.
 */
public final class FileDescriptorInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new FileDescriptorInfoCreator();

    public final int id;
    public final ParcelFileDescriptor fd;
    public final long offset;
    public final long size;

    FileDescriptorInfo(Parcel parcel) {
        this.id = parcel.readInt();
        this.fd = (ParcelFileDescriptor) parcel.readParcelable(ParcelFileDescriptor.class.getClassLoader());
        this.offset = parcel.readLong();
        this.size = parcel.readLong();
    }

    @Override
    public int describeContents() {
        // Marks parcels holding this object as carrying a file descriptor, as the platform expects
        // of a Parcelable that writes one.
        return CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.fd, flags);
        dest.writeLong(this.offset);
        dest.writeLong(this.size);
    }
}
