// Stand-in for the sign-in SDK's region entry (com.ali.user.mobile.register.adapter.RegionInfo).
package com.ali.user.mobile.register.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionInfo implements Parcelable {
    public String mRegionName;
    public String mRegionNumber;
    public String mDomain;
    public String mPinyin;

    public RegionInfo() {
    }

    protected RegionInfo(Parcel in) {
        mRegionName = in.readString();
        mRegionNumber = in.readString();
        mDomain = in.readString();
        mPinyin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRegionName);
        dest.writeString(mRegionNumber);
        dest.writeString(mDomain);
        dest.writeString(mPinyin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegionInfo> CREATOR = new Creator<RegionInfo>() {
        @Override
        public RegionInfo createFromParcel(Parcel in) {
            return new RegionInfo(in);
        }

        @Override
        public RegionInfo[] newArray(int size) {
            return new RegionInfo[size];
        }
    };
}
