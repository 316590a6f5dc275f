/*
 * Forwards global map-SDK setup calls to the initializer of the SDK chosen by the context. Each
 * method looks up that initializer with getMapsInitializer and does nothing when there is none, or
 * returns "" in the case of getVersion. Every SDK call is wrapped in a catch of Throwable that
 * logs under one tag, so none of these methods throws to its caller. setExceptionLogger adapts the
 * caller's listener to the SDK's logger interface.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;

import com.alibaba.ariver.commonability.map.sdk.utils.ExceptionLogger;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import map.sdk.MapSDKFactoryProvider;

public class MapsInitializer3 {

    /**
     * Null when there is no factory for the context's SDK. Each caller below treats that as
     * "skip".
     */
    public static MapsInitializerApi getMapsInitializer(MapSDKContext context) {
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context);
        return factory != null ? factory.staticMapsInitializer() : null;
    }

    public static void disableCachedMapDataUpdate(MapSDKContext context, boolean bool) {
        MapsInitializerApi mapsInitializer = getMapsInitializer(context);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.disableCachedMapDataUpdate(bool);
            } catch (Throwable t) {
                RVLogger.e("RVMapsInitializer", t);
            }
        }
    }

    public static String getVersion(MapSDKContext context) {
        MapsInitializerApi mapsInitializer = getMapsInitializer(context);
        if (mapsInitializer != null) {
            try {
                // A null returned by the SDK is passed through as is, while a missing initializer
                // or a thrown error gives "".
                return mapsInitializer.getVersion();
            } catch (Throwable t) {
                RVLogger.e("RVMapsInitializer", t);
            }
        }
        return "";
    }

    public static void initialize(MapSDKContext context, Context applicationContext) {
        MapsInitializerApi mapsInitializer = getMapsInitializer(context);
        if (mapsInitializer != null) {
            try {
                // The Android context is handed to the SDK unchanged.
                mapsInitializer.initialize(applicationContext);
            } catch (Throwable t) {
                RVLogger.e("RVMapsInitializer", t);
            }
        }
    }

    public static void loadWorldGridMap(MapSDKContext context, boolean bool) {
        MapsInitializerApi mapsInitializer = getMapsInitializer(context);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.loadWorldGridMap(bool);
            } catch (Throwable t) {
                RVLogger.e("RVMapsInitializer", t);
            }
        }
    }

    public static void loadWorldVectorMap(MapSDKContext context, boolean bool) {
        MapsInitializerApi mapsInitializer = getMapsInitializer(context);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.loadWorldVectorMap(bool);
            } catch (Throwable t) {
                RVLogger.e("RVMapsInitializer", t);
            }
        }
    }

    public static void setDownloadCoordinateConvertLibrary(MapSDKContext context, boolean bool) {
        MapsInitializerApi mapsInitializer = getMapsInitializer(context);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.setDownloadCoordinateConvertLibrary(bool);
            } catch (Throwable t) {
                RVLogger.e("RVMapsInitializer", t);
            }
        }
    }

    public static void setExceptionLogger(MapSDKContext context, DownloaderExceptionListener listener) {
        MapsInitializerApi mapsInitializer = getMapsInitializer(context);
        if (mapsInitializer != null) {
            try {
                // A null listener clears the SDK logger outright rather than installing an adapter
                // that would call a null listener.
                if (listener == null) {
                    mapsInitializer.setExceptionLogger(null);
                } else {
                    // The adapter sends download failures, with their HTTP code and coordinate
                    // mode, to the caller's listener. Every other exception goes to
                    // ExceptionLogger.log and never reaches the listener.
                    mapsInitializer.setExceptionLogger(new MapsInitializerApi.ExceptionLogger() {
                        @Override
                        public void onDownloaderException(int httpCode, int coordinateMode) {
                            listener.onDownloaderException(httpCode, coordinateMode);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            ExceptionLogger.log(throwable);
                        }
                    });
                }
            } catch (Throwable t) {
                // This catch covers both setExceptionLogger calls above.
                RVLogger.e("RVMapsInitializer", t);
            }
        }
    }


}
