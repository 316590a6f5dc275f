/*
 * Wraps the SDK's map initializer. It controls cached-data updates, world map loading,
 * coordinate-library download and the version string, and an ExceptionLogger receives reported
 * exceptions.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;

public interface MapsInitializerApi<T> extends MapSDKNode<T> {
    void disableCachedMapDataUpdate(boolean disable);
    void initialize(Context context);
    String getVersion();
    void loadWorldGridMap(boolean loadNow);
    void loadWorldVectorMap(boolean loadNow);
    void setDownloadCoordinateConvertLibrary(boolean download);
    void setExceptionLogger(ExceptionLogger exceptionLogger);
    interface ExceptionLogger {
        void onException(Throwable exception);
        /**
         * Receives an HTTP code and a coordinate mode as plain ints.
         */
        void onDownloaderException(int httpcode, int coordinatemode);
    }

}
