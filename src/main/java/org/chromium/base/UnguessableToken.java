package org.chromium.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A 128-bit token, written to a parcel as high then low (the order UnguessableTokenCreator reads).
 */
public class UnguessableToken implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UnguessableTokenCreator();

    private final long high;
    private final long low;

    UnguessableToken(long high, long low, int unused) {
        this.high = high;
        this.low = low;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.high);
        dest.writeLong(this.low);
    }
}
