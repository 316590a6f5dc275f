// Stand-in for the map vendor's SDK (com.amap.api.maps.MapsInitializer): SDK start-up switches; the stand-in map needs no
// engine start-up, it keeps the switches.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {
    private static Context context;
    private static boolean loadWorldGridMap;
    private static boolean downloadCoordinateConvertLibrary = true;

    public static void initialize(Context ctx) throws RemoteException {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }

    public static String getVersion() {
        return "0";
    }

    public static void loadWorldGridMap(boolean load) {
        loadWorldGridMap = load;
    }

    public static void setDownloadCoordinateConvertLibrary(boolean download) {
        downloadCoordinateConvertLibrary = download;
    }
}
