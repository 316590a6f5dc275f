// Stand-in for the maker's device-id SDK (com.ta.utdid2.device.UTUtdid): the id comes from the UTDevice stand-in.
package com.ta.utdid2.device;

import android.content.Context;

import com.ut.device.UTDevice;

public class UTUtdid {

    private final Context context;

    private UTUtdid(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UTUtdid instance(Context context) {
        return new UTUtdid(context);
    }

    public String getValue() {
        return UTDevice.getUtdid(context);
    }
}
