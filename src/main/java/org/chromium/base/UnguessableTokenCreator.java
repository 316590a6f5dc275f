/*
 * Parcelable.Creator that rebuilds an UnguessableToken from two longs read in order, high then
 * low; newArray returns an UnguessableToken array of the requested size.
 */
package org.chromium.base;

import android.os.Parcel;
import android.os.Parcelable;

final class UnguessableTokenCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        long high = parcel.readLong();
        long low = parcel.readLong();
        // If either half is zero, null is returned instead of a token.
        Object token = ((high == 0) || (low == 0) ? null : new UnguessableToken(high, low, 0));
        return token;
    }

    public UnguessableTokenCreator() {}

    public final Object[] newArray(int size) {
        return new UnguessableToken[size];
    }
}
