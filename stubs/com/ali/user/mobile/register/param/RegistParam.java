// Stand-in for the sign-in SDK's registration input (com.ali.user.mobile.register.param.RegistParam).
package com.ali.user.mobile.register.param;

import android.os.Parcel;
import android.os.Parcelable;

public class RegistParam implements Parcelable {
    public String registAccount;

    public RegistParam() {
    }

    protected RegistParam(Parcel in) {
        registAccount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(registAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegistParam> CREATOR = new Creator<RegistParam>() {
        @Override
        public RegistParam createFromParcel(Parcel in) {
            return new RegistParam(in);
        }

        @Override
        public RegistParam[] newArray(int size) {
            return new RegistParam[size];
        }
    };
}
