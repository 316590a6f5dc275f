/*
 * Names one bridge call by class, method and params string, plus a token. It is Parcelable so it
 * can travel in a Bundle or Intent.
 */
package com.taobao.kepler.kap.bridge;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

public class RequestContext implements Parcelable {

    /**
     * ApiPluginManager may rewrite className and methodName to the names WVPluginManager maps them
     * to.
     */
    public String className;
    public String methodName;
    public String params;
    public String token;

    /**
     * Lets ApiPluginManager fall back to WindVane plugins when no registered BaseApiPlugin
     * matches.
     */
    public boolean useWV;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in createFromParcel. useWV travels as 1 or 0.
        dest.writeString(className);
        dest.writeString(methodName);
        dest.writeString(params);
        dest.writeString(token);
        dest.writeInt(useWV?1:0);
    }

    public static final Creator<RequestContext> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<RequestContext>() {

        @Override
        public RequestContext createFromParcel(Parcel in, ClassLoader loader) {
            RequestContext requestContext = new RequestContext();
            requestContext.className = in.readString();
            requestContext.methodName = in.readString();
            requestContext.params = in.readString();
            requestContext.token = in.readString();
            requestContext.useWV = in.readInt()==1?true:false;
            return requestContext;
        }

        @Override
        public RequestContext[] newArray(int size) {
            return new RequestContext[size];
        }

    });
}
