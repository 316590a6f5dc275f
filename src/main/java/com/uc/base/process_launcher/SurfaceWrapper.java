/*
 * Lets a Surface travel inside the service's parcels by delegating writing to
 * Surface.writeToParcel and reading to Surface.CREATOR, so the wire format is exactly the
 * Surface's own.
 */
package com.uc.base.process_launcher;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

/**
 * A Surface sent to a child process through IChildProcessService.setSurface.
 */
final class SurfaceWrapper implements Parcelable {
    private final Surface surface;

    SurfaceWrapper(Surface surface) {
        this.surface = surface;
    }

    Surface getSurface() {
        return surface;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // No presence flag is written here; the stub's setSurface case reads its own leading int
        // before calling CREATOR.
        surface.writeToParcel(out, flags);
    }

    public static final Creator<SurfaceWrapper> CREATOR = new Creator<SurfaceWrapper>() {
        @Override
        public SurfaceWrapper createFromParcel(Parcel in) {
            return new SurfaceWrapper(Surface.CREATOR.createFromParcel(in));
        }

        @Override
        public SurfaceWrapper[] newArray(int size) {
            return new SurfaceWrapper[size];
        }
    };
}
