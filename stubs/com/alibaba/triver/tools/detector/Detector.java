// Stand-in for the mini-app engine's environment detector contract (com.alibaba.triver tools): a
// detector checks one SDK or setting and hands back a parcelable (and serializable) Result for the analyzer screen.
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public interface Detector {

    enum Type {
        CORESDK, COREENV, OPTIONSDK, UI, URGENT
    }

    void detect(Context context);

    Result getResult();

    class Result implements Parcelable, Serializable {
        public Type type;
        public String tag;
        public String code;
        public String message;

        public Result() {
        }

        protected Result(Parcel in) {
            int t = in.readInt();
            type = t < 0 ? null : Type.values()[t];
            tag = in.readString();
            code = in.readString();
            message = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type == null ? -1 : type.ordinal());
            dest.writeString(tag);
            dest.writeString(code);
            dest.writeString(message);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
