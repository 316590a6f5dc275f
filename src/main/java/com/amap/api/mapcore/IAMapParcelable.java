package com.amap.api.mapcore;

import android.os.Parcelable;

/**
 * Mix of Parcelable to be compatible with cross process.
 * Android provide Parcel to parcel object between cross
 * process.
 */
public abstract interface IAMapParcelable extends Parcelable {

}
